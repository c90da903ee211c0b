package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getNewList.
 */
public class NewListBean {
}
