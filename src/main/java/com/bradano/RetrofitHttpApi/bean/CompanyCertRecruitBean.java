/*
 * Represents a reply of an int code, a message and a data part whose list holds ListBean entries.
 * Each entry is a set of Strings plus a nested JoinInfoBean carrying linkman and work_name.
 * ListBean matches CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX field for field, yet
 * the two are distinct classes, so moving data between them means copying each field. Getters
 * return stored references, setters overwrite them, and nothing is derived.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCompanyCertRecruit.
 */
public class CompanyCertRecruitBean {

    /**
     * A primitive int, so an unset code reads as 0. The message beside it is a String and is null
     * when absent.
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
         * Reached as getData().getList(). The data part, the list and any element may be null, so
         * each level needs a check before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String com_name;
            private String com_logo;
            private String sub_logo;
            private String city_name;
            /**
             * Every field in ListBean is a String except join_info, so any numeric or date work on
             * these values needs parsing by the caller.
             */
            private String join_type_n;
            private String reg_situation_n;
            private String salary_format;
            private String lastupdate_format;
            /**
             * May be null even when the entry exists, so reading getJoin_info().getLinkman()
             * without a check risks a NullPointerException.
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

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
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

            public String getSalary_format() {
                return salary_format;
            }

            public void setSalary_format(String salary_format) {
                this.salary_format = salary_format;
            }

            public String getLastupdate_format() {
                return lastupdate_format;
            }

            public void setLastupdate_format(String lastupdate_format) {
                this.lastupdate_format = lastupdate_format;
            }

            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            /**
             * Static nested, so it is created as new
             * CompanyCertRecruitBean.DataBean.ListBean.JoinInfoBean() with no outer instance. It
             * is a different type from the JoinInfoBean nested in CompanyDetailBean, despite
             * having the same two fields.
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
