package com.bradano.RetrofitHttpApi.bean;

/**
 * One payment choice of the package page: title shown, tag an icon path, id "1" WeChat,
 * "2" Alipay, "3" points deduction; select marks the chosen one.
 */
public class PayItemBean {

    private String title;
    private String tag;
    private String id;
    /**
     * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
     * and getSelect() are provided.
     */
    private boolean select;

    public PayItemBean(String title, String tag, String id) {
        this.title = title;
        this.tag = tag;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
