/*
 * Wraps an int code, a message and a DataBean with four contact strings: name, sex, email and
 * mobile. Each is a plain mutable property with no format checks, so a blank, null or malformed
 * value passes through unchanged.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAssessSubmit.
 */
public class AssessSubmitBean {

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

    /**
     * Groups the four contact fields. None is validated here, so an email or mobile number is
     * whatever text was set.
     */
    public static class DataBean {

        private String name;
        /**
         * Stored as free text rather than an enum or flag, so callers must compare string values.
         */
        private String sex;
        private String email;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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
    }
}
