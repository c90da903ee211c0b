package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getPosterCollection.
 */
public class CollectionPosterBean {
}
