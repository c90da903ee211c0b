package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getPositioningballMacthDetails.
 */
public class PositioningballMatchDetailsListBean {
}
