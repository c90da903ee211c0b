/*
 * Holds the reply of an image upload: an int code, a message and a DataBean whose single field,
 * full_path, is kept as sent.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getUploadImg.
 */
public class UploadImgBean {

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

    public static class DataBean {

        /**
         * Held exactly as the reply gives it; nothing here joins it with a base URL or checks it.
         */
        private String full_path;

        public String getFull_path() {
            return full_path;
        }

        public void setFull_path(String full_path) {
            this.full_path = full_path;
        }
    }
}
