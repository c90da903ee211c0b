package com.bradano.pingdiqiliepin.common.bean;

/**
 * A keyword with the id of the list it is meant for: scode is the category id, data the keyword.
 */
public class SingleBean {

    private String scode;
    private String data;

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
