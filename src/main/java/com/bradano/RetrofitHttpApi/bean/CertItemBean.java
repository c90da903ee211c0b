package com.bradano.RetrofitHttpApi.bean;

/**
 * One option of a selection list: name shown, select whether it is picked.
 */
public class CertItemBean {

    private String name;
    /**
     * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
     * and getSelect() are provided.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
