/*
 * Models a paged listing: a String code, and a DataBean with page values, two list-related strings
 * and a List of ListBean rows, each made of seventeen strings. Nothing is parsed, computed or
 * validated, so every value stays the exact text or reference that was set. Getters hand back the
 * held objects themselves, so a list changed through getList() changes this bean. Every field
 * starts as null, because no constructor or initializer assigns one.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMResumeCCert, getMResumeCCertLietou.
 */
public class MResumeCCertBean {

    /**
     * Unlike the int code in the sibling response classes, this code is a String. A test such as
     * code == 1 does not compile, and == against a string literal compares references, so use
     * equals. Because an unset code is null, put the literal first, as in "1".equals(code), to
     * avoid a NullPointerException.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * Both page values are text, so order them only after parsing. As strings,
         * "2".compareTo("10") is positive even though 2 < 10. Integer.parseInt throws
         * NumberFormatException on null or non-digit input, so guard before converting.
         */
        private String page_total;
        private String page_num;
        /**
         * is_list and list_tips are independent strings, and nothing here ties either one to
         * whether list is null or empty.
         */
        private String is_list;
        private String list_tips;
        /**
         * list is null until setList is called, which is a different state from an empty list, so
         * code that loops over it needs a null check first.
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

        /**
         * Returns the stored List itself, not a copy, so adding or removing rows through the
         * result alters this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference as is, so later changes to that list show up here, and null
         * is accepted.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * As a static nested class, a row can be built with new
         * MResumeCCertBean.DataBean.ListBean() without any outer instance.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String usertype;
            private String cert_mould;
            private String cert_type_n;
            private String cert_type_son_n;
            private String cert_state_n;
            private String reg_situation_n;
            private String cityid_n;
            private String salary_n;
            private String lastupdate_n;
            /**
             * is_rec and is_top are strings, so checks on them are string comparisons via equals,
             * and either may be null.
             */
            private String is_rec;
            private String is_top;
            /**
             * pic_src and pic_url_format are two separate strings, and no accessor combines or
             * formats them.
             */
            private String pic_src;
            private String pic_url_format;
            /**
             * class_id and class_name are set independently, so a row can hold an id together with
             * a null or unrelated name.
             */
            private String class_id;
            private String class_name;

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

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getCert_mould() {
                return cert_mould;
            }

            public void setCert_mould(String cert_mould) {
                this.cert_mould = cert_mould;
            }

            public String getCert_type_n() {
                return cert_type_n;
            }

            public void setCert_type_n(String cert_type_n) {
                this.cert_type_n = cert_type_n;
            }

            public String getCert_type_son_n() {
                return cert_type_son_n;
            }

            public void setCert_type_son_n(String cert_type_son_n) {
                this.cert_type_son_n = cert_type_son_n;
            }

            public String getCert_state_n() {
                return cert_state_n;
            }

            public void setCert_state_n(String cert_state_n) {
                this.cert_state_n = cert_state_n;
            }

            public String getReg_situation_n() {
                return reg_situation_n;
            }

            public void setReg_situation_n(String reg_situation_n) {
                this.reg_situation_n = reg_situation_n;
            }

            public String getCityid_n() {
                return cityid_n;
            }

            public void setCityid_n(String cityid_n) {
                this.cityid_n = cityid_n;
            }

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
            }

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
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
