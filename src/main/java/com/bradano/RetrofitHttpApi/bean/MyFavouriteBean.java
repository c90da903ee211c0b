/*
 * Holds a paged list of saved entries: DataBean has a page_total string and a list of ListBean
 * rows, each with ids, display names, logos, salary, welfare, education, experience, location and
 * time fields. Several values come in pairs of a plain field and one with an _n suffix, such as
 * welfare and welfare_n or job_exp and exp_n. The class never derives one from the other; each is
 * set and read on its own. Every field except welfare_n is a String, and nothing is parsed,
 * defaulted or validated.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMyFavourite.
 */
public class MyFavouriteBean {

    /**
     * Defaults to 0 if never set, and with no message field in this response, the code is the only
     * status value.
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
         * Kept as text, so turning it into a page count for loading more rows needs parsing, and
         * Integer.parseInt throws on null or non-numeric text.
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
         * A row has both job_id and cert_id, and nothing here enforces which one is set, so a
         * caller choosing how to show the row has to test both for null or empty.
         */
        public static class ListBean {

            private String sc_uid;
            private String job_id;
            private String cert_id;
            private String name;
            private String job_name;
            private String cert_name;
            private String com_name;
            private String logo;
            private String sub_logo;
            /**
             * tag and state are free strings with no allowed set of values defined here, so any
             * comparison against expected values lives in callers.
             */
            private String tag;
            private String state;
            /**
             * salary and job_salary are separate strings, and neither is computed from the other.
             */
            private String salary;
            private String job_salary;
            /**
             * welfare is a single String next to the welfare_n list; nothing splits or joins them,
             * so updating one leaves the other as it was.
             */
            private String welfare;
            /**
             * The only list field in the row; getWelfare_n returns this same list, so changes made
             * through it change the row, and it may be null, which differs from empty.
             */
            private List<String> welfare_n;
            private String job_edu;
            private String job_exp;
            private String exp_n;
            /**
             * job_city_one and job_city_two sit next to com_city_two and com_city_three as
             * separate strings, with no lookup to names, and cityid_n is set on its own.
             */
            private String job_city_one;
            private String job_city_two;
            private String com_city_two;
            private String com_city_three;
            private String cityid_n;
            private String mun_n;
            private String pr_n;
            /**
             * datetime_n is a plain string with no enforced format, so sorting rows by time needs
             * parsing first.
             */
            private String datetime_n;

            public String getSc_uid() {
                return sc_uid;
            }

            public void setSc_uid(String sc_uid) {
                this.sc_uid = sc_uid;
            }

            public String getJob_id() {
                return job_id;
            }

            public void setJob_id(String job_id) {
                this.job_id = job_id;
            }

            public String getCert_id() {
                return cert_id;
            }

            public void setCert_id(String cert_id) {
                this.cert_id = cert_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJob_name() {
                return job_name;
            }

            public void setJob_name(String job_name) {
                this.job_name = job_name;
            }

            public String getCert_name() {
                return cert_name;
            }

            public void setCert_name(String cert_name) {
                this.cert_name = cert_name;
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

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getJob_salary() {
                return job_salary;
            }

            public void setJob_salary(String job_salary) {
                this.job_salary = job_salary;
            }

            public String getWelfare() {
                return welfare;
            }

            public void setWelfare(String welfare) {
                this.welfare = welfare;
            }

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }

            public String getJob_edu() {
                return job_edu;
            }

            public void setJob_edu(String job_edu) {
                this.job_edu = job_edu;
            }

            public String getJob_exp() {
                return job_exp;
            }

            public void setJob_exp(String job_exp) {
                this.job_exp = job_exp;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
            }

            public String getJob_city_one() {
                return job_city_one;
            }

            public void setJob_city_one(String job_city_one) {
                this.job_city_one = job_city_one;
            }

            public String getJob_city_two() {
                return job_city_two;
            }

            public void setJob_city_two(String job_city_two) {
                this.job_city_two = job_city_two;
            }

            public String getCom_city_two() {
                return com_city_two;
            }

            public void setCom_city_two(String com_city_two) {
                this.com_city_two = com_city_two;
            }

            public String getCom_city_three() {
                return com_city_three;
            }

            public void setCom_city_three(String com_city_three) {
                this.com_city_three = com_city_three;
            }

            public String getCityid_n() {
                return cityid_n;
            }

            public void setCityid_n(String cityid_n) {
                this.cityid_n = cityid_n;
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

            public String getDatetime_n() {
                return datetime_n;
            }

            public void setDatetime_n(String datetime_n) {
                this.datetime_n = datetime_n;
            }
        }
    }
}
