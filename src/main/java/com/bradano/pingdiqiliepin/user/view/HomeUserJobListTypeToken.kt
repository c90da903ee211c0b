/*
 * Captures List<JobListBean?> at runtime so Gson can parse a JSON array into job beans.
 */
package com.bradano.pingdiqiliepin.user.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class HomeUserJobListTypeToken : TypeToken<List<JobListBean?>?>()
