/*
 * Builds Retrofit-based REST clients for subclasses: createRestClient picks a base URL, pairs it
 * with an OkHttp client from buildHttpClient and wraps both in a RestServiceClient. The only
 * shared state is appInfoProvider, created in the constructor from the MLApplication and read for
 * the app setting and the Android context. Responses are converted as plain scalars such as
 * String.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class AbstractRestClientProvider  implements RestClientProvider {
    public AppInfoProvider appInfoProvider;

    public AbstractRestClientProvider(MLApplication mlApplication) {
        appInfoProvider = new AppInfoProvider(mlApplication);
    }

    /**
     * A null or empty baseUrl falls back to the first entry of the app setting's ML service URLs;
     * with no setting or an empty URL list the fixed placeholder string is used instead. Runtime
     * exceptions reach the caller, while any checked exception is logged and turns into a null
     * return, so callers must check for null.
     */
    public RestServiceClient createRestClient(String baseUrl) {
        try {
            String baseURL = baseUrl;
            if (baseURL == null || "".equals(baseURL)) {
                MLApplicationSetting setting = appInfoProvider.getAppSetting();
                if (setting != null) {
                    List<String> servers = setting.getMLServiceUrls();
                    if (servers != null && !servers.isEmpty()) {
                        baseURL = servers.get(0);
                    } else {
                        baseURL = "Unkonwn";
                    }
                } else {
                    baseURL = "Unkonwn";
                }
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(buildHttpClient())
                    .build();
            return new RestServiceClient(retrofit);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            SmartLog.e("AbstractRestClientProvider", "Failure to get rest client", e);
            return null;
        }
    }

    /**
     * A failure while installing the custom SSL socket factory is only logged, and the builder
     * then keeps OkHttp's default one. Connect, read and write each time out after 20 seconds.
     */
    private OkHttpClient buildHttpClient() {
        final Context context = appInfoProvider.getContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {
            builder.sslSocketFactory(a3.d_2.b(context), new a3.g_2(context));
        } catch (IOException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (CertificateException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (KeyStoreException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (IllegalAccessException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (KeyManagementException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        }

        builder.hostnameVerifier(a3.d_2.j)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);

        return builder.build();
    }
}
