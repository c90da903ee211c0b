/*
 * Models a paged list response: an integer code, a message, and a data section with a page_total
 * string and a list of row objects. Each row is a flat set of strings plus one string list. The
 * classes only store and return values, leaving page counting, sorting and filtering to callers.
 * Getters return the live stored references and setters replace them, so a change made to the list
 * from getList is seen by later getList calls.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyCJobList, getMCompanyCJobListLietou,
 * getMCompanyCJobListRewardCompany, getMCompanyCJobListRewardLietou.
 */
public class MCompanyCJobListBean {

    /**
     * Primitive int defaulting to 0, while message and data default to null until set.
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
         * page_total is a String, not a number, so paging logic must parse it first. For example,
         * "3" parses to 3 with Integer.parseInt, while null or empty text would throw at that
         * parse.
         */
        private String page_total;
        /**
         * Null until set; an empty list and a null list are different states that callers must
         * handle separately.
         */
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row in which every scalar field is a string, including id and is_top, so flags and
         * ids are compared as text.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String com_name;
            private String com_logo;
            private String sub_logo;
            /**
             * status is free text here; no set of allowed values is enforced.
             */
            private String status;
            /**
             * The only list field in a row; it is null until set, and the getter returns the
             * stored list itself.
             */
            private List<String> welfare_n;
            private String city_name;
            private String province_name;
            private String three_city_name;
            private String edu_name;
            private String exp_name;
            /**
             * The _format fields store whatever text they were given; no date or number formatting
             * happens in this class.
             */
            private String salary_format;
            private String lastupdate_format;
            private String sdate_format;
            /**
             * is_top is a String rather than a boolean, so a check on it must compare text and
             * decide which values count as true.
             */
            private String is_top;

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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getThree_city_name() {
                return three_city_name;
            }

            public void setThree_city_name(String three_city_name) {
                this.three_city_name = three_city_name;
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

            public String getSdate_format() {
                return sdate_format;
            }

            public void setSdate_format(String sdate_format) {
                this.sdate_format = sdate_format;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }
        }
    }
}
