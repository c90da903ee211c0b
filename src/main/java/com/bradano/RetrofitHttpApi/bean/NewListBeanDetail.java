package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getNewDetails, getBulletinDetails.
 */
public class NewListBeanDetail {
}
