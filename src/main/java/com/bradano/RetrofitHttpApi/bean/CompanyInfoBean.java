/*
 * Holds one reply carrying a numeric code and a DataBean with text fields about one entity, plus a
 * yyzz_pic list of strings. Several values come as pairs of an id and a matching _n text: hy/hy_n,
 * provinceid/provinceid_n, cityid/cityid_n and three_cityid/three_cityid_n. Each half of a pair is
 * stored and read on its own. The class has no logic: getters return what was stored and setters
 * overwrite it.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCompanyCInfo, getMCompanyCInfoLietou.
 */
public class CompanyInfoBean {

    /**
     * 0 until set, so an absent code reads the same as a received 0.
     */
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

        private String name;
        private String legal_name;
        private String linkmail;
        private String address;
        /**
         * The id and its _n text are separate fields, and setting one never updates the other.
         * Keeping them in step is up to the caller.
         */
        private String hy;
        private String hy_n;
        /**
         * Kept as String, so leading zeros or letters survive unchanged.
         */
        private String yyzz_no;
        /**
         * May be null or empty. getYyzz_pic returns this same list, not a copy.
         */
        private List<String> yyzz_pic;
        /**
         * Province, city and three_cityid levels are each stored as an id plus _n text. Any level
         * can be null while the others are set.
         */
        private String provinceid;
        private String provinceid_n;
        private String cityid;
        private String cityid_n;
        private String three_cityid;
        private String three_cityid_n;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLegal_name() {
            return legal_name;
        }

        public void setLegal_name(String legal_name) {
            this.legal_name = legal_name;
        }

        public String getLinkmail() {
            return linkmail;
        }

        public void setLinkmail(String linkmail) {
            this.linkmail = linkmail;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHy() {
            return hy;
        }

        public void setHy(String hy) {
            this.hy = hy;
        }

        public String getHy_n() {
            return hy_n;
        }

        public void setHy_n(String hy_n) {
            this.hy_n = hy_n;
        }

        public String getYyzz_no() {
            return yyzz_no;
        }

        public void setYyzz_no(String yyzz_no) {
            this.yyzz_no = yyzz_no;
        }

        public List<String> getYyzz_pic() {
            return yyzz_pic;
        }

        /**
         * Stores the given list reference without copying, so later edits to it show through the
         * getter.
         */
        public void setYyzz_pic(List<String> yyzz_pic) {
            this.yyzz_pic = yyzz_pic;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvinceid_n() {
            return provinceid_n;
        }

        public void setProvinceid_n(String provinceid_n) {
            this.provinceid_n = provinceid_n;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCityid_n() {
            return cityid_n;
        }

        public void setCityid_n(String cityid_n) {
            this.cityid_n = cityid_n;
        }

        public String getThree_cityid() {
            return three_cityid;
        }

        public void setThree_cityid(String three_cityid) {
            this.three_cityid = three_cityid;
        }

        public String getThree_cityid_n() {
            return three_cityid_n;
        }

        public void setThree_cityid_n(String three_cityid_n) {
            this.three_cityid_n = three_cityid_n;
        }
    }
}
