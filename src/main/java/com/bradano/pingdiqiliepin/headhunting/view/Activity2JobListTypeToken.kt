/*
 * Gives Gson the full List<JobListBean> type for parsing JSON arrays.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class Activity2JobListTypeToken : TypeToken<List<JobListBean>>()
