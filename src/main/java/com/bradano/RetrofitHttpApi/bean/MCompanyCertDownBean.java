/*
 * Follows the same layout as the other paged results: an int code, then a DataBean with a text
 * page_total and a list of ListBean rows, each carrying nine String fields. Values pass through
 * unchanged between setter and getter, and every reference may be null until set.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyCertDown, getMCompanyCertDownLietou.
 */
public class MCompanyCertDownBean {

    /**
     * Reads 0 if never assigned, since int fields default to 0.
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
         * A text page count that must be parsed before any arithmetic. For example, "12" parses to
         * 12, while null cannot be parsed.
         */
        private String page_total;
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        /**
         * Hands out the stored reference, so the caller shares the rows with this bean rather than
         * owning a copy.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The row carries both id and down_id as separate fields, so code that looks rows up must
         * pick one and not mix them.
         */
        public static class ListBean {

            private String id;
            private String down_id;
            private String name;
            private String uname;
            private String photo;
            private String provinceid_n;
            private String cityid_n;
            private String salary_n;
            /**
             * The _n fields are stored as plain Strings, and nothing here formats or converts
             * them.
             */
            private String lastupdate_n;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDown_id() {
                return down_id;
            }

            public void setDown_id(String down_id) {
                this.down_id = down_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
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
        }
    }
}
