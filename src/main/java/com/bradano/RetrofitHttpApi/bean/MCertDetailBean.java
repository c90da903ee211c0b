/*
 * Holds a numeric status code, a message and one large data object describing a certificate entry
 * and its owner. The data object has many flat strings, most of them paired with a field of the
 * same name ending in _n, plus a picture list and four nested objects. Every accessor reads or
 * writes its field directly, so unset values stay null, code stays 0, and getters return the
 * stored list and objects themselves. The nested OperationBean, InviteCertBean and InviteInfoBean
 * share no supertype with each other or with classes of the same name elsewhere, and nothing keeps
 * a field in step with its _n partner.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMCertDetail, getMCertDetailLietou.
 */
public class MCertDetailBean {

    /**
     * Stays 0 until set, so a reply that carried no code reads the same as one whose code is 0.
     */
    private int code;
    private String message;
    /**
     * Null until set; every detail value is read through it, so check it before calling any of its
     * getters.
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
     * A flat holder with no derived values: no getter computes one field from another, so edu_n,
     * for example, is not worked out from edu and may disagree with it.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String name;
        private String uname;
        /**
         * A String, so a check on the user type compares text; null and any unexpected value both
         * fail such a comparison.
         */
        private String usertype;
        private String com_name;
        private String jobname;
        private String photo;
        /**
         * email, telphone and mobile are stored exactly as given; no format or length is checked
         * here.
         */
        private String email;
        private String telphone;
        private String mobile;
        /**
         * sex and sex_n are set separately, and changing one leaves the other as it was; the same
         * holds for each other field that is followed by an _n partner.
         */
        private String sex;
        private String sex_n;
        /**
         * Held as a String, so arithmetic on it needs parsing, and Integer.parseInt throws
         * NumberFormatException on empty or non-numeric text, as in "" or "30岁".
         */
        private String age;
        private String edu;
        private String edu_n;
        private String exp;
        private String exp_n;
        private String lt_birthday;
        private String lt_email_str;
        /**
         * is_resume and is_favourite are Strings rather than booleans, so callers test them by
         * comparing text, and a null value fails any equals test written with the constant first.
         */
        private String is_resume;
        private String is_favourite;
        private String down_cert;
        private String userid_cert;
        private String invitesave_remark;
        /**
         * Text, not a number or enum, so a comparison against a status value must use equals and
         * must allow for null.
         */
        private String status;
        /**
         * Null until set and returned by reference; check it for null and for size before reading
         * an element, since get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private List<String> pic;
        /**
         * Kept as text; nothing here parses it, so any date comparison needs the caller to parse
         * it first.
         */
        private String grant_date;
        private String grant_unit;
        private String cert_no;
        private String cert_mould;
        private String cert_type;
        private String cert_type_n;
        private String cert_type_son;
        private String cert_type_son_n;
        private String cert_state;
        private String cert_state_n;
        private String cert_rating;
        private String cert_rating_n;
        private String reg_situation;
        private String reg_situation_n;
        private String join_type;
        private String join_type_n;
        private String join_years;
        private String join_years_n;
        /**
         * Like age, a String; numeric use needs parsing, and salary_n is set separately, so it is
         * not derived from it.
         */
        private String salary;
        private String salary_n;
        /**
         * Kept as text; no time parsing or checking happens here.
         */
        private String social_time;
        /**
         * The social_ place fields form their own chain of province, city and three_cityid values,
         * separate from provinceid, cityid and three_cityid below; setting one chain leaves the
         * other untouched.
         */
        private String social_provinceid;
        private String social_provinceid_n;
        private String social_cityid;
        private String social_cityid_n;
        private String social_three_cityid;
        private String social_three_cityid_n;
        /**
         * provinceid, cityid and three_cityid are separate fields, each with its _n partner;
         * nothing requires a later level to be set when an earlier one is.
         */
        private String provinceid;
        private String provinceid_n;
        private String cityid;
        private String cityid_n;
        private String three_cityid;
        private String three_cityid_n;
        /**
         * ExtBean is not nested in this class and only java.util.List is imported, so the name
         * resolves to a class of that name in this same package.
         */
        private ExtBean r_ext;
        /**
         * This class's own OperationBean, holding both a key list and a value object; it is not
         * the OperationBean in JobDetailBountyBean.
         */
        private OperationBean operation;
        /**
         * invite_cert and invite_info use two different types; InviteCertBean adds title and
         * is_browse to the five fields they share, and either may be null while the other is set.
         */
        private InviteCertBean invite_cert;
        private InviteInfoBean invite_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex_n() {
            return sex_n;
        }

        public void setSex_n(String sex_n) {
            this.sex_n = sex_n;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getEdu() {
            return edu;
        }

        public void setEdu(String edu) {
            this.edu = edu;
        }

        public String getEdu_n() {
            return edu_n;
        }

        public void setEdu_n(String edu_n) {
            this.edu_n = edu_n;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getExp_n() {
            return exp_n;
        }

        public void setExp_n(String exp_n) {
            this.exp_n = exp_n;
        }

        public String getLt_birthday() {
            return lt_birthday;
        }

        public void setLt_birthday(String lt_birthday) {
            this.lt_birthday = lt_birthday;
        }

        public String getLt_email_str() {
            return lt_email_str;
        }

        public void setLt_email_str(String lt_email_str) {
            this.lt_email_str = lt_email_str;
        }

        public String getIs_resume() {
            return is_resume;
        }

        public void setIs_resume(String is_resume) {
            this.is_resume = is_resume;
        }

        public String getIs_favourite() {
            return is_favourite;
        }

        public void setIs_favourite(String is_favourite) {
            this.is_favourite = is_favourite;
        }

        public String getDown_cert() {
            return down_cert;
        }

        public void setDown_cert(String down_cert) {
            this.down_cert = down_cert;
        }

        public String getUserid_cert() {
            return userid_cert;
        }

        public void setUserid_cert(String userid_cert) {
            this.userid_cert = userid_cert;
        }

        public String getInvitesave_remark() {
            return invitesave_remark;
        }

        public void setInvitesave_remark(String invitesave_remark) {
            this.invitesave_remark = invitesave_remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public String getGrant_date() {
            return grant_date;
        }

        public void setGrant_date(String grant_date) {
            this.grant_date = grant_date;
        }

        public String getGrant_unit() {
            return grant_unit;
        }

        public void setGrant_unit(String grant_unit) {
            this.grant_unit = grant_unit;
        }

        public String getCert_no() {
            return cert_no;
        }

        public void setCert_no(String cert_no) {
            this.cert_no = cert_no;
        }

        public String getCert_mould() {
            return cert_mould;
        }

        public void setCert_mould(String cert_mould) {
            this.cert_mould = cert_mould;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getCert_type_n() {
            return cert_type_n;
        }

        public void setCert_type_n(String cert_type_n) {
            this.cert_type_n = cert_type_n;
        }

        public String getCert_type_son() {
            return cert_type_son;
        }

        public void setCert_type_son(String cert_type_son) {
            this.cert_type_son = cert_type_son;
        }

        public String getCert_type_son_n() {
            return cert_type_son_n;
        }

        public void setCert_type_son_n(String cert_type_son_n) {
            this.cert_type_son_n = cert_type_son_n;
        }

        public String getCert_state() {
            return cert_state;
        }

        public void setCert_state(String cert_state) {
            this.cert_state = cert_state;
        }

        public String getCert_state_n() {
            return cert_state_n;
        }

        public void setCert_state_n(String cert_state_n) {
            this.cert_state_n = cert_state_n;
        }

        public String getCert_rating() {
            return cert_rating;
        }

        public void setCert_rating(String cert_rating) {
            this.cert_rating = cert_rating;
        }

        public String getCert_rating_n() {
            return cert_rating_n;
        }

        public void setCert_rating_n(String cert_rating_n) {
            this.cert_rating_n = cert_rating_n;
        }

        public String getReg_situation() {
            return reg_situation;
        }

        public void setReg_situation(String reg_situation) {
            this.reg_situation = reg_situation;
        }

        public String getReg_situation_n() {
            return reg_situation_n;
        }

        public void setReg_situation_n(String reg_situation_n) {
            this.reg_situation_n = reg_situation_n;
        }

        public String getJoin_type() {
            return join_type;
        }

        public void setJoin_type(String join_type) {
            this.join_type = join_type;
        }

        public String getJoin_type_n() {
            return join_type_n;
        }

        public void setJoin_type_n(String join_type_n) {
            this.join_type_n = join_type_n;
        }

        public String getJoin_years() {
            return join_years;
        }

        public void setJoin_years(String join_years) {
            this.join_years = join_years;
        }

        public String getJoin_years_n() {
            return join_years_n;
        }

        public void setJoin_years_n(String join_years_n) {
            this.join_years_n = join_years_n;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getSalary_n() {
            return salary_n;
        }

        public void setSalary_n(String salary_n) {
            this.salary_n = salary_n;
        }

        public String getSocial_time() {
            return social_time;
        }

        public void setSocial_time(String social_time) {
            this.social_time = social_time;
        }

        public String getSocial_provinceid() {
            return social_provinceid;
        }

        public void setSocial_provinceid(String social_provinceid) {
            this.social_provinceid = social_provinceid;
        }

        public String getSocial_provinceid_n() {
            return social_provinceid_n;
        }

        public void setSocial_provinceid_n(String social_provinceid_n) {
            this.social_provinceid_n = social_provinceid_n;
        }

        public String getSocial_cityid() {
            return social_cityid;
        }

        public void setSocial_cityid(String social_cityid) {
            this.social_cityid = social_cityid;
        }

        public String getSocial_cityid_n() {
            return social_cityid_n;
        }

        public void setSocial_cityid_n(String social_cityid_n) {
            this.social_cityid_n = social_cityid_n;
        }

        public String getSocial_three_cityid() {
            return social_three_cityid;
        }

        public void setSocial_three_cityid(String social_three_cityid) {
            this.social_three_cityid = social_three_cityid;
        }

        public String getSocial_three_cityid_n() {
            return social_three_cityid_n;
        }

        public void setSocial_three_cityid_n(String social_three_cityid_n) {
            this.social_three_cityid_n = social_three_cityid_n;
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
         * Returns the nested object itself, or null when it was never set.
         */
        public ExtBean getR_ext() {
            return r_ext;
        }

        public void setR_ext(ExtBean r_ext) {
            this.r_ext = r_ext;
        }

        public OperationBean getOperation() {
            return operation;
        }

        public void setOperation(OperationBean operation) {
            this.operation = operation;
        }

        public InviteCertBean getInvite_cert() {
            return invite_cert;
        }

        public void setInvite_cert(InviteCertBean invite_cert) {
            this.invite_cert = invite_cert;
        }

        public InviteInfoBean getInvite_info() {
            return invite_info;
        }

        public void setInvite_info(InviteInfoBean invite_info) {
            this.invite_info = invite_info;
        }

        /**
         * Pairs a list of keys with an object of seven named strings; the two are set on their
         * own, and nothing here ties an entry of operation_key to a field of operation_value.
         */
        public static class OperationBean {

            private List<String> operation_key;
            /**
             * Null until set; check it before reading any of its seven strings.
             */
            private OperationValueBean operation_value;

            public List<String> getOperation_key() {
                return operation_key;
            }

            public void setOperation_key(List<String> operation_key) {
                this.operation_key = operation_key;
            }

            public OperationValueBean getOperation_value() {
                return operation_value;
            }

            public void setOperation_value(OperationValueBean operation_value) {
                this.operation_value = operation_value;
            }

            /**
             * Seven independent strings; no setter here clears or sets another, so setting hire,
             * for example, leaves unhire as it was.
             */
            public static class OperationValueBean {

                private String invite;
                /**
                 * down and downed, like refuse and refused, are separate fields, and both of a
                 * pair can be set at once.
                 */
                private String down;
                private String downed;
                private String hire;
                private String refuse;
                private String refused;
                private String unhire;

                public String getInvite() {
                    return invite;
                }

                public void setInvite(String invite) {
                    this.invite = invite;
                }

                public String getDown() {
                    return down;
                }

                public void setDown(String down) {
                    this.down = down;
                }

                public String getDowned() {
                    return downed;
                }

                public void setDowned(String downed) {
                    this.downed = downed;
                }

                public String getHire() {
                    return hire;
                }

                public void setHire(String hire) {
                    this.hire = hire;
                }

                public String getRefuse() {
                    return refuse;
                }

                public void setRefuse(String refuse) {
                    this.refuse = refuse;
                }

                public String getRefused() {
                    return refused;
                }

                public void setRefused(String refused) {
                    this.refused = refused;
                }

                public String getUnhire() {
                    return unhire;
                }

                public void setUnhire(String unhire) {
                    this.unhire = unhire;
                }
            }
        }

        /**
         * Has the same five contact fields as InviteInfoBean, plus title and is_browse; the two
         * classes share no supertype, so code that reads both must handle each type on its own.
         */
        public static class InviteCertBean {

            private String title;
            private String address;
            private String content;
            /**
             * Kept as text; any comparison of times needs parsing first.
             */
            private String intertime;
            private String linkman;
            private String linktel;
            /**
             * A String, not a boolean, so callers test it by comparing text and must allow for
             * null.
             */
            private String is_browse;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getIntertime() {
                return intertime;
            }

            public void setIntertime(String intertime) {
                this.intertime = intertime;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                this.linktel = linktel;
            }

            public String getIs_browse() {
                return is_browse;
            }

            public void setIs_browse(String is_browse) {
                this.is_browse = is_browse;
            }
        }

        /**
         * Has no title or is_browse, so a view filled from this type must not expect those values.
         */
        public static class InviteInfoBean {

            private String address;
            private String content;
            private String intertime;
            private String linkman;
            private String linktel;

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

            public String getIntertime() {
                return intertime;
            }

            public void setIntertime(String intertime) {
                this.intertime = intertime;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                // Like every setter in this file, it stores its argument as is, null included.
                this.linktel = linktel;
            }
        }
    }
}
