package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getApppMacthList.
 */
public class MatchSubListBean {
}
