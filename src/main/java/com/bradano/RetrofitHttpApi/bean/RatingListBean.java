/*
 * Holds an int code, a message and a list of DataBean entries. Each entry carries many String
 * counts and prices, a boolean select flag and one nested DeductionInfoBean with six further
 * Strings. select starts false and changes only through setSelect, while every other value is just
 * stored and returned. Reading goes getData, then an entry, then getDeduction_info, and the list
 * or the nested bean may be null if never set.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getRatingList, getRatingListLietou.
 */
public class RatingListBean {

    /**
     * code is an int, so a response that never set it reads as 0. A caller cannot tell a real 0
     * from a missing value by this field alone.
     */
    private int code;
    private String message;
    /**
     * getData returns the same List object that setData stored, so changes made through the
     * returned list show up in every later getData call.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Nothing here checks that the ids of the entries in data are unique. Two entries with the
         * same id are both kept.
         */
        private String id;
        private String name;
        /**
         * service_price and service_time are Strings. Any arithmetic on them, such as comparing
         * prices across entries, needs parsing by the caller, and a non-numeric value fails at
         * that parse, not here.
         */
        private String service_price;
        private String service_time;
        private String com_pic;
        private String com_pic_bg;
        /**
         * top_num through urgent_num are all Strings stored and returned exactly as given, with
         * null as the only default.
         */
        private String top_num;
        private String sons_num;
        private String invite_send;
        private String invite_send_inv;
        private String invite_resume;
        private String invite_resume_inv;
        private String breakcert_num;
        private String breakjob_num;
        private String breakresume_num;
        private String cert_num;
        private String cert_top_num;
        private String job_num;
        private String resume;
        private String zph_num;
        private String downcert_num;
        private String rec_num;
        private String urgent_num;
        /**
         * Kotlin callers read this flag both as isSelect and as select, so both isSelect()
         * and getSelect() are provided.
         */
        private boolean select;
        /**
         * deduction_info is one nested object per entry and is null until setDeduction_info is
         * called, so a chained call such as getDeduction_info().getPrice() needs a null check
         * first.
         */
        private DeductionInfoBean deduction_info;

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

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getCom_pic() {
            return com_pic;
        }

        public void setCom_pic(String com_pic) {
            this.com_pic = com_pic;
        }

        public String getCom_pic_bg() {
            return com_pic_bg;
        }

        public void setCom_pic_bg(String com_pic_bg) {
            this.com_pic_bg = com_pic_bg;
        }

        public String getTop_num() {
            return top_num;
        }

        public void setTop_num(String top_num) {
            this.top_num = top_num;
        }

        public String getSons_num() {
            return sons_num;
        }

        public void setSons_num(String sons_num) {
            this.sons_num = sons_num;
        }

        public String getInvite_send() {
            return invite_send;
        }

        public void setInvite_send(String invite_send) {
            this.invite_send = invite_send;
        }

        public String getInvite_send_inv() {
            return invite_send_inv;
        }

        public void setInvite_send_inv(String invite_send_inv) {
            this.invite_send_inv = invite_send_inv;
        }

        public String getInvite_resume() {
            return invite_resume;
        }

        public void setInvite_resume(String invite_resume) {
            this.invite_resume = invite_resume;
        }

        public String getInvite_resume_inv() {
            return invite_resume_inv;
        }

        public void setInvite_resume_inv(String invite_resume_inv) {
            this.invite_resume_inv = invite_resume_inv;
        }

        public String getBreakcert_num() {
            return breakcert_num;
        }

        public void setBreakcert_num(String breakcert_num) {
            this.breakcert_num = breakcert_num;
        }

        public String getBreakjob_num() {
            return breakjob_num;
        }

        public void setBreakjob_num(String breakjob_num) {
            this.breakjob_num = breakjob_num;
        }

        public String getBreakresume_num() {
            return breakresume_num;
        }

        public void setBreakresume_num(String breakresume_num) {
            this.breakresume_num = breakresume_num;
        }

        public String getCert_num() {
            return cert_num;
        }

        public void setCert_num(String cert_num) {
            this.cert_num = cert_num;
        }

        public String getCert_top_num() {
            return cert_top_num;
        }

        public void setCert_top_num(String cert_top_num) {
            this.cert_top_num = cert_top_num;
        }

        public String getJob_num() {
            return job_num;
        }

        public void setJob_num(String job_num) {
            this.job_num = job_num;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public String getZph_num() {
            return zph_num;
        }

        public void setZph_num(String zph_num) {
            this.zph_num = zph_num;
        }

        public String getDowncert_num() {
            return downcert_num;
        }

        public void setDowncert_num(String downcert_num) {
            this.downcert_num = downcert_num;
        }

        public String getRec_num() {
            return rec_num;
        }

        public void setRec_num(String rec_num) {
            this.rec_num = rec_num;
        }

        public String getUrgent_num() {
            return urgent_num;
        }

        public void setUrgent_num(String urgent_num) {
            this.urgent_num = urgent_num;
        }

        /**
         * isSelect and getSelect read the same field, so they can never disagree, and setSelect is
         * the only writer of it.
         */
        public boolean isSelect() {
            return select;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public DeductionInfoBean getDeduction_info() {
            return deduction_info;
        }

        public void setDeduction_info(DeductionInfoBean deduction_info) {
            this.deduction_info = deduction_info;
        }

        /**
         * Keeps price and the integral values as six separate Strings, and none of them is derived
         * from another here. Any deduction a caller shows, for example one worked out from
         * integral_proportion and user_integral, must be computed by that caller after parsing.
         */
        public static class DeductionInfoBean {

            private String price;
            private String integral;
            private String integral_deduction;
            /**
             * integral_deduction_max is stored apart from integral_deduction. This class does not
             * cap one by the other, so a caller that relies on that limit must apply it itself.
             */
            private String integral_deduction_max;
            private String integral_proportion;
            private String user_integral;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getIntegral_deduction() {
                return integral_deduction;
            }

            public void setIntegral_deduction(String integral_deduction) {
                this.integral_deduction = integral_deduction;
            }

            public String getIntegral_deduction_max() {
                return integral_deduction_max;
            }

            public void setIntegral_deduction_max(String integral_deduction_max) {
                this.integral_deduction_max = integral_deduction_max;
            }

            public String getIntegral_proportion() {
                return integral_proportion;
            }

            public void setIntegral_proportion(String integral_proportion) {
                this.integral_proportion = integral_proportion;
            }

            public String getUser_integral() {
                return user_integral;
            }

            public void setUser_integral(String user_integral) {
                this.user_integral = user_integral;
            }
        }
    }
}
