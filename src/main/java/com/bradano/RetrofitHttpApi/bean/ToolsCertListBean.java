/*
 * Holds the certificate list reply: an int code, a message and a list of DataBean entries, each
 * pairing an id with a cert_name.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getToolsCertList.
 */
public class ToolsCertListBean {

    private int code;
    private String message;
    /**
     * Here data is a List directly, not an object wrapping a list as in SysNewsIndexBean; it stays
     * null when absent.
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

    public static class DataBean {

        /**
         * id is a String, so match it with equals, not ==.
         */
        private String id;
        private String cert_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }
    }
}
