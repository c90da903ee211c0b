package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getMyMessage, getdeleteMyMessage.
 */
public class MyMessageBean {
}
