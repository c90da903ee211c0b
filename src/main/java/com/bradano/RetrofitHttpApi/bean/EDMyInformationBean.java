package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getForgetPwd.
 */
public class EDMyInformationBean {
}
