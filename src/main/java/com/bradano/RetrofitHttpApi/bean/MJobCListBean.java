/*
 * Holds a parsed list response. The outer object carries an int code and a DataBean. DataBean
 * carries four String fields and a List of ListBean. Each ListBean is a record of Strings, one
 * List of Strings and a nested JoinInfoBean. All access goes through plain getters that return
 * stored references and setters that overwrite them with no validation. Reading a record means
 * calling getData(), getList(), an index and possibly getJoin_info(), each of which can return
 * null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMJobCList.
 */
public class MJobCListBean {

    /**
     * Reads 0 until set, because it is a primitive int.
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
         * Text fields: parse them before any arithmetic. Integer.parseInt throws on null or
         * non-numeric input, so check first.
         */
        private String page_total;
        private String page_num;
        /**
         * A String flag. Compare it with the constant first so that a null value yields false.
         */
        private String is_list;
        private String list_tips;
        /**
         * May be null as well as empty; guard both before indexing.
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
         * A record type unrelated to MJobCCertBean's ListBean. Many field names overlap, but
         * values must be copied field by field to move between them.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String com_name;
            /**
             * com_logo and sub_logo are two independent Strings; setting one does not fill the
             * other.
             */
            private String com_logo;
            private String sub_logo;
            /**
             * This linkman is separate from the one inside join_info, and nothing keeps the two in
             * step.
             */
            private String linkman;
            /**
             * A single String, distinct from the welfare_n list below it.
             */
            private String tag;
            /**
             * Null when absent. The getter returns the same list, so changes made through it
             * affect this record.
             */
            private List<String> welfare_n;
            private String salary_n;
            /**
             * provinceid_n, cityid_n and three_cityid_n are stored separately, and nothing here
             * joins or validates them together.
             */
            private String provinceid_n;
            private String cityid_n;
            private String three_cityid_n;
            private String edu_n;
            private String exp_n;
            private String lastupdate_n;
            /**
             * is_rec and is_top are Strings, so tests on them are string comparisons.
             */
            private String is_rec;
            private String is_top;
            private String pic_src;
            private String pic_url_format;
            /**
             * class_id and class_name are set independently, and no check ties one to the other.
             */
            private String class_id;
            private String class_name;
            /**
             * Null unless set, so calling a getter on getJoin_info() without a null check throws a
             * NullPointerException.
             */
            private JoinInfoBean join_info;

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

            public String getCom_name() {
                return com_name;
            }

            public void setCom_name(String com_name) {
                this.com_name = com_name;
            }

            public String getCom_logo() {
                return com_logo;
            }

            public void setCom_logo(String com_logo) {
                this.com_logo = com_logo;
            }

            public String getSub_logo() {
                return sub_logo;
            }

            public void setSub_logo(String sub_logo) {
                this.sub_logo = sub_logo;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
            }

            public String getProvinceid_n() {
                return provinceid_n;
            }

            public void setProvinceid_n(String provinceid_n) {
                this.provinceid_n = provinceid_n;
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

            public String getEdu_n() {
                return edu_n;
            }

            public void setEdu_n(String edu_n) {
                this.edu_n = edu_n;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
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

            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            /**
             * A separate type from MJobCCertBean's JoinInfoBean, despite the identical fields, so
             * the two are not interchangeable.
             */
            public static class JoinInfoBean {

                private String linkman;
                private String work_name;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getWork_name() {
                    return work_name;
                }

                public void setWork_name(String work_name) {
                    this.work_name = work_name;
                }
            }
        }
    }
}
