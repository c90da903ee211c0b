package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAppVideoList.
 */
public class VideoListBean {
}
