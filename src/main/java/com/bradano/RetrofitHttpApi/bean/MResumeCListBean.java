/*
 * Describes a paged listing: an int code plus a DataBean holding page values, two list-related
 * strings and a List of ListBean rows. Each row has twenty String fields and one List<String>.
 * Access is plain field storage with no parsing, so values such as age or the page counts stay
 * text until a caller converts them. The DataBean layout repeats the one in MResumeCCertBean, yet
 * the two are distinct types and neither can be passed where the other is expected.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMResumeCList, getMResumeCListLietou.
 */
public class MResumeCListBean {

    /**
     * This code is an int, whereas MResumeCCertBean keeps a String code in its similar layout. A
     * comparison here uses ==, while one there needs equals.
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
         * Numeric work needs parsing first, as in Integer.parseInt(page_num) <
         * Integer.parseInt(page_total). Comparing the raw strings orders "9" after "12", because
         * '9' sorts above '1'.
         */
        private String page_total;
        private String page_num;
        private String is_list;
        private String list_tips;
        /**
         * list is null until set, which differs from an empty list, so loops over getList() need a
         * null check.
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

        /**
         * Returns the live list, not a copy, so removing an item through it removes that row from
         * this bean too.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list reference unchanged, null included.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A static nested class, so rows can be created and filled without any MResumeCListBean
         * instance.
         */
        public static class ListBean {

            private String id;
            private String name;
            private String usertype;
            private String photo_n;
            /**
             * age is text. Integer.parseInt("30") yields 30, while null, empty or non-digit text
             * throws NumberFormatException.
             */
            private String age;
            /**
             * Rows carry only sex_n, edu_n and exp_n, whereas MResumeDetailBean.DataBean also
             * keeps raw sex and exp fields next to its _n ones.
             */
            private String sex_n;
            private String edu_n;
            private String exp_n;
            /**
             * A single city string, where the detail bean splits the same area into city_classid
             * and three city_* fields.
             */
            private String city;
            private String description;
            private String jobstatus_n;
            private String report_n;
            private String salary_n;
            private String lastupdate_n;
            /**
             * job_n is the only list inside a row. It is null when never set, so a loop over it
             * must check for null, and getJob_n returns the stored list, not a copy.
             */
            private List<String> job_n;
            /**
             * is_rec and is_top are strings, so tests on them use equals and must allow for null.
             */
            private String is_rec;
            private String is_top;
            /**
             * pic_src and pic_url_format are kept apart, and no accessor joins them.
             */
            private String pic_src;
            private String pic_url_format;
            private String class_id;
            private String class_name;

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

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getPhoto_n() {
                return photo_n;
            }

            public void setPhoto_n(String photo_n) {
                this.photo_n = photo_n;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSex_n() {
                return sex_n;
            }

            public void setSex_n(String sex_n) {
                this.sex_n = sex_n;
            }

            public String getEdu_n() {
                return edu_n;
            }

            public void setEdu_n(String edu_n) {
                this.edu_n = edu_n;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getJobstatus_n() {
                return jobstatus_n;
            }

            public void setJobstatus_n(String jobstatus_n) {
                this.jobstatus_n = jobstatus_n;
            }

            public String getReport_n() {
                return report_n;
            }

            public void setReport_n(String report_n) {
                this.report_n = report_n;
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

            public List<String> getJob_n() {
                return job_n;
            }

            /**
             * Keeps the given list reference, so the caller and this row share one list
             * afterwards.
             */
            public void setJob_n(List<String> job_n) {
                this.job_n = job_n;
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

            /**
             * Overwrites class_name alone and leaves class_id untouched, so a caller that changes
             * one must set the other to keep them matched.
             */
            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }
        }
    }
}
