/*
 * Holds a paged job list reply as mutable objects: an int code, then a data object with a page
 * count and a list of job entries. Each entry has flat text fields, a list of welfare strings, and
 * three nested objects for the applying company, the publishing company and join details. No
 * method derives anything. Getters return fields as stored and setters replace them without
 * checks, so absent parts read as null and callers must test each nested object before reading
 * into it.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMRewardJobCList, getRewardSchemeList,
 * getUseridSchemeList.
 */
public class MRewardJobCListBean {

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int code;
    /**
     * Null until set; check it before reaching page_total or list.
     */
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
         * The page count is text; parse it before comparing it with a page index, and expect
         * NumberFormatException from Integer.parseInt on null or non-numeric values.
         */
        private String page_total;
        private List<ListBean> list;

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        /**
         * Returns the stored list by reference, not a copy, so edits through it change what every
         * later call sees.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id and job_id are separate String fields, and nothing here links one to the other,
             * so code that needs a job reference must read the right getter.
             */
            private String id;
            private String job_id;
            private String name;
            /**
             * name and job_name are both kept, and neither getter falls back to the other when one
             * is null.
             */
            private String job_name;
            private String com_name;
            /**
             * The three image fields, logo, com_logo and sub_logo, are stored independently;
             * choosing which one to show is left to the caller.
             */
            private String logo;
            private String com_logo;
            private String sub_logo;
            /**
             * This linkman is separate from JoinInfoBean's linkman, and setting one does not
             * change the other.
             */
            private String linkman;
            /**
             * Held as text, so sums or comparisons of amounts need parsing first.
             */
            private String offermoney;
            /**
             * Welfare items are kept as a list of strings, stored and returned by reference; it
             * may be null, so check it before iterating.
             */
            private List<String> welfare_n;
            /**
             * The three place fields are separate strings; joining them for display, and skipping
             * null parts, is up to the caller.
             */
            private String provinceid_n;
            private String cityid_n;
            private String three_cityid_n;
            private String edu_n;
            private String exp_n;
            /**
             * datetime_n and lastupdate_n are kept as text, so ordering by them compares strings
             * and not times.
             */
            private String datetime_n;
            private String lastupdate_n;
            /**
             * status and status_name are set independently, and nothing keeps the label in step
             * with the value.
             */
            private String status;
            private String status_name;
            /**
             * is_rec and is_top are String flags, not booleans, so tests compare text with equals.
             */
            private String is_rec;
            private String is_top;
            private String pic_url_format;
            private String class_id;
            /**
             * Each of the three nested objects is null until set; read through them only after a
             * null check.
             */
            private ApplyComBean apply_com;
            private PublishComBean publish_com;
            private JoinInfoBean join_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJob_id() {
                return job_id;
            }

            public void setJob_id(String job_id) {
                this.job_id = job_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJob_name() {
                return job_name;
            }

            public void setJob_name(String job_name) {
                this.job_name = job_name;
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

            public String getCom_logo() {
                return com_logo;
            }

            public void setCom_logo(String com_logo) {
                this.com_logo = com_logo;
            }

            public String getSub_logo() {
                return sub_logo;
            }

            public void setSub_logo(String sub_logo) {
                this.sub_logo = sub_logo;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getOffermoney() {
                return offermoney;
            }

            public void setOffermoney(String offermoney) {
                this.offermoney = offermoney;
            }

            public List<String> getWelfare_n() {
                return welfare_n;
            }

            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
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

            public String getEdu_n() {
                return edu_n;
            }

            public void setEdu_n(String edu_n) {
                this.edu_n = edu_n;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
            }

            public String getDatetime_n() {
                return datetime_n;
            }

            public void setDatetime_n(String datetime_n) {
                this.datetime_n = datetime_n;
            }

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getIs_rec() {
                return is_rec;
            }

            public void setIs_rec(String is_rec) {
                this.is_rec = is_rec;
            }

            public String getIs_top() {
                return is_top;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public String getPic_url_format() {
                return pic_url_format;
            }

            public void setPic_url_format(String pic_url_format) {
                this.pic_url_format = pic_url_format;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public ApplyComBean getApply_com() {
                return apply_com;
            }

            public void setApply_com(ApplyComBean apply_com) {
                this.apply_com = apply_com;
            }

            public PublishComBean getPublish_com() {
                return publish_com;
            }

            public void setPublish_com(PublishComBean publish_com) {
                this.publish_com = publish_com;
            }

            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            /**
             * Its uid is a String, so matching it against other ids uses equals.
             */
            public static class ApplyComBean {

                private String uid;
                private String name;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Wraps a single string. getPublish_com() can return null, so
             * getPublish_com().getPr_n() needs a guard.
             */
            public static class PublishComBean {

                private String pr_n;

                public String getPr_n() {
                    return pr_n;
                }

                public void setPr_n(String pr_n) {
                    this.pr_n = pr_n;
                }
            }

            /**
             * Has its own linkman and work_name, kept apart from the outer entry's fields of
             * similar meaning.
             */
            public static class JoinInfoBean {

                private String linkman;
                private String work_name;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getWork_name() {
                    return work_name;
                }

                public void setWork_name(String work_name) {
                    this.work_name = work_name;
                }
            }
        }
    }
}
