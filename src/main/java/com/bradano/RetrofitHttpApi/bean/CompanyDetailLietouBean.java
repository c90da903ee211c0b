/*
 * Holds one server reply as a tree of plain mutable objects: a numeric code, a message text and a
 * DataBean payload. DataBean carries flat text fields plus three nested parts: a list of
 * EnvironmentBean entries, a list of SubLietouBean entries, and a RecruitJobBean that wraps a
 * further list of ListBean rows. No method computes or checks anything. Each getter returns the
 * stored reference and each setter replaces it, so the objects can be filled in any order. There
 * is no synchronization around any field.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCompanyDetailLietou.
 */
public class CompanyDetailLietouBean {

    /**
     * Defaults to 0 when never set, so a reader cannot tell an absent value from a received 0.
     * What particular values mean is decided by callers, not here.
     */
    private int code;
    /**
     * Null when not supplied; nothing here substitutes a default text.
     */
    private String message;
    /**
     * Null until set, so callers must check it before reading any nested field, because each
     * getter below only returns what was stored.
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
     * Payload object whose fields all start as null and are returned exactly as stored, so an
     * empty string and a missing value stay distinct.
     */
    public static class DataBean {

        /**
         * Identifiers are kept as String rather than numbers, so leading zeros or non-digit values
         * pass through unchanged. A caller needing a number must parse it and handle null.
         */
        private String uid;
        private String pid;
        private String name;
        private String logo;
        private String welfare;
        private String address;
        private String content;
        private String linkman;
        /**
         * Three separate city fields rather than one list, each set and read on its own, so any
         * one may be null while the others are filled.
         */
        private String city_one;
        private String city_two;
        private String city_three;
        private String hy;
        private String mun;
        private String pr;
        /**
         * Kept as text, so any comparison a caller makes depends on the exact string stored, and
         * on null when absent.
         */
        private String fav_com;
        /**
         * Null when never set and possibly empty. getEnvironment hands back this same list object,
         * so a change made through it is seen by every holder of this DataBean.
         */
        private List<EnvironmentBean> environment;
        /**
         * Same rules as environment: the list may be null or empty, and it is shared, not copied.
         */
        private List<SubLietouBean> sub_lietou;
        /**
         * Wraps its rows in one more object, so reaching them takes getRecruit_job().getList(),
         * with a null check at each step.
         */
        private RecruitJobBean recruit_job;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getWelfare() {
            return welfare;
        }

        public void setWelfare(String welfare) {
            this.welfare = welfare;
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

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getCity_one() {
            return city_one;
        }

        public void setCity_one(String city_one) {
            this.city_one = city_one;
        }

        public String getCity_two() {
            return city_two;
        }

        public void setCity_two(String city_two) {
            this.city_two = city_two;
        }

        public String getCity_three() {
            return city_three;
        }

        public void setCity_three(String city_three) {
            this.city_three = city_three;
        }

        public String getHy() {
            return hy;
        }

        public void setHy(String hy) {
            this.hy = hy;
        }

        public String getMun() {
            return mun;
        }

        public void setMun(String mun) {
            this.mun = mun;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }

        public String getFav_com() {
            return fav_com;
        }

        public void setFav_com(String fav_com) {
            this.fav_com = fav_com;
        }

        public List<EnvironmentBean> getEnvironment() {
            return environment;
        }

        /**
         * Stores the caller's list as is, without copying, so later edits to that list show
         * through getEnvironment.
         */
        public void setEnvironment(List<EnvironmentBean> environment) {
            this.environment = environment;
        }

        public List<SubLietouBean> getSub_lietou() {
            return sub_lietou;
        }

        public void setSub_lietou(List<SubLietouBean> sub_lietou) {
            this.sub_lietou = sub_lietou;
        }

        public RecruitJobBean getRecruit_job() {
            return recruit_job;
        }

        public void setRecruit_job(RecruitJobBean recruit_job) {
            this.recruit_job = recruit_job;
        }

        /**
         * Single-field entry. A list of these lets the payload carry any number of picurl values
         * in the order received.
         */
        public static class EnvironmentBean {

            private String picurl;

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * Each entry has its own com_id plus two logo fields. logo and sub_logo are stored
         * separately, and neither falls back to the other when missing.
         */
        public static class SubLietouBean {

            private String com_id;
            private String name;
            private String logo;
            private String sub_logo;

            public String getCom_id() {
                return com_id;
            }

            public void setCom_id(String com_id) {
                this.com_id = com_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
        }

        /**
         * Holder containing only a list, so the rows sit one level below recruit_job.
         */
        public static class RecruitJobBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One row of text fields. Nothing here derives the _name or _format values from any
             * id; they are stored as given.
             */
            public static class ListBean {

                private String id;
                private String name;
                private String com_logo;
                private String sub_logo;
                private String city_name;
                private String edu_name;
                private String exp_name;
                private String hy_name;
                /**
                 * Kept as a string, so ordering or arithmetic by value needs the caller to parse
                 * it first.
                 */
                private String salary_format;
                private String sdate_format;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public String getCity_name() {
                    return city_name;
                }

                public void setCity_name(String city_name) {
                    this.city_name = city_name;
                }

                public String getEdu_name() {
                    return edu_name;
                }

                public void setEdu_name(String edu_name) {
                    this.edu_name = edu_name;
                }

                public String getExp_name() {
                    return exp_name;
                }

                public void setExp_name(String exp_name) {
                    this.exp_name = exp_name;
                }

                public String getHy_name() {
                    return hy_name;
                }

                public void setHy_name(String hy_name) {
                    this.hy_name = hy_name;
                }

                public String getSalary_format() {
                    return salary_format;
                }

                public void setSalary_format(String salary_format) {
                    this.salary_format = salary_format;
                }

                public String getSdate_format() {
                    return sdate_format;
                }

                public void setSdate_format(String sdate_format) {
                    this.sdate_format = sdate_format;
                }
            }
        }
    }
}
