/*
 * Models a paged list response with an integer code and a data section holding page_total and a
 * list of row objects. Unlike MCompanyCJobListBean, it has no message field. Each row is a flat
 * set of strings, so every value, ages and ids included, reaches callers as text. The classes hold
 * no logic: getters return stored references, setters overwrite them, and nothing is validated or
 * derived.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyResumeList, getMCompanyResumeListLietou.
 */
public class MCompanyCResumeListBean {

    /**
     * Primitive int, 0 until set; with no message field, the code is the only status this object
     * can carry.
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
         * A String like the job list's page_total, so it too needs parsing before any page
         * arithmetic.
         */
        private String page_total;
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        /**
         * Returns the live list, not a copy, so rows added or removed through it change this
         * DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id, eid and job_id are three separate string ids with no link enforced between them,
             * so a row can carry any combination, including nulls.
             */
            private String id;
            private String eid;
            private String job_id;
            private String name;
            private String job_name;
            private String photo;
            /**
             * age is a String, so sorting rows by it compares text: "9" sorts after "10" unless
             * the caller parses it first.
             */
            private String age;
            /**
             * sex, edu and exp are stored as raw strings with no conversion in this class.
             */
            private String sex;
            private String edu;
            private String exp;
            private String cityname;
            private String salary;
            /**
             * Like the other _n fields below, jobstatus_n is plain text set independently of
             * everything else.
             */
            private String jobstatus_n;
            private String intertime;
            private String datetime_n;
            private String lastupdate_n;
            /**
             * is_browse and is_browse_n are stored separately, so updating one leaves the other
             * unchanged until it is set too; msg_browse and msg_browse_n follow the same pattern.
             */
            private String is_browse;
            private String is_browse_n;
            private String msg_browse;
            private String msg_browse_n;

            /**
             * Getters return the field directly, so a field that was never set comes back as null.
             */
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

            public String getJob_id() {
                return job_id;
            }

            public void setJob_id(String job_id) {
                this.job_id = job_id;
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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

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

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getJobstatus_n() {
                return jobstatus_n;
            }

            public void setJobstatus_n(String jobstatus_n) {
                this.jobstatus_n = jobstatus_n;
            }

            public String getIntertime() {
                return intertime;
            }

            public void setIntertime(String intertime) {
                this.intertime = intertime;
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

            public String getIs_browse() {
                return is_browse;
            }

            public void setIs_browse(String is_browse) {
                this.is_browse = is_browse;
            }

            public String getIs_browse_n() {
                return is_browse_n;
            }

            public void setIs_browse_n(String is_browse_n) {
                this.is_browse_n = is_browse_n;
            }

            public String getMsg_browse() {
                return msg_browse;
            }

            public void setMsg_browse(String msg_browse) {
                this.msg_browse = msg_browse;
            }

            public String getMsg_browse_n() {
                return msg_browse_n;
            }

            public void setMsg_browse_n(String msg_browse_n) {
                this.msg_browse_n = msg_browse_n;
            }
        }
    }
}
