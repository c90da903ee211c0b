/*
 * Holds the reply of the two upload calls: an int code, a message and a DataBean with full_path
 * plus a nested ResultYyzzBean of four Strings (name, owner, credit, address). The nesting runs
 * bean, DataBean, ResultYyzzBean, and each level can be null on its own.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getcompanyUploadYyzzLietou, getcompanyUploadYyzz.
 */
public class UploadYyzzBean {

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

        private String full_path;
        /**
         * Independent of full_path: either can be null without the other, so check
         * getResult_yyzz() before reading name or credit.
         */
        private ResultYyzzBean result_yyzz;

        public String getFull_path() {
            return full_path;
        }

        public void setFull_path(String full_path) {
            this.full_path = full_path;
        }

        public ResultYyzzBean getResult_yyzz() {
            return result_yyzz;
        }

        public void setResult_yyzz(ResultYyzzBean result_yyzz) {
            this.result_yyzz = result_yyzz;
        }

        public static class ResultYyzzBean {

            /**
             * All four are Strings held as given, credit included, so no number parsing or range
             * check happens here.
             */
            private String name;
            private String owner;
            private String credit;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
