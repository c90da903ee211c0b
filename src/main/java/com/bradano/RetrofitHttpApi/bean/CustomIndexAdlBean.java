/*
 * Holds a reply whose data is a list of DataBean entries directly, with no wrapper object between
 * the code and the rows. Each entry is a flat set of text fields with no nested types. Getters
 * return the stored values and setters replace them.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getAdCustomIndexAd.
 */
public class CustomIndexAdlBean {

    private int code;
    /**
     * A List rather than a single object, so callers iterate getData() directly. It is null when
     * absent and empty when there are no entries.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored independently of each other; nothing checks that they agree.
         */
        private String class_id;
        private String class_name;
        private String pic_src;
        private String pic_url_format;
        /**
         * companyId is camelCase among snake_case fields. A name-based mapper binds each field by
         * its exact spelling, so renaming either style changes what gets filled.
         */
        private String companyId;
        private String huodong_id;
        /**
         * Both are String, so jobnum needs parsing before any arithmetic. Null or non-digit text
         * makes Integer.parseInt throw.
         */
        private String jobid;
        private String jobnum;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getPic_src() {
            return pic_src;
        }

        public void setPic_src(String pic_src) {
            this.pic_src = pic_src;
        }

        public String getPic_url_format() {
            return pic_url_format;
        }

        public void setPic_url_format(String pic_url_format) {
            this.pic_url_format = pic_url_format;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getHuodong_id() {
            return huodong_id;
        }

        public void setHuodong_id(String huodong_id) {
            this.huodong_id = huodong_id;
        }

        public String getJobid() {
            return jobid;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public String getJobnum() {
            return jobnum;
        }

        public void setJobnum(String jobnum) {
            this.jobnum = jobnum;
        }
    }
}
