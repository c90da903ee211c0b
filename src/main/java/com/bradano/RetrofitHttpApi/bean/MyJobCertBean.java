/*
 * Holds one response whose data is a list of DataBean records, one per certificate entry, not a
 * single object. Each record keeps many values twice, as a raw field and an _n field, for example
 * cert_type and cert_type_n, salary and salary_n, or join_years and join_years_n. Both are stored
 * as given, and neither is mapped to the other. Location also comes as two triples,
 * social_provinceid, social_cityid and social_three_cityid next to provinceid, cityid and
 * three_cityid, each with its own _n text. A nested JoinInfoBean adds a linkman and a work name.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMyJobCert.
 */
public class MyJobCertBean {

    private int code;
    private String message;
    /**
     * Unlike the other responses here, data is a List, so reaching a record takes
     * getData().get(0). Null and an empty list are different cases, and an index past the end
     * throws IndexOutOfBoundsException.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One certificate record; every field starts null and stays null unless its setter is called,
     * since no constructor fills them.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String uname;
        private String mobile;
        /**
         * This linkman is separate from join_info's linkman, and the two are never synchronized,
         * so reading one says nothing about the other.
         */
        private String linkman;
        /**
         * status has no _n partner while cert_state does, and nothing here restricts the values of
         * either.
         */
        private String status;
        /**
         * is_resume is a String, not a boolean, so a caller testing it has to compare text and
         * handle null.
         */
        private String is_resume;
        /**
         * getPic returns this same list of strings, not a copy, and either null or empty is
         * possible, so check before get(0).
         */
        private List<String> pic;
        /**
         * grant_date is stored as text with no date parsing.
         */
        private String grant_date;
        private String grant_unit;
        private String cert_no;
        private String cert_type;
        /**
         * Readable partner of cert_type; setting cert_type does not update it, so changing one
         * without the other leaves the record inconsistent.
         */
        private String cert_type_n;
        /**
         * cert_type_son and cert_type_son_n form a second pair next to cert_type and, like the
         * first pair, are set and read separately.
         */
        private String cert_type_son;
        private String cert_type_son_n;
        private String cert_state;
        private String cert_state_n;
        private String cert_rating;
        private String cert_rating_n;
        private String reg_situation;
        private String reg_situation_n;
        private String join_type;
        private String join_type_n;
        /**
         * join_years is text, so any arithmetic on years needs parsing by the caller.
         */
        private String join_years;
        private String join_years_n;
        /**
         * salary is a String kept apart from salary_n, and no numeric range is enforced.
         */
        private String salary;
        private String salary_n;
        private String social_time;
        /**
         * Start of the social location triple: the three ids are independent strings, and
         * social_address_n is a separate text field, not built from them.
         */
        private String social_provinceid;
        private String social_cityid;
        private String social_three_cityid;
        private String social_address_n;
        /**
         * The second location triple is kept apart from the social triple, and the class never
         * compares or copies between them.
         */
        private String provinceid;
        private String cityid;
        private String three_cityid;
        private String cityid_n;
        private String address_n;
        /**
         * Stored as a string with no parsing, so sorting records by it means the caller has to
         * parse it.
         */
        private String lastupdate_n;
        /**
         * Null unless set, so getJoin_info().getWork_name() needs a null check on join_info first.
         */
        private JoinInfoBean join_info;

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

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_resume() {
            return is_resume;
        }

        public void setIs_resume(String is_resume) {
            this.is_resume = is_resume;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public String getGrant_date() {
            return grant_date;
        }

        public void setGrant_date(String grant_date) {
            this.grant_date = grant_date;
        }

        public String getGrant_unit() {
            return grant_unit;
        }

        public void setGrant_unit(String grant_unit) {
            this.grant_unit = grant_unit;
        }

        public String getCert_no() {
            return cert_no;
        }

        public void setCert_no(String cert_no) {
            this.cert_no = cert_no;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getCert_type_n() {
            return cert_type_n;
        }

        public void setCert_type_n(String cert_type_n) {
            this.cert_type_n = cert_type_n;
        }

        public String getCert_type_son() {
            return cert_type_son;
        }

        public void setCert_type_son(String cert_type_son) {
            this.cert_type_son = cert_type_son;
        }

        public String getCert_type_son_n() {
            return cert_type_son_n;
        }

        public void setCert_type_son_n(String cert_type_son_n) {
            this.cert_type_son_n = cert_type_son_n;
        }

        public String getCert_state() {
            return cert_state;
        }

        public void setCert_state(String cert_state) {
            this.cert_state = cert_state;
        }

        public String getCert_state_n() {
            return cert_state_n;
        }

        public void setCert_state_n(String cert_state_n) {
            this.cert_state_n = cert_state_n;
        }

        public String getCert_rating() {
            return cert_rating;
        }

        public void setCert_rating(String cert_rating) {
            this.cert_rating = cert_rating;
        }

        public String getCert_rating_n() {
            return cert_rating_n;
        }

        public void setCert_rating_n(String cert_rating_n) {
            this.cert_rating_n = cert_rating_n;
        }

        public String getReg_situation() {
            return reg_situation;
        }

        public void setReg_situation(String reg_situation) {
            this.reg_situation = reg_situation;
        }

        public String getReg_situation_n() {
            return reg_situation_n;
        }

        public void setReg_situation_n(String reg_situation_n) {
            this.reg_situation_n = reg_situation_n;
        }

        public String getJoin_type() {
            return join_type;
        }

        public void setJoin_type(String join_type) {
            this.join_type = join_type;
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

        public String getJoin_years_n() {
            return join_years_n;
        }

        public void setJoin_years_n(String join_years_n) {
            this.join_years_n = join_years_n;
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

        public String getSocial_time() {
            return social_time;
        }

        public void setSocial_time(String social_time) {
            this.social_time = social_time;
        }

        public String getSocial_provinceid() {
            return social_provinceid;
        }

        public void setSocial_provinceid(String social_provinceid) {
            this.social_provinceid = social_provinceid;
        }

        public String getSocial_cityid() {
            return social_cityid;
        }

        public void setSocial_cityid(String social_cityid) {
            this.social_cityid = social_cityid;
        }

        public String getSocial_three_cityid() {
            return social_three_cityid;
        }

        public void setSocial_three_cityid(String social_three_cityid) {
            this.social_three_cityid = social_three_cityid;
        }

        public String getSocial_address_n() {
            return social_address_n;
        }

        public void setSocial_address_n(String social_address_n) {
            this.social_address_n = social_address_n;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getThree_cityid() {
            return three_cityid;
        }

        public void setThree_cityid(String three_cityid) {
            this.three_cityid = three_cityid;
        }

        public String getCityid_n() {
            return cityid_n;
        }

        public void setCityid_n(String cityid_n) {
            this.cityid_n = cityid_n;
        }

        public String getAddress_n() {
            return address_n;
        }

        public void setAddress_n(String address_n) {
            this.address_n = address_n;
        }

        public String getLastupdate_n() {
            return lastupdate_n;
        }

        public void setLastupdate_n(String lastupdate_n) {
            this.lastupdate_n = lastupdate_n;
        }

        public JoinInfoBean getJoin_info() {
            return join_info;
        }

        public void setJoin_info(JoinInfoBean join_info) {
            this.join_info = join_info;
        }

        /**
         * Holds two strings attached to a record through join_info, with no reference back to its
         * parent DataBean.
         */
        public static class JoinInfoBean {

            private String linkman;
            private String work_name;

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }
        }
    }
}
