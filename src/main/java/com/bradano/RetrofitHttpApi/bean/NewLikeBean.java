package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.getURL_AppVideoCollection, getURL_AppPosterCollection,
 * getNewsCollection, getNewsLike.
 */
public class NewLikeBean {
}
