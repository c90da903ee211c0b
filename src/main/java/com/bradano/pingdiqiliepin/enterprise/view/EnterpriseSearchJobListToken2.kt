/*
 * Gson type token that captures List<JobListBean> for deserializing a JSON array of jobs.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.JobListBean

class EnterpriseSearchJobListToken2 : TypeToken<List<JobListBean>>() {

}
