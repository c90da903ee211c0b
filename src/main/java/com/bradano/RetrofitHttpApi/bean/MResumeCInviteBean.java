/*
 * Carries an int code, a message and a DataBean that pairs a List of JoblistBean id/name rows with
 * one LinkinfoBean of three strings. Every member is a bare field with pass-through accessors, so
 * values enter only through setters and come back exactly as stored.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMResumeCInvite.
 */
public class MResumeCInviteBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * joblist and linkinfo are unrelated slots, so either one may be null while the other is
         * set.
         */
        private List<JoblistBean> joblist;
        private LinkinfoBean linkinfo;

        /**
         * Hands back the held list, not a copy, so edits made through it persist in this bean.
         */
        public List<JoblistBean> getJoblist() {
            return joblist;
        }

        public void setJoblist(List<JoblistBean> joblist) {
            this.joblist = joblist;
        }

        public LinkinfoBean getLinkinfo() {
            return linkinfo;
        }

        public void setLinkinfo(LinkinfoBean linkinfo) {
            this.linkinfo = linkinfo;
        }

        /**
         * JoblistBean keeps id and name as separate strings, and no lookup links an id to its
         * name.
         */
        public static class JoblistBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * This LinkinfoBean is its own type, distinct from the same-shaped class in
         * MResumeCInviteCertBean. An instance of one therefore cannot be assigned to a variable of
         * the other, and copying between them has to go field by field.
         */
        public static class LinkinfoBean {

            private String linkman;
            private String linktel;
            private String address;

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                this.linktel = linktel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
