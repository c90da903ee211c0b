package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getLogout.
 */
public class RegisteredBean {
}
