/*
 * Holds a downloaded-resume list reply as plain mutable objects: an int code and a data object
 * with a page count and a list of entries, each a flat set of text fields for one person and job.
 * Nothing is computed here. Every getter returns its field as stored, and every setter overwrites
 * it without checks, so any object left unset reads as null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMResumeDown, getMResumeDownLietou.
 */
public class MResumeDownBean {

    /**
     * A primitive int, so a reply that never sets it reads as 0, not null.
     */
    private int code;
    /**
     * Null until set, so test it before reading page_total or list.
     */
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
         * The page count is kept as text, so paging code must parse it first, and Integer.parseInt
         * throws NumberFormatException on null or non-numeric text.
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
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given reference as is; a null argument leaves the getter returning null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every field of an entry is a String, ids included, so ids are compared with equals
             * and not numerically.
             */
            private String id;
            private String eid;
            private String job_id;
            private String name;
            private String jobname;
            private String photo;
            private String edu;
            private String exp;
            private String msg_browse;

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

            public String getJobname() {
                return jobname;
            }

            public void setJobname(String jobname) {
                this.jobname = jobname;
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

            public String getMsg_browse() {
                return msg_browse;
            }

            public void setMsg_browse(String msg_browse) {
                this.msg_browse = msg_browse;
            }
        }
    }
}
