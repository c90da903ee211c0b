package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getCompanyCertSave, getCertStatus, getcompanyInfoLietou,
 * getFavourite and 17 more calls.
 */
public class BaseBean {

    private int code;
    private String message;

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
}
