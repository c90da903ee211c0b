/*
 * Supplies Retrofit with HttpGsonResponseConverter instances sharing one Gson; instances come only
 * from the create methods because the constructor is private.
 */
package com.bradano.RetrofitHttpApi.utils

import com.google.gson.Gson

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

open class HttpGsonResponseConverterFactory :Converter.Factory {

    private val gson: Gson

    /**
     * Never returns null, so Retrofit uses this converter for every response type it asks this
     * factory about.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, Any> {
        return HttpGsonResponseConverter<Any>(gson, type)
    }

    private constructor(gson: Gson) {
        this.gson = gson
    }

    companion object {
        //        仅仅创建一个工厂方法，确保外部使用到，隐藏构造函数
        fun create(): HttpGsonResponseConverterFactory {
            return HttpGsonResponseConverterFactory(Gson())
        }

        //        仅仅创建一个工厂方法，确保外部使用到，隐藏构造函数
        fun create(gson: Gson): HttpGsonResponseConverterFactory {
            return HttpGsonResponseConverterFactory(gson)
        }
    }
}
