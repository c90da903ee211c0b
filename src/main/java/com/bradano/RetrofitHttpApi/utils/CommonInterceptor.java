package com.bradano.RetrofitHttpApi.utils;

import com.bradano.RetrofitHttpApi.Constant;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the shared parameters (api_key, device, timestamp) and their api_sign to every request that
 * was not already signed with Constant.putAddConstantParams: to the query of a GET, to the fields
 * of a form POST. Requests that carry api_sign, and other bodies (multipart), pass unchanged.
 * Also holds the signing used by Constant.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.queryParameter("api_sign") != null) {
            return chain.proceed(request);
        }
        Map<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        if ("GET".equals(request.method())) {
            Map<String, String> signed = Constant.putAddConstantParams(params);
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, String> e : signed.entrySet()) {
                if (url.queryParameter(e.getKey()) == null) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        }
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                if ("api_sign".equals(body.name(i))) {
                    return chain.proceed(request);
                }
                params.put(body.name(i), body.value(i));
            }
            Map<String, String> signed = Constant.putAddConstantParams(params);
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            for (Map.Entry<String, String> e : signed.entrySet()) {
                if (url.queryParameter(e.getKey()) == null && !hasField(body, e.getKey())) {
                    builder.add(e.getKey(), e.getValue());
                }
            }
            return chain.proceed(request.newBuilder().method(request.method(), builder.build()).build());
        }
        return chain.proceed(request);
    }

    private static boolean hasField(FormBody body, String name) {
        for (int i = 0; i < body.size(); i++) {
            if (name.equals(body.name(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * md5 (lower-case hex) of "k1=v1&k2=v2&...&app_sign=SECRET" over the entries in the map's
     * order (callers pass a TreeMap, so keys ascend); entries with an empty value are left out.
     */
    public static String Md5_Sign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("app_sign=").append(Constant.App_sign);
        return md5(sb.toString());
    }

    /** As Md5_Sign, but each value is URL-encoded (UTF-8) before it is signed. */
    public static String Md5_Sign2(Map<String, String> map) {
        Map<String, String> encoded = new TreeMap<>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            try {
                encoded.put(e.getKey(), e.getValue() == null ? null : URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return Md5_Sign(encoded);
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
