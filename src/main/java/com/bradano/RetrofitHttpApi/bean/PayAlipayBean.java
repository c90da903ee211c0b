/*
 * Models a payment response envelope with code, message and a DataBean holding one pay_string, and
 * offers static helpers that turn JSON text into these objects. Each helper builds a fresh Gson.
 * The key variants first parse the text with org.json, pull the value under key as a string and
 * hand that text to Gson. On JSONException the single-object helpers print the stack trace and
 * return null, while the list helpers return an empty ArrayList.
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

public class PayAlipayBean {

        private String code;
        private String message;
        private DataBean data;

        /**
         * Parses the whole text as one object. Gson errors such as JsonSyntaxException are
         * unchecked and not caught here, so malformed input propagates to the caller.
         */
        public static PayAlipayBean objectFromData(String str) {

            return new Gson().fromJson(str, PayAlipayBean.class);
        }

        /**
         * A missing key or text that is not a JSON object raises JSONException, caught below, so
         * null can mean either failure. Gson errors from the inner parse still escape.
         */
        public static PayAlipayBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), PayAlipayBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<PayAlipayBean> arrayPayAlipayBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the ArrayList<PayAlipayBean> element type at
            // runtime despite erasure, so Gson builds PayAlipayBean elements rather than generic
            // maps.
            Type listType = new TypeToken<ArrayList<PayAlipayBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<PayAlipayBean> arrayPayAlipayBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<PayAlipayBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the single-object helper, failure yields an empty list, so callers cannot
            // tell a missing key from an empty array.
            return new ArrayList<PayAlipayBean>();
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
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

        /**
         * Only this nested class implements Serializable and the outer PayAlipayBean does not. Its
         * helpers repeat the outer ones for DataBean.
         */
        public static class DataBean implements Serializable{

            private String pay_string;

            public static DataBean objectFromData(String str) {

                return new Gson().fromJson(str, DataBean.class);
            }

            public static DataBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<DataBean> arrayDataBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<DataBean> arrayDataBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<DataBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<DataBean>();
            }

            public String getPay_string() {
                return pay_string;
            }

            public void setPay_string(String pay_string) {
                this.pay_string = pay_string;
            }
        }

}
