/*
 * Holds one row as three independent strings, key, value and tag, with no link or check between
 * them.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * One key/value row of the business card editor.
 */
public class CardItemBean {

    private String key;
    private String value;
    private String tag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
