package com.huawei.hms.mlsdk.langdetect.emoji;

import retrofit2.http.Url;

import java.util.Map;

/**
 * synchronize the request to remote.
 *
 */
public interface LangDetectApi {
    /**
     * The caller passes the full target uri, the headers and the body as a string.
     */
    @retrofit2.http.POST
    retrofit2.Call<String> post(@Url String uri, @retrofit2.http.HeaderMap
            Map<String, String> headerMap, @retrofit2.http.Body
            String requestBody);
}
