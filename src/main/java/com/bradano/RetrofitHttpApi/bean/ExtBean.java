/*
 * Stores nine independent text values with plain getters and setters and no checks, so every field
 * is null until set and any String, including an empty one, is accepted. An EsmJobBean holds one
 * of these in its r_ext field.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Resume summary carried in chat messages as r_ext (age, sex, education, experience, job,
 * salary, school, city and a free text).
 */
public class ExtBean {

    /**
     * age, like every other field here, is text; numeric use needs parsing by the caller, which
     * must handle null and non-numeric values.
     */
    private String age;
    private String sex;
    private String edu;
    private String exp;
    private String work;
    private String salary;
    private String school;
    /**
     * cityname is a single String, unlike EsmJobBean, which keeps city and city_name as two
     * separate fields.
     */
    private String cityname;
    private String txt;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
