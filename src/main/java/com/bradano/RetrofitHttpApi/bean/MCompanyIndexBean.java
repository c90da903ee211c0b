/*
 * Holds a single, non-paged result: an int code, a String message and one DataBean record rather
 * than a list. DataBean is a flat set of String fields plus one nested JoinInfoBean. Reading
 * join_com_name therefore goes getData(), getJoin_info(), getJoin_com_name(), with a null check
 * after each of the first two steps. Every value, including ones named as counts or flags, is kept
 * as a String and returned exactly as set.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getMCompanyIndex, getMCompanyIndexLietou.
 */
public class MCompanyIndexBean {

    /**
     * A primitive int that is 0 when unset. Unlike the paged beans, this class also carries a
     * message.
     */
    private int code;
    /**
     * Null when no message was set, so callers that display it must handle null.
     */
    private String message;
    /**
     * One object, not a list, so there is no page_total here. It stays null until setData runs.
     */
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

    /**
     * A record of 36 String fields and one nested JoinInfoBean. No field depends on another, and
     * no setter checks or normalises its input.
     */
    public static class DataBean {

        private String uid;
        private String spid;
        private String name;
        private String logo;
        private String address;
        /**
         * provinceid, cityid and three_cityid are three separate fields, and setting one leaves
         * the others untouched. Callers updating a location must set each one they mean to change.
         */
        private String provinceid;
        private String cityid;
        private String three_cityid;
        /**
         * Three fixed slots rather than a list, so a fourth value has nowhere to go and an unused
         * slot stays null.
         */
        private String job_city_one;
        private String job_city_two;
        private String job_city_three;
        /**
         * have_yyzz and yyzz_status are independent Strings, and this class does not keep them
         * consistent with each other.
         */
        private String have_yyzz;
        private String yyzz_status;
        private String r_status;
        private String is_complete;
        private String company_finish;
        private String lietou_finish;
        /**
         * The accessors keep this field's exact name, getMoblie and setMoblie, so a search for the
         * field or its callers must use that spelling.
         */
        private String moblie;
        private String email;
        private String linkman;
        private String linkmail;
        private String linktel;
        /**
         * integral and integrity are two different fields with similar names. Check which getter a
         * caller uses before changing either one.
         */
        private String integral;
        private String integrity;
        private String rating_name;
        private String signstate;
        /**
         * Named as a count but stored as text, so it must be parsed. Integer.parseInt("5") gives
         * 5, while null or non-digit text throws NumberFormatException.
         */
        private String sysmsg_num;
        /**
         * binding_qq and binding_wx are stored apart from their _nickname fields, so a caller may
         * find one set and the other null.
         */
        private String binding_qq;
        private String binding_wx;
        private String binding_qq_nickname;
        private String binding_wx_nickname;
        /**
         * The five fields from apply_inform_num to down_resume_num are all Strings, so summing
         * them needs each parsed first. Using + on Strings concatenates, so "2" + "3" gives "23",
         * not 5.
         */
        private String apply_inform_num;
        private String cert_inform_num;
        private String resume_inform_num;
        private String down_cert_num;
        private String down_resume_num;
        /**
         * A nested object that is null when not set, so getJoin_info() must be checked before
         * calling its getters.
         */
        private JoinInfoBean join_info;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getJob_city_one() {
            return job_city_one;
        }

        public void setJob_city_one(String job_city_one) {
            this.job_city_one = job_city_one;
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

        public String getHave_yyzz() {
            return have_yyzz;
        }

        public void setHave_yyzz(String have_yyzz) {
            this.have_yyzz = have_yyzz;
        }

        public String getYyzz_status() {
            return yyzz_status;
        }

        public void setYyzz_status(String yyzz_status) {
            this.yyzz_status = yyzz_status;
        }

        public String getR_status() {
            return r_status;
        }

        public void setR_status(String r_status) {
            this.r_status = r_status;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public void setIs_complete(String is_complete) {
            this.is_complete = is_complete;
        }

        public String getCompany_finish() {
            return company_finish;
        }

        public void setCompany_finish(String company_finish) {
            this.company_finish = company_finish;
        }

        public String getLietou_finish() {
            return lietou_finish;
        }

        public void setLietou_finish(String lietou_finish) {
            this.lietou_finish = lietou_finish;
        }

        public String getMoblie() {
            return moblie;
        }

        public void setMoblie(String moblie) {
            this.moblie = moblie;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinkmail() {
            return linkmail;
        }

        public void setLinkmail(String linkmail) {
            this.linkmail = linkmail;
        }

        public String getLinktel() {
            return linktel;
        }

        public void setLinktel(String linktel) {
            this.linktel = linktel;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIntegrity() {
            return integrity;
        }

        public void setIntegrity(String integrity) {
            this.integrity = integrity;
        }

        public String getRating_name() {
            return rating_name;
        }

        public void setRating_name(String rating_name) {
            this.rating_name = rating_name;
        }

        public String getSignstate() {
            return signstate;
        }

        public void setSignstate(String signstate) {
            this.signstate = signstate;
        }

        public String getSysmsg_num() {
            return sysmsg_num;
        }

        public void setSysmsg_num(String sysmsg_num) {
            this.sysmsg_num = sysmsg_num;
        }

        public String getBinding_qq() {
            return binding_qq;
        }

        public void setBinding_qq(String binding_qq) {
            this.binding_qq = binding_qq;
        }

        public String getBinding_wx() {
            return binding_wx;
        }

        public void setBinding_wx(String binding_wx) {
            this.binding_wx = binding_wx;
        }

        public String getBinding_qq_nickname() {
            return binding_qq_nickname;
        }

        public void setBinding_qq_nickname(String binding_qq_nickname) {
            this.binding_qq_nickname = binding_qq_nickname;
        }

        public String getBinding_wx_nickname() {
            return binding_wx_nickname;
        }

        public void setBinding_wx_nickname(String binding_wx_nickname) {
            this.binding_wx_nickname = binding_wx_nickname;
        }

        public String getApply_inform_num() {
            return apply_inform_num;
        }

        public void setApply_inform_num(String apply_inform_num) {
            this.apply_inform_num = apply_inform_num;
        }

        public String getCert_inform_num() {
            return cert_inform_num;
        }

        public void setCert_inform_num(String cert_inform_num) {
            this.cert_inform_num = cert_inform_num;
        }

        public String getResume_inform_num() {
            return resume_inform_num;
        }

        public void setResume_inform_num(String resume_inform_num) {
            this.resume_inform_num = resume_inform_num;
        }

        public String getDown_cert_num() {
            return down_cert_num;
        }

        public void setDown_cert_num(String down_cert_num) {
            this.down_cert_num = down_cert_num;
        }

        public String getDown_resume_num() {
            return down_resume_num;
        }

        public void setDown_resume_num(String down_resume_num) {
            this.down_resume_num = down_resume_num;
        }

        /**
         * Returns the same JoinInfoBean instance that was set, so edits made through it show up in
         * this record.
         */
        public JoinInfoBean getJoin_info() {
            return join_info;
        }

        public void setJoin_info(JoinInfoBean join_info) {
            this.join_info = join_info;
        }

        /**
         * Holds two String fields. Its status is separate from the outer record's r_status and
         * yyzz_status, and nothing here keeps them in step.
         */
        public static class JoinInfoBean {

            private String status;
            private String join_com_name;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getJoin_com_name() {
                return join_com_name;
            }

            public void setJoin_com_name(String join_com_name) {
                this.join_com_name = join_com_name;
            }
        }
    }
}
