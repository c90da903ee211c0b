package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.GetCircle.
 */
public class CircleLIstBean {
}
