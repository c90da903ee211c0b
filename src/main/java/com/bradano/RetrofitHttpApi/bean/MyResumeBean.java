/*
 * Holds a résumé reply in which an int code and a message wrap one DataBean with the person's
 * profile as text fields, plus five lists of nested entries for education, work, project, skill
 * and certificate records. Every method only reads or writes one field: nothing validates,
 * converts or copies, so a getter returns exactly what was last stored. Unset fields keep Java
 * defaults, null for every object field and 0 for code. The nested classes are static, so each can
 * be built on its own without an outer instance, for example a new DataBean.EduListBean() in a
 * test.
 */
package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * Server response of RetrofitHttpService.getMyResume, getMyResumeLietou.
 */
public class MyResumeBean {

    /**
     * The only primitive field in the file, so it can never be null; a reply that leaves it unset
     * reads as 0, which callers cannot tell apart from a real 0.
     */
    private int code;
    /**
     * Null until set; check it before showing it or calling String methods on it.
     */
    private String message;
    /**
     * Null when never set, so a chain such as getData().getName() throws NullPointerException
     * unless data is checked first.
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
     * Every field is a String or a List, so no number or date is parsed here. A caller that needs
     * a number must parse the text itself, and Integer.parseInt throws NumberFormatException on
     * text such as "abc".
     */
    public static class DataBean {

        /**
         * Held as text, so compare ids with equals rather than ==, which tests only whether both
         * sides are the same object.
         */
        private String id;
        private String name;
        private String uname;
        /**
         * sex and sex_n are separate fields, and the same holds for the edu, exp, jobstatus,
         * provinceid, cityid, three_cityid, salary and report pairs below. No code keeps a pair in
         * step, so whoever changes one value must also set the other.
         */
        private String sex;
        private String sex_n;
        private String age;
        private String birthday;
        private String photo;
        private String email;
        private String telphone;
        private String edu;
        private String edu_n;
        private String exp;
        private String exp_n;
        private String description;
        /**
         * integrity and user_sqintegrity are stored independently; neither setter reads or updates
         * the other.
         */
        private String integrity;
        private String user_sqintegrity;
        private String status;
        private String jobstatus;
        private String jobstatus_n;
        private String job_classid;
        /**
         * A list, while jobname_n beside it is a single String; nothing keeps the two consistent,
         * and the list may be null or empty.
         */
        private List<String> jobname;
        private String jobname_n;
        /**
         * Stored apart from city_classid and city_one, city_two and city_three; setting one of
         * these changes none of the others.
         */
        private List<String> cityname;
        private String city_classid;
        private String city_one;
        private String city_two;
        private String city_three;
        private String provinceid;
        private String provinceid_n;
        private String cityid;
        private String cityid_n;
        private String three_cityid;
        private String three_cityid_n;
        private String salary_id;
        private String salary_n;
        private String report;
        private String report_n;
        /**
         * The five entry lists start as null, and an empty list is a different state from null, so
         * a loop over any of them needs a null guard first.
         */
        private List<EduListBean> edu_list;
        private List<WorkListBean> work_list;
        private List<ProjectListBean> project_list;
        private List<SkillListBean> skill_list;
        private List<CertListBean> cert_list;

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

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIntegrity() {
            return integrity;
        }

        public void setIntegrity(String integrity) {
            this.integrity = integrity;
        }

        public String getUser_sqintegrity() {
            return user_sqintegrity;
        }

        public void setUser_sqintegrity(String user_sqintegrity) {
            this.user_sqintegrity = user_sqintegrity;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getJobstatus() {
            return jobstatus;
        }

        public void setJobstatus(String jobstatus) {
            this.jobstatus = jobstatus;
        }

        public String getJobstatus_n() {
            return jobstatus_n;
        }

        public void setJobstatus_n(String jobstatus_n) {
            this.jobstatus_n = jobstatus_n;
        }

        public String getJob_classid() {
            return job_classid;
        }

        public void setJob_classid(String job_classid) {
            this.job_classid = job_classid;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * bean's state directly.
         */
        public List<String> getJobname() {
            return jobname;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * getJobname; pass a new list to avoid sharing.
         */
        public void setJobname(List<String> jobname) {
            this.jobname = jobname;
        }

        public String getJobname_n() {
            return jobname_n;
        }

        public void setJobname_n(String jobname_n) {
            this.jobname_n = jobname_n;
        }

        /**
         * Like getJobname, this hands out the live list, or null when none was set.
         */
        public List<String> getCityname() {
            return cityname;
        }

        public void setCityname(List<String> cityname) {
            this.cityname = cityname;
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

        public String getSalary_id() {
            return salary_id;
        }

        public void setSalary_id(String salary_id) {
            this.salary_id = salary_id;
        }

        public String getSalary_n() {
            return salary_n;
        }

        public void setSalary_n(String salary_n) {
            this.salary_n = salary_n;
        }

        public String getReport() {
            return report;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public String getReport_n() {
            return report_n;
        }

        public void setReport_n(String report_n) {
            this.report_n = report_n;
        }

        /**
         * Returns the held reference or null; in the list that comes back, the order is simply the
         * order in which the entries were stored.
         */
        public List<EduListBean> getEdu_list() {
            return edu_list;
        }

        /**
         * Stores the reference without copying, so the caller and this bean share one list after
         * the call.
         */
        public void setEdu_list(List<EduListBean> edu_list) {
            this.edu_list = edu_list;
        }

        public List<WorkListBean> getWork_list() {
            return work_list;
        }

        public void setWork_list(List<WorkListBean> work_list) {
            this.work_list = work_list;
        }

        public List<ProjectListBean> getProject_list() {
            return project_list;
        }

        public void setProject_list(List<ProjectListBean> project_list) {
            this.project_list = project_list;
        }

        public List<SkillListBean> getSkill_list() {
            return skill_list;
        }

        public void setSkill_list(List<SkillListBean> skill_list) {
            this.skill_list = skill_list;
        }

        /**
         * Same contract as the other list getters: the live list or null, never a copy.
         */
        public List<CertListBean> getCert_list() {
            return cert_list;
        }

        public void setCert_list(List<CertListBean> cert_list) {
            this.cert_list = cert_list;
        }

        /**
         * The only entry class here with no id field, so two certificate entries can be told apart
         * only by position or content. Its provinceid_n is a separate field from DataBean's
         * provinceid_n, and nothing copies one into the other.
         */
        public static class CertListBean {

            private String name;
            /**
             * A list of strings that may be null or empty, so check it before reading pic.get(0),
             * which throws IndexOutOfBoundsException on an empty list.
             */
            private List<String> pic;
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

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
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
         * The only entry class with both education and education_n, which, like the pairs in
         * DataBean, are set independently.
         */
        public static class EduListBean {

            private String id;
            private String name;
            private String specialty;
            private String education;
            private String education_n;
            private String content;
            /**
             * sdate_n and edate_n are plain text, with no check that one comes before the other;
             * sorting by them compares strings character by character, not as dates.
             */
            private String sdate_n;
            private String edate_n;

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

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getEducation_n() {
                return education_n;
            }

            public void setEducation_n(String education_n) {
                this.education_n = education_n;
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
         * It has the same six fields as WorkListBean, yet the two are distinct types, so a List of
         * one cannot be passed to the setter for the other's list.
         */
        public static class ProjectListBean {

            private String id;
            private String name;
            private String title;
            private String content;
            private String sdate_n;
            private String edate_n;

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
         * The only entry class carrying ing, ing_n and longtime, all kept as text with no link
         * between ing and ing_n.
         */
        public static class SkillListBean {

            private String id;
            private String name;
            private String ing;
            private String ing_n;
            private String longtime;
            /**
             * May be null or empty; the getter returns the same list that was stored.
             */
            private List<String> picurl;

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

            public String getIng() {
                return ing;
            }

            public void setIng(String ing) {
                this.ing = ing;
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

            public List<String> getPicurl() {
                return picurl;
            }

            public void setPicurl(List<String> picurl) {
                this.picurl = picurl;
            }
        }

        /**
         * It mirrors ProjectListBean field for field; a change to one class does not carry over to
         * the other.
         */
        public static class WorkListBean {

            private String id;
            private String name;
            private String title;
            private String content;
            private String sdate_n;
            private String edate_n;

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
    }
}
