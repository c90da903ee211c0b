/*
 * Wraps a WeChat pay order reply as code and message around a DataBean, whose single PayStringBean
 * holds the pay request fields as Strings. Accessors only get and set fields, so any part never
 * set stays null.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Reply of the WeChat pay order: pay_string holds the parameters of the WeChat pay request.
 */
public class PayWXBean {

    /**
     * Unlike MyResumeBean, code is a String here, so test it with equals rather than == and guard
     * against null first.
     */
    private String code;
    private String message;
    /**
     * Both data and its pay_string may be null, so check each level before reading appid or sign.
     */
    private DataBean data;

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

    public static class DataBean {

        private PayStringBean pay_string;

        public PayStringBean getPay_string() {
            return pay_string;
        }

        public void setPay_string(PayStringBean pay_string) {
            this.pay_string = pay_string;
        }

        public static class PayStringBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * A field cannot be named package because that is a Java reserved word, which is why
             * this one alone has the X suffix.
             */
            private String packageX;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
