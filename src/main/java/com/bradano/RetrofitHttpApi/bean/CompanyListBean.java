package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getCompanyList.
 */
public class CompanyListBean {
}
