/*
 * Holds one decoded response around a single item. The DataBean has a page_total, a report string,
 * an InfoBean with only a photo, a CommentDetailBean for the main item and a list of ListBean
 * entries below it. A caller reads the main item from getData().getComment_detail() and the rest
 * from getData().getList(). Each of these can be null when never set. The methods only store and
 * return fields, and every value except code is text.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMTopicCommentDetail.
 */
public class MTopicCommentDetailBean {

    /**
     * A primitive int that reads 0 when never set.
     */
    private int code;
    /**
     * Null until setData is called, and it must be checked before reading comment_detail or list.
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
         * page_total is text. It must be parsed before use, and a null or non-numeric value fails
         * at that parse.
         */
        private String page_total;
        /**
         * report is a plain String with no conversion, so any test on it compares text.
         */
        private String report;
        private InfoBean info;
        private CommentDetailBean comment_detail;
        /**
         * The reference is returned without a copy, so edits through getList change this bean.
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

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public CommentDetailBean getComment_detail() {
            return comment_detail;
        }

        public void setComment_detail(CommentDetailBean comment_detail) {
            this.comment_detail = comment_detail;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds only a photo string, unlike the InfoBean classes in the other beans, which carry
         * counters.
         */
        public static class InfoBean {

            private String photo;

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }

        /**
         * The main item of the response. It holds ids, author fields, content, a like flag, a time
         * string and three counters, all Strings.
         */
        public static class CommentDetailBean {

            /**
             * tid and uid are both identifier strings, so comparisons need equals rather than ==.
             */
            private String tid;
            private String uid;
            private String name;
            private String photo;
            private String content;
            /**
             * is_like is a String rather than a boolean, so any check on it compares text and must
             * allow for null.
             */
            private String is_like;
            private String add_time_format;
            /**
             * answer_num, hit and likenum are counters stored as text, and each must be parsed
             * before arithmetic.
             */
            private String answer_num;
            private String hit;
            private String likenum;

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

        /**
         * One entry of the list below the main item. It has the same author, content, time and
         * counter fields as CommentDetailBean, but no tid, uid or is_like.
         */
        public static class ListBean {

            private String name;
            private String photo;
            private String content;
            private String add_time_format;
            /**
             * The counters here are Strings as well. For example, showing likenum plus one
             * requires parsing it first.
             */
            private String answer_num;
            private String hit;
            private String likenum;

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
