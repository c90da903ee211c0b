package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getPersonS.
 */
public class TeamSubBean {
}
