package com.huawei.hms.mlsdk.langdetect.emoji;

/**
 * Holds the object built in AbstractRestClientProvider.createRestClient. create passes the
 * interface class on to it.
 */
public class RestServiceClient {
    private retrofit2.Retrofit retrofit;

    public RestServiceClient(retrofit2.Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
