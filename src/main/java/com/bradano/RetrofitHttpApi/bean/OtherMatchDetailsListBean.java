package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getOtherMacthDetails.
 */
public class OtherMatchDetailsListBean {
}
