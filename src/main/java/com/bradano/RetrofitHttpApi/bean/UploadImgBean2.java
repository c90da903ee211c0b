/*
 * Holds only an int code and a message; no data field is declared, so any payload in the reply is
 * not kept.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getUpBusinessCardAvatar.
 */
public class UploadImgBean2 {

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
