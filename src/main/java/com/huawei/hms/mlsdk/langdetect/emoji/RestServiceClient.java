package com.huawei.hms.mlsdk.langdetect.emoji;

/**
 * Holds the object built in AbstractRestClientProvider.createRestClient. create passes the
 * interface class on to it.
 */
public class RestServiceClient {
    private y4.u_2 retrofit;

    public RestServiceClient(y4.u_2 retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.b(clazz);
    }
}
