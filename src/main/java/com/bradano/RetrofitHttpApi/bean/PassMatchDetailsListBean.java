package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getPassMacthDetails.
 */
public class PassMatchDetailsListBean {
}
