/*
 * Checks HttpGsonResponseConverter. A live call through RetrofitUtils must parse into
 * MultiCityBean. filterData must remove listed keys whose value is empty. convert must return null
 * for an empty body and throw on malformed JSON.
 */
package com.bradano.RetrofitHttpApi

import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.HttpGsonResponseConverter
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.AppTestRunner
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.TreeMap

/** The response converter's rules, through RetrofitUtils's Retrofit and the stand-in server. */
@RunWith(AppTestRunner::class)
class ResponseConverterTest {
    /**
     * Each call builds a new converter and wraps the JSON text as an application/json body, so the
     * filtering and parsing rules are tested without a request.
     */
    private fun convert(json: String): MultiCityBean? =
        HttpGsonResponseConverter<MultiCityBean>(Gson(), MultiCityBean::class.java)
            .convert(ResponseBody.create(MediaType.parse("application/json"), json))

    @Test
    fun parsesTheServersReplyIntoItsBean() {
        // Cleared so that the service below is not created from a Retrofit left in place by an
        // earlier test.
        RetrofitUtils.retrofit = null
        val service = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        val reply = service.getMultiCity(Constant.putAddConstantParams(TreeMap())).execute().body()!!
        assertEquals(200, reply.code)
        assertTrue(reply.data.city.isNotEmpty())
    }

    @Test
    fun dropsListedKeysWhoseValueIsEmpty() {
        // Both "tag":[] and "pic":"" are removed together with their commas, which leaves only
        // "a".
        assertEquals("{\"a\":1}",
            HttpGsonResponseConverter.filterData(listOf("tag", "pic"), "{\"a\":1,\"tag\":[],\"pic\":\"\"}"))
        // a lone member has no comma to match and stays
        assertEquals("{\"tag\":[]}", HttpGsonResponseConverter.filterData(listOf("tag"), "{\"tag\":[]}"))
        // an empty "data" would not parse into the bean's object: it is dropped, and data stays null
        assertNull(convert("{\"code\":200,\"data\":[]}")!!.data)
    }

    @Test
    fun emptyBodyGivesNullAndMalformedBodyThrows() {
        // An empty body is not an error here: convert gives null.
        assertNull(convert(""))
        try {
            convert("{\"code\":")
            throw AssertionError("expected a parse error")
        } catch (e: JsonSyntaxException) {
        }
    }
}
