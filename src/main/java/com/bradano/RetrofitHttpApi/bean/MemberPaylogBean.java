/*
 * Holds one response whose payload is a list of ListBean rows, each with a type, an order price, a
 * remark and a pay time, all kept as strings. Reading a row goes through getData() and then
 * getList(), and either may return null.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMemberPaylog.
 */
public class MemberPaylogBean {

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
         * getList returns this exact list, so changes made through the returned reference show up
         * in the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String type;
            /**
             * order_price is a String, not a number, so summing or comparing prices needs parsing
             * by the caller, and text that fails to parse is not caught here.
             */
            private String order_price;
            private String pay_remark;
            private String pay_time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public String getPay_remark() {
                return pay_remark;
            }

            public void setPay_remark(String pay_remark) {
                this.pay_remark = pay_remark;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }
    }
}
