/*
 * Holds a parsed list response in three nested layers. The outer object carries an int code and a
 * DataBean. DataBean carries page_total and a List of ListBean. Each ListBean is one record made
 * only of String fields plus the String list pic. Every member is a private field whose getter
 * returns the stored reference and whose setter overwrites it, with no checks, conversions or
 * links between fields. A caller reaches a record through getData(), then getList(), then an
 * index, and any step can yield null if that layer was never set, so each level needs its own null
 * check.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyReceiveCertList,
 * getMCompanyReceiveCertListLietou.
 */
public class MCompanyReceiveCertListBean {

    /**
     * A primitive int, so it reads 0 until setCode runs; a caller cannot tell an unset code from
     * one that really was 0.
     */
    private int code;
    /**
     * Null until set. getData() hands back this same instance, so a change made through it is seen
     * by every other holder of this bean.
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

    /**
     * Static nested, so an instance is created with new MCompanyReceiveCertListBean.DataBean() and
     * needs no enclosing object.
     */
    public static class DataBean {

        /**
         * Held as text rather than a number, so paging code must parse it. For example,
         * Integer.parseInt("3") gives 3, but a null or non-numeric value makes parseInt throw, so
         * test the value before parsing.
         */
        private String page_total;
        /**
         * Null when never set, which is not the same as an empty list. Code that loops over
         * getList() or reads get(0) has to handle both cases.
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
         * One entry of list. Its fields are independent: setting one leaves every other field as
         * it was, including any that are still null.
         */
        public static class ListBean {

            private String id;
            private String cid;
            private String cert_id;
            /**
             * name and name_n are separate fields. Setting one does not touch the other, and
             * nothing here keeps them in step.
             */
            private String name;
            private String name_n;
            private String cname;
            private String cert_name;
            private String cert_no;
            /**
             * cert_mould and the cert_*_n fields below are plain Strings with no shared type or
             * validation, so any text, including null or empty, is accepted.
             */
            private String cert_mould;
            private String cert_type_n;
            private String cert_type_son_n;
            private String cert_state_n;
            private String cert_rating_n;
            private String reg_situation_n;
            private String join_type_n;
            /**
             * Stored as a String, so comparing values as text gives the wrong order: "10" sorts
             * before "9". Parse the values before comparing them as numbers.
             */
            private String join_years;
            /**
             * provinceid_n, cityid_n and three_cityid_n are three independent Strings; nothing
             * here joins them into one location or checks that they agree.
             */
            private String provinceid_n;
            private String cityid_n;
            private String three_cityid_n;
            /**
             * salary and salary_n are held side by side with no conversion between them, so
             * updating one leaves the other stale.
             */
            private String salary;
            private String salary_n;
            /**
             * grant_date, ctime_n and datetime_n are kept as raw Strings with no date parsing.
             * Their format is whatever was stored, and sorting or comparing them as dates is left
             * to the caller.
             */
            private String grant_date;
            private String ctime_n;
            private String datetime_n;
            /**
             * A String, not a boolean, so a test must compare text. Putting the constant first, as
             * in CONSTANT.equals(item.getIs_browse()), yields false instead of a
             * NullPointerException when the field is null.
             */
            private String is_browse;
            private String is_browse_n;
            /**
             * msg_browse and msg_browse_n are independent, like the is_browse pair above them.
             */
            private String msg_browse;
            private String msg_browse_n;
            /**
             * The only list inside a record. It is null when absent, and getPic returns this same
             * list, so adding to or removing from the result changes the bean.
             */
            private List<String> pic;
            /**
             * birthday, sex, edu, exp and email are free-form Strings; the setters store any value
             * given, with no format check.
             */
            private String birthday;
            private String sex;
            private String edu;
            private String exp;
            private String email;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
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

            public String getName_n() {
                return name_n;
            }

            public void setName_n(String name_n) {
                this.name_n = name_n;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getCert_name() {
                return cert_name;
            }

            public void setCert_name(String cert_name) {
                this.cert_name = cert_name;
            }

            public String getCert_no() {
                return cert_no;
            }

            public void setCert_no(String cert_no) {
                this.cert_no = cert_no;
            }

            public String getCert_mould() {
                return cert_mould;
            }

            public void setCert_mould(String cert_mould) {
                this.cert_mould = cert_mould;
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

            public String getCert_state_n() {
                return cert_state_n;
            }

            public void setCert_state_n(String cert_state_n) {
                this.cert_state_n = cert_state_n;
            }

            public String getCert_rating_n() {
                return cert_rating_n;
            }

            public void setCert_rating_n(String cert_rating_n) {
                this.cert_rating_n = cert_rating_n;
            }

            public String getReg_situation_n() {
                return reg_situation_n;
            }

            public void setReg_situation_n(String reg_situation_n) {
                this.reg_situation_n = reg_situation_n;
            }

            public String getJoin_type_n() {
                return join_type_n;
            }

            public void setJoin_type_n(String join_type_n) {
                this.join_type_n = join_type_n;
            }

            public String getJoin_years() {
                return join_years;
            }

            public void setJoin_years(String join_years) {
                this.join_years = join_years;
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

            public String getThree_cityid_n() {
                return three_cityid_n;
            }

            public void setThree_cityid_n(String three_cityid_n) {
                this.three_cityid_n = three_cityid_n;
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

            public String getGrant_date() {
                return grant_date;
            }

            public void setGrant_date(String grant_date) {
                this.grant_date = grant_date;
            }

            public String getCtime_n() {
                return ctime_n;
            }

            public void setCtime_n(String ctime_n) {
                this.ctime_n = ctime_n;
            }

            public String getDatetime_n() {
                return datetime_n;
            }

            public void setDatetime_n(String datetime_n) {
                this.datetime_n = datetime_n;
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

            public List<String> getPic() {
                return pic;
            }

            /**
             * Stores the caller's list reference rather than a copy, so later changes the caller
             * makes to that list show up in this record.
             */
            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }
    }
}
