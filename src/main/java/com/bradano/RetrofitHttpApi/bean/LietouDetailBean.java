/*
 * Holds a three-part result (an int code, a message string and a nested DataBean) as a plain
 * mutable object graph that can go through Java serialization. DataBean carries a long flat list
 * of text settings plus one nested DeductionInfoBean. No class here validates, parses or derives
 * anything: every getter hands back exactly what the matching setter last stored, or the field
 * default if none was set. All three classes implement Serializable and declare no
 * serialVersionUID, so the JVM derives each stream identifier from the class shape, and renaming,
 * adding or removing a field makes earlier serialized copies unreadable.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.io.Serializable;

/**
 * Serializing an instance walks into data and from there into deduction_info, so both nested
 * classes must keep implementing Serializable; dropping it from either makes
 * ObjectOutputStream.writeObject throw NotSerializableException whenever that field is non-null.
 */
public class LietouDetailBean implements Serializable{

    /**
     * Primitive int, so an instance whose code was never set reports 0 rather than null, and
     * callers cannot tell an unset code from an explicit 0.
     */
    private int code;
    /**
     * Null until setMessage runs; the getter returns it untouched, with no trimming or default
     * text.
     */
    private String message;
    /**
     * Null until setData is called, so code reading getData().getX() must check for null first or
     * it throws NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the primitive directly, so it never throws, even when nothing was set.
     */
    public int getCode() {
        return code;
    }

    /**
     * No range check: any int, negative included, is stored as given.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored DataBean reference, so changes made through it show up in this bean as
     * well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given; passing null clears the nested data, after which getData
     * returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no hidden reference to an enclosing LietouDetailBean and
     * can be created and serialized on its own. Its getters and setters keep the underscore
     * spelling of the fields, for example getService_price for service_price, so renaming a field
     * means renaming the pair by hand.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field below except com_pic, editcert_num and deduction_info is a String, so no
         * numeric or format check happens on assignment. A caller that converts one with
         * Integer.parseInt gets NumberFormatException for null or for text such as "1.5". All of
         * them stay null until their setter runs.
         */
        private String id;
        private String name;
        private String service_price;
        private String ios_service_price;
        private String ios_product_id;
        private String integral_buy;
        private String yh_price;
        private String yh_integral;
        /**
         * Both ends are kept as raw text with no parsing or ordering check, so nothing here
         * ensures time_start comes before time_end; a caller that needs that must parse both
         * first.
         */
        private String time_start;
        private String time_end;
        private String resume;
        private String job_num;
        private String interview;
        private String editjob_num;
        private String breakjob_num;
        private String sort;
        private String display;
        private String explains;
        /**
         * Declared as Object rather than String, so the value stored here can be of any type and
         * callers must check with instanceof before casting; for serialization to succeed the
         * stored value itself must be Serializable.
         */
        private Object com_pic;
        private String com_color;
        private String type;
        /**
         * lt_resume, lt_job_num, lt_editjob_num and lt_breakjob_num are stored independently of
         * resume, job_num, editjob_num and breakjob_num, and a setter on one never touches its
         * counterpart.
         */
        private String lt_resume;
        private String lt_job_num;
        private String lt_editjob_num;
        private String lt_breakjob_num;
        private String category;
        private String msg_num;
        private String service_time;
        private String coupon;
        private String part_num;
        private String editpart_num;
        private String breakpart_num;
        private String zph_num;
        private String service_discount;
        private String jobrec;
        private String top_num;
        private String urgent_num;
        private String rec_num;
        private String sons_num;
        private String xcx;
        private String xcx_num;
        private String chat_num;
        private String cert_num;
        /**
         * Like com_pic, typed Object while its neighbours are String, so callers cannot assume
         * getEditcert_num() returns text; casting it straight to String throws ClassCastException
         * when anything else was stored.
         */
        private Object editcert_num;
        private String breakcert_num;
        private String breakresume_num;
        private String downcert_num;
        private String invite_send;
        private String invite_send_inv;
        private String cert_top_num;
        private String cert_urgent_num;
        private String cert_rec_num;
        private String invite_resume;
        private String invite_resume_inv;
        /**
         * Held as text; nothing in this class compares it with deduction_info's int fields or
         * enforces it as a limit.
         */
        private String max_integral;
        private String reward_job_num;
        private String add_resume_num;
        private String add_cert_num;
        private String top_num_cert;
        private String resume_top_num;
        private String refresh_cert_num;
        private String refresh_reward_job_num;
        private String top_reward_job_num;
        private String job_put_shelf_num;
        private String cert_put_shelf_num;
        /**
         * The only nested object in DataBean; it stays null until setDeduction_info runs, so reads
         * through it need a null check.
         */
        private DeductionInfoBean deduction_info;

        /**
         * id is text, so two ids must be compared with equals rather than ==, and "7" and "07"
         * count as different values here.
         */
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

        /**
         * Kept apart from service_price, so setting one never changes the other, and each must be
         * set on its own.
         */
        public String getIos_service_price() {
            return ios_service_price;
        }

        public void setIos_service_price(String ios_service_price) {
            this.ios_service_price = ios_service_price;
        }

        public String getIos_product_id() {
            return ios_product_id;
        }

        public void setIos_product_id(String ios_product_id) {
            this.ios_product_id = ios_product_id;
        }

        public String getIntegral_buy() {
            return integral_buy;
        }

        public void setIntegral_buy(String integral_buy) {
            this.integral_buy = integral_buy;
        }

        public String getYh_price() {
            return yh_price;
        }

        public void setYh_price(String yh_price) {
            this.yh_price = yh_price;
        }

        public String getYh_integral() {
            return yh_integral;
        }

        public void setYh_integral(String yh_integral) {
            this.yh_integral = yh_integral;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public String getJob_num() {
            return job_num;
        }

        public void setJob_num(String job_num) {
            this.job_num = job_num;
        }

        public String getInterview() {
            return interview;
        }

        public void setInterview(String interview) {
            this.interview = interview;
        }

        public String getEditjob_num() {
            return editjob_num;
        }

        public void setEditjob_num(String editjob_num) {
            this.editjob_num = editjob_num;
        }

        public String getBreakjob_num() {
            return breakjob_num;
        }

        public void setBreakjob_num(String breakjob_num) {
            this.breakjob_num = breakjob_num;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getExplains() {
            return explains;
        }

        public void setExplains(String explains) {
            this.explains = explains;
        }

        /**
         * Returns the stored reference itself, with no copy or conversion, so a mutable object put
         * here is shared with whoever set it.
         */
        public Object getCom_pic() {
            return com_pic;
        }

        /**
         * Accepts any object, including null, and keeps the reference as given.
         */
        public void setCom_pic(Object com_pic) {
            this.com_pic = com_pic;
        }

        public String getCom_color() {
            return com_color;
        }

        public void setCom_color(String com_color) {
            this.com_color = com_color;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLt_resume() {
            return lt_resume;
        }

        public void setLt_resume(String lt_resume) {
            this.lt_resume = lt_resume;
        }

        public String getLt_job_num() {
            return lt_job_num;
        }

        public void setLt_job_num(String lt_job_num) {
            this.lt_job_num = lt_job_num;
        }

        public String getLt_editjob_num() {
            return lt_editjob_num;
        }

        public void setLt_editjob_num(String lt_editjob_num) {
            this.lt_editjob_num = lt_editjob_num;
        }

        public String getLt_breakjob_num() {
            return lt_breakjob_num;
        }

        public void setLt_breakjob_num(String lt_breakjob_num) {
            this.lt_breakjob_num = lt_breakjob_num;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getMsg_num() {
            return msg_num;
        }

        public void setMsg_num(String msg_num) {
            this.msg_num = msg_num;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getPart_num() {
            return part_num;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }

        public String getEditpart_num() {
            return editpart_num;
        }

        public void setEditpart_num(String editpart_num) {
            this.editpart_num = editpart_num;
        }

        public String getBreakpart_num() {
            return breakpart_num;
        }

        public void setBreakpart_num(String breakpart_num) {
            this.breakpart_num = breakpart_num;
        }

        public String getZph_num() {
            return zph_num;
        }

        public void setZph_num(String zph_num) {
            this.zph_num = zph_num;
        }

        public String getService_discount() {
            return service_discount;
        }

        public void setService_discount(String service_discount) {
            this.service_discount = service_discount;
        }

        public String getJobrec() {
            return jobrec;
        }

        public void setJobrec(String jobrec) {
            this.jobrec = jobrec;
        }

        public String getTop_num() {
            return top_num;
        }

        public void setTop_num(String top_num) {
            this.top_num = top_num;
        }

        public String getUrgent_num() {
            return urgent_num;
        }

        public void setUrgent_num(String urgent_num) {
            this.urgent_num = urgent_num;
        }

        public String getRec_num() {
            return rec_num;
        }

        public void setRec_num(String rec_num) {
            this.rec_num = rec_num;
        }

        public String getSons_num() {
            return sons_num;
        }

        public void setSons_num(String sons_num) {
            this.sons_num = sons_num;
        }

        public String getXcx() {
            return xcx;
        }

        public void setXcx(String xcx) {
            this.xcx = xcx;
        }

        public String getXcx_num() {
            return xcx_num;
        }

        public void setXcx_num(String xcx_num) {
            this.xcx_num = xcx_num;
        }

        public String getChat_num() {
            return chat_num;
        }

        public void setChat_num(String chat_num) {
            this.chat_num = chat_num;
        }

        public String getCert_num() {
            return cert_num;
        }

        public void setCert_num(String cert_num) {
            this.cert_num = cert_num;
        }

        public Object getEditcert_num() {
            return editcert_num;
        }

        public void setEditcert_num(Object editcert_num) {
            this.editcert_num = editcert_num;
        }

        public String getBreakcert_num() {
            return breakcert_num;
        }

        public void setBreakcert_num(String breakcert_num) {
            this.breakcert_num = breakcert_num;
        }

        public String getBreakresume_num() {
            return breakresume_num;
        }

        public void setBreakresume_num(String breakresume_num) {
            this.breakresume_num = breakresume_num;
        }

        public String getDowncert_num() {
            return downcert_num;
        }

        public void setDowncert_num(String downcert_num) {
            this.downcert_num = downcert_num;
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

        public String getCert_top_num() {
            return cert_top_num;
        }

        public void setCert_top_num(String cert_top_num) {
            this.cert_top_num = cert_top_num;
        }

        public String getCert_urgent_num() {
            return cert_urgent_num;
        }

        public void setCert_urgent_num(String cert_urgent_num) {
            this.cert_urgent_num = cert_urgent_num;
        }

        public String getCert_rec_num() {
            return cert_rec_num;
        }

        public void setCert_rec_num(String cert_rec_num) {
            this.cert_rec_num = cert_rec_num;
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

        public String getMax_integral() {
            return max_integral;
        }

        public void setMax_integral(String max_integral) {
            this.max_integral = max_integral;
        }

        public String getReward_job_num() {
            return reward_job_num;
        }

        public void setReward_job_num(String reward_job_num) {
            this.reward_job_num = reward_job_num;
        }

        public String getAdd_resume_num() {
            return add_resume_num;
        }

        public void setAdd_resume_num(String add_resume_num) {
            this.add_resume_num = add_resume_num;
        }

        public String getAdd_cert_num() {
            return add_cert_num;
        }

        public void setAdd_cert_num(String add_cert_num) {
            this.add_cert_num = add_cert_num;
        }

        public String getTop_num_cert() {
            return top_num_cert;
        }

        public void setTop_num_cert(String top_num_cert) {
            this.top_num_cert = top_num_cert;
        }

        public String getResume_top_num() {
            return resume_top_num;
        }

        public void setResume_top_num(String resume_top_num) {
            this.resume_top_num = resume_top_num;
        }

        public String getRefresh_cert_num() {
            return refresh_cert_num;
        }

        public void setRefresh_cert_num(String refresh_cert_num) {
            this.refresh_cert_num = refresh_cert_num;
        }

        public String getRefresh_reward_job_num() {
            return refresh_reward_job_num;
        }

        public void setRefresh_reward_job_num(String refresh_reward_job_num) {
            this.refresh_reward_job_num = refresh_reward_job_num;
        }

        public String getTop_reward_job_num() {
            return top_reward_job_num;
        }

        public void setTop_reward_job_num(String top_reward_job_num) {
            this.top_reward_job_num = top_reward_job_num;
        }

        public String getJob_put_shelf_num() {
            return job_put_shelf_num;
        }

        public void setJob_put_shelf_num(String job_put_shelf_num) {
            this.job_put_shelf_num = job_put_shelf_num;
        }

        public String getCert_put_shelf_num() {
            return cert_put_shelf_num;
        }

        public void setCert_put_shelf_num(String cert_put_shelf_num) {
            this.cert_put_shelf_num = cert_put_shelf_num;
        }

        /**
         * Returns the same DeductionInfoBean instance that was set, so changes made through it are
         * visible in this DataBean too.
         */
        public DeductionInfoBean getDeduction_info() {
            return deduction_info;
        }

        /**
         * Replaces the whole nested object; passing null clears it, and later serialization writes
         * the field as null.
         */
        public void setDeduction_info(DeductionInfoBean deduction_info) {
            this.deduction_info = deduction_info;
        }

        /**
         * Five int fields and one String. Unlike DataBean's text fields, the ints can never be
         * null and default to 0, so an unset price and a price of 0 look the same.
         */
        public static class DeductionInfoBean implements Serializable {
            /**
             * None of these setters checks range, so negative numbers are stored unchanged, and
             * multiplying two of these values in caller code can silently overflow int past
             * 2147483647.
             */
            private int integral;
            private int price;
            private int integral_proportion;
            private int integral_deduction;
            private int integral_deduction_max;
            /**
             * The one text field in this class, so it can be null and must be parsed by the caller
             * before any numeric comparison with the int fields above.
             */
            private String user_integral;

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getIntegral_proportion() {
                return integral_proportion;
            }

            public void setIntegral_proportion(int integral_proportion) {
                this.integral_proportion = integral_proportion;
            }

            public int getIntegral_deduction() {
                return integral_deduction;
            }

            /**
             * Kept independent of integral_deduction_max: the class never clamps one to the other,
             * so a deduction of 50 with a max of 20 is stored as is.
             */
            public void setIntegral_deduction(int integral_deduction) {
                this.integral_deduction = integral_deduction;
            }

            public int getIntegral_deduction_max() {
                return integral_deduction_max;
            }

            public void setIntegral_deduction_max(int integral_deduction_max) {
                this.integral_deduction_max = integral_deduction_max;
            }

            public String getUser_integral() {
                return user_integral;
            }

            /**
             * Stores the text as given, with no trimming or numeric check, so " 12" and "12" are
             * kept as different values.
             */
            public void setUser_integral(String user_integral) {
                this.user_integral = user_integral;
            }
        }
    }
}
