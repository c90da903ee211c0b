/*
 * Holds the minimal reply shared by many calls: a String code, a message and an untyped data
 * payload.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getMResumeCRemark, getMResumeCComcertRemark,
 * getMResumeCInvitesave, getMResumeCInviteComcertsave and 64 more calls.
 */
public class TBaseBean {

    private String code;
    private String message;
    /**
     * Typed Object, so its runtime class depends on the reply; with Gson an object arrives as a
     * map, an array as a list and a number as a Double, so cast with care.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
