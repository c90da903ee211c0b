/*
 * Each row carries many fields side by side: the identifiers uid, eid and cert_id, a usertype,
 * name fields, location and time texts, and a group of cert_ fields. Nothing here decides which of
 * them a given row fills. Every field is a plain String except job_n, which is a List<String>, and
 * each getter returns what its setter stored. A caller goes getData(), getList(), then reads each
 * row, checking for null at each step.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyMyFavouriteList,
 * getMCompanyMyFavouriteListLietou.
 */
public class MCompanyMyFavouriteListBean {

    /**
     * A primitive, so it reads 0 when the value was never set.
     */
    private int code;
    /**
     * Null until assigned, so guard it before reading page_total or list.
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
         * A page count as text that a caller must parse, so "3" becomes 3. Null or non-digit text
         * makes Integer.parseInt throw NumberFormatException.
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
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A row of 20 String fields and one List<String>. No field is derived from another, so
         * nothing keeps related values such as city, provinceid_n and cityid_n consistent.
         */
        public static class ListBean {

            private String uid;
            private String eid;
            /**
             * cert_id sits beside uid and eid, and any of them may be null. Code that picks an
             * identifier should test each one before using it.
             */
            private String cert_id;
            private String name;
            /**
             * name and cname are separate Strings, and neither is filled from the other.
             */
            private String cname;
            /**
             * usertype is text, so compare it through a constant's equals to get false rather than
             * an exception when it is null.
             */
            private String usertype;
            private String photo_n;
            /**
             * Unlike the other row fields this is a List<String>, so showing it on one line means
             * joining it. String.join(", ", list) turns two entries into one comma-separated
             * string. The list must be null-checked first, because join throws on a null list.
             */
            private List<String> job_n;
            private String city;
            private String edu_n;
            private String exp_n;
            private String salary_n;
            /**
             * The four cert_ fields and reg_situation_n are independent text values that this
             * class never reads together.
             */
            private String cert_mould;
            private String cert_rating;
            private String cert_type_n;
            private String cert_type_son_n;
            private String reg_situation_n;
            private String provinceid_n;
            private String cityid_n;
            /**
             * ctime_n and lastupdate_n are Strings, not date types. Sorting rows by them with
             * compareTo orders characters, not points in time.
             */
            private String ctime_n;
            private String lastupdate_n;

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

            public String getCert_id() {
                return cert_id;
            }

            public void setCert_id(String cert_id) {
                this.cert_id = cert_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getPhoto_n() {
                return photo_n;
            }

            public void setPhoto_n(String photo_n) {
                this.photo_n = photo_n;
            }

            public List<String> getJob_n() {
                return job_n;
            }

            public void setJob_n(List<String> job_n) {
                this.job_n = job_n;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getEdu_n() {
                return edu_n;
            }

            public void setEdu_n(String edu_n) {
                this.edu_n = edu_n;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
            }

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
            }

            public String getCert_mould() {
                return cert_mould;
            }

            public void setCert_mould(String cert_mould) {
                this.cert_mould = cert_mould;
            }

            public String getCert_rating() {
                return cert_rating;
            }

            public void setCert_rating(String cert_rating) {
                this.cert_rating = cert_rating;
            }

            public String getCert_type_n() {
                return cert_type_n;
            }

            public void setCert_type_n(String cert_type_n) {
                this.cert_type_n = cert_type_n;
            }

            public String getCert_type_son_n() {
                return cert_type_son_n;
            }

            public void setCert_type_son_n(String cert_type_son_n) {
                this.cert_type_son_n = cert_type_son_n;
            }

            public String getReg_situation_n() {
                return reg_situation_n;
            }

            public void setReg_situation_n(String reg_situation_n) {
                this.reg_situation_n = reg_situation_n;
            }

            public String getProvinceid_n() {
                return provinceid_n;
            }

            public void setProvinceid_n(String provinceid_n) {
                this.provinceid_n = provinceid_n;
            }

            public String getCityid_n() {
                return cityid_n;
            }

            public void setCityid_n(String cityid_n) {
                this.cityid_n = cityid_n;
            }

            public String getCtime_n() {
                return ctime_n;
            }

            public void setCtime_n(String ctime_n) {
                this.ctime_n = ctime_n;
            }

            /**
             * Returns the stored text unchanged, and no date parsing happens here.
             */
            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }
        }
    }
}
