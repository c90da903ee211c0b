/*
 * Models a detailed reply: an int code, a message and a DataBean. The DataBean carries flat String
 * fields, a list of environment picture entries, a list of sub-company entries, and two job
 * groups, recruit_job and recruit_certjob, each wrapping its own list. The two row types repeat
 * field for field the ListBean of CompanyComRecruitBean and the ListBean of
 * CompanyCertRecruitBean. They are separate classes, though, so rows read here cannot be handed to
 * code typed on those beans without copying. Every getter returns the stored reference and every
 * setter replaces it. No value is computed, checked or defaulted beyond Java's null and 0.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getCompanyDetail.
 */
public class CompanyDetailBean {

    /**
     * A primitive int, so a never-set code is 0, not null. The message stays null when absent.
     */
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
         * uid and pid are independent Strings. Nothing here checks that either is set or that they
         * differ, so both may be null.
         */
        private String uid;
        private String pid;
        private String name;
        private String logo;
        private String sub_logo;
        /**
         * Held as one String, unlike ComBean, where welfare is a list of WelfareBean, and
         * ComSearchBean, where it is a list of Strings. Any splitting into items is left to the
         * caller.
         */
        private String welfare;
        private String address;
        private String content;
        private String linkman;
        /**
         * The location is spread over three separate Strings, any of which may be null. Code that
         * joins them, for example city_one plus city_two plus city_three, must skip nulls.
         * Otherwise it prints the word null, because Java string concatenation turns a null
         * reference into that text.
         */
        private String city_one;
        private String city_two;
        private String city_three;
        /**
         * hy, mun and pr are single Strings here. ComBean's DataBean holds mun and pr as MunBean
         * and PrBean with id and name lists, so values from the two beans are not interchangeable.
         */
        private String hy;
        private String mun;
        private String pr;
        /**
         * A String, not a boolean, so a test on fav_com must compare text. An unset value is null.
         */
        private String fav_com;
        /**
         * Each EnvironmentBean holds only a picurl String. Getting a plain list of picurl values
         * requires walking the list and calling getPicurl on each element.
         */
        private List<EnvironmentBean> environment;
        /**
         * May be null or empty. The list reference is returned as is, so adding to
         * getSub_company() changes this bean's own list.
         */
        private List<SubCompanyBean> sub_company;
        /**
         * recruit_job and recruit_certjob are wrapper objects, not lists, and their rows sit one
         * level deeper. Reaching the first row takes getRecruit_job().getList().get(0). Each step
         * may yield null, and get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private RecruitJobBean recruit_job;
        private RecruitCertjobBean recruit_certjob;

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

        public String getSub_logo() {
            return sub_logo;
        }

        public void setSub_logo(String sub_logo) {
            this.sub_logo = sub_logo;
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

        public void setEnvironment(List<EnvironmentBean> environment) {
            this.environment = environment;
        }

        public List<SubCompanyBean> getSub_company() {
            return sub_company;
        }

        public void setSub_company(List<SubCompanyBean> sub_company) {
            this.sub_company = sub_company;
        }

        public RecruitJobBean getRecruit_job() {
            return recruit_job;
        }

        public void setRecruit_job(RecruitJobBean recruit_job) {
            this.recruit_job = recruit_job;
        }

        public RecruitCertjobBean getRecruit_certjob() {
            return recruit_certjob;
        }

        public void setRecruit_certjob(RecruitCertjobBean recruit_certjob) {
            this.recruit_certjob = recruit_certjob;
        }

        /**
         * Static nested wrapper around one picurl String, created without an outer instance as new
         * CompanyDetailBean.DataBean.EnvironmentBean().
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
         * Carries the same logo and sub_logo pair as the parent DataBean, but only uid and name
         * besides. It has no list of its own, so a sub-company cannot itself list further
         * sub-companies.
         */
        public static class SubCompanyBean {

            private String uid;
            private String name;
            private String logo;
            private String sub_logo;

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
         * Wraps a single list. Its ListBean name is unique only inside RecruitJobBean, so code
         * that imports both this and CompanyComRecruitBean.DataBean.ListBean must qualify one of
         * them.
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
             * Has the same ten String fields as CompanyComRecruitBean.DataBean.ListBean. A change
             * to one class's fields is not reflected in the other, so keeping them alike takes an
             * edit to each.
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
                 * salary_format and sdate_format are plain Strings, so sorting rows by them orders
                 * text. For example, "10" sorts before "9" because the character 1 precedes 9.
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

        /**
         * Holds its rows as ListBeanX. The X suffix makes the simple name differ from
         * RecruitJobBean.ListBean, so both can be imported into one file without qualification.
         */
        public static class RecruitCertjobBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * Field for field equal to CompanyCertRecruitBean.DataBean.ListBean, including a
             * nested JoinInfoBean, but a distinct type. Passing rows between the two needs a copy
             * of every field and of join_info.
             */
            public static class ListBeanX {

                private String id;
                private String name;
                private String com_name;
                private String com_logo;
                private String sub_logo;
                private String city_name;
                private String join_type_n;
                private String reg_situation_n;
                private String salary_format;
                private String lastupdate_format;
                /**
                 * Can be null for a row that exists, so getJoin_info().getWork_name() needs a null
                 * check first.
                 */
                private JoinInfoBean join_info;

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

                public String getCom_name() {
                    return com_name;
                }

                public void setCom_name(String com_name) {
                    this.com_name = com_name;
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

                public String getJoin_type_n() {
                    return join_type_n;
                }

                public void setJoin_type_n(String join_type_n) {
                    this.join_type_n = join_type_n;
                }

                public String getReg_situation_n() {
                    return reg_situation_n;
                }

                public void setReg_situation_n(String reg_situation_n) {
                    this.reg_situation_n = reg_situation_n;
                }

                public String getSalary_format() {
                    return salary_format;
                }

                public void setSalary_format(String salary_format) {
                    this.salary_format = salary_format;
                }

                public String getLastupdate_format() {
                    return lastupdate_format;
                }

                public void setLastupdate_format(String lastupdate_format) {
                    this.lastupdate_format = lastupdate_format;
                }

                public JoinInfoBean getJoin_info() {
                    return join_info;
                }

                public void setJoin_info(JoinInfoBean join_info) {
                    this.join_info = join_info;
                }

                /**
                 * Has the same linkman and work_name Strings as the JoinInfoBean in
                 * CompanyCertRecruitBean, but is a separate class. It is reachable only through
                 * ListBeanX and created as new
                 * CompanyDetailBean.DataBean.RecruitCertjobBean.ListBeanX.JoinInfoBean().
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
}
