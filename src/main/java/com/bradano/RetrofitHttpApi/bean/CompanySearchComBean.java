/*
 * Holds one reply with a numeric code and a DataBean whose only content is a list of ListBean
 * rows. Each row has text fields and a welfare_arr list of strings. Reaching a row takes
 * getData().getList().get(i), and any step may be null because nothing here sets defaults.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanySearchCom, getMCompanySearchComLietou.
 */
public class CompanySearchComBean {

    /**
     * Defaults to 0 when absent.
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
         * Null and empty are distinct here: null when never set, empty when set to an empty list.
         * The getter returns the stored list itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String uid;
            private String name;
            /**
             * Stored apart from sub_logo; neither replaces the other when missing.
             */
            private String logo;
            private String sub_logo;
            private String mun;
            private String pr;
            /**
             * A list of separate strings rather than one joined text. It may be null.
             */
            private List<String> welfare_arr;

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

            public String getMun() {
                return mun;
            }

            public void setMun(String mun) {
                this.mun = mun;
            }

            public String getPr() {
                return pr;
            }

            public void setPr(String pr) {
                this.pr = pr;
            }

            public List<String> getWelfare_arr() {
                return welfare_arr;
            }

            public void setWelfare_arr(List<String> welfare_arr) {
                this.welfare_arr = welfare_arr;
            }
        }
    }
}
