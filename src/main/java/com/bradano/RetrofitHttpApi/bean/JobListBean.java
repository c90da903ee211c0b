package com.bradano.RetrofitHttpApi.bean;

import java.util.List;

/**
 * The chosen job categories of one first-level category: job_l is its id, job_r the ids of the
 * chosen sub-categories. Kept as JSON in the preferences.
 */
public class JobListBean {

    private String job_l;
    private List<String> job_r;

    public JobListBean() {
    }

    public JobListBean(String job_l) {
        this.job_l = job_l;
    }

    public String getJob_l() {
        return job_l;
    }

    public void setJob_l(String job_l) {
        this.job_l = job_l;
    }

    public List<String> getJob_r() {
        return job_r;
    }

    public void setJob_r(List<String> job_r) {
        this.job_r = job_r;
    }
}
