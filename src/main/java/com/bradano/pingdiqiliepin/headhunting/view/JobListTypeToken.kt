package com.bradano.pingdiqiliepin.headhunting.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

//Gson解析职位列表用的类型
/**
 * The subclass captures the full List<JobListBean> type, which Gson needs because generics are
 * erased at runtime.
 */
class JobListTypeToken : TypeToken<List<JobListBean?>>()
