/*
 * Carries a reply as two Strings, code and message, both null until set; code is text here rather
 * than an int, so a success check compares strings, not numbers.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getMobileLogin, getIdentifyingCode, getForgetPassWord,
 * getMemberCancell.
 */
public class GetVCodeBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
    }
}
