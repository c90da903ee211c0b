package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getCitySF.
 */
public class CITYBean {
}
