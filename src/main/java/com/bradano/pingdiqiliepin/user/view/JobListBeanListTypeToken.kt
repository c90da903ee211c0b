/*
 * Captures the type List<JobListBean?>? so that Gson can deserialize JSON into a list of job
 * beans.
 */
package com.bradano.pingdiqiliepin.user.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class JobListBeanListTypeToken : TypeToken<List<JobListBean?>?>()
