/*
 * Holds a code and a list of DataBean entries, each with two picture strings. There is no message
 * field, so only code tells success.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getAdAll.
 */
public class BannerItemBean {

    private int code;
    /**
     * getData returns this same list object, not a copy, so changes made through it alter the
     * bean. It is null when never set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One list entry: pic_src and pic_url_format, both unchecked strings.
     */
    public static class DataBean {

        private String pic_src;
        private String pic_url_format;

        public String getPic_src() {
            return pic_src;
        }

        public void setPic_src(String pic_src) {
            this.pic_src = pic_src;
        }

        public String getPic_url_format() {
            return pic_url_format;
        }

        public void setPic_url_format(String pic_url_format) {
            this.pic_url_format = pic_url_format;
        }
    }
}
