/*
 * Holds a parsed list response in three layers. The outer object holds an int code and a DataBean.
 * DataBean holds four String fields plus a List of ListBean. Each ListBean is a record that also
 * carries a List of Strings and a nested JoinInfoBean object. Getters return stored references and
 * setters overwrite them without checks, so callers walking getData(), getList(), an index and
 * getJoin_info() must guard each step against null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getHotCompany, getHotCompanyLietou, getCompanyLietou,
 * getCompanyMatchingLietou and 2 more calls.
 */
public class MJobCCertBean {

    /**
     * A primitive int, reading 0 until set, so an unset code looks like a real 0.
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
         * page_total and page_num are both Strings. Any numeric comparison between them needs both
         * parsed first: "2" and "5" parse to 2 and 5, whereas the strings "10" and "9" compared as
         * text would put "10" first.
         */
        private String page_total;
        private String page_num;
        /**
         * A String flag rather than a boolean. Compare it with a constant on the left so that a
         * null field gives false instead of throwing.
         */
        private String is_list;
        /**
         * Stored independently of list; nothing here ties this text to whether list is empty.
         */
        private String list_tips;
        /**
         * Null when unset, which is distinct from an empty list.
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
         * One record. Its fields are independent of each other, and unset ones stay null.
         */
        public static class ListBean {

            private String id;
            private String uid;
            private String name;
            private String com_name;
            private String logo;
            private String sub_logo;
            /**
             * This linkman is separate from the linkman inside join_info. Setting one leaves the
             * other unchanged, so code must read the one it actually needs.
             */
            private String linkman;
            /**
             * Null when absent. The getter returns this same list, so edits made through it change
             * the record.
             */
            private List<String> welfare_n;
            /**
             * Null unless set, so getJoin_info().getLinkman() throws a NullPointerException when
             * no JoinInfoBean was assigned.
             */
            private JoinInfoBean join_info;
            private String lastupdate_n;
            private String hy_n;
            private String mun_n;
            private String pr_n;
            private String city;
            private String salary_n;
            private String exp_n;
            private String join_type_n;
            private String reg_situation_n;
            /**
             * is_rec and is_top are String flags, not booleans, so any test on them is a string
             * comparison.
             */
            private String is_rec;
            private String is_top;
            /**
             * pic_src and pic_url_format are separate Strings; nothing here combines them into one
             * value.
             */
            private String pic_src;
            private String pic_url_format;
            /**
             * class_id and class_name are stored independently, and the bean does not check that
             * they match.
             */
            private String class_id;
            private String class_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getCom_name() {
                return com_name;
            }

            public void setCom_name(String com_name) {
                this.com_name = com_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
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

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }

            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }

            public String getHy_n() {
                return hy_n;
            }

            public void setHy_n(String hy_n) {
                this.hy_n = hy_n;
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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
            }

            public String getJoin_type_n() {
                return join_type_n;
            }

            public void setJoin_type_n(String join_type_n) {
                this.join_type_n = join_type_n;
            }

            public String getReg_situation_n() {
                return reg_situation_n;
            }

            public void setReg_situation_n(String reg_situation_n) {
                this.reg_situation_n = reg_situation_n;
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

            /**
             * A type of its own, distinct from MJobCListBean's JoinInfoBean even though both hold
             * linkman and work_name, so an instance of one cannot be assigned to the other.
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
