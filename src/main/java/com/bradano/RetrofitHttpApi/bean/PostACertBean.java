/*
 * Collects the fields of a certificate cooperation form as plain Strings set one by one through
 * setters. Only the implicit no-argument constructor exists, so a new instance starts with every
 * field null, and a field stays null until its setter runs. No method checks, trims or links
 * values, so any rule between fields has to be enforced by the code that fills the form.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * The certificate cooperation form being published, kept as JSON while it is edited.
 */
public class PostACertBean {

    private String name;
    private String cert_type;
    private String cert_type_son;
    private String join_type;
    private String join_years;
    private String reg_situation;
    /**
     * minsalary and maxsalary are separate text fields, with no check that the minimum is at most
     * the maximum or that either holds digits.
     */
    private String minsalary;
    private String maxsalary;
    private String edu;
    private String exp;
    /**
     * A single String, not a list, so several tags must be joined into one value by whoever sets
     * it.
     */
    private String tags;
    private String description;
    /**
     * provinceid, cityid and three_cityid form one location group; the cert_, person_ and social_
     * groups below are independent copies. Setting one group never fills another, and the cert_
     * group has no third-level field.
     */
    private String provinceid;
    private String cityid;
    private String three_cityid;
    private String cert_provinceid;
    private String cert_cityid;
    private String person_provinceid;
    private String person_cityid;
    private String person_three_cityid;
    private String social_provinceid;
    private String social_cityid;
    private String social_three_cityid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * cert_type and cert_type_son are stored separately, and nothing clears the child value when
     * the parent changes.
     */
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

    public String getReg_situation() {
        return reg_situation;
    }

    public void setReg_situation(String reg_situation) {
        this.reg_situation = reg_situation;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * Like every setter here, it accepts null and stores it as is, clearing the value.
     */
    public void setSocial_three_cityid(String social_three_cityid) {
        this.social_three_cityid = social_three_cityid;
    }
}
