package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getURL_AppgetVideo.
 */
public class VideoDetailBean {
}
