/*
 * Wraps a Retrofit instance so callers can build service interfaces such as LangDetectApi from it.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import retrofit2.Retrofit;

public class RestServiceClient {
    private Retrofit retrofit;

    public RestServiceClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
