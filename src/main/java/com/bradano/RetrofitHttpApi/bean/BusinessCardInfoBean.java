package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getBusinessCardInfo.
 */
public class BusinessCardInfoBean {
}
