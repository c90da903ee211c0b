/*
 * Carries a numeric status code, a message text and a data tree made of three parts: the job
 * itself, a list of operation keys and a list of similar jobs. Each getter returns what the
 * matching setter last stored, with no checks, copies or defaults beyond Java's own. As a result,
 * unset objects and lists read as null and code reads as 0. Callers walk from getData() through
 * getJob_info(), getOperation() and getSimilarity_job(), and any step on that path can be null.
 * The two nested JoinInfoBean classes have the same fields but are separate types, so a value of
 * one cannot be assigned to the other.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getJobDetailReward.
 */
public class JobDetailBountyBean {

    /**
     * Stays 0 until setCode is called, so this field alone cannot tell a reply that carried no
     * code apart from one whose code is 0.
     */
    private int code;
    /**
     * Null until set; no default text is filled in here, so a caller that shows it must handle
     * null.
     */
    private String message;
    /**
     * The root of the data tree; it is null until set, so check it before chaining
     * getData().getJob_info() or any other data getter, or the chain throws NullPointerException.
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
     * Groups the three parts of the data object; each part has its own setter, so any of them may
     * be null while the others are present.
     */
    public static class DataBean {

        /**
         * The job shown in detail; its join_info is typed as JobInfoBean.JoinInfoBean, not the
         * class of the same name under SimilarityJobBean.
         */
        private JobInfoBean job_info;
        /**
         * Uses this file's OperationBean, which holds only a key list; the OperationBean in
         * MCertDetailBean is a different type that also has a value object.
         */
        private OperationBean operation;
        /**
         * Null when unset, which is not the same as an empty list; a caller that lists these jobs
         * must handle both before calling size() or iterating.
         */
        private List<SimilarityJobBean> similarity_job;

        public JobInfoBean getJob_info() {
            return job_info;
        }

        public void setJob_info(JobInfoBean job_info) {
            this.job_info = job_info;
        }

        public OperationBean getOperation() {
            return operation;
        }

        public void setOperation(OperationBean operation) {
            this.operation = operation;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean.
         */
        public List<SimilarityJobBean> getSimilarity_job() {
            return similarity_job;
        }

        /**
         * Keeps the caller's list by reference, so later changes the caller makes to that list
         * show up here; null is accepted.
         */
        public void setSimilarity_job(List<SimilarityJobBean> similarity_job) {
            this.similarity_job = similarity_job;
        }

        /**
         * Keeps almost every job value as a String, with welfare lists and one nested join_info
         * object besides; nothing in it is parsed or checked, so salary, update time and place
         * values stay in whatever text form they were set with.
         */
        public static class JobInfoBean {

            /**
             * id, uid and spid are separate strings; nothing here links them or checks that any of
             * them is set.
             */
            private String id;
            private String uid;
            private String spid;
            private String name;
            private String jobname;
            private String com_name;
            private String logo;
            private String linkman;
            private String description;
            /**
             * welfare is one String while arraywelfare, job_welfare and welfare_n are lists, and
             * each has its own storage, so setting one leaves the others as they were.
             */
            private String welfare;
            private List<String> arraywelfare;
            private List<String> job_welfare;
            /**
             * A String, so a caller that compares or sums salaries must parse it first, and
             * Integer.parseInt throws NumberFormatException on empty or non-numeric text.
             */
            private String job_salary;
            private String job_edu;
            private String job_exp;
            private String report;
            /**
             * The job's place is split over job_city_one, job_city_two and job_city_three; nothing
             * requires a later one to be set when an earlier one is, and com_city_two and
             * com_city_three below have no one-level partner in this class.
             */
            private String job_city_one;
            private String job_city_two;
            private String job_city_three;
            private String com_city_two;
            private String com_city_three;
            /**
             * Held as text, so sorting jobs by it compares characters rather than times unless the
             * caller parses it first.
             */
            private String job_lastupdate;
            private String cert_type_n;
            private String address;
            /**
             * fav_job and is_lt are Strings, not booleans, so a caller tests them by comparing
             * text, and a null value or unexpected text both fall through such a test.
             */
            private String fav_job;
            private String is_lt;
            private String mun_n;
            private String pr_n;
            /**
             * Typed as the JoinInfoBean declared inside JobInfoBean just below; null until set.
             */
            private JoinInfoBean join_info;
            // Read by PostAJobLietouActivity's edit form, to which tv_edit hands job_info on as JSON.
            private List<String> welfare_n;
            /**
             * Like welfare_n above, these twelve fields have no getters or setters, so no Java
             * code outside this class can read or write them except through reflection, which is
             * how the JSON hand-off noted above reaches them.
             */
            private String minsalary, maxsalary, offermoney, edu, exp, job_three, job_keyword, job_post, cert_type, provinceid, cityid, three_cityid;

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

            public String getJobname() {
                return jobname;
            }

            public void setJobname(String jobname) {
                this.jobname = jobname;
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

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getWelfare() {
                return welfare;
            }

            public void setWelfare(String welfare) {
                this.welfare = welfare;
            }

            /**
             * Returns the stored list itself; a caller that sorts or edits the result changes the
             * data held in this bean as well.
             */
            public List<String> getArraywelfare() {
                return arraywelfare;
            }

            /**
             * Stores the reference as given, without copying or checking; passing null clears the
             * list.
             */
            public void setArraywelfare(List<String> arraywelfare) {
                this.arraywelfare = arraywelfare;
            }

            public List<String> getJob_welfare() {
                return job_welfare;
            }

            public void setJob_welfare(List<String> job_welfare) {
                this.job_welfare = job_welfare;
            }

            public String getJob_salary() {
                return job_salary;
            }

            public void setJob_salary(String job_salary) {
                this.job_salary = job_salary;
            }

            public String getJob_edu() {
                return job_edu;
            }

            public void setJob_edu(String job_edu) {
                this.job_edu = job_edu;
            }

            public String getJob_exp() {
                return job_exp;
            }

            public void setJob_exp(String job_exp) {
                this.job_exp = job_exp;
            }

            public String getReport() {
                return report;
            }

            public void setReport(String report) {
                this.report = report;
            }

            public String getJob_city_one() {
                return job_city_one;
            }

            public void setJob_city_one(String job_city_one) {
                this.job_city_one = job_city_one;
            }

            public String getJob_city_two() {
                return job_city_two;
            }

            public void setJob_city_two(String job_city_two) {
                this.job_city_two = job_city_two;
            }

            public String getJob_city_three() {
                return job_city_three;
            }

            public void setJob_city_three(String job_city_three) {
                this.job_city_three = job_city_three;
            }

            public String getCom_city_two() {
                return com_city_two;
            }

            public void setCom_city_two(String com_city_two) {
                this.com_city_two = com_city_two;
            }

            public String getCom_city_three() {
                return com_city_three;
            }

            public void setCom_city_three(String com_city_three) {
                this.com_city_three = com_city_three;
            }

            public String getJob_lastupdate() {
                return job_lastupdate;
            }

            public void setJob_lastupdate(String job_lastupdate) {
                this.job_lastupdate = job_lastupdate;
            }

            public String getCert_type_n() {
                return cert_type_n;
            }

            public void setCert_type_n(String cert_type_n) {
                this.cert_type_n = cert_type_n;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getFav_job() {
                return fav_job;
            }

            public void setFav_job(String fav_job) {
                this.fav_job = fav_job;
            }

            public String getIs_lt() {
                return is_lt;
            }

            public void setIs_lt(String is_lt) {
                this.is_lt = is_lt;
            }

            public String getMun_n() {
                return mun_n;
            }

            public void setMun_n(String mun_n) {
                this.mun_n = mun_n;
            }

            public String getPr_n() {
                return pr_n;
            }

            public void setPr_n(String pr_n) {
                this.pr_n = pr_n;
            }

            /**
             * Returns null when no join info was set, so check the result before calling
             * getLinkman() or getWork_name() on it.
             */
            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            /**
             * Holds just two strings; it shares its simple name with
             * SimilarityJobBean.JoinInfoBean but is a distinct class, so moving values between
             * them means copying field by field.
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

        /**
         * Wraps one list of keys; the list may be null or empty, and a contains() check on it must
         * guard against null first.
         */
        public static class OperationBean {

            private List<String> operation_key;

            /**
             * Returns the list itself, so a later edit through this reference is seen by every
             * holder of the same list.
             */
            public List<String> getOperation_key() {
                return operation_key;
            }

            public void setOperation_key(List<String> operation_key) {
                this.operation_key = operation_key;
            }
        }

        /**
         * One similar job; unlike JobInfoBean it keeps welfare_n behind a getter and setter and
         * has separate com_logo and sub_logo fields.
         */
        public static class SimilarityJobBean {

            private String id;
            private String name;
            private String com_name;
            private String com_logo;
            private String sub_logo;
            private String linkman;
            /**
             * Unlike JobInfoBean.welfare_n, this list can be read and replaced through the
             * accessors below; it is null until set.
             */
            private List<String> welfare_n;
            /**
             * provinceid_n, cityid_n and three_cityid_n are three separate strings; nothing here
             * requires the later ones to be set when the earlier ones are.
             */
            private String provinceid_n;
            private String cityid_n;
            private String three_cityid_n;
            private String edu_n;
            /**
             * A String, so any numeric use of it needs parsing and handling of a
             * NumberFormatException.
             */
            private String salary_n;
            private String lastupdate_n;
            /**
             * Refers to the JoinInfoBean nested in SimilarityJobBean, not the one in JobInfoBean,
             * even though both are spelled the same in this file.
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

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            /**
             * Returns the stored list reference, or null when it was never set.
             */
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

            public String getSalary_n() {
                return salary_n;
            }

            public void setSalary_n(String salary_n) {
                this.salary_n = salary_n;
            }

            public String getLastupdate_n() {
                return lastupdate_n;
            }

            public void setLastupdate_n(String lastupdate_n) {
                this.lastupdate_n = lastupdate_n;
            }

            public JoinInfoBean getJoin_info() {
                return join_info;
            }

            public void setJoin_info(JoinInfoBean join_info) {
                this.join_info = join_info;
            }

            /**
             * Same two fields as JobInfoBean.JoinInfoBean, but a separate class, so one cannot be
             * cast or assigned to the other.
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

                /**
                 * Like every other setter in this tree, it stores its argument unchanged, null
                 * included.
                 */
                public void setWork_name(String work_name) {
                    this.work_name = work_name;
                }
            }
        }
    }
}
