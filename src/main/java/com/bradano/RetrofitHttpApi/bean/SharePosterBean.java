/*
 * Holds the decoded reply of the poster calls: an int status code, a message and one nested
 * DataBean of plain String fields, each reached through its own getter and setter. No method does
 * more than read or write its own field, so nothing is checked, trimmed or defaulted here.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getSharePoster, getSharePosterComcert, getSharePostercom.
 */
public class SharePosterBean {

    /**
     * A primitive int, so a reply without a code reads 0 rather than null; compare it as a number,
     * unlike the String code of SwitchUserTypeBean.
     */
    private int code;
    private String message;
    /**
     * Nothing initializes this, so when the reply has no data object it stays null and
     * getData().getJob_name() throws; test getData() first.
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
     * Static nested, so it can be created without an outer SharePosterBean instance, which a
     * reflective converter needs in order to fill it.
     */
    public static class DataBean {

        /**
         * The snake_case names are kept as they stand because the reply's keys are matched to
         * field names when it is converted; renaming one leaves that value null.
         */
        private String job_name;
        private String cert_name;
        private String com_name;
        private String content;
        private String welfare;
        private String tags;
        /**
         * pic, photo and back_img are held exactly as given, with no URL joining or checking here.
         */
        private String pic;
        private String photo;
        private String back_img;
        private String job_address;
        private String provinceid_n;
        private String cityid_n;
        private String three_cityid_n;

        public String getJob_name() {
            return job_name;
        }

        public void setJob_name(String job_name) {
            this.job_name = job_name;
        }

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getBack_img() {
            return back_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public String getJob_address() {
            return job_address;
        }

        public void setJob_address(String job_address) {
            this.job_address = job_address;
        }

        public String getProvinceid_n() {
            return provinceid_n;
        }

        public void setProvinceid_n(String provinceid_n) {
            this.provinceid_n = provinceid_n;
        }

        public String getCityid_n() {
            return cityid_n;
        }

        public void setCityid_n(String cityid_n) {
            this.cityid_n = cityid_n;
        }

        public String getThree_cityid_n() {
            return three_cityid_n;
        }

        public void setThree_cityid_n(String three_cityid_n) {
            this.three_cityid_n = three_cityid_n;
        }
    }
}
