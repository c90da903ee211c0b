/*
 * Holds the reply used to fill a topic form: an int code, a message string, and a data object with
 * two lists, tags and categories, each entry an id and a name. Getters return fields as stored and
 * setters replace them without checks, so unset lists read as null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMTopicAddTopicPage.
 */
public class MTopicAddTopicPageBean {

    /**
     * A primitive int, so it reads as 0 when the reply has not set it.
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
         * TagBean and CategoryBean have the same fields but are separate classes, so entries from
         * one list cannot be put in the other without copying.
         */
        private List<TagBean> tag;
        private List<CategoryBean> category;

        /**
         * Returns the stored list by reference; changes through it affect this DataBean.
         */
        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class TagBean {

            /**
             * Ids are Strings, so a chosen tag is matched with equals.
             */
            private String id;
            private String name;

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
        }

        public static class CategoryBean {

            private String id;
            private String name;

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
        }
    }
}
