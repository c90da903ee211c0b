package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAttackMacthDetails.
 */
public class AttackMatchDetailsListBean {
}
