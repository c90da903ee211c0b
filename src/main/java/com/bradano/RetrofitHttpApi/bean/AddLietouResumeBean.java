/*
 * Holds one reply as an int code, a message string and a nested DataBean. Every field is a plain
 * mutable property with no checks, so any field never set reads as 0 or null.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAddLietouResume.
 */
public class AddLietouResumeBean {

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
     * Carries only the id string. Callers reading getData().getId() must handle a null data first.
     */
    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
