/*
 * Gives Gson the runtime generic type List<JobListBean?>? for parsing a JSON array.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class JobListTypeToken : TypeToken<List<JobListBean?>?>()
