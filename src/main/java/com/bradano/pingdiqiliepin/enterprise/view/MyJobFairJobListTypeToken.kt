/*
 * Gives Gson the full generic type List<JobListBean?>? for deserializing job lists.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class MyJobFairJobListTypeToken : TypeToken<List<JobListBean?>?>() {
}
