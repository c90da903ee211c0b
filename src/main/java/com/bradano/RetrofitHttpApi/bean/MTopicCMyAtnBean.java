/*
 * Holds one decoded response with the same outer shape as the other beans: an int code and a
 * DataBean made of a page_total string, an InfoBean of four counters and a list of ListBean
 * entries. Each entry has only a to_uid, a name and a photo. The methods only store and return
 * fields and do not check or convert anything, so unset fields read as null and code reads as 0.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMTopicCMyAtn.
 */
public class MTopicCMyAtnBean {

    /**
     * A primitive int, so it defaults to 0 when absent, and that cannot be told apart from an
     * explicit zero.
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
         * page_total is text and has to be parsed before it can bound a paging loop.
         */
        private String page_total;
        private InfoBean info;
        /**
         * Returned by reference without a copy. It is null when never set, as opposed to an empty
         * list.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Carries only the four counters, without the name and photo that the InfoBean in
         * MTopicCMineDetailBean has.
         */
        public static class InfoBean {

            private String answer_num;
            private String attention_num;
            private String fans_num;
            private String topic_num;

            public String getAnswer_num() {
                return answer_num;
            }

            public void setAnswer_num(String answer_num) {
                this.answer_num = answer_num;
            }

            public String getAttention_num() {
                return attention_num;
            }

            public void setAttention_num(String attention_num) {
                this.attention_num = attention_num;
            }

            public String getFans_num() {
                return fans_num;
            }

            public void setFans_num(String fans_num) {
                this.fans_num = fans_num;
            }

            public String getTopic_num() {
                return topic_num;
            }

            public void setTopic_num(String topic_num) {
                this.topic_num = topic_num;
            }
        }

        public static class ListBean {

            /**
             * to_uid is an identifier held as a String. Comparing two of them needs equals, not
             * ==.
             */
            private String to_uid;
            private String name;
            private String photo;

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
