package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getSystemNotification, getdeleteSystemNotification.
 */
public class SystemNotificationBean {
}
