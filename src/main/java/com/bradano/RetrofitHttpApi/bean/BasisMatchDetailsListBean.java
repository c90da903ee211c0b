package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getBasisMacthDetails.
 */
public class BasisMatchDetailsListBean {
}
