package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getMyInformation, getUploadPho, getUpdatePwd.
 */
public class MyInfoBean {
}
