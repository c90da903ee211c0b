/*
 * Holds one page of a list reply: a numeric code and a DataBean that pairs paging fields with a
 * list of ListBean rows. Paging values arrive and stay as text, so a caller working out whether
 * another page exists must parse page_total and page_num itself. Each ListBean row carries text
 * fields plus a welfare_n list of strings. Getters return the stored references and setters
 * replace them, with nothing validated or copied.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCompanyIndexListLietou.
 */
public class CompanyIndexListBean {

    /**
     * 0 until set, the same as a received 0.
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
         * Both paging values are String. For example, page_num "2" and page_total "5" compare as
         * numbers only after Integer.parseInt, and a null or non-digit value makes that parse
         * throw.
         */
        private String page_total;
        private String page_num;
        /**
         * Text, not boolean, so callers must compare the exact string. Null when absent counts as
         * neither state.
         */
        private String is_list;
        /**
         * Stored apart from list, so a reply may carry tips alongside an empty or null list.
         */
        private String list_tips;
        /**
         * May be null or empty. The getter returns this same instance, not a copy.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public String getPage_num() {
            return page_num;
        }

        public void setPage_num(String page_num) {
            this.page_num = page_num;
        }

        public String getIs_list() {
            return is_list;
        }

        public void setIs_list(String is_list) {
            this.is_list = is_list;
        }

        public String getList_tips() {
            return list_tips;
        }

        public void setList_tips(String list_tips) {
            this.list_tips = list_tips;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row whose fields are independent; none is filled from another.
         */
        public static class ListBean {

            private String uid;
            private String name;
            private String usertype;
            private String logo;
            /**
             * A list rather than one joined string, so each item stays separate. The list itself
             * may be null.
             */
            private List<String> welfare_n;
            /**
             * Two city text fields stored apart; nothing here combines them.
             */
            private String cityid_n;
            private String three_cityid_n;
            private String mun_n;
            private String pr_n;
            /**
             * Flags kept as strings, so callers decide which text counts as set and must handle
             * null.
             */
            private String is_rec;
            private String is_top;
            /**
             * Two separate picture fields; nothing here builds one from the other.
             */
            private String pic_src;
            private String pic_url_format;
            /**
             * An id and its name arrive together, but nothing here checks that they match.
             */
            private String class_id;
            private String class_name;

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

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }

            public String getCityid_n() {
                return cityid_n;
            }

            public void setCityid_n(String cityid_n) {
                this.cityid_n = cityid_n;
            }

            public String getThree_cityid_n() {
                return three_cityid_n;
            }

            public void setThree_cityid_n(String three_cityid_n) {
                this.three_cityid_n = three_cityid_n;
            }

            public String getMun_n() {
                return mun_n;
            }

            public void setMun_n(String mun_n) {
                this.mun_n = mun_n;
            }

            public String getPr_n() {
                return pr_n;
            }

            public void setPr_n(String pr_n) {
                this.pr_n = pr_n;
            }

            public String getIs_rec() {
                return is_rec;
            }

            public void setIs_rec(String is_rec) {
                this.is_rec = is_rec;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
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
