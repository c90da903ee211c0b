package com.bradano.RetrofitHttpApi.bean;

/**
 * One option of a selection list: id and name from the server data, select whether it is picked.
 */
public class SalaryitemBean {

    private String id;
    private String name;
    /**
     * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
     * and getSelect() are provided.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
