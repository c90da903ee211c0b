/*
 * Holds a paged coupon list: DataBean carries a page_total string and a list of ListBean coupons,
 * each with a name, a value, a full amount and start and end times. Every value is a String
 * returned unchanged, so paging logic and amount math need parsing by the caller.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCommonData, getMyCouponList.
 */
public class MyCouponListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * page_total is text, so comparing it with a page counter needs Integer.parseInt, which
         * throws NumberFormatException on null or non-numeric text.
         */
        private String page_total;
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            /**
             * These fields use camelCase, and the getters follow them one to one, as
             * getCouponValue and getFullAmount.
             */
            private String couponValue;
            private String fullAmount;
            /**
             * startTime and endTime are neither parsed nor compared, so a coupon whose end has
             * passed is still held and returned as is.
             */
            private String startTime;
            private String endTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(String couponValue) {
                this.couponValue = couponValue;
            }

            public String getFullAmount() {
                return fullAmount;
            }

            public void setFullAmount(String fullAmount) {
                this.fullAmount = fullAmount;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
