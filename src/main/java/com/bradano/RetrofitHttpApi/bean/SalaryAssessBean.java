/*
 * Holds an int code, a message and one DataBean. The DataBean carries ten String values plus two
 * lists: comparison, whose ComparisonBean rows hold year, have_cert and not_have_cert, and list,
 * whose ListBean rows hold id, name, pic, content and pass_num. A caller reads getData and then
 * either list, and both lists and every String are null until set. Nothing is parsed or computed
 * here.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getSalaryAssess.
 */
public class SalaryAssessBean {

    /**
     * code reads 0 and message reads null until they are set.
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
         * salary and avg_salary are Strings, so comparing them needs numeric parsing. Compared
         * directly as text, "10000" sorts before "6500" because '1' comes before '6'.
         */
        private String salary;
        private String avg_salary;
        /**
         * together_num, areas_num, seek_num and surpass_num are Strings as well and must be parsed
         * before any arithmetic. None of them is derived from another here.
         */
        private String together_num;
        private String areas_num;
        private String seek_num;
        private String surpass_num;
        private String photo;
        private String contact_pic;
        private String mobile;
        private String address;
        /**
         * comparison and list are independent lists. Their lengths need not match, and an index in
         * one says nothing about the other.
         */
        private List<ComparisonBean> comparison;
        private List<ListBean> list;

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getAvg_salary() {
            return avg_salary;
        }

        public void setAvg_salary(String avg_salary) {
            this.avg_salary = avg_salary;
        }

        public String getTogether_num() {
            return together_num;
        }

        public void setTogether_num(String together_num) {
            this.together_num = together_num;
        }

        public String getAreas_num() {
            return areas_num;
        }

        public void setAreas_num(String areas_num) {
            this.areas_num = areas_num;
        }

        public String getSeek_num() {
            return seek_num;
        }

        public void setSeek_num(String seek_num) {
            this.seek_num = seek_num;
        }

        public String getSurpass_num() {
            return surpass_num;
        }

        public void setSurpass_num(String surpass_num) {
            this.surpass_num = surpass_num;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getContact_pic() {
            return contact_pic;
        }

        public void setContact_pic(String contact_pic) {
            this.contact_pic = contact_pic;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<ComparisonBean> getComparison() {
            return comparison;
        }

        public void setComparison(List<ComparisonBean> comparison) {
            this.comparison = comparison;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ComparisonBean {

            /**
             * Rows keep the order of the list passed to setComparison, and nothing here sorts them
             * by year. Because year is a String, sorting it as text gives numeric order only while
             * every year has the same number of digits.
             */
            private String year;
            private String have_cert;
            private String not_have_cert;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getHave_cert() {
                return have_cert;
            }

            public void setHave_cert(String have_cert) {
                this.have_cert = have_cert;
            }

            public String getNot_have_cert() {
                return not_have_cert;
            }

            public void setNot_have_cert(String not_have_cert) {
                this.not_have_cert = not_have_cert;
            }
        }

        public static class ListBean {

            private String id;
            private String name;
            private String pic;
            private String content;
            /**
             * pass_num is a String like the other counts and is not summed or checked against
             * anything in this class.
             */
            private String pass_num;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPass_num() {
                return pass_num;
            }

            public void setPass_num(String pass_num) {
                this.pass_num = pass_num;
            }
        }
    }
}
