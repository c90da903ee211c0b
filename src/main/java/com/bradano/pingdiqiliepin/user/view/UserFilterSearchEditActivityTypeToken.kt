/*
 * Gson type token describing List<JobListBean> for deserialization.
 */
package com.bradano.pingdiqiliepin.user.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class UserFilterSearchEditActivityTypeToken:TypeToken<List<JobListBean>>()
