package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getVideoCollection.
 */
public class CollectionVideoBean {
}
