/*
 * Holds one response as a tree of plain fields. The top object has a numeric code, a message and a
 * DataBean. DataBean groups one InfoBean, a list of PicBean entries and one OperationBean. No
 * method computes, validates or converts anything: each getter returns the field exactly as its
 * setter stored it, so a read such as getData().getInfo().getTitle() needs a null check at each
 * level.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMZphCShow.
 */
public class MZphCShowBean {

    /**
     * Stays 0 until setCode is called, because an int field cannot be null, so a 0 read here looks
     * the same as a code that was never set.
     */
    private int code;
    private String message;
    /**
     * Null until setData runs, and every nested read passes through it, so this is the first null
     * check a caller needs.
     */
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

    /**
     * Any of info, pic and operation may be null on its own, since nothing here fills them in or
     * requires them.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * getPic hands back this same list object, not a copy, so adding to or clearing the
         * returned list changes the bean's contents.
         */
        private List<PicBean> pic;
        private OperationBean operation;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public void setPic(List<PicBean> pic) {
            this.pic = pic;
        }

        public OperationBean getOperation() {
            return operation;
        }

        public void setOperation(OperationBean operation) {
            this.operation = operation;
        }

        /**
         * Every field, the two times included, is a String with no parsing or trimming, and the
         * accessor names keep the underscore form, as in getSchool_name.
         */
        public static class InfoBean {

            private String id;
            private String title;
            private String banner;
            private String body;
            private String address;
            private String school_name;
            /**
             * Since starttime and endtime are raw strings, the caller must parse them before
             * comparing or formatting the time span.
             */
            private String starttime;
            private String endtime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }
        }

        /**
         * Each entry wraps one string whose field is also named pic, like the list that holds it,
         * so getPic().get(0).getPic() reads the first entry's string.
         */
        public static class PicBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Holds one key string and one value string side by side, and nothing here ties them
         * together or checks that both are set.
         */
        public static class OperationBean {

            private String operation_key;
            private String operation_value;

            public String getOperation_key() {
                return operation_key;
            }

            public void setOperation_key(String operation_key) {
                this.operation_key = operation_key;
            }

            public String getOperation_value() {
                return operation_value;
            }

            public void setOperation_value(String operation_value) {
                this.operation_value = operation_value;
            }
        }
    }
}
