package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getJobSearch.
 */
public class JobSearchBean {
}
