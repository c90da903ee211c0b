/*
 * Holds a paged result whose rows are records of String fields plus one List<String>. The
 * structure mirrors the other paged beans: an int code, and a DataBean with a text page_total and
 * the row list. Values are stored and returned unchanged.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyLookResumeList.
 */
public class MCompanyLookResumeBean {

    /**
     * Defaults to 0 when unset.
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
         * A text page count that must be parsed before it is used as a bound, for example "2" to
         * 2. Parsing null throws.
         */
        private String page_total;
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
         * A row keyed by com_id. logo and sub_logo are separate fields, so either may be null
         * independently of the other.
         */
        public static class ListBean {

            private String com_id;
            private String name;
            private String logo;
            private String sub_logo;
            private String hy_n;
            private String mun_n;
            private String pr_n;
            /**
             * Holds a list, not one String, so display code must iterate or join it. The getter
             * returns the stored reference, which may be null.
             */
            private List<String> welfare_n;

            public String getCom_id() {
                return com_id;
            }

            public void setCom_id(String com_id) {
                this.com_id = com_id;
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

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }
        }
    }
}
