/*
 * Holds the reply to a job-detail request as a tree of plain value objects. At the top sit an int
 * code, a message string and one DataBean payload. The DataBean groups a company name, an InfoBean
 * with the job's own fields, an OperationBean, a list of picture entries and two lists of
 * RecCertjobBean summaries. Every class only stores what its setters receive and returns that same
 * reference from its getter; no method here validates, converts, copies or derives a value. Each
 * nested class is static and declares no constructor, so any level can be built alone with new and
 * filled through setters in any order.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Description:职位详情
 */

public class JobCertDetailBean {
    /**
     * Primitive int, so it reads 0 when never set; a caller cannot tell an explicit 0 from an
     * absent value.
     */
    private int code;
    /**
     * Null until setMessage is called; nothing here supplies a default text.
     */
    private String message;
    /**
     * Null until set, so a chained read such as getData().getInfo() throws NullPointerException
     * unless the result of getData is checked first.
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

    /**
     * Returns the stored DataBean itself, so changes made through it are visible to every holder
     * of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static nested class, so it can be created as new JobCertDetailBean.DataBean() without an
     * outer instance. Two beans with equal contents are still unequal under equals, which is
     * inherited from Object and compares identity.
     */
    public static class DataBean {
        /**
         * Independent of InfoBean's com_name and RecCertjobBean's com_name; setting one never
         * updates the others, so they can disagree.
         */
        private String com_name;
        /**
         * Uses the same element type as rec_certjob. Code written against RecCertjobBean can
         * therefore handle either list, but the two are separate references and filling one leaves
         * the other null.
         */
        private List<RecCertjobBean> similarity_certjob;
        /**
         * Single nested object carrying the detailed job fields; null until set.
         */
        private InfoBean info;
        /**
         * Null until set; it holds a key list and one value object that nothing here keeps in
         * step.
         */
        private OperationBean operation;
        /**
         * Holds wrapper objects rather than strings, so reading the picture addresses means
         * calling getPicurl on each element.
         */
        private List<EnvironmentListBean> environment_list;
        /**
         * Declared last while its accessors sit before those of info; declaration order has no
         * effect on how the fields are read or written.
         */
        private List<RecCertjobBean> rec_certjob;

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing elements through the result
         * changes this bean's contents.
         */
        public List<RecCertjobBean> getSimilarity_certjob() {
            return similarity_certjob;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through here; passing null clears the field.
         */
        public void setSimilarity_certjob(List<RecCertjobBean> similarity_certjob) {
            this.similarity_certjob = similarity_certjob;
        }

        public List<RecCertjobBean> getRec_certjob() {
            return rec_certjob;
        }

        /**
         * Same reference-keeping behaviour as setSimilarity_certjob; the two lists may even be the
         * same object if one list is passed to both setters.
         */
        public void setRec_certjob(List<RecCertjobBean> rec_certjob) {
            this.rec_certjob = rec_certjob;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public OperationBean getOperation() {
            return operation;
        }

        public void setOperation(OperationBean operation) {
            this.operation = operation;
        }

        public List<EnvironmentListBean> getEnvironment_list() {
            return environment_list;
        }

        /**
         * Stores the list reference as given; an empty list and null are kept distinct.
         */
        public void setEnvironment_list(List<EnvironmentListBean> environment_list) {
            this.environment_list = environment_list;
        }

        /**
         * Carries the bulk of the job fields. Many of them come in pairs named x and x_n, such as
         * edu and edu_n or exp and exp_n. Nothing links the members of a pair, so setting one
         * leaves its partner unchanged. Their types also differ in places, for example cert_rating
         * is a String but cert_rating_n an Object.
         */
        public static class InfoBean {

            /**
             * No access modifier, so unlike the private fields it is package-private and can be
             * read or written directly by any class in com.bradano.RetrofitHttpApi.bean, bypassing
             * the accessors.
             */
            String is_only;
            /**
             * Its type is nested inside this class and reachable as
             * JobCertDetailBean.DataBean.InfoBean.InviteCertBean; null until set.
             */
            private InviteCertBean invite_cert;
            private String sub_logo;
            /**
             * A list, while tags further down is a single String. Both are stored separately and
             * neither is filled from the other.
             */
            private List<String> tags_n;
            private String id;
            private String uid;
            private String spid;
            private String name;
            private String com_name;
            private String linkman;
            /**
             * Provinceid, cityid and three_cityid form a triple, and the same triple appears with
             * the prefixes cert_, social_, person_ and com_. That makes five triples, each with a
             * matching _n triple. All of these are independent Strings.
             */
            private String provinceid;
            private String cityid;
            private String three_cityid;
            private String provinceid_n;
            private String cityid_n;
            private String three_cityid_n;
            private String address;
            private String cert_provinceid;
            private String cert_cityid;
            private String cert_three_cityid;
            private String cert_provinceid_n;
            private String cert_cityid_n;
            private String cert_three_cityid_n;
            private String cert_address;
            private String social_provinceid;
            private String social_cityid;
            private String social_three_cityid;
            private String social_provinceid_n;
            private String social_cityid_n;
            private String social_three_cityid_n;
            private String person_provinceid;
            private String person_cityid;
            private String person_three_cityid;
            private String person_provinceid_n;
            private String person_cityid_n;
            private String person_three_cityid_n;
            private String edu;
            private String edu_n;
            private String reg_situation;
            private String reg_situation_n;
            /**
             * Both age and age_n are typed Object. A reader must check the runtime type with
             * instanceof before casting, because a cast to the wrong type throws
             * ClassCastException; the value is null when unset.
             */
            private Object age;
            private Object age_n;
            private String exp;
            private String exp_n;
            private String cert_type;
            private String cert_type_n;
            private String cert_type_son;
            private String cert_type_son_n;
            private String cert_rating;
            /**
             * One of the five Object-typed fields here, with age, age_n, cert_require_n and
             * social_time_n. Its String partner cert_rating is unaffected by anything stored in
             * it.
             */
            private Object cert_rating_n;
            private String cert_require;
            private Object cert_require_n;
            private String social_time;
            private Object social_time_n;
            private String join_type;
            private String join_type_n;
            private String join_years;
            private String join_years_n;
            /**
             * Salary bounds are Strings, so comparing them with compareTo is lexicographic: "900"
             * sorts after "1000" because '9' is greater than '1'. A numeric comparison needs
             * parsing first. Integer.parseInt throws NumberFormatException on null, on "" and on
             * any non-digit text.
             */
            private String minsalary;
            private String maxsalary;
            private String description;
            /**
             * Single String, kept apart from the tags_n list.
             */
            private String tags;
            /**
             * This sdate_n is separate from the sdate_n inside InviteCertBean; the two can hold
             * different values.
             */
            private String sdate;
            private String sdate_n;
            private String lastupdate;
            private String did;
            /**
             * State, status, r_status and statusbody are four distinct Strings; nothing here
             * relates or validates them.
             */
            private String state;
            private String status;
            private String com_logo;
            /**
             * Declared apart from com_cityid and com_three_cityid, but it belongs to the same com_
             * triple described above.
             */
            private String com_provinceid;
            private String pr;
            private String mun;
            private String rating;
            private String cnum;
            private String hits;
            private String source;
            private String r_status;
            private String statusbody;
            private String xsdate;
            private String rec;
            private String rec_time;
            private String urgent;
            private String urgent_time;
            private String shortname;
            private String welfare;
            private String com_cityid;
            private String com_three_cityid;
            private String com_address;
            private String com_hy;
            private String com_pr;
            private String com_mun;
            private String com_money;
            private String report;
            /**
             * Stored on its own; nothing computes it from minsalary or maxsalary, so all three can
             * disagree.
             */
            private String salary;
            private String com_provinceid_n;
            private String com_cityid_n;
            private String com_three_cityid_n;
            private String com_hy_n;
            private String com_pr_n;
            private String com_mun_n;

            /**
             * Plain String; any test on it has to be a string comparison, with null meaning it was
             * never set.
             */
            private String fav_cert_job;


            public String getIs_only() {
                return is_only;
            }

            public void setIs_only(String is_only) {
                this.is_only = is_only;
            }

            /**
             * Returns JobInfoBeanX, a different type from the JoinInfoBean held by RecCertjobBean,
             * so an object of one type cannot be passed where the other is expected.
             */
            public JobInfoBeanX getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JobInfoBeanX join_info) {
                this.join_info = join_info;
            }

            /**
             * Declared after the accessors that use it, which Java allows because a field's scope
             * covers the whole class body. Like is_only it is package-private, so same-package
             * code can bypass the accessors.
             */
            JobInfoBeanX join_info;

            public String getReport() {
                return report;
            }

            public void setReport(String report) {
                this.report = report;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getSdate_n() {
                return sdate_n;
            }

            public void setSdate_n(String sdate_n) {
                this.sdate_n = sdate_n;
            }

            /**
             * Null until setInvite_cert is called, so readers must check before calling its
             * getters.
             */
            public InviteCertBean getInvite_cert() {
                return invite_cert;
            }

            public void setInvite_cert(InviteCertBean invite_cert) {
                this.invite_cert = invite_cert;
            }

            public String getSub_logo() {
                return sub_logo;
            }

            public void setSub_logo(String sub_logo) {
                this.sub_logo = sub_logo;
            }

            /**
             * Returns the stored list itself, so modifying the result modifies this bean.
             */
            public List<String> getTags_n() {
                return tags_n;
            }

            /**
             * Stores the caller's list reference without copying it.
             */
            public void setTags_n(List<String> tags_n) {
                this.tags_n = tags_n;
            }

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

            public String getCom_name() {
                return com_name;
            }

            public void setCom_name(String com_name) {
                this.com_name = com_name;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getThree_cityid() {
                return three_cityid;
            }

            public void setThree_cityid(String three_cityid) {
                this.three_cityid = three_cityid;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCert_provinceid() {
                return cert_provinceid;
            }

            public void setCert_provinceid(String cert_provinceid) {
                this.cert_provinceid = cert_provinceid;
            }

            public String getCert_cityid() {
                return cert_cityid;
            }

            public void setCert_cityid(String cert_cityid) {
                this.cert_cityid = cert_cityid;
            }

            public String getCert_three_cityid() {
                return cert_three_cityid;
            }

            public void setCert_three_cityid(String cert_three_cityid) {
                this.cert_three_cityid = cert_three_cityid;
            }

            public String getCert_address() {
                return cert_address;
            }

            public void setCert_address(String cert_address) {
                this.cert_address = cert_address;
            }

            public String getSocial_provinceid() {
                return social_provinceid;
            }

            public void setSocial_provinceid(String social_provinceid) {
                this.social_provinceid = social_provinceid;
            }

            public String getSocial_cityid() {
                return social_cityid;
            }

            public void setSocial_cityid(String social_cityid) {
                this.social_cityid = social_cityid;
            }

            public String getSocial_three_cityid() {
                return social_three_cityid;
            }

            public void setSocial_three_cityid(String social_three_cityid) {
                this.social_three_cityid = social_three_cityid;
            }

            public String getPerson_provinceid() {
                return person_provinceid;
            }

            public void setPerson_provinceid(String person_provinceid) {
                this.person_provinceid = person_provinceid;
            }

            public String getPerson_cityid() {
                return person_cityid;
            }

            public void setPerson_cityid(String person_cityid) {
                this.person_cityid = person_cityid;
            }

            public String getPerson_three_cityid() {
                return person_three_cityid;
            }

            public void setPerson_three_cityid(String person_three_cityid) {
                this.person_three_cityid = person_three_cityid;
            }

            public String getEdu() {
                return edu;
            }

            public void setEdu(String edu) {
                this.edu = edu;
            }

            public String getReg_situation() {
                return reg_situation;
            }

            public void setReg_situation(String reg_situation) {
                this.reg_situation = reg_situation;
            }

            /**
             * Returns whatever object was stored, of any type, or null; see the note on the field
             * for casting.
             */
            public Object getAge() {
                return age;
            }

            public void setAge(Object age) {
                this.age = age;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            public String getCert_type() {
                return cert_type;
            }

            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }

            public String getCert_type_son() {
                return cert_type_son;
            }

            public void setCert_type_son(String cert_type_son) {
                this.cert_type_son = cert_type_son;
            }

            public String getCert_rating() {
                return cert_rating;
            }

            public void setCert_rating(String cert_rating) {
                this.cert_rating = cert_rating;
            }

            public String getCert_require() {
                return cert_require;
            }

            public void setCert_require(String cert_require) {
                this.cert_require = cert_require;
            }

            public String getSocial_time() {
                return social_time;
            }

            public void setSocial_time(String social_time) {
                this.social_time = social_time;
            }

            public String getJoin_type() {
                return join_type;
            }

            public void setJoin_type(String join_type) {
                this.join_type = join_type;
            }

            public String getJoin_years() {
                return join_years;
            }

            public void setJoin_years(String join_years) {
                this.join_years = join_years;
            }

            public String getMinsalary() {
                return minsalary;
            }

            public void setMinsalary(String minsalary) {
                this.minsalary = minsalary;
            }

            public String getMaxsalary() {
                return maxsalary;
            }

            public void setMaxsalary(String maxsalary) {
                this.maxsalary = maxsalary;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getSdate() {
                return sdate;
            }

            public void setSdate(String sdate) {
                this.sdate = sdate;
            }

            public String getLastupdate() {
                return lastupdate;
            }

            public void setLastupdate(String lastupdate) {
                this.lastupdate = lastupdate;
            }

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCom_logo() {
                return com_logo;
            }

            public void setCom_logo(String com_logo) {
                this.com_logo = com_logo;
            }

            public String getCom_provinceid() {
                return com_provinceid;
            }

            public void setCom_provinceid(String com_provinceid) {
                this.com_provinceid = com_provinceid;
            }

            public String getPr() {
                return pr;
            }

            public void setPr(String pr) {
                this.pr = pr;
            }

            public String getMun() {
                return mun;
            }

            public void setMun(String mun) {
                this.mun = mun;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getCnum() {
                return cnum;
            }

            public void setCnum(String cnum) {
                this.cnum = cnum;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getR_status() {
                return r_status;
            }

            public void setR_status(String r_status) {
                this.r_status = r_status;
            }

            public String getStatusbody() {
                return statusbody;
            }

            public void setStatusbody(String statusbody) {
                this.statusbody = statusbody;
            }

            public String getXsdate() {
                return xsdate;
            }

            public void setXsdate(String xsdate) {
                this.xsdate = xsdate;
            }

            public String getRec() {
                return rec;
            }

            public void setRec(String rec) {
                this.rec = rec;
            }

            public String getRec_time() {
                return rec_time;
            }

            public void setRec_time(String rec_time) {
                this.rec_time = rec_time;
            }

            public String getUrgent() {
                return urgent;
            }

            public void setUrgent(String urgent) {
                this.urgent = urgent;
            }

            public String getUrgent_time() {
                return urgent_time;
            }

            public void setUrgent_time(String urgent_time) {
                this.urgent_time = urgent_time;
            }

            public String getShortname() {
                return shortname;
            }

            public void setShortname(String shortname) {
                this.shortname = shortname;
            }

            public String getWelfare() {
                return welfare;
            }

            public void setWelfare(String welfare) {
                this.welfare = welfare;
            }

            public String getCom_cityid() {
                return com_cityid;
            }

            public void setCom_cityid(String com_cityid) {
                this.com_cityid = com_cityid;
            }

            public String getCom_three_cityid() {
                return com_three_cityid;
            }

            public void setCom_three_cityid(String com_three_cityid) {
                this.com_three_cityid = com_three_cityid;
            }

            public String getCom_address() {
                return com_address;
            }

            public void setCom_address(String com_address) {
                this.com_address = com_address;
            }

            public String getCom_hy() {
                return com_hy;
            }

            public void setCom_hy(String com_hy) {
                this.com_hy = com_hy;
            }

            public String getCom_pr() {
                return com_pr;
            }

            public void setCom_pr(String com_pr) {
                this.com_pr = com_pr;
            }

            public String getCom_mun() {
                return com_mun;
            }

            public void setCom_mun(String com_mun) {
                this.com_mun = com_mun;
            }

            public String getCom_money() {
                return com_money;
            }

            public void setCom_money(String com_money) {
                this.com_money = com_money;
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

            public String getCert_provinceid_n() {
                return cert_provinceid_n;
            }

            public void setCert_provinceid_n(String cert_provinceid_n) {
                this.cert_provinceid_n = cert_provinceid_n;
            }

            public String getCert_cityid_n() {
                return cert_cityid_n;
            }

            public void setCert_cityid_n(String cert_cityid_n) {
                this.cert_cityid_n = cert_cityid_n;
            }

            public String getCert_three_cityid_n() {
                return cert_three_cityid_n;
            }

            public void setCert_three_cityid_n(String cert_three_cityid_n) {
                this.cert_three_cityid_n = cert_three_cityid_n;
            }

            public String getSocial_provinceid_n() {
                return social_provinceid_n;
            }

            public void setSocial_provinceid_n(String social_provinceid_n) {
                this.social_provinceid_n = social_provinceid_n;
            }

            public String getSocial_cityid_n() {
                return social_cityid_n;
            }

            public void setSocial_cityid_n(String social_cityid_n) {
                this.social_cityid_n = social_cityid_n;
            }

            public String getSocial_three_cityid_n() {
                return social_three_cityid_n;
            }

            public void setSocial_three_cityid_n(String social_three_cityid_n) {
                this.social_three_cityid_n = social_three_cityid_n;
            }

            public String getPerson_provinceid_n() {
                return person_provinceid_n;
            }

            public void setPerson_provinceid_n(String person_provinceid_n) {
                this.person_provinceid_n = person_provinceid_n;
            }

            public String getPerson_cityid_n() {
                return person_cityid_n;
            }

            public void setPerson_cityid_n(String person_cityid_n) {
                this.person_cityid_n = person_cityid_n;
            }

            public String getPerson_three_cityid_n() {
                return person_three_cityid_n;
            }

            public void setPerson_three_cityid_n(String person_three_cityid_n) {
                this.person_three_cityid_n = person_three_cityid_n;
            }

            public String getEdu_n() {
                return edu_n;
            }

            public void setEdu_n(String edu_n) {
                this.edu_n = edu_n;
            }

            public String getReg_situation_n() {
                return reg_situation_n;
            }

            public void setReg_situation_n(String reg_situation_n) {
                this.reg_situation_n = reg_situation_n;
            }

            /**
             * Same Object typing as getAge; the caller decides how to interpret the runtime type.
             */
            public Object getAge_n() {
                return age_n;
            }

            public void setAge_n(Object age_n) {
                this.age_n = age_n;
            }

            public String getExp_n() {
                return exp_n;
            }

            public void setExp_n(String exp_n) {
                this.exp_n = exp_n;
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

            /**
             * Returns Object although getCert_rating returns String, so code handling the pair
             * cannot treat both alike.
             */
            public Object getCert_rating_n() {
                return cert_rating_n;
            }

            public void setCert_rating_n(Object cert_rating_n) {
                this.cert_rating_n = cert_rating_n;
            }

            public Object getCert_require_n() {
                return cert_require_n;
            }

            public void setCert_require_n(Object cert_require_n) {
                this.cert_require_n = cert_require_n;
            }

            /**
             * Object-typed, like cert_require_n; it is unrelated to the String social_time.
             */
            public Object getSocial_time_n() {
                return social_time_n;
            }

            public void setSocial_time_n(Object social_time_n) {
                this.social_time_n = social_time_n;
            }

            public String getJoin_type_n() {
                return join_type_n;
            }

            public void setJoin_type_n(String join_type_n) {
                this.join_type_n = join_type_n;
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

            public String getCom_provinceid_n() {
                return com_provinceid_n;
            }

            public void setCom_provinceid_n(String com_provinceid_n) {
                this.com_provinceid_n = com_provinceid_n;
            }

            public String getCom_cityid_n() {
                return com_cityid_n;
            }

            public void setCom_cityid_n(String com_cityid_n) {
                this.com_cityid_n = com_cityid_n;
            }

            public String getCom_three_cityid_n() {
                return com_three_cityid_n;
            }

            public void setCom_three_cityid_n(String com_three_cityid_n) {
                this.com_three_cityid_n = com_three_cityid_n;
            }

            public String getCom_hy_n() {
                return com_hy_n;
            }

            public void setCom_hy_n(String com_hy_n) {
                this.com_hy_n = com_hy_n;
            }

            public String getCom_pr_n() {
                return com_pr_n;
            }

            public void setCom_pr_n(String com_pr_n) {
                this.com_pr_n = com_pr_n;
            }

            public String getCom_mun_n() {
                return com_mun_n;
            }

            public void setCom_mun_n(String com_mun_n) {
                this.com_mun_n = com_mun_n;
            }

            /**
             * Returns the raw String as stored, or null when never set.
             */
            public String getFav_cert_job() {
                return fav_cert_job;
            }

            public void setFav_cert_job(String fav_cert_job) {
                this.fav_cert_job = fav_cert_job;
            }

            /**
             * Holds seven package-private Strings: status, work_name, com_id, linkman, name,
             * mobile and join_com_name. JoinInfoBean in RecCertjobBean has the same set, except
             * that its company name is called com_name and its fields are private. Converting
             * between them means copying field by field and mapping join_com_name to com_name.
             */
            public static class JobInfoBeanX {
                String status;
                String work_name;
                String com_id;
                String linkman;

                public String getLinkman() {
                    return linkman;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public String getCom_id() {
                    return com_id;
                }

                public void setCom_id(String com_id) {
                    this.com_id = com_id;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * Reads the name field, which is declared after this method; that is legal since
                 * field scope spans the class body.
                 */
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                /**
                 * Counterpart of JoinInfoBean.getCom_name; the different name matters when copying
                 * values across.
                 */
                public String getJoin_com_name() {
                    return join_com_name;
                }

                public void setJoin_com_name(String join_com_name) {
                    this.join_com_name = join_com_name;
                }

                /**
                 * These three fields have no modifier, so classes in the same package can access
                 * them directly, just like the four fields declared above.
                 */
                String name;
                String mobile;
                String join_com_name;

                public String getWork_name() {
                    return work_name;
                }

                public void setWork_name(String work_name) {
                    this.work_name = work_name;
                }
            }

            /**
             * Static nested class inside InfoBean, so it can be built without an InfoBean
             * instance. All thirteen of its fields are private Strings, and that includes
             * intertime, so any date or time handling falls to the caller.
             */
            public static class InviteCertBean {
                private String id;
                private String title;
                private String content;
                private String address;
                private String is_browse;
                /**
                 * Certid, userid_cert_id and down_cert_id are three separate id Strings; nothing
                 * here checks that they match.
                 */
                private String certid;
                private String certname;
                private String intertime;
                private String linkman;
                private String linktel;
                private String userid_cert_id;
                private String down_cert_id;
                /**
                 * Independent of InfoBean's own sdate_n.
                 */
                private String sdate_n;

                public String getSdate_n() {
                    return sdate_n;
                }

                public void setSdate_n(String sdate_n) {
                    this.sdate_n = sdate_n;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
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

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getIs_browse() {
                    return is_browse;
                }

                public void setIs_browse(String is_browse) {
                    this.is_browse = is_browse;
                }

                public String getCertid() {
                    return certid;
                }

                public void setCertid(String certid) {
                    this.certid = certid;
                }

                public String getCertname() {
                    return certname;
                }

                public void setCertname(String certname) {
                    this.certname = certname;
                }

                /**
                 * Returned exactly as stored; no parsing or formatting happens here.
                 */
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

                public String getUserid_cert_id() {
                    return userid_cert_id;
                }

                public void setUserid_cert_id(String userid_cert_id) {
                    this.userid_cert_id = userid_cert_id;
                }

                public String getDown_cert_id() {
                    return down_cert_id;
                }

                public void setDown_cert_id(String down_cert_id) {
                    this.down_cert_id = down_cert_id;
                }
            }
        }

        /**
         * Pairs a list of key strings with a single OperationValueBean. Nothing ties the list
         * entries to the value object's two fields. A key being present does not make contact or
         * send non-null, and either part can be set without the other.
         */
        public static class OperationBean {
            /**
             * The list reference is stored and returned as is, so duplicates and ordering are
             * whatever the setter received.
             */
            private List<String> operation_key;
            private OperationValueBean operation_value;

            public OperationValueBean getOperation_value() {
                return operation_value;
            }

            public void setOperation_value(OperationValueBean operation_value) {
                this.operation_value = operation_value;
            }

            /**
             * Returns the stored list itself rather than a copy.
             */
            public List<String> getOperation_key() {
                return operation_key;
            }

            public void setOperation_key(List<String> operation_key) {
                this.operation_key = operation_key;
            }

            /**
             * Static nested class with two private Strings and no other state.
             */
            public static class OperationValueBean {
                private String contact;
                private String send;

                public String getContact() {
                    return contact;
                }

                public void setContact(String contact) {
                    this.contact = contact;
                }

                public String getSend() {
                    return send;
                }

                public void setSend(String send) {
                    this.send = send;
                }
            }
        }

        /**
         * Wraps a single picurl String; a DataBean's environment_list holds one of these per
         * entry.
         */
        public static class EnvironmentListBean {
            private String picurl;

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * The summary shape shared by DataBean's similarity_certjob and rec_certjob lists. It
         * reuses many InfoBean field names but is a separate class, not a subtype, so copying
         * between them goes field by field. It also adds fields InfoBean lacks: logo,
         * lastupdate_n, salary_n, pr_n, mun_n and a welfare_n list. Equality is identity, so list
         * contains or a HashSet will not merge entries with equal contents.
         */
        public static class RecCertjobBean {
            private String id;
            private String uid;
            private String spid;
            /**
             * Com_logo, logo and sub_logo are three separate Strings in this class; setting one
             * does not fill the others.
             */
            private String com_logo;
            private String name;
            private String com_name;
            private String provinceid;
            private String cityid;
            private String three_cityid;
            private String logo;
            private String exp;
            private String edu;
            /**
             * Single String; unlike InfoBean there is no tags_n list here.
             */
            private String tags;
            /**
             * Strings like InfoBean's bounds, so numeric comparison needs parsing first.
             */
            private String minsalary;
            private String maxsalary;
            private String lastupdate;
            private String cert_type;
            private String cert_type_n;
            private String cert_type_son;
            private String cert_type_son_n;
            private String reg_situation;
            private String join_type;
            private String provinceid_n;
            private String cityid_n;
            private String three_cityid_n;
            private String exp_n;
            private String edu_n;
            /**
             * Stored alongside lastupdate with no link between the two.
             */
            private String lastupdate_n;
            /**
             * Kept apart from minsalary and maxsalary; nothing here derives it from them.
             */
            private String salary_n;
            /**
             * Pr_n and mun_n have no unsuffixed pr or mun fields in this class, unlike InfoBean.
             */
            private String pr_n;
            private String mun_n;
            private String reg_situation_n;
            private String join_type_n;
            /**
             * A list here, whereas InfoBean stores welfare as a single String.
             */
            private List<String> welfare_n;
            /**
             * Typed JoinInfoBean, not the JobInfoBeanX used by InfoBean.getJoin_info.
             */
            private JoinInfoBean join_info;
            private String sub_logo;

            public String getCom_logo() {
                return com_logo;
            }

            public void setCom_logo(String com_logo) {
                this.com_logo = com_logo;
            }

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

            public String getCom_name() {
                return com_name;
            }

            public void setCom_name(String com_name) {
                this.com_name = com_name;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getThree_cityid() {
                return three_cityid;
            }

            public void setThree_cityid(String three_cityid) {
                this.three_cityid = three_cityid;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            public String getEdu() {
                return edu;
            }

            public void setEdu(String edu) {
                this.edu = edu;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getMinsalary() {
                return minsalary;
            }

            public void setMinsalary(String minsalary) {
                this.minsalary = minsalary;
            }

            public String getMaxsalary() {
                return maxsalary;
            }

            public void setMaxsalary(String maxsalary) {
                this.maxsalary = maxsalary;
            }

            public String getLastupdate() {
                return lastupdate;
            }

            public void setLastupdate(String lastupdate) {
                this.lastupdate = lastupdate;
            }

            public String getCert_type() {
                return cert_type;
            }

            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }

            public String getCert_type_son() {
                return cert_type_son;
            }

            public void setCert_type_son(String cert_type_son) {
                this.cert_type_son = cert_type_son;
            }

            public String getReg_situation() {
                return reg_situation;
            }

            public void setReg_situation(String reg_situation) {
                this.reg_situation = reg_situation;
            }

            public String getJoin_type() {
                return join_type;
            }

            public void setJoin_type(String join_type) {
                this.join_type = join_type;
            }

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
            }

            public String getProvinceid_n() {
                return provinceid_n;
            }

            public void setProvinceid_n(String provinceid_n) {
                this.provinceid_n = provinceid_n;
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

            public String getReg_situation_n() {
                return reg_situation_n;
            }

            public void setReg_situation_n(String reg_situation_n) {
                this.reg_situation_n = reg_situation_n;
            }

            public String getJoin_type_n() {
                return join_type_n;
            }

            public void setJoin_type_n(String join_type_n) {
                this.join_type_n = join_type_n;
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

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }

            public String getPr_n() {
                return pr_n;
            }

            public void setPr_n(String pr_n) {
                this.pr_n = pr_n;
            }

            public String getMun_n() {
                return mun_n;
            }

            public void setMun_n(String mun_n) {
                this.mun_n = mun_n;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            /**
             * Returns the stored list itself, so edits through the result change this entry.
             */
            public List<String> getWelfare_n() {
                return welfare_n;
            }

            /**
             * Keeps the caller's list reference without copying.
             */
            public void setWelfare_n(List<String> welfare_n) {
                this.welfare_n = welfare_n;
            }

            /**
             * Null until setJoin_info is called; check before reading its fields.
             */
            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            public String getSub_logo() {
                return sub_logo;
            }

            public void setSub_logo(String sub_logo) {
                this.sub_logo = sub_logo;
            }

            /**
             * Seven private Strings that mirror JobInfoBeanX, with com_name in place of
             * join_com_name.
             */
            public static class JoinInfoBean {
                private String com_id;
                private String status;
                private String name;
                private String mobile;
                private String work_name;
                private String com_name;
                private String linkman;

                public String getCom_id() {
                    return com_id;
                }

                public void setCom_id(String com_id) {
                    this.com_id = com_id;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getWork_name() {
                    return work_name;
                }

                public void setWork_name(String work_name) {
                    this.work_name = work_name;
                }

                /**
                 * Corresponds to JobInfoBeanX.getJoin_com_name; the name differs between the two
                 * classes.
                 */
                public String getCom_name() {
                    return com_name;
                }

                public void setCom_name(String com_name) {
                    this.com_name = com_name;
                }

                public String getLinkman() {
                    return linkman;
                }

                /**
                 * Stores the value as given; null is accepted and simply clears the field.
                 */
                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }
            }
        }
    }
}
