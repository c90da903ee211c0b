/*
 * Holds one result made of a code, a message and a DataBean. The DataBean has eight strings about
 * a certificate and a contact, plus a list of ListBean items each with their own name, picture,
 * content, pass_num and detail link. Every value is an unchecked String, including those read as
 * yes/no or counts.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getToolsAdvancement.
 */
public class CertEvaluationSubBean {

    private int code;
    private String message;
    /**
     * Null when never set, so chains such as getData().getList() must check it first.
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

    public static class DataBean {

        private String cert_name;
        private String cert_info;
        private String cert_msg;
        /**
         * A String, not a boolean, so callers must compare its text. A null value matches no
         * expected string.
         */
        private String is_conform;
        /**
         * Held as text. Parse it before any arithmetic, and handle null or non-numeric content.
         */
        private String pass_num;
        private String contact_pic;
        private String mobile;
        private String address;
        /**
         * Returned as stored, not copied. It may be null or empty when never set.
         */
        private List<ListBean> list;

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }

        public String getCert_info() {
            return cert_info;
        }

        public void setCert_info(String cert_info) {
            this.cert_info = cert_info;
        }

        public String getCert_msg() {
            return cert_msg;
        }

        public void setCert_msg(String cert_msg) {
            this.cert_msg = cert_msg;
        }

        public String getIs_conform() {
            return is_conform;
        }

        public void setIs_conform(String is_conform) {
            this.is_conform = is_conform;
        }

        public String getPass_num() {
            return pass_num;
        }

        public void setPass_num(String pass_num) {
            this.pass_num = pass_num;
        }

        public String getContact_pic() {
            return contact_pic;
        }

        public void setContact_pic(String contact_pic) {
            this.contact_pic = contact_pic;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list item. Its pass_num is independent of the outer DataBean pass_num, and the two
         * are not kept in step.
         */
        public static class ListBean {

            private String name;
            private String pic;
            private String content;
            private String pass_num;
            /**
             * The only camelCase field in this file, so its accessors are getH5DetailUrl and
             * setH5DetailUrl, not an underscore form.
             */
            private String h5DetailUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPass_num() {
                return pass_num;
            }

            public void setPass_num(String pass_num) {
                this.pass_num = pass_num;
            }

            public String getH5DetailUrl() {
                return h5DetailUrl;
            }

            public void setH5DetailUrl(String h5DetailUrl) {
                this.h5DetailUrl = h5DetailUrl;
            }
        }
    }
}
