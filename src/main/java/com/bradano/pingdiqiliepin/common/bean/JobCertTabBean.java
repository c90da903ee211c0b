package com.bradano.pingdiqiliepin.common.bean;

/**
 * One dot of the certificate pager: index is the page, choose marks the current one.
 */
public class JobCertTabBean {

    private int index;
    private boolean choose;

    public JobCertTabBean(int index, boolean choose) {
        this.index = index;
        this.choose = choose;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
