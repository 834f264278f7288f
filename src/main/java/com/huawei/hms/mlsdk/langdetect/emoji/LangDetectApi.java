/*
 * Retrofit service with one POST to a per-call URL, taking caller headers and a raw String body
 * and returning the response as a String Call.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

/**
 * synchronize the request to remote.
 *
 */
public interface LangDetectApi {
    @POST
    Call<String> post(@Url String uri, @HeaderMap
            Map<String, String> headerMap, @Body
            String requestBody);
}
