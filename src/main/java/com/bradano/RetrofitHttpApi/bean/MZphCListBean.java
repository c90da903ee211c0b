/*
 * Holds one decoded list response, which the class comment says two calls share: an int code and a
 * DataBean with a page_total string, a NumsBean of four counters and a list of ListBean entries. A
 * caller reads the totals from getData().getNums() and the rows from getData().getList(). Because
 * two calls share this type, a field that one of them does not send stays null. All methods are
 * plain setters and getters, and every value except code is text.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMZphCList, getMZphMyList.
 */
public class MZphCListBean {

    /**
     * A primitive int, so 0 is indistinguishable from a code that was never set.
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
         * page_total is text and must be parsed before it bounds paging.
         */
        private String page_total;
        /**
         * Null when never set, so getNums() must be checked before reading any counter.
         */
        private NumsBean nums;
        /**
         * Returned as the same reference that was stored, so edits to it change this bean.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public NumsBean getNums() {
            return nums;
        }

        public void setNums(NumsBean nums) {
            this.nums = nums;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Holds four counters, all as strings. Adding them, for example "2" plus "3", needs
         * parsing first, and a null value must be handled.
         */
        public static class NumsBean {

            private String job_num;
            private String top_num;
            private String down_num;
            private String breakjob_num;

            public String getJob_num() {
                return job_num;
            }

            public void setJob_num(String job_num) {
                this.job_num = job_num;
            }

            public String getTop_num() {
                return top_num;
            }

            public void setTop_num(String top_num) {
                this.top_num = top_num;
            }

            public String getDown_num() {
                return down_num;
            }

            public void setDown_num(String down_num) {
                this.down_num = down_num;
            }

            public String getBreakjob_num() {
                return breakjob_num;
            }

            public void setBreakjob_num(String breakjob_num) {
                this.breakjob_num = breakjob_num;
            }
        }

        /**
         * One row of the list. It holds an id, a title, an end time, a join status, a flag, two
         * picture strings and a class id and name, all as Strings.
         */
        public static class ListBean {

            private String id;
            private String title;
            /**
             * endtime is text. No date conversion happens in this class, so comparing end times
             * compares strings.
             */
            private String endtime;
            /**
             * join_status and is_themb are strings, so any branch on them compares text and must
             * allow for null.
             */
            private String join_status;
            private String is_themb;
            /**
             * pic_src and pic_url_format are two separate picture strings with no link between
             * them in this class. Each is set and read on its own.
             */
            private String pic_src;
            private String pic_url_format;
            /**
             * class_id and class_name are set independently, so nothing here keeps them consistent
             * with each other.
             */
            private String class_id;
            private String class_name;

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

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getJoin_status() {
                return join_status;
            }

            public void setJoin_status(String join_status) {
                this.join_status = join_status;
            }

            public String getIs_themb() {
                return is_themb;
            }

            public void setIs_themb(String is_themb) {
                this.is_themb = is_themb;
            }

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

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }
        }
    }
}
