/*
 * Holds a topic detail reply: an int code, a message, and a data object carrying a page count, a
 * report string, one topic header and a paged list of replies. The header and each reply share
 * most display fields, such as name, photo, content and counts, but only the header has a title,
 * tags and attention and answer flags. Getters return fields as stored and setters replace them
 * without checks, so unset parts read as null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMTopicCDetail.
 */
public class MTopicCDetailBean {

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The page count is text; parse it before paging arithmetic, and expect Integer.parseInt
         * to throw on null or non-numeric values.
         */
        private String page_total;
        /**
         * Plain text with no fixed form enforced here.
         */
        private String report;
        /**
         * The header object is null until set; check it before reading the title or flags.
         */
        private TopicDetailBean topic_detail;
        /**
         * Stored and returned by reference, so appending the next page's replies to this list
         * changes it in place.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public TopicDetailBean getTopic_detail() {
            return topic_detail;
        }

        public void setTopic_detail(TopicDetailBean topic_detail) {
            this.topic_detail = topic_detail;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class TopicDetailBean {

            /**
             * The header's identifier field is uid, while ListBean uses id, so code handling both
             * must call different getters.
             */
            private String uid;
            private String title;
            private String content;
            private String name;
            private String photo;
            private String link_name;
            private String work_name;
            /**
             * Tags are a list of strings, stored and returned by reference, and may be null.
             */
            private List<String> tag_arr;
            /**
             * is_atn, is_like and is_answer are String flags, not booleans, so tests compare text
             * with equals, and setting one leaves the others as they were.
             */
            private String is_atn;
            private String is_like;
            private String is_answer;
            /**
             * The time is kept as preformatted text, so it is meant for display, and sorting by it
             * compares strings.
             */
            private String add_time_format;
            /**
             * answer_num, hit and likenum are counts held as text. Raising one after a like means
             * parsing, adding and writing back, for example "4" parsed to 4, plus 1, stored as
             * "5".
             */
            private String answer_num;
            private String hit;
            private String likenum;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getLink_name() {
                return link_name;
            }

            public void setLink_name(String link_name) {
                this.link_name = link_name;
            }

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }

            public List<String> getTag_arr() {
                return tag_arr;
            }

            public void setTag_arr(List<String> tag_arr) {
                this.tag_arr = tag_arr;
            }

            public String getIs_atn() {
                return is_atn;
            }

            public void setIs_atn(String is_atn) {
                this.is_atn = is_atn;
            }

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getIs_answer() {
                return is_answer;
            }

            public void setIs_answer(String is_answer) {
                this.is_answer = is_answer;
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

        /**
         * A reply entry has no title, tags or attention flag; is_like is its only per-user flag.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String photo;
            private String content;
            /**
             * A String flag per reply, independent of the header's is_like.
             */
            private String is_like;
            private String add_time_format;
            private String answer_num;
            private String hit;
            private String likenum;

            /**
             * Reply id as a String, distinct from the header's uid.
             */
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

            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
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
