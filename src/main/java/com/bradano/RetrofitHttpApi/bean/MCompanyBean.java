/*
 * Models a response of an integer code, a message string and one data section describing a single
 * record. That record has many string fields, two picture lists and one nested object. All classes
 * are mutable holders with no logic: getters return the stored field and setters overwrite it, so
 * there is no shared state beyond the object graph and no required call order. Nothing is parsed
 * or checked here, so ids and text all arrive as strings and any conversion happens in the caller.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMcompany, getMcompanyLietou.
 */
public class MCompanyBean {

    /**
     * Primitive int, so it defaults to 0 when never set, unlike message and data, which default to
     * null.
     */
    private int code;
    private String message;
    /**
     * Holds the whole record and stays null until setData runs, so every chained getData().getX()
     * call needs a null check first.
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
     * Static nested class, so it can be created on its own without an enclosing MCompanyBean
     * instance.
     */
    public static class DataBean {

        /**
         * name, abbreviation and com_name are three independent strings; setting one never fills
         * the others, so any fallback from one to another must be written by the caller.
         */
        private String name;
        private String abbreviation;
        private String com_name;
        /**
         * logo and sub_logo are kept as separate strings, and no relation between them is
         * enforced.
         */
        private String logo;
        private String sub_logo;
        private String address;
        private String content;
        private String format_content;
        private String legal_name;
        private String linkman;
        private String linkmail;
        private String linktel;
        private String linkphone;
        private String slogan;
        private String website;
        private String welfare;
        /**
         * From here most fields come in pairs: a plain one and the same name with an _n suffix.
         * The two are stored independently, so changing hy does not touch hy_n, and keeping a pair
         * consistent is up to whoever sets it.
         */
        private String hy;
        private String hy_n;
        private String mun;
        private String mun_n;
        private String pr;
        private String pr_n;
        /**
         * provinceid, cityid and three_cityid are typed String, not int, so numeric comparison
         * needs explicit parsing. A non-numeric value would fail at that parse rather than here.
         */
        private String provinceid;
        private String provinceid_n;
        private String cityid;
        private String cityid_n;
        private String three_cityid;
        private String three_cityid_n;
        /**
         * A list of plain strings, whereas qyhj_pic below holds QyhjPicBean objects with an id and
         * a picurl_n, so code handling both picture lists cannot treat them the same way.
         */
        private List<String> yyzz_pic;
        private List<QyhjPicBean> qyhj_pic;
        /**
         * A single nested object rather than a list; it is null until setJoin_info runs.
         */
        private JoinInfoBean join_info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSub_logo() {
            return sub_logo;
        }

        public void setSub_logo(String sub_logo) {
            this.sub_logo = sub_logo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFormat_content() {
            return format_content;
        }

        public void setFormat_content(String format_content) {
            this.format_content = format_content;
        }

        public String getLegal_name() {
            return legal_name;
        }

        public void setLegal_name(String legal_name) {
            this.legal_name = legal_name;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinkmail() {
            return linkmail;
        }

        public void setLinkmail(String linkmail) {
            this.linkmail = linkmail;
        }

        public String getLinktel() {
            return linktel;
        }

        public void setLinktel(String linktel) {
            this.linktel = linktel;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public void setLinkphone(String linkphone) {
            this.linkphone = linkphone;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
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

        public String getMun() {
            return mun;
        }

        public void setMun(String mun) {
            this.mun = mun;
        }

        public String getMun_n() {
            return mun_n;
        }

        public void setMun_n(String mun_n) {
            this.mun_n = mun_n;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }

        public String getPr_n() {
            return pr_n;
        }

        public void setPr_n(String pr_n) {
            this.pr_n = pr_n;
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

        /**
         * Returns the stored list itself, not a copy, so edits through the returned list change
         * this bean.
         */
        public List<String> getYyzz_pic() {
            return yyzz_pic;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show through getYyzz_pic.
         */
        public void setYyzz_pic(List<String> yyzz_pic) {
            this.yyzz_pic = yyzz_pic;
        }

        public List<QyhjPicBean> getQyhj_pic() {
            return qyhj_pic;
        }

        public void setQyhj_pic(List<QyhjPicBean> qyhj_pic) {
            this.qyhj_pic = qyhj_pic;
        }

        public JoinInfoBean getJoin_info() {
            return join_info;
        }

        public void setJoin_info(JoinInfoBean join_info) {
            this.join_info = join_info;
        }

        /**
         * Each element pairs an id, kept as a String, with picurl_n; nothing ties the two together
         * beyond sitting in the same object.
         */
        public static class QyhjPicBean {

            private String id;
            private String picurl_n;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicurl_n() {
                return picurl_n;
            }

            public void setPicurl_n(String picurl_n) {
                this.picurl_n = picurl_n;
            }
        }

        /**
         * Carries a single string, work_name, so join_info exposes nothing else.
         */
        public static class JoinInfoBean {

            private String work_name;

            public String getWork_name() {
                return work_name;
            }

            public void setWork_name(String work_name) {
                this.work_name = work_name;
            }
        }
    }
}
