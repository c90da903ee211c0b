/*
 * Gson type token for deserializing a list of JobListBean.
 */
package com.bradano.pingdiqiliepin.user.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class UserFilterEditActivityTypeToken:TypeToken<List<JobListBean>>()
