package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getNewCollection.
 */
public class CollectionNewBean {
}
