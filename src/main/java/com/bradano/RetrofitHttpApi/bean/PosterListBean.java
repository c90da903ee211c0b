package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAppPosterList.
 */
public class PosterListBean {
}
