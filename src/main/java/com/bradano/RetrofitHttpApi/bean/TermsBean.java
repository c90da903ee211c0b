package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAppTerms.
 */
public class TermsBean {
}
