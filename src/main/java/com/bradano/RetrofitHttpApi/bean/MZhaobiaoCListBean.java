/*
 * Holds one decoded list response: an int code and a DataBean with a page_total string and a list
 * of entries. Each entry has an id, a title and a datetime, all as text. The methods only set and
 * return fields, so unset values read as null and code reads as 0.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMZhaobiaoCList.
 */
public class MZhaobiaoCListBean {

    /**
     * A primitive int that defaults to 0 when never set.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * page_total is text and must be parsed before it can be used for paging.
         */
        private String page_total;
        /**
         * Returned as the stored reference with no copy. It is null when never set.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String title;
            /**
             * datetime is kept as a String. No parsing happens here, so sorting by it compares
             * text, not time.
             */
            private String datetime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }
        }
    }
}
