/*
 * Holds one detailed record: an int code, a message and a DataBean. The DataBean has twenty-five
 * String fields, an Object-typed talent_pool, four single nested beans and five lists of nested
 * row types. Every accessor reads or writes its own field only. No setter touches a related field,
 * and no getter copies, so the nested objects and lists returned are the live ones held by the
 * bean. All fields start as Java defaults, 0 for code and null for every reference.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMResumeDetail.
 */
public class MResumeDetailBean {

    /**
     * An int, so an absent code and an explicit 0 read the same.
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

        private String uid;
        private String spid;
        private String name;
        private String usertype;
        /**
         * sex and sex_n are stored separately, and setting one leaves the other as it was, so
         * after setSex alone the two may disagree.
         */
        private String sex;
        private String sex_n;
        /**
         * age is text, so arithmetic needs Integer.parseInt, which throws NumberFormatException on
         * null, empty or non-digit values.
         */
        private String age;
        private String photo;
        private String email;
        private String telphone;
        /**
         * exp and exp_n follow the same rule as sex and sex_n: two unrelated fields that no setter
         * keeps in step.
         */
        private String exp;
        private String exp_n;
        /**
         * edu_n and useredu are likewise two independent strings.
         */
        private String edu_n;
        private String useredu;
        /**
         * This jobname is separate from InviteInfoBean.jobname, and the bean never copies one into
         * the other.
         */
        private String jobname;
        private String jobstatus;
        /**
         * salary and report are plain strings with no parsing or range check, so any numeric use
         * is the caller's conversion.
         */
        private String salary;
        private String report;
        private String description;
        /**
         * city_classid and the three city_* strings are each set on their own, and nothing keeps
         * them consistent with one another or fills one from another.
         */
        private String city_classid;
        private String city_one;
        private String city_two;
        private String city_three;
        /**
         * userid_job_id and invitesave_remark are stored and returned unchanged, and null is
         * allowed.
         */
        private String userid_job_id;
        private String invitesave_remark;
        /**
         * Typed as Object, so it can hold a value of any type, or null. Callers must test the
         * runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object talent_pool;
        /**
         * Only the field type is fixed here; the getter and setter pass the ExtBean reference
         * through untouched.
         */
        private ExtBean r_ext;
        /**
         * operation is null until set, so a chain such as
         * getOperation().getOperation_value().getInvite() throws NullPointerException if either
         * level is missing. Check each step.
         */
        private OperationBean operation;
        private EntrustInfoBean entrust_info;
        /**
         * entrust_info and invite_info are likewise null when unset, so test them before reading
         * their fields.
         */
        private InviteInfoBean invite_info;
        /**
         * Each of these five lists starts null, and null is a different state from empty, so
         * iterate only after a null check.
         */
        private List<CertListBean> cert_list;
        private List<UserEduBean> user_edu;
        private List<UserWorkBean> user_work;
        private List<UserXmBean> user_xm;
        private List<UserSkillBean> user_skill;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSpid() {
            return spid;
        }

        public void setSpid(String spid) {
            this.spid = spid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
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

        public String getEdu_n() {
            return edu_n;
        }

        public void setEdu_n(String edu_n) {
            this.edu_n = edu_n;
        }

        public String getUseredu() {
            return useredu;
        }

        public void setUseredu(String useredu) {
            this.useredu = useredu;
        }

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getJobstatus() {
            return jobstatus;
        }

        public void setJobstatus(String jobstatus) {
            this.jobstatus = jobstatus;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCity_classid() {
            return city_classid;
        }

        public void setCity_classid(String city_classid) {
            this.city_classid = city_classid;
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

        public String getUserid_job_id() {
            return userid_job_id;
        }

        public void setUserid_job_id(String userid_job_id) {
            this.userid_job_id = userid_job_id;
        }

        public String getInvitesave_remark() {
            return invitesave_remark;
        }

        public void setInvitesave_remark(String invitesave_remark) {
            this.invitesave_remark = invitesave_remark;
        }

        /**
         * Returns the stored object as is, with no conversion to a concrete type.
         */
        public Object getTalent_pool() {
            return talent_pool;
        }

        /**
         * Accepts any object, so the value's type depends entirely on the caller.
         */
        public void setTalent_pool(Object talent_pool) {
            this.talent_pool = talent_pool;
        }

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

        public EntrustInfoBean getEntrust_info() {
            return entrust_info;
        }

        public void setEntrust_info(EntrustInfoBean entrust_info) {
            this.entrust_info = entrust_info;
        }

        public InviteInfoBean getInvite_info() {
            return invite_info;
        }

        public void setInvite_info(InviteInfoBean invite_info) {
            this.invite_info = invite_info;
        }

        /**
         * Returns the live list, so sorting or filtering it in place changes this bean's data.
         */
        public List<CertListBean> getCert_list() {
            return cert_list;
        }

        /**
         * Keeps the given reference, which the caller and this bean then share.
         */
        public void setCert_list(List<CertListBean> cert_list) {
            this.cert_list = cert_list;
        }

        public List<UserEduBean> getUser_edu() {
            return user_edu;
        }

        public void setUser_edu(List<UserEduBean> user_edu) {
            this.user_edu = user_edu;
        }

        public List<UserWorkBean> getUser_work() {
            return user_work;
        }

        public void setUser_work(List<UserWorkBean> user_work) {
            this.user_work = user_work;
        }

        public List<UserXmBean> getUser_xm() {
            return user_xm;
        }

        public void setUser_xm(List<UserXmBean> user_xm) {
            this.user_xm = user_xm;
        }

        public List<UserSkillBean> getUser_skill() {
            return user_skill;
        }

        public void setUser_skill(List<UserSkillBean> user_skill) {
            this.user_skill = user_skill;
        }

        /**
         * operation_key is a list of strings, and operation_value is a bean of eight named
         * strings. No code here links list entries to those fields, so a key can be present
         * without a matching value or the reverse.
         */
        public static class OperationBean {

            private List<String> operation_key;
            private OperationValueBean operation_value;

            /**
             * Returns the stored key list itself, so a check such as contains runs against the
             * current shared list.
             */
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
             * Each of the eight strings is set on its own. For instance, setDown leaves downed
             * unchanged, and setRefuse leaves refused unchanged.
             */
            public static class OperationValueBean {

                private String invite;
                private String unhire;
                private String down;
                private String downed;
                private String entry;
                private String hire;
                private String refuse;
                private String refused;

                public String getInvite() {
                    return invite;
                }

                public void setInvite(String invite) {
                    this.invite = invite;
                }

                public String getUnhire() {
                    return unhire;
                }

                public void setUnhire(String unhire) {
                    this.unhire = unhire;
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

                public String getEntry() {
                    return entry;
                }

                public void setEntry(String entry) {
                    this.entry = entry;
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
            }
        }

        /**
         * status, rc_status and recom_num are all strings, so recom_num needs parsing before
         * arithmetic. Integer.parseInt("3") + 1 gives 4, whereas "3" + 1 gives "31".
         */
        public static class EntrustInfoBean {

            private String status;
            private String rc_status;
            private String recom_num;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRc_status() {
                return rc_status;
            }

            public void setRc_status(String rc_status) {
                this.rc_status = rc_status;
            }

            public String getRecom_num() {
                return recom_num;
            }

            public void setRecom_num(String recom_num) {
                this.recom_num = recom_num;
            }
        }

        /**
         * Keeps its own jobname, linkman and linktel, separate from the same-named fields in
         * DataBean and in the invite beans' LinkinfoBean types.
         */
        public static class InviteInfoBean {

            private String jobname;
            private String address;
            private String content;
            /**
             * intertime is a string, not a date type. Ordering or date math needs parsing by the
             * caller, because strings compare character by character.
             */
            private String intertime;
            private String linkman;
            private String linktel;

            public String getJobname() {
                return jobname;
            }

            public void setJobname(String jobname) {
                this.jobname = jobname;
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
        }

        /**
         * pic is a list of strings that may be null or empty. Unlike the rows in MResumeCCertBean,
         * this row has no id field, so rows can only be told apart by their content.
         */
        public static class CertListBean {

            private String name;
            private List<String> pic;
            private String cert_mould;
            private String cert_state_n;
            private String cert_type_n;
            private String cert_type_son_n;
            private String provinceid_n;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the live picture list, not a copy.
             */
            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public String getCert_mould() {
                return cert_mould;
            }

            public void setCert_mould(String cert_mould) {
                this.cert_mould = cert_mould;
            }

            public String getCert_state_n() {
                return cert_state_n;
            }

            public void setCert_state_n(String cert_state_n) {
                this.cert_state_n = cert_state_n;
            }

            public String getCert_type_n() {
                return cert_type_n;
            }

            public void setCert_type_n(String cert_type_n) {
                this.cert_type_n = cert_type_n;
            }

            public String getCert_type_son_n() {
                return cert_type_son_n;
            }

            public void setCert_type_son_n(String cert_type_son_n) {
                this.cert_type_son_n = cert_type_son_n;
            }

            public String getProvinceid_n() {
                return provinceid_n;
            }

            public void setProvinceid_n(String provinceid_n) {
                this.provinceid_n = provinceid_n;
            }
        }

        /**
         * sdate_n and edate_n are strings. The bean does no sorting, so user_edu keeps whatever
         * order the supplied list had.
         */
        public static class UserEduBean {

            private String name;
            private String specialty;
            private String content;
            private String sdate_n;
            private String edate_n;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSdate_n() {
                return sdate_n;
            }

            public void setSdate_n(String sdate_n) {
                this.sdate_n = sdate_n;
            }

            public String getEdate_n() {
                return edate_n;
            }

            public void setEdate_n(String edate_n) {
                this.edate_n = edate_n;
            }
        }

        /**
         * longtime is text. picurl is a List<String> that follows the same null-versus-empty rule
         * as the other lists.
         */
        public static class UserSkillBean {

            private String name;
            private String ing_n;
            private String longtime;
            private List<String> picurl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIng_n() {
                return ing_n;
            }

            public void setIng_n(String ing_n) {
                this.ing_n = ing_n;
            }

            public String getLongtime() {
                return longtime;
            }

            public void setLongtime(String longtime) {
                this.longtime = longtime;
            }

            /**
             * Returns the stored list, so edits through it persist in this row.
             */
            public List<String> getPicurl() {
                return picurl;
            }

            public void setPicurl(List<String> picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * UserWorkBean and UserXmBean declare the same five fields, yet as separate types a
         * List<UserWorkBean> cannot be passed where a List<UserXmBean> is expected.
         */
        public static class UserWorkBean {

            private String name;
            private String title;
            private String content;
            private String sdate_n;
            private String edate_n;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSdate_n() {
                return sdate_n;
            }

            public void setSdate_n(String sdate_n) {
                this.sdate_n = sdate_n;
            }

            public String getEdate_n() {
                return edate_n;
            }

            public void setEdate_n(String edate_n) {
                this.edate_n = edate_n;
            }
        }

        /**
         * Moving data between this and UserWorkBean means copying each of the five fields by hand,
         * because the types share no common supertype besides Object.
         */
        public static class UserXmBean {

            private String name;
            private String title;
            private String content;
            private String sdate_n;
            private String edate_n;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSdate_n() {
                return sdate_n;
            }

            public void setSdate_n(String sdate_n) {
                this.sdate_n = sdate_n;
            }

            public String getEdate_n() {
                return edate_n;
            }

            /**
             * Sets edate_n only and leaves sdate_n untouched, so nothing here compares or orders
             * the two dates.
             */
            public void setEdate_n(String edate_n) {
                this.edate_n = edate_n;
            }
        }
    }
}
