/*
 * Holds a reply made of an int code, a message and a data part with one list of ListBean entries.
 * Each entry is a flat set of Strings, including names, logos, city, salary_format and
 * sdate_format. ListBean has the same ten fields as
 * CompanyDetailBean.DataBean.RecruitJobBean.ListBean, but the classes are unrelated types. One
 * cannot be cast to the other, and conversion copies each field. Getters and setters pass
 * references straight through.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCompanyComRecruit.
 */
public class CompanyComRecruitBean {

    /**
     * An int, so absence reads as 0, unlike the String code in CheckJoinCompanyBean.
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
         * Null when never set, so callers must check getData() and then getList() before looping.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id is a String, so comparing two entries by id needs equals, since == compares
             * references.
             */
            private String id;
            private String name;
            /**
             * com_logo and sub_logo are kept as separate Strings. Nothing here chooses between
             * them or falls back when one is null.
             */
            private String com_logo;
            private String sub_logo;
            private String city_name;
            private String edu_name;
            private String exp_name;
            private String hy_name;
            private String salary_format;
            /**
             * sdate_format, like salary_format, is stored as text, so sorting by it compares
             * Strings, not dates.
             */
            private String sdate_format;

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

            public String getEdu_name() {
                return edu_name;
            }

            public void setEdu_name(String edu_name) {
                this.edu_name = edu_name;
            }

            public String getExp_name() {
                return exp_name;
            }

            public void setExp_name(String exp_name) {
                this.exp_name = exp_name;
            }

            public String getHy_name() {
                return hy_name;
            }

            public void setHy_name(String hy_name) {
                this.hy_name = hy_name;
            }

            public String getSalary_format() {
                return salary_format;
            }

            public void setSalary_format(String salary_format) {
                this.salary_format = salary_format;
            }

            public String getSdate_format() {
                return sdate_format;
            }

            public void setSdate_format(String sdate_format) {
                this.sdate_format = sdate_format;
            }
        }
    }
}
