/*
 * Holds seventeen String fields for one job posting, each with a plain getter and setter and no
 * other logic. A setter stores whatever it gets, null included, and a getter returns it unchanged,
 * so a field that was never set reads back as null. Callers fill and read fields one by one, and
 * no call order is needed.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * The job form being published, kept as JSON while the form is edited.
 */
public class PostAJobBean {

    private String name;
    /**
     * job_classid, provinceid, cityid, three_cityid and zph_id are Strings, not numbers, so a
     * value with leading zeros keeps them and any numeric comparison needs parsing by the caller
     * first.
     */
    private String job_classid;
    private String job_keyword;
    private String cert_type;
    private String cert_require;
    private String provinceid;
    private String cityid;
    private String three_cityid;
    private String job_address;
    /**
     * minsalary and maxsalary are two unrelated Strings. Nothing here keeps minsalary at or below
     * maxsalary, so a form that needs that order must check it before calling the setters.
     */
    private String minsalary;
    private String maxsalary;
    private String offermoney;
    private String edu;
    private String exp;
    /**
     * welfare is one String, so if several values are to be stored, the caller must join them into
     * it. This class neither splits nor joins.
     */
    private String welfare;
    private String description;
    /**
     * Like every field here, zph_id stays null until setZph_id is called. A bean filled only in
     * part therefore returns null, not an empty string, for the fields left untouched.
     */
    private String zph_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob_classid() {
        return job_classid;
    }

    public void setJob_classid(String job_classid) {
        this.job_classid = job_classid;
    }

    public String getJob_keyword() {
        return job_keyword;
    }

    public void setJob_keyword(String job_keyword) {
        this.job_keyword = job_keyword;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getCert_require() {
        return cert_require;
    }

    public void setCert_require(String cert_require) {
        this.cert_require = cert_require;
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

    public String getJob_address() {
        return job_address;
    }

    public void setJob_address(String job_address) {
        this.job_address = job_address;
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

    public String getOffermoney() {
        return offermoney;
    }

    public void setOffermoney(String offermoney) {
        this.offermoney = offermoney;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZph_id() {
        return zph_id;
    }

    public void setZph_id(String zph_id) {
        this.zph_id = zph_id;
    }
}
