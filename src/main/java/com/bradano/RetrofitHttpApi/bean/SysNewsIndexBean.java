/*
 * Holds one page of system news: DataBean carries page_total and a list of ListBean items, each
 * with id, two content fields, a remind status and a time text. Every leaf value is a String, and
 * no parsing or checking happens in any of these classes.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getSysNewsIndex.
 */
public class SysNewsIndexBean {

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
         * A String, not a number: a caller that pages must parse it and handle null or non-numeric
         * text itself.
         */
        private String page_total;
        /**
         * Null, not empty, when the reply omits the list, so test it before iterating.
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
            /**
             * content and content_all are separate fields filled independently; neither is derived
             * from the other here.
             */
            private String content;
            private String content_all;
            /**
             * Kept as a String, so its states are compared with equals, not ==.
             */
            private String remind_status;
            private String ctime_n;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent_all() {
                return content_all;
            }

            public void setContent_all(String content_all) {
                this.content_all = content_all;
            }

            public String getRemind_status() {
                return remind_status;
            }

            public void setRemind_status(String remind_status) {
                this.remind_status = remind_status;
            }

            public String getCtime_n() {
                return ctime_n;
            }

            public void setCtime_n(String ctime_n) {
                this.ctime_n = ctime_n;
            }
        }
    }
}
