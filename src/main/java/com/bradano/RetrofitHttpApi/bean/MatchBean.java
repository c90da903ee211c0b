package com.bradano.RetrofitHttpApi.bean;

/**
 * Row type of SignInAdapter, which binds none of its fields.
 */
public class MatchBean {
}
