/*
 * Holds a three-level response object: a top-level int code and String message wrap one DataBean,
 * which in turn holds one StatisBean, one RatingBean and one InfoBean. Every class here is a plain
 * mutable holder. Setters store the given reference, and getters return it unchanged, with no
 * parsing, validation or defaults beyond Java's null and zero. Nearly all members are String, and
 * some RatingBean and StatisBean members are typed Object, so any numeric or typed use needs
 * conversion by the caller. Reading a nested value means calling getData() and then getStatis(),
 * getRating() or getInfo(), each of which returns null if never set.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Top-level holder. All nested holders are static classes, so a DataBean, StatisBean, RatingBean
 * or InfoBean can be constructed on its own, without an enclosing MyRatingBean instance.
 */
public class MyRatingBean {

    /**
     * Primitive int, so an instance whose setCode was never called reads 0 rather than null.
     * Through this field alone, a caller cannot tell an unset code from one explicitly set to 0.
     */
    private int code;
    /**
     * Starts as null and is stored exactly as passed, with no trimming, length limit or emptiness
     * check.
     */
    private String message;
    /**
     * The only link to the nested data. While it is null, any chained read such as
     * getData().getStatis() throws NullPointerException, so check getData() before walking
     * further.
     */
    private DataBean data;

    /**
     * Returns the stored int as is. This class defines no status constants, so deciding which
     * values mean success is left to whoever reads it.
     */
    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, including negatives and zero. Nothing is checked or mapped here.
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
     * Returns the same DataBean reference that was stored, not a copy, so changes made through the
     * returned object are seen by every other holder of this MyRatingBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole nested tree in one assignment. The StatisBean, RatingBean and InfoBean
     * reached through the previous DataBean stay reachable only through references that callers
     * kept themselves.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three sub-objects. None of them is created automatically, so a freshly
     * constructed DataBean returns null from getStatis, getRating and getInfo until the matching
     * setter runs.
     */
    public static class DataBean {

        /**
         * Points to the StatisBean whose counters and amounts are all text except editcert_num. It
         * is null until setStatis is called.
         */
        private StatisBean statis;
        /**
         * Typed RatingBean here, while StatisBean also has a member named rating that is a String.
         * They share a name only, and this class does nothing to keep them consistent.
         */
        private RatingBean rating;
        /**
         * Holds the InfoBean whose use_ members echo StatisBean member names. It is null until
         * setInfo runs.
         */
        private InfoBean info;

        /**
         * Returns the stored reference directly. Edits made through it change the object this
         * DataBean holds, not a detached copy.
         */
        public StatisBean getStatis() {
            return statis;
        }

        /**
         * Stores the reference without copying it. Passing null detaches the current statistics
         * object, and later getStatis calls then return null.
         */
        public void setStatis(StatisBean statis) {
            this.statis = statis;
        }

        /**
         * The returned RatingBean is the stored instance, so a caller that edits it also changes
         * what later callers of getRating see.
         */
        public RatingBean getRating() {
            return rating;
        }

        /**
         * Overwrites the reference in place. The previous RatingBean is not cleared or merged,
         * only dropped from this holder.
         */
        public void setRating(RatingBean rating) {
            this.rating = rating;
        }

        /**
         * Returns null until setInfo has run, so callers reading InfoBean counters need a null
         * check on this result first.
         */
        public InfoBean getInfo() {
            return info;
        }

        /**
         * Assigns the reference as given. Passing the same InfoBean to two DataBean instances
         * makes them share one mutable object.
         */
        public void setInfo(InfoBean info) {
            this.info = info;
        }


        /**
         * Holds twenty-six String members. Twenty-three carry a use_ prefix, and each prefix-free
         * remainder also names a StatisBean member, for example use_chat_num and chat_num. The
         * other three, invite_resume_inv, invite_send and invite_send_inv, repeat StatisBean names
         * exactly. Nothing in either class links paired values, so updating one side never changes
         * the other.
         */
        public static class InfoBean {

            /**
             * Same name and type as the StatisBean member invite_resume_inv, but a separate field.
             * Setting one leaves the other untouched.
             */
            private String invite_resume_inv;
            /**
             * A String even though the neighbouring names suggest counts. Integer.parseInt("4")
             * gives 4, while a null or "" value makes parseInt throw NumberFormatException, so
             * guard both before converting.
             */
            private String invite_send;
            private String invite_send_inv;
            /**
             * Pairs by name with StatisBean.add_resume_num. When comparing the two as numbers,
             * parse both first, because String comparison orders "10" before "9".
             */
            private String use_add_resume_num;
            /**
             * Kept as text like every InfoBean member. Its StatisBean counterpart is
             * breakcert_num, and no code here keeps the two in step.
             */
            private String use_breakcert_num;
            private String use_breakjob_num;
            private String use_breakresume_num;
            /**
             * Pairs by name with StatisBean.cert_num. StatisBean also has add_cert_num and
             * addcertnum, which are distinct members, so match on this exact suffix.
             */
            private String use_cert_num;
            private String use_cert_rec_num;
            private String use_cert_top_num;
            /**
             * Corresponds by name to StatisBean.chat_num, which RatingBean also declares as a
             * String. That holds for this member only, since several other shared names change
             * type between the two holders.
             */
            private String use_chat_num;
            /**
             * Unlike most neighbours, this name has no _num suffix. Its StatisBean namesake,
             * down_resume, is declared there between the accessors rather than with the other
             * fields.
             */
            private String use_down_resume;
            private String use_downcert_num;
            private String use_invite_resume;
            private String use_invite_resume_inv;
            private String use_invite_send;
            private String use_invite_send_inv;
            /**
             * Matches StatisBean.job_num, which is a String there. RatingBean declares job_num as
             * Object, so code reading the three holders cannot treat the value uniformly without
             * converting.
             */
            private String use_job_num;
            private String use_rec_num;
            private String use_refresh_reward_job_num;
            private String use_resume_top_num;
            private String use_reward_job_num;
            private String use_sons_num;
            /**
             * Shares its remainder with StatisBean.top_num. StatisBean also has top_num_cert and
             * cert_top_num, two more separate members with different names.
             */
            private String use_top_num;
            private String use_top_reward_job_num;
            /**
             * Last of the use_ members. Like the others, it is null until set, and no numeric
             * range is enforced on the text it holds.
             */
            private String use_zph_num;

            /**
             * Returns the stored String. A null here means either never set or explicitly cleared,
             * and the class keeps no flag to tell those apart.
             */
            public String getUse_reward_job_num() {
                return use_reward_job_num;
            }

            /**
             * Stores the argument verbatim. Text such as "abc" is accepted, and the error only
             * surfaces when a caller later tries to parse it.
             */
            public void setUse_reward_job_num(String use_reward_job_num) {
                this.use_reward_job_num = use_reward_job_num;
            }

            public String getUse_resume_top_num() {
                return use_resume_top_num;
            }

            public void setUse_resume_top_num(String use_resume_top_num) {
                this.use_resume_top_num = use_resume_top_num;
            }

            public String getUse_refresh_reward_job_num() {
                return use_refresh_reward_job_num;
            }

            public void setUse_refresh_reward_job_num(String use_refresh_reward_job_num) {
                this.use_refresh_reward_job_num = use_refresh_reward_job_num;
            }

            public String getUse_top_reward_job_num() {
                return use_top_reward_job_num;
            }

            public void setUse_top_reward_job_num(String use_top_reward_job_num) {
                this.use_top_reward_job_num = use_top_reward_job_num;
            }

            public String getUse_add_resume_num() {
                return use_add_resume_num;
            }

            public void setUse_add_resume_num(String use_add_resume_num) {
                this.use_add_resume_num = use_add_resume_num;
            }

            /**
             * Same member name as StatisBean.invite_send and RatingBean.invite_send, all three
             * Strings. Each holder keeps its own copy with no synchronisation between them.
             */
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

            public String getUse_invite_send_inv() {
                return use_invite_send_inv;
            }

            public void setUse_invite_send_inv(String use_invite_send_inv) {
                this.use_invite_send_inv = use_invite_send_inv;
            }

            public String getUse_invite_resume_inv() {
                return use_invite_resume_inv;
            }

            public void setUse_invite_resume_inv(String use_invite_resume_inv) {
                this.use_invite_resume_inv = use_invite_resume_inv;
            }

            /**
             * Reads the prefix-free invite_resume_inv, not use_invite_resume_inv. The two have
             * almost identical accessor names, so pick the right one when editing callers.
             */
            public String getInvite_resume_inv() {
                return invite_resume_inv;
            }

            public void setInvite_resume_inv(String invite_resume_inv) {
                this.invite_resume_inv = invite_resume_inv;
            }

            public String getUse_chat_num() {
                return use_chat_num;
            }

            public void setUse_chat_num(String use_chat_num) {
                this.use_chat_num = use_chat_num;
            }

            public String getUse_invite_send() {
                return use_invite_send;
            }

            public void setUse_invite_send(String use_invite_send) {
                this.use_invite_send = use_invite_send;
            }

            public String getUse_invite_resume() {
                return use_invite_resume;
            }

            public void setUse_invite_resume(String use_invite_resume) {
                this.use_invite_resume = use_invite_resume;
            }

            public String getUse_sons_num() {
                return use_sons_num;
            }

            public void setUse_sons_num(String use_sons_num) {
                this.use_sons_num = use_sons_num;
            }

            public String getUse_cert_num() {
                return use_cert_num;
            }

            public void setUse_cert_num(String use_cert_num) {
                this.use_cert_num = use_cert_num;
            }

            public String getUse_breakjob_num() {
                return use_breakjob_num;
            }

            public void setUse_breakjob_num(String use_breakjob_num) {
                this.use_breakjob_num = use_breakjob_num;
            }

            public String getUse_job_num() {
                return use_job_num;
            }

            public void setUse_job_num(String use_job_num) {
                this.use_job_num = use_job_num;
            }

            /**
             * Getter for the one use_ member without a _num ending. Search for getUse_down_resume,
             * not a _num variant.
             */
            public String getUse_down_resume() {
                return use_down_resume;
            }

            public void setUse_down_resume(String use_down_resume) {
                this.use_down_resume = use_down_resume;
            }

            public String getUse_downcert_num() {
                return use_downcert_num;
            }

            public void setUse_downcert_num(String use_downcert_num) {
                this.use_downcert_num = use_downcert_num;
            }

            public String getUse_zph_num() {
                return use_zph_num;
            }

            public void setUse_zph_num(String use_zph_num) {
                this.use_zph_num = use_zph_num;
            }

            public String getUse_top_num() {
                return use_top_num;
            }

            public void setUse_top_num(String use_top_num) {
                this.use_top_num = use_top_num;
            }

            public String getUse_rec_num() {
                return use_rec_num;
            }

            public void setUse_rec_num(String use_rec_num) {
                this.use_rec_num = use_rec_num;
            }

            public String getUse_breakresume_num() {
                return use_breakresume_num;
            }

            public void setUse_breakresume_num(String use_breakresume_num) {
                this.use_breakresume_num = use_breakresume_num;
            }

            public String getUse_cert_top_num() {
                return use_cert_top_num;
            }

            public void setUse_cert_top_num(String use_cert_top_num) {
                this.use_cert_top_num = use_cert_top_num;
            }

            public String getUse_cert_rec_num() {
                return use_cert_rec_num;
            }

            public void setUse_cert_rec_num(String use_cert_rec_num) {
                this.use_cert_rec_num = use_cert_rec_num;
            }

            public String getUse_breakcert_num() {
                return use_breakcert_num;
            }

            public void setUse_breakcert_num(String use_breakcert_num) {
                this.use_breakcert_num = use_breakcert_num;
            }
        }
        /**
         * Largest holder in the file. Every member is a String except editcert_num, which is
         * Object. Many names also occur in RatingBean, and several of them have a different type
         * there, so copying values between the two needs per-member conversion.
         */
        public static class StatisBean {

            /**
             * Both id and uid are text, so comparisons with other identifiers must use equals; ==
             * only compares references.
             */
            private String id;
            private String uid;
            /**
             * Text rather than a number. new BigDecimal("12.50") keeps both decimal places
             * exactly. A null argument throws NullPointerException, and text that is not a number
             * throws NumberFormatException.
             */
            private String integral;
            /**
             * Held apart from pay_format below, so setting pay does not refresh the formatted
             * text, and the two can disagree until both are set.
             */
            private String pay;
            private String packpay;
            /**
             * Paired by name with freeze_n further down. This class derives neither from the
             * other, so each must be set on its own.
             */
            private String freeze;
            private String resume_num;
            /**
             * fav_jobnum and fav_certnum have no underscore before num, unlike most counters here.
             * Accessor names follow exactly, for example getFav_jobnum.
             */
            private String fav_jobnum;
            private String fav_certnum;
            private String sq_jobnum;
            private String sq_certnum;
            /**
             * Distinct from msg_num declared further down. Both are separate Strings with their
             * own accessors, and writing one leaves the other as it was.
             */
            private String message_num;
            private String down_num;
            private String tpl;
            private String paytpls;
            /**
             * A String here, while DataBean.rating is a whole RatingBean. The shared name means
             * getData().getStatis().getRating() and getData().getRating() return unrelated types.
             */
            private String rating;
            /**
             * Held as independent text beside rating and rating_type. Nothing checks that the
             * three describe the same entry, or that any of them matches the RatingBean held in
             * DataBean.
             */
            private String rating_name;
            private String rating_type;
            private String cert_urgent_num;
            private String used;
            /**
             * vip_stime and vip_etime each have an _n counterpart below. This class never derives
             * one from its counterpart, so setting vip_stime leaves vip_stime_n unchanged.
             */
            private String vip_stime;
            private String vip_etime;
            private String packfk;
            private String vip_stime_n;
            private String vip_etime_n;
            private String freeze_n;
            /**
             * Paired by name with pay but stored separately. A caller that updates pay and shows
             * pay_format will show the old text until pay_format is also set.
             */
            private String pay_format;
            private String integral_format;
            /**
             * Text, so arithmetic needs parsing first. Integer.parseInt("30") gives 30, while "
             * 30" with a leading space throws NumberFormatException, because parseInt does not
             * trim.
             */
            private String days;
            /**
             * addjobnum and addcertnum have no underscores, whereas add_cert_num and
             * add_resume_num below do. addcertnum and add_cert_num are separate members that can
             * hold different values.
             */
            private String addjobnum;
            private String addcertnum;
            private String cert_num;
            /**
             * Same name as the InfoBean member invite_resume_inv, and a separate field from it.
             * Neither update reaches the other.
             */
            private String invite_resume_inv;
            private String invite_send_inv;
            private String invite_send;
            private String display;
            private String job_num;
            private String resume;
            private String top_num;
            private String part_num;
            private String service_time;
            private String category;
            /**
             * Plain text with no allowed values defined here. RatingBean has its own type member,
             * also a String.
             */
            private String type;
            private String rec_num;
            private String refresh_reward_job_num;
            /**
             * Separate from cert_top_num declared below. Both names mention top and cert, but each
             * has its own storage and accessors.
             */
            private String top_num_cert;
            private String top_reward_job_num;
            private String editjob_num;
            private String editpart_num;
            /**
             * xcx and xcx_num are stored independently. A value in one implies nothing about the
             * other as far as this class is concerned.
             */
            private String xcx;
            private String xcx_num;
            private String sons_num;
            /**
             * time_start and time_end are Strings here but Object in RatingBean. Copying from a
             * RatingBean needs a conversion, and String.valueOf(null) yields the text "null", so
             * test for null before converting.
             */
            private String time_start;
            private String time_end;
            private String invite_resume;
            private String name;
            private String add_resume_num;
            private String resume_top_num;
            private String reward_job_num;
            private String zph_num;
            private String jobrec;
            /**
             * Distinct from addcertnum above. Callers that read one and write the other will see
             * the two diverge.
             */
            private String add_cert_num;

            /**
             * A String here but Object in RatingBean, as is yh_integral below. Values copied
             * across must be converted, not assigned directly.
             */
            private String integral_buy;
            private String yh_price;
            private String yh_integral;
            /**
             * refresh_cert_num has no use_ counterpart in InfoBean, unlike refresh_reward_job_num.
             * The InfoBean pairing covers only part of the StatisBean members.
             */
            private String refresh_cert_num;
            private String cert_rec_num;
            private String cert_top_num;

            private String coupon;
            private String com_pic;
            private String explains;
            private String sort;
            /**
             * interview is a String here and Object in RatingBean. This is one of the sixteen
             * members whose type differs between the two holders.
             */
            private String interview;
            private String service_discount;
            private String service_price;

            /**
             * The only Object member of this class, whereas RatingBean declares editcert_num as
             * String. Its getter returns whatever was stored, so test with instanceof before
             * casting, because a wrong cast throws ClassCastException.
             */
            private Object editcert_num;
            /**
             * The four lt_ members are Strings here and Object in RatingBean. A copy from
             * RatingBean needs a conversion for each of them.
             */
            private String lt_breakjob_num;
            private String lt_editjob_num;
            private String lt_job_num;
            private String lt_resume;
            /**
             * Separate from message_num above. The two names look alike, but they are independent
             * fields with independent accessors.
             */
            private String msg_num;
            private String breakpart_num;
            private String chat_num;
            private String downcert_num;
            private String breakjob_num;
            private String breakresume_num;
            private String breakcert_num;
            private String com_color;
            /**
             * Last field in the main declaration block. down_resume is declared later, among the
             * accessors.
             */
            private String urgent_num;


            /**
             * Accessors are not in declaration order. Java ties a getter to its field only through
             * the body, so finding one means searching by name, not by position.
             */
            public String getInvite_send_inv() {
                return invite_send_inv;
            }

            public void setInvite_send_inv(String invite_send_inv) {
                this.invite_send_inv = invite_send_inv;
            }

            /**
             * resume_top_num has an InfoBean namesake, use_resume_top_num. The two are read
             * through different getters on different objects.
             */
            public String getResume_top_num() {
                return resume_top_num;
            }

            public void setResume_top_num(String resume_top_num) {
                this.resume_top_num = resume_top_num;
            }

            public String getAdd_resume_num() {
                return add_resume_num;
            }

            public void setAdd_resume_num(String add_resume_num) {
                this.add_resume_num = add_resume_num;
            }

            public String getTop_reward_job_num() {
                return top_reward_job_num;
            }

            public void setTop_reward_job_num(String top_reward_job_num) {
                this.top_reward_job_num = top_reward_job_num;
            }

            public String getRefresh_reward_job_num() {
                return refresh_reward_job_num;
            }

            public void setRefresh_reward_job_num(String refresh_reward_job_num) {
                this.refresh_reward_job_num = refresh_reward_job_num;
            }

            public String getReward_job_num() {
                return reward_job_num;
            }

            public void setReward_job_num(String reward_job_num) {
                this.reward_job_num = reward_job_num;
            }


            /**
             * Returns this holder's own invite_resume_inv. The InfoBean member with the same name
             * is reached through getData().getInfo() instead.
             */
            public String getInvite_resume_inv() {
                return invite_resume_inv;
            }

            public void setInvite_resume_inv(String invite_resume_inv) {
                this.invite_resume_inv = invite_resume_inv;
            }

            /**
             * Returns top_num_cert, not cert_top_num. Check the exact name when wiring a caller,
             * since both accessors exist on this class.
             */
            public String getTop_num_cert() {
                return top_num_cert;
            }

            public void setTop_num_cert(String top_num_cert) {
                this.top_num_cert = top_num_cert;
            }

            public String getAdd_cert_num() {
                return add_cert_num;
            }

            public void setAdd_cert_num(String add_cert_num) {
                this.add_cert_num = add_cert_num;
            }

            public String getRefresh_cert_num() {
                return refresh_cert_num;
            }

            public void setRefresh_cert_num(String refresh_cert_num) {
                this.refresh_cert_num = refresh_cert_num;
            }

            public String getInvite_resume() {
                return invite_resume;
            }

            public void setInvite_resume(String invite_resume) {
                this.invite_resume = invite_resume;
            }


            /**
             * Declared here among the accessors, not with the other fields. It has no initializer,
             * so its position changes nothing at run time, and it starts as null like the rest.
             */
            private String down_resume;

            public String getDown_resume() {
                return down_resume;
            }

            public void setDown_resume(String down_resume) {
                this.down_resume = down_resume;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * StatisBean, RatingBean and InfoBean each expose different member sets, and name
             * appears only in StatisBean and RatingBean, as separate Strings.
             */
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

            /**
             * Returns the String held here. The same-named RatingBean getter returns Object, so
             * code written against one does not compile unchanged against the other.
             */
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

            /**
             * Returns text. RatingBean.getEditjob_num returns Object for the same name.
             */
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

            public String getCom_pic() {
                return com_pic;
            }

            public void setCom_pic(String com_pic) {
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

            /**
             * part_num, editpart_num and breakpart_num are Strings in both StatisBean and
             * RatingBean. Values can move between the two holders without conversion.
             */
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

            public String getUrgent_num() {
                return urgent_num;
            }

            public void setUrgent_num(String urgent_num) {
                this.urgent_num = urgent_num;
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

            /**
             * Return type is Object, so a caller needs a cast. If a Double 5.0 were stored,
             * toString() would give "5.0", which Integer.parseInt rejects with
             * NumberFormatException.
             */
            public Object getEditcert_num() {
                return editcert_num;
            }

            /**
             * Accepts any object, including null. No type is enforced, so whatever is set is
             * exactly what getEditcert_num later hands back.
             */
            public void setEditcert_num(Object editcert_num) {
                this.editcert_num = editcert_num;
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

            public String getCert_urgent_num() {
                return cert_urgent_num;
            }

            public void setCert_urgent_num(String cert_urgent_num) {
                this.cert_urgent_num = cert_urgent_num;
            }

            /**
             * Returns uid as text. Use equals to compare it with another String.
             */
            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getPackpay() {
                return packpay;
            }

            public void setPackpay(String packpay) {
                this.packpay = packpay;
            }

            public String getFreeze() {
                return freeze;
            }

            public void setFreeze(String freeze) {
                this.freeze = freeze;
            }

            public String getResume_num() {
                return resume_num;
            }

            public void setResume_num(String resume_num) {
                this.resume_num = resume_num;
            }

            public String getFav_jobnum() {
                return fav_jobnum;
            }

            public void setFav_jobnum(String fav_jobnum) {
                this.fav_jobnum = fav_jobnum;
            }

            public String getFav_certnum() {
                return fav_certnum;
            }

            public void setFav_certnum(String fav_certnum) {
                this.fav_certnum = fav_certnum;
            }

            public String getSq_jobnum() {
                return sq_jobnum;
            }

            public void setSq_jobnum(String sq_jobnum) {
                this.sq_jobnum = sq_jobnum;
            }

            public String getSq_certnum() {
                return sq_certnum;
            }

            public void setSq_certnum(String sq_certnum) {
                this.sq_certnum = sq_certnum;
            }

            public String getMessage_num() {
                return message_num;
            }

            public void setMessage_num(String message_num) {
                this.message_num = message_num;
            }

            public String getDown_num() {
                return down_num;
            }

            public void setDown_num(String down_num) {
                this.down_num = down_num;
            }

            public String getTpl() {
                return tpl;
            }

            public void setTpl(String tpl) {
                this.tpl = tpl;
            }

            public String getPaytpls() {
                return paytpls;
            }

            public void setPaytpls(String paytpls) {
                this.paytpls = paytpls;
            }

            /**
             * Returns a String, unlike DataBean.getRating, which returns a RatingBean. Read the
             * call chain to see which one a caller uses.
             */
            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getRating_name() {
                return rating_name;
            }

            public void setRating_name(String rating_name) {
                this.rating_name = rating_name;
            }

            public String getRating_type() {
                return rating_type;
            }

            public void setRating_type(String rating_type) {
                this.rating_type = rating_type;
            }

            public String getBreakresume_num() {
                return breakresume_num;
            }

            public void setBreakresume_num(String breakresume_num) {
                this.breakresume_num = breakresume_num;
            }

            public String getTop_num() {
                return top_num;
            }

            public void setTop_num(String top_num) {
                this.top_num = top_num;
            }

            public String getRec_num() {
                return rec_num;
            }

            public void setRec_num(String rec_num) {
                this.rec_num = rec_num;
            }

            public String getBreakcert_num() {
                return breakcert_num;
            }

            public void setBreakcert_num(String breakcert_num) {
                this.breakcert_num = breakcert_num;
            }

            public String getCert_top_num() {
                return cert_top_num;
            }

            public void setCert_top_num(String cert_top_num) {
                this.cert_top_num = cert_top_num;
            }

            public String getCert_rec_num() {
                return cert_rec_num;
            }

            public void setCert_rec_num(String cert_rec_num) {
                this.cert_rec_num = cert_rec_num;
            }

            /**
             * Returns vip_stime only. The _n variant has its own getter, getVip_stime_n, and is
             * not computed from this value.
             */
            public String getVip_stime() {
                return vip_stime;
            }

            public void setVip_stime(String vip_stime) {
                this.vip_stime = vip_stime;
            }

            public String getVip_etime() {
                return vip_etime;
            }

            public void setVip_etime(String vip_etime) {
                this.vip_etime = vip_etime;
            }

            public String getPackfk() {
                return packfk;
            }

            public void setPackfk(String packfk) {
                this.packfk = packfk;
            }

            public String getFreeze_n() {
                return freeze_n;
            }

            public void setFreeze_n(String freeze_n) {
                this.freeze_n = freeze_n;
            }

            public String getVip_stime_n() {
                return vip_stime_n;
            }

            public void setVip_stime_n(String vip_stime_n) {
                this.vip_stime_n = vip_stime_n;
            }

            public String getVip_etime_n() {
                return vip_etime_n;
            }

            public void setVip_etime_n(String vip_etime_n) {
                this.vip_etime_n = vip_etime_n;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getAddjobnum() {
                return addjobnum;
            }

            public void setAddjobnum(String addjobnum) {
                this.addjobnum = addjobnum;
            }

            public String getAddcertnum() {
                return addcertnum;
            }

            public void setAddcertnum(String addcertnum) {
                this.addcertnum = addcertnum;
            }

            /**
             * Returns the stored formatted text as is. It is not regenerated from pay.
             */
            public String getPay_format() {
                return pay_format;
            }

            public void setPay_format(String pay_format) {
                this.pay_format = pay_format;
            }

            public String getIntegral_format() {
                return integral_format;
            }

            public void setIntegral_format(String integral_format) {
                this.integral_format = integral_format;
            }

            /**
             * Returns the last value passed to setUsed, or null if setUsed was never called.
             */
            public String getUsed() {
                return used;
            }

            public void setUsed(String used) {
                this.used = used;
            }


        }


        /**
         * Holds forty-nine members. Sixteen are Object, namely integral_buy, yh_integral,
         * time_start, time_end, resume, job_num, interview, editjob_num, breakjob_num, com_pic,
         * com_color, the four lt_ members and service_discount, and all of them are Strings in
         * StatisBean. editcert_num is a String here but Object there, so each transfer between the
         * two needs its own conversion.
         */
        public static class RatingBean {

            /**
             * A String like StatisBean.id, but a separate value. Comparing them requires equals,
             * and nothing here keeps them matched.
             */
            private String id;
            private String name;
            private String service_price;
            /**
             * Object-typed, so its getter hands back whatever was stored. Check it with instanceof
             * before casting, since an unexpected type throws ClassCastException on cast.
             */
            private Object integral_buy;
            private String yh_price;
            private Object yh_integral;
            /**
             * time_start and time_end are Object here. String.valueOf on them returns "null" for a
             * null value, so a null test must come before any text conversion.
             */
            private Object time_start;
            private Object time_end;
            /**
             * Object here but String in StatisBean. Assigning getResume() to StatisBean.setResume
             * does not compile without a cast or conversion.
             */
            private Object resume;
            private Object job_num;
            private Object interview;
            private Object editjob_num;
            private Object breakjob_num;
            private String sort;
            private String display;
            private String explains;
            /**
             * com_pic and com_color are Object here and String in StatisBean. The same conversion
             * caution applies to both.
             */
            private Object com_pic;
            private Object com_color;
            private String type;
            /**
             * The four lt_ members are Object in this class. Each needs an instanceof check before
             * use as text or a number.
             */
            private Object lt_resume;
            private Object lt_job_num;
            private Object lt_editjob_num;
            private Object lt_breakjob_num;
            private String category;
            private String msg_num;
            private String service_time;
            private String coupon;
            private String part_num;
            private String editpart_num;
            private String breakpart_num;
            private String zph_num;
            /**
             * Object-typed, while StatisBean holds service_discount as a String. Convert it
             * explicitly rather than cast it to String, because a cast of any non-String value
             * throws ClassCastException.
             */
            private Object service_discount;
            private String jobrec;
            private String urgent_num;
            private String rec_num;
            private String sons_num;
            private String xcx;
            private String xcx_num;
            private String cert_rec_num;
            private String cert_urgent_num;
            private String cert_top_num;
            private String cert_num;
            private String invite_resume;
            private String invite_send;
            private String top_num;
            private String chat_num;
            private String breakcert_num;
            private String breakresume_num;
            private String downcert_num;
            /**
             * A String here, the reverse of StatisBean, where editcert_num is Object. Passing this
             * value to StatisBean.setEditcert_num compiles, but the reverse direction needs a
             * cast.
             */
            private String editcert_num;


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
             * Returns Object. A caller expecting text should check instanceof String first,
             * because a direct cast of a Number throws ClassCastException.
             */
            public Object getIntegral_buy() {
                return integral_buy;
            }

            public void setIntegral_buy(Object integral_buy) {
                this.integral_buy = integral_buy;
            }

            public String getYh_price() {
                return yh_price;
            }

            public void setYh_price(String yh_price) {
                this.yh_price = yh_price;
            }

            public Object getYh_integral() {
                return yh_integral;
            }

            public void setYh_integral(Object yh_integral) {
                this.yh_integral = yh_integral;
            }

            /**
             * Return type is Object, not String, unlike StatisBean.getTime_start. Callers cannot
             * treat the two getters interchangeably.
             */
            public Object getTime_start() {
                return time_start;
            }

            public void setTime_start(Object time_start) {
                this.time_start = time_start;
            }

            public Object getTime_end() {
                return time_end;
            }

            public void setTime_end(Object time_end) {
                this.time_end = time_end;
            }

            public Object getResume() {
                return resume;
            }

            public void setResume(Object resume) {
                this.resume = resume;
            }

            /**
             * Object return. If a Double 3.0 is stored, toString() yields "3.0", and
             * Integer.parseInt("3.0") throws NumberFormatException.
             */
            public Object getJob_num() {
                return job_num;
            }

            public void setJob_num(Object job_num) {
                this.job_num = job_num;
            }

            public Object getInterview() {
                return interview;
            }

            public void setInterview(Object interview) {
                this.interview = interview;
            }

            public Object getEditjob_num() {
                return editjob_num;
            }

            public void setEditjob_num(Object editjob_num) {
                this.editjob_num = editjob_num;
            }

            public Object getBreakjob_num() {
                return breakjob_num;
            }

            public void setBreakjob_num(Object breakjob_num) {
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
             * Returns Object, whereas the StatisBean getter with the same name returns String.
             */
            public Object getCom_pic() {
                return com_pic;
            }

            public void setCom_pic(Object com_pic) {
                this.com_pic = com_pic;
            }

            public Object getCom_color() {
                return com_color;
            }

            public void setCom_color(Object com_color) {
                this.com_color = com_color;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getLt_resume() {
                return lt_resume;
            }

            public void setLt_resume(Object lt_resume) {
                this.lt_resume = lt_resume;
            }

            public Object getLt_job_num() {
                return lt_job_num;
            }

            public void setLt_job_num(Object lt_job_num) {
                this.lt_job_num = lt_job_num;
            }

            public Object getLt_editjob_num() {
                return lt_editjob_num;
            }

            public void setLt_editjob_num(Object lt_editjob_num) {
                this.lt_editjob_num = lt_editjob_num;
            }

            public Object getLt_breakjob_num() {
                return lt_breakjob_num;
            }

            public void setLt_breakjob_num(Object lt_breakjob_num) {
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

            /**
             * Object return type. Converting a null result with String.valueOf gives the literal
             * text "null", so check for null first.
             */
            public Object getService_discount() {
                return service_discount;
            }

            public void setService_discount(Object service_discount) {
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

            /**
             * Returns String here, while StatisBean.getEditcert_num returns Object. The same name
             * yields different types depending on the holder.
             */
            public String getEditcert_num() {
                return editcert_num;
            }

            public void setEditcert_num(String editcert_num) {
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

            /**
             * The third holder with an invite_send member, alongside StatisBean and InfoBean. All
             * three are Strings, and each changes only through its own setter.
             */
            public String getInvite_send() {
                return invite_send;
            }

            public void setInvite_send(String invite_send) {
                this.invite_send = invite_send;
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

            /**
             * Last accessor of the file. Like every setter above it, setInvite_resume simply
             * stores the String reference, with no copy or check.
             */
            public String getInvite_resume() {
                return invite_resume;
            }

            public void setInvite_resume(String invite_resume) {
                this.invite_resume = invite_resume;
            }
        }

    }

}
