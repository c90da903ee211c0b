/*
 * Holds one response whose data is a single flat DataBean of profile strings: name, avatar, post
 * name, company, address, email, mobile, intro text and a share URL format string. There are no
 * lists or deeper levels, so one null check on getData() is enough before reading any field.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getMyBusinessCard.
 */
public class MyBusinessCardBean {

    private int code;
    private String message;
    /**
     * Null until set, so a caller showing it should expect null when the server value was never
     * assigned.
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
     * Every field is a String, and none is checked or normalized, so an absent value reads as
     * null, not as an empty string.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String avatar;
        private String post_name;
        private String company_name;
        private String address;
        private String email;
        private String mobile;
        private String intro_content;
        /**
         * The class applies no formatting to this string and returns it exactly as set.
         */
        private String share_code_url_format;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPost_name() {
            return post_name;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIntro_content() {
            return intro_content;
        }

        public void setIntro_content(String intro_content) {
            this.intro_content = intro_content;
        }

        public String getShare_code_url_format() {
            return share_code_url_format;
        }

        public void setShare_code_url_format(String share_code_url_format) {
            this.share_code_url_format = share_code_url_format;
        }
    }
}
