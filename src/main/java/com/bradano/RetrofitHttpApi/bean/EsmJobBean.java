/*
 * Holds the card as independent values: every field is a String except r_ext, which nests an
 * ExtBean, and each has a plain getter and setter with no checks, conversion or defaults. A new
 * instance has every field null, so a writer fills what it has through the setters and a reader
 * must treat any getter as possibly null. Several values exist in more than one form (name and
 * job_name, logo and com_logo, edu_n and edu_name, exp_n and exp_name, city and city_name), and
 * nothing in the class keeps such a pair in step.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * A job or resume card sent in a chat: built by the detail screens, parsed back from the
 * message by the chat rows.
 */
public class EsmJobBean {

    /**
     * id, uid and spid are kept as Strings, so matching one against another id is a String
     * equality test, and for example "012" does not equal "12".
     */
    private String id;
    private String uid;
    private String spid;
    /**
     * type and status hold whatever text was set; the class attaches no meaning to them and
     * accepts any value, including null or empty.
     */
    private String type;
    private String status;
    private String name;
    private String job_name;
    private String com_name;
    private String logo;
    private String com_logo;
    private String uname;
    private String photo_n;
    /**
     * age is a String, so any arithmetic on it needs an explicit parse by the caller, which fails
     * on empty or non-numeric text.
     */
    private String age;
    private String sex_n;
    private String city;
    private String city_name;
    private String edu_n;
    private String edu_name;
    private String exp_n;
    private String exp_name;
    private String job_edu;
    private String job_exp;
    /**
     * job_salary, salary_n and salary_format are three unrelated fields; setting one leaves the
     * other two unchanged, so a reader that prefers one must fall back to the others itself.
     */
    private String job_salary;
    private String salary_n;
    private String salary_format;
    private String job_city_two;
    private String job_city_three;
    private String jobstatus_n;
    private String description;
    private String fav_job;
    /**
     * datetime_n, lastupdate_n and lastupdate_format are stored as text with no date parsing, so
     * sorting by them sorts strings, not times.
     */
    private String datetime_n;
    private String lastupdate_n;
    private String lastupdate_format;
    /**
     * r_ext is null until setR_ext is called; reading age or any other resume value through it
     * needs a null check on r_ext first.
     */
    private ExtBean r_ext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCom_logo() {
        return com_logo;
    }

    public void setCom_logo(String com_logo) {
        this.com_logo = com_logo;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPhoto_n() {
        return photo_n;
    }

    public void setPhoto_n(String photo_n) {
        this.photo_n = photo_n;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex_n() {
        return sex_n;
    }

    public void setSex_n(String sex_n) {
        this.sex_n = sex_n;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getEdu_n() {
        return edu_n;
    }

    public void setEdu_n(String edu_n) {
        this.edu_n = edu_n;
    }

    public String getEdu_name() {
        return edu_name;
    }

    public void setEdu_name(String edu_name) {
        this.edu_name = edu_name;
    }

    public String getExp_n() {
        return exp_n;
    }

    public void setExp_n(String exp_n) {
        this.exp_n = exp_n;
    }

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getJob_edu() {
        return job_edu;
    }

    public void setJob_edu(String job_edu) {
        this.job_edu = job_edu;
    }

    public String getJob_exp() {
        return job_exp;
    }

    public void setJob_exp(String job_exp) {
        this.job_exp = job_exp;
    }

    public String getJob_salary() {
        return job_salary;
    }

    public void setJob_salary(String job_salary) {
        this.job_salary = job_salary;
    }

    public String getSalary_n() {
        return salary_n;
    }

    public void setSalary_n(String salary_n) {
        this.salary_n = salary_n;
    }

    public String getSalary_format() {
        return salary_format;
    }

    public void setSalary_format(String salary_format) {
        this.salary_format = salary_format;
    }

    public String getJob_city_two() {
        return job_city_two;
    }

    public void setJob_city_two(String job_city_two) {
        this.job_city_two = job_city_two;
    }

    public String getJob_city_three() {
        return job_city_three;
    }

    public void setJob_city_three(String job_city_three) {
        this.job_city_three = job_city_three;
    }

    public String getJobstatus_n() {
        return jobstatus_n;
    }

    public void setJobstatus_n(String jobstatus_n) {
        this.jobstatus_n = jobstatus_n;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFav_job() {
        return fav_job;
    }

    public void setFav_job(String fav_job) {
        this.fav_job = fav_job;
    }

    public String getDatetime_n() {
        return datetime_n;
    }

    public void setDatetime_n(String datetime_n) {
        this.datetime_n = datetime_n;
    }

    public String getLastupdate_n() {
        return lastupdate_n;
    }

    public void setLastupdate_n(String lastupdate_n) {
        this.lastupdate_n = lastupdate_n;
    }

    public String getLastupdate_format() {
        return lastupdate_format;
    }

    public void setLastupdate_format(String lastupdate_format) {
        this.lastupdate_format = lastupdate_format;
    }

    /**
     * Returns the same ExtBean object that was stored, so changes made through the returned object
     * show up in this card.
     */
    public ExtBean getR_ext() {
        return r_ext;
    }

    public void setR_ext(ExtBean r_ext) {
        this.r_ext = r_ext;
    }
}
