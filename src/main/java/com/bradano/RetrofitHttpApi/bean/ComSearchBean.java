/*
 * Wraps a search reply: an int code and a data part. The data part carries two paging values, an
 * is_list flag, a tip text and a list of ListBean rows. Each row is a flat set of display Strings
 * plus a list of welfare Strings. All values arrive through setters and leave through getters
 * unchanged; no parsing or validation happens here.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getComSearch.
 */
public class ComSearchBean {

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
         * Both paging values are Strings, so arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on null or non-numeric text. For example, parseInt("3") yields 3,
         * while a field left unset is null and throws.
         */
        private String page_total;
        private String page_num;
        /**
         * Also a String, not a boolean, so callers must compare its text rather than test it
         * directly. An unset value is null.
         */
        private String is_list;
        private String list_tips;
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

        public static class ListBean {

            /**
             * Named comid here, whereas the other beans in this package use id or uid, so mapping
             * code must read getComid for this bean.
             */
            private String comid;
            private String name;
            private String logo;
            private String sub_logo;
            private String city;
            private String salary_n;
            private String lastupdate_n;
            /**
             * Here welfare is a list of plain Strings. CompanyDetailBean holds it as one String
             * and ComBean as a list of objects. A null list must be checked before iterating.
             */
            private List<String> welfare_n;

            public String getComid() {
                return comid;
            }

            public void setComid(String comid) {
                this.comid = comid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }
        }
    }
}
