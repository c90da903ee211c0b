/*
 * Holds a paged result: an int code, then a DataBean with a text page_total and a list of ListBean
 * entries, each with ten String fields. The class only stores and returns values. A caller reads
 * getData().getList() and iterates, checking both for null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyLookJobList.
 */
public class MCompanyLookJobListBean {

    /**
     * 0 when never set, as a primitive int.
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
         * A String, so comparing pages needs a parse. With page_total "4", Integer.parseInt gives
         * 4, and a caller on page 4 has reached the last page.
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
         * Shares the stored list with the caller, and no copy is made.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * uid and eid are both kept here, and nothing in this class says which one identifies a
         * row.
         */
        public static class ListBean {

            private String uid;
            private String eid;
            private String name;
            private String photo;
            private String edu;
            private String exp;
            private String job_name;
            private String jobclassidname;
            /**
             * jobstatus is text, so compare it through a constant's equals to have a null value
             * give false.
             */
            private String jobstatus;
            private String datetime_n;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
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

            public String getJob_name() {
                return job_name;
            }

            public void setJob_name(String job_name) {
                this.job_name = job_name;
            }

            public String getJobclassidname() {
                return jobclassidname;
            }

            public void setJobclassidname(String jobclassidname) {
                this.jobclassidname = jobclassidname;
            }

            public String getJobstatus() {
                return jobstatus;
            }

            public void setJobstatus(String jobstatus) {
                this.jobstatus = jobstatus;
            }

            public String getDatetime_n() {
                return datetime_n;
            }

            public void setDatetime_n(String datetime_n) {
                this.datetime_n = datetime_n;
            }
        }
    }
}
