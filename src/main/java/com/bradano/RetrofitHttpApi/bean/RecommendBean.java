package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getRecommend.
 */
public class RecommendBean {
}
