/*
 * Turns a Retrofit response body into an object of the requested type with Gson, after textually
 * deleting listed JSON members whose value is an empty array or an empty string. convert reads the
 * whole body as text, builds a fixed list of member names, passes both to filterData in the
 * companion object, and hands the trimmed text to Gson with the stored type. filterData edits raw
 * characters, not parsed JSON, so it only matches compact output with no spaces around colons or
 * commas.
 */
package com.bradano.RetrofitHttpApi.utils

import com.google.gson.Gson

import java.lang.reflect.Type
import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * Each instance keeps one Gson and one target type, both set in the constructor, so it converts
 * bodies to that single type.
 */
class HttpGsonResponseConverter<T> : Converter<ResponseBody, T> {
    private var gson: Gson
    private val type: Type


    constructor(gson: Gson, type: Type) : super() {
        this.gson = gson
        this.type = type
    }

    override fun convert(value: ResponseBody): T? {
        // The list is rebuilt on every call; names are matched as exact quoted keys at any nesting
        // depth, so "pic" does not match "yyzz_pic".
        val filterList: ArrayList<String> = ArrayList()
        // string() reads the entire body into memory, and a body can be read only once, so this is
        // the only read here.
        val jsonStr = value.string()

        //需要剔除空值的字段
        filterList.add("job_welfare")
        filterList.add("yyzz_pic")
        filterList.add("qyhj_pic")
        filterList.add("sub_company")
        filterList.add("idcard_pic")
        filterList.add("rlist")
        filterList.add("pic")
        filterList.add("welfare_n")
        filterList.add("data")
        filterList.add("join_info")
        filterList.add("operation")
        filterList.add("deduction_info")
        filterList.add("category")
        filterList.add("tag")
        filterList.add("tags_n")
        filterList.add("tag_arr")
        filterList.add("operation_value")
        filterList.add("operation_key")
        filterList.add("invite_job")
        filterList.add("joblist")
        filterList.add("certlist")
        filterList.add("userid_cert")
        filterList.add("userid_job")
        filterList.add("invite_cert")
        filterList.add("talent_pool")
        filterList.add("other_cert")
        filterList.add("entrust_info")
        filterList.add("cert_list")
        filterList.add("user_show")
        // A repeated name finds nothing left to remove on its second pass, because replace already
        // deleted every match the first time.
        filterList.add("pic")
        filterList.add("user_edu")
        filterList.add("user_tra")
        filterList.add("user_work")
        filterList.add("user_other")
        filterList.add("user_xm")
        filterList.add("user_skill")
        filterList.add("like")
        filterList.add("invite_info")
        filterList.add("hot_resume")
        filterList.add("history")

        // Removed members are absent from the text, so Gson never tries to read an empty array or
        // empty string into those fields.
        return gson.fromJson<T>(filterData(filterList, jsonStr), type)
    }

    companion object {
        const val FAIL = 504
        const val OK = 200
        const val FAIL_505 = 505

        //剔除空数据，如果某个字段是[]空json数组或""空字符串时
        fun filterData(filterList:List<String>, json:String):String{
            // Each matched pattern is deleted with replace, which removes every occurrence; for
            // example {"a":1,"tag":[],"b":2} becomes {"a":1,"b":2}, and {"a":1,"tag":""} becomes
            // {"a":1} through the leading-comma form.
            var mJsonStr = json
            // With an empty list the loop is skipped and the input is returned unchanged.
            if (filterList.size > 0) {
                for (i in 0 until filterList.size) {
                    // Trailing-comma forms remove a member that has another member after it.
                    if (mJsonStr.contains("\"" + filterList.get(i) + "\":[],")) {
                        mJsonStr = mJsonStr.replace("\"" + filterList.get(i) + "\":[],", "")
                    }

                    if (mJsonStr.contains("\"" + filterList.get(i) + "\":\"\",")) {
                        mJsonStr = mJsonStr.replace("\"" + filterList.get(i) + "\":\"\",", "")
                    }

                    if (mJsonStr.contains("\"" + filterList.get(i) + "\":[],")) {
                        mJsonStr = mJsonStr.replace("\"" + filterList.get(i) + "\":[],", "")
                    }

                    // Leading-comma forms remove the last member of an object; a member alone in
                    // its object, as in {"tag":[]}, matches neither form and stays.
                    if (mJsonStr.contains(",\"" + filterList.get(i) + "\":[]")) {
                        mJsonStr = mJsonStr.replace(",\"" + filterList.get(i) + "\":[]", "")
                    }

                    if (mJsonStr.contains("\"" + filterList.get(i) + "\":[],")) {
                        mJsonStr = mJsonStr.replace("\"" + filterList.get(i) + "\":[],", "")
                    }

                    if (mJsonStr.contains("\"" + filterList.get(i) + "\":\"\",")) {
                        mJsonStr = mJsonStr.replace("\"" + filterList.get(i) + "\":\"\",", "")
                    }

                    if (mJsonStr.contains("\"" + filterList.get(i) + "\":[],")) {
                        mJsonStr = mJsonStr.replace("\"" + filterList.get(i) + "\":[],", "")
                    }

                    if (mJsonStr.contains(",\"" + filterList.get(i) + "\":[]")) {
                        mJsonStr = mJsonStr.replace(",\"" + filterList.get(i) + "\":[]", "")
                    }

                    if (mJsonStr.contains(",\"" + filterList.get(i) + "\":\"\"")) {
                        mJsonStr = mJsonStr.replace(",\"" + filterList.get(i) + "\":\"\"", "")
                    }
                }
            }
            return mJsonStr
        }
    }


}
