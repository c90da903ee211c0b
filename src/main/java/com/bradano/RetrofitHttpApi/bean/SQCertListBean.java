/*
 * Holds an int code and one DataBean page, which pairs a page_total String with a list of ListBean
 * rows of fourteen String fields each. A caller reads getData, then getList for the rows and
 * getPage_total for paging, and both are null until set. Nothing is parsed or computed: every
 * value, page_total included, comes back exactly as it was stored.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getSQCertList.
 */
public class SQCertListBean {

    /**
     * code defaults to 0 when never set, like the other int codes in this package.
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
         * page_total is a String, so a caller comparing it with a page number must parse it first.
         * Integer.parseInt throws on null or non-numeric text, so a missing value needs handling
         * before that call.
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

        public static class ListBean {

            /**
             * id and cert_id are kept as two independent Strings, and nothing here links or
             * compares them.
             */
            private String id;
            private String cert_id;
            private String cert_name;
            /**
             * cert_status and status are separate fields, so setting one through its setter leaves
             * the other as it was.
             */
            private String cert_status;
            private String com_name;
            private String com_logo;
            private String sub_logo;
            private String status;
            private String salary;
            /**
             * cityid_n, three_cityid_n and datetime_n are Strings stored as given, with no
             * formatting or lookup in this class.
             */
            private String cityid_n;
            private String three_cityid_n;
            private String datetime_n;
            /**
             * is_browse and is_browse_n are stored apart, so updating one does not change the
             * other, and a caller that shows both must set both.
             */
            private String is_browse;
            private String is_browse_n;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCert_id() {
                return cert_id;
            }

            public void setCert_id(String cert_id) {
                this.cert_id = cert_id;
            }

            public String getCert_name() {
                return cert_name;
            }

            public void setCert_name(String cert_name) {
                this.cert_name = cert_name;
            }

            public String getCert_status() {
                return cert_status;
            }

            public void setCert_status(String cert_status) {
                this.cert_status = cert_status;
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

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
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

            public String getDatetime_n() {
                return datetime_n;
            }

            public void setDatetime_n(String datetime_n) {
                this.datetime_n = datetime_n;
            }

            public String getIs_browse() {
                return is_browse;
            }

            public void setIs_browse(String is_browse) {
                this.is_browse = is_browse;
            }

            public String getIs_browse_n() {
                return is_browse_n;
            }

            public void setIs_browse_n(String is_browse_n) {
                this.is_browse_n = is_browse_n;
            }
        }
    }
}
