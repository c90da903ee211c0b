/*
 * Holds a parsed list response: an int code, then a DataBean with page_total and a List of
 * ListBean, where each ListBean is one record. Getters return the stored reference and setters
 * replace it, without validation or cross-field updates. A caller walks getData(), getList() and
 * an index, and has to check each step for null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyReceiveResumeListLietou,
 * getMCompanyReceiveResumeListEntrust.
 */
public class MCompanyReceiveResumeListBean {

    /**
     * A primitive int that defaults to 0, so an unset code looks the same as a real 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text, not a number: parse it before doing arithmetic. Integer.parseInt throws on null or
         * non-numeric input.
         */
        private String page_total;
        /**
         * May be null as well as empty; a loop over it must handle both.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record. All of its fields are Strings except age (int) and job_n (List<String>).
         */
        public static class ListBean {

            private String id;
            private String eid;
            private String name;
            private String uname;
            private String photo;
            /**
             * The only int in the record. It reads 0 when unset, while the String fields read
             * null, so a missing age shows up as 0 rather than null.
             */
            private int age;
            private String sex;
            private String city;
            private String edu;
            private String exp;
            /**
             * salary and salary_n are separate fields that nothing keeps consistent.
             */
            private String salary;
            private String salary_n;
            private String jobstatus_n;
            private String description;
            private String lastupdate_n;
            /**
             * Null when absent. getJob_n returns this same list, so changes made through it alter
             * the record.
             */
            private List<String> job_n;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEid() {
                return eid;
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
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

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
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

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }

            public List<String> getJob_n() {
                return job_n;
            }

            public void setJob_n(List<String> job_n) {
                this.job_n = job_n;
            }
        }
    }
}
