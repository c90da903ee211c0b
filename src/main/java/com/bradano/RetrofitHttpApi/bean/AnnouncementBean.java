package com.bradano.RetrofitHttpApi.bean;

/**
 * Server response of RetrofitHttpService.GepBulletinList.
 */
public class AnnouncementBean {
}
