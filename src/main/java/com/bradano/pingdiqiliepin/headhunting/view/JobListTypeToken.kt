package com.bradano.pingdiqiliepin.headhunting.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

/**
 * The subclass captures the full List<JobListBean> type, which Gson needs because generics are
 * erased at runtime.
 */
class JobListTypeToken : TypeToken<List<JobListBean>>(){

}
