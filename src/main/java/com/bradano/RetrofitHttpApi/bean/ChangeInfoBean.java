package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getUpdateMyInformation.
 */
public class ChangeInfoBean {
}
