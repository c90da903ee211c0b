/*
 * Decodes JSON text with Gson into a three-level tree: an envelope with an Integer code, a String
 * message and a list of DataBean records, each of which may carry one DeductionInfoBean. Every
 * level offers the same four static factories: decode one object, decode a list, and keyed forms
 * of both. The keyed forms first parse the text with org.json, take the value under a given key as
 * a string and decode that string. Instances are plain mutable holders that Gson fills by
 * reflection and callers read through getters. Each factory builds its own Gson, so no state is
 * shared between calls.
 */
package com.bradano.RetrofitHttpApi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson matches JSON keys to field names exactly, so renaming a field makes that value silently
 * stay null after decoding rather than fail.
 */
public class ERatingListBean {

    /**
     * Boxed Integer, so a response without "code" decodes to null instead of 0; callers that unbox
     * it must check for null first.
     */
    private Integer code;
    private String message;
    /**
     * Gson builds an ArrayList of DataBean for the declared List type, and leaves this field null,
     * not empty, when the key is absent.
     */
    private List<DataBean> data;

    /**
     * Any Gson syntax error is an unchecked JsonSyntaxException and reaches the caller unhandled;
     * a null input returns null.
     */
    public static ERatingListBean objectFromData(String str) {

        return new Gson().fromJson(str, ERatingListBean.class);
    }

    /**
     * The keyed form expects the wanted JSON as text under key: for {"payload":"{\"code\":200}"}
     * and key "payload", getString yields {"code":200} and the result has code 200. A missing key
     * or unparsable outer text raises JSONException, which is printed and turned into a null
     * return. A Gson error on the inner text is not a JSONException and still propagates.
     */
    public static ERatingListBean objectFromData(String str, String key) {

        try {
            // The outer text is parsed only so the single value can be looked up; the JSONObject
            // is dropped after that read.
            JSONObject jsonObject = new JSONObject(str);

            // A fresh Gson per call means only default adapters and exact field-name matching
            // apply here.
            return new Gson().fromJson(jsonObject.getString(key), ERatingListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the element type ERatingListBean, which erasure would
     * otherwise drop, so Gson builds real ERatingListBean objects rather than generic maps. The
     * input must be a JSON array.
     */
    public static List<ERatingListBean> arrayERatingListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<ERatingListBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the keyed single-object form, a JSONException here yields an empty ArrayList instead
     * of null, so callers can iterate without a null check on that path. Gson errors on the inner
     * text still propagate.
     */
    public static List<ERatingListBean> arrayERatingListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ERatingListBean>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after the catch; a successful decode returns earlier with Gson's own list.
        return new ArrayList<>();
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * The list is stored by reference, so later changes by the caller show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can construct it without an enclosing ERatingListBean. Serializable
     * lets a single record go through Java serialization on its own, which also needs
     * deduction_info's type to be Serializable, as it is.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field except editcert_num and deduction_info is a String. Gson's String adapter
         * also accepts JSON numbers and booleans and stores their text, so values such as
         * service_price or job_num must be parsed by the caller before any arithmetic.
         */
        private String id;
        private String name;
        private String service_price;
        private String integral_buy;
        private String yh_price;
        private String yh_integral;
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
        private String com_pic;
        private String com_color;
        private String type;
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
         * Declared as Object, so its runtime type follows the JSON: a string stays String, a
         * number becomes Double under Gson's default, an object becomes a map, an array a list,
         * and JSON null leaves null. Callers must test the type before casting.
         */
        private Object editcert_num;
        private String breakcert_num;
        private String breakresume_num;
        private String downcert_num;
        private String invite_send;
        private String cert_top_num;
        private String cert_urgent_num;
        private String cert_rec_num;
        private String invite_resume;
        private String max_integral;
        /**
         * Decoded from a nested JSON object into DeductionInfoBean; absent in the JSON means null
         * here, so check before reading integral or price.
         */
        private DeductionInfoBean deduction_info;

        /**
         * Same contract as the envelope's unkeyed factory: Gson errors propagate, a null input
         * gives null.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Returns null on a missing key or bad outer JSON, matching the envelope's keyed
         * single-object factory.
         */
        public static DataBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Decodes a bare JSON array of records; the TypeToken keeps DataBean as the element type
         * so the elements are not maps.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Falls back to an empty list on JSONException, like the envelope's keyed list form.
         */
        public static List<DataBean> arrayDataBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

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

        /**
         * Returns whatever object Gson produced for this key, with no conversion.
         */
        public Object getEditcert_num() {
            return editcert_num;
        }

        /**
         * Accepts any object; a value whose class is not Serializable would make Java
         * serialization of the whole record throw.
         */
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

        public String getMax_integral() {
            return max_integral;
        }

        public void setMax_integral(String max_integral) {
            this.max_integral = max_integral;
        }

        public DeductionInfoBean getDeduction_info() {
            return deduction_info;
        }

        public void setDeduction_info(DeductionInfoBean deduction_info) {
            this.deduction_info = deduction_info;
        }

        /**
         * Holds integral and price as text only; nothing here converts or combines them. Static
         * nested and Serializable for the same reasons as DataBean.
         */
        public static class DeductionInfoBean implements Serializable{

            private String integral;
            private String price;

            /**
             * Like the outer levels, the unkeyed factories let Gson errors propagate, while the
             * keyed single form returns null and the keyed list form an empty list when org.json
             * fails.
             */
            public static DeductionInfoBean objectFromData(String str) {

                return new Gson().fromJson(str, DeductionInfoBean.class);
            }

            public static DeductionInfoBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), DeductionInfoBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * The input must be a JSON array; the TypeToken makes each element a
             * DeductionInfoBean.
             */
            public static List<DeductionInfoBean> arrayDeductionInfoBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<DeductionInfoBean>>(){}.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * An empty ArrayList comes back on a missing key or unparsable outer text.
             */
            public static List<DeductionInfoBean> arrayDeductionInfoBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<DeductionInfoBean>>(){}.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

}
