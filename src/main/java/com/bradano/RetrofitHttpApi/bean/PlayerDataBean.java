package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getAppDelCollection, getPerson.
 */
public class PlayerDataBean {
}
