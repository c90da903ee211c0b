package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getDefensiveMacthDetails.
 */
public class DefensiveMatchDetailsListBean {
}
