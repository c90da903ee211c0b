/*
 * Holds one decoded response: an int code and a DataBean with a page_total string, an InfoBean of
 * four counters and a list of ListBean entries. Each entry nests a TopicDetailBean, so the data is
 * two levels deep: a caller reaches a topic's fields through
 * getData().getList().get(i).getTopic_detail(). Each step of that chain can be null if the
 * matching setter was never called. All methods are plain field stores and reads with no checks,
 * and every value except code is text.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMTopicCMyComment.
 */
public class MTopicCMyCommentBean {

    /**
     * A primitive int that reads as 0 when never set.
     */
    private int code;
    /**
     * Null until setData runs, so it must be checked before walking further down.
     */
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
         * page_total is text and must be parsed to a number before it is used for paging.
         */
        private String page_total;
        private InfoBean info;
        /**
         * getList hands back the stored reference itself, so a change to the returned list changes
         * this bean's data.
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
         * The same four string counters as the other beans' InfoBean. A value such as "3" has to
         * be parsed before it can be compared as a number.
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

        /**
         * One entry of the list. It has its own name, photo, content and time string, plus a
         * nested topic_detail.
         */
        public static class ListBean {

            private String name;
            private String photo;
            /**
             * This content belongs to the entry. TopicDetailBean has a separate content field, so
             * the two must not be mixed up when displaying either one.
             */
            private String content;
            private String add_time_format;
            /**
             * Null when not set. A caller reading getTopic_detail().getTitle() must check it first
             * to avoid a NullPointerException.
             */
            private TopicDetailBean topic_detail;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time_format() {
                return add_time_format;
            }

            public void setAdd_time_format(String add_time_format) {
                this.add_time_format = add_time_format;
            }

            public TopicDetailBean getTopic_detail() {
                return topic_detail;
            }

            public void setTopic_detail(TopicDetailBean topic_detail) {
                this.topic_detail = topic_detail;
            }

            /**
             * The nested record inside each entry. It holds an id, title, content, tags, a time
             * string and three counters, all as text.
             */
            public static class TopicDetailBean {

                /**
                 * id is kept as a String, so it should be compared with equals and never treated
                 * as a number without parsing.
                 */
                private String id;
                private String title;
                private String content;
                /**
                 * May be null rather than empty when never set, so iterating over it needs a
                 * guard.
                 */
                private List<String> tag_arr;
                private String add_time_format;
                private String answer_num;
                /**
                 * hit and likenum follow the same rule as answer_num: they are strings that the
                 * reader parses.
                 */
                private String hit;
                private String likenum;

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

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getTag_arr() {
                    return tag_arr;
                }

                public void setTag_arr(List<String> tag_arr) {
                    this.tag_arr = tag_arr;
                }

                public String getAdd_time_format() {
                    return add_time_format;
                }

                public void setAdd_time_format(String add_time_format) {
                    this.add_time_format = add_time_format;
                }

                public String getAnswer_num() {
                    return answer_num;
                }

                public void setAnswer_num(String answer_num) {
                    this.answer_num = answer_num;
                }

                public String getHit() {
                    return hit;
                }

                public void setHit(String hit) {
                    this.hit = hit;
                }

                public String getLikenum() {
                    return likenum;
                }

                public void setLikenum(String likenum) {
                    this.likenum = likenum;
                }
            }
        }
    }
}
