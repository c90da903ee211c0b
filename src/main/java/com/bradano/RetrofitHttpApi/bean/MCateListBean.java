/*
 * Turns JSON text into a code, a message and a data tree using Gson, where data wraps a list of
 * ListBean entries whose fields are all text. Each of the three classes has the same four static
 * factories: parse the whole string as one object or as an array, or first open it with org.json,
 * pull the value under a key and parse that. The keyed forms catch JSONException from either step,
 * print it, and fall back to null for one object or to an empty ArrayList for an array. Gson parse
 * errors in any form are not caught and reach the caller.
 */
package com.bradano.RetrofitHttpApi.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MCateListBean {

    /**
     * Boxed Integer, so it stays null when the JSON has no code key, and unboxing it into an int
     * then throws NullPointerException.
     */
    private Integer code;
    private String message;
    private DataBean data;

    /**
     * A new Gson with default settings maps JSON keys to fields by their exact names, so "is_menu"
     * fills is_menu. For example, {"code":1,"data":{"list":[{"id":"3"}]}} yields code 1 and one
     * ListBean whose id is "3".
     */
    public static MCateListBean objectFromData(String str) {

        return new Gson().fromJson(str, MCateListBean.class);
    }

    public static MCateListBean objectFromData(String str, String key) {

        // JSONObject(str) throws JSONException when str is not a JSON object, and getString throws
        // it when key is absent. Both land in the catch, so objectFromData("{\"a\":{}}", "b")
        // returns null.
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MCateListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MCateListBean> arrayMCateListBeanFromData(String str) {

        // The empty anonymous subclass keeps the generic argument at run time, so Gson builds each
        // element as an MCateListBean; passing plain ArrayList.class would fill the list with
        // Gson's own map objects instead.
        Type listType = new TypeToken<ArrayList<MCateListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<MCateListBean> arrayMCateListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<MCateListBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On this failure path the method returns a fresh empty list rather than null, so callers
        // can iterate the result without a null check when the key or the outer JSON is bad.
        return new ArrayList();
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the same four factories as the outer class but parses straight into DataBean, so a
     * caller holding only the data part of the JSON can skip the wrapper.
     */
    public static class DataBean {
        private List<ListBean> list;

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
            return new ArrayList();
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of data.list. All seven fields are text, so comparing two sort values as
         * strings puts "10" before "9" unless the caller parses them first.
         */
        public static class ListBean {

            private String id;
            private String keyid;
            private String name;
            private String sort;
            private String rec;
            private String is_menu;
            private String rec_news;

            public static ListBean objectFromData(String str) {

                return new Gson().fromJson(str, ListBean.class);
            }

            public static ListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<ListBean> arrayListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<ListBean> arrayListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKeyid() {
                return keyid;
            }

            public void setKeyid(String keyid) {
                this.keyid = keyid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getRec() {
                return rec;
            }

            public void setRec(String rec) {
                this.rec = rec;
            }

            public String getIs_menu() {
                return is_menu;
            }

            public void setIs_menu(String is_menu) {
                this.is_menu = is_menu;
            }

            public String getRec_news() {
                return rec_news;
            }

            public void setRec_news(String rec_news) {
                this.rec_news = rec_news;
            }
        }
    }
}
