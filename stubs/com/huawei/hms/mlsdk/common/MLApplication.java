package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the HMS ML SDK's application: the app context the ML services run for.
 */
public class MLApplication {
    private static MLApplication instance;
    private final Context appContext;

    private MLApplication(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Makes the instance for the context's application, replacing one made for another application.
     */
    public static synchronized MLApplication initialize(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new MLApplication(appContext);
        }
        return instance;
    }

    /**
     * The instance made by the last initialize, or null before it.
     */
    public static synchronized MLApplication getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getAppName() {
        return appContext.getPackageName();
    }

    public String getUniqueKey() {
        return appContext.getPackageName();
    }

    /**
     * A new bundle naming the application on each call.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("appName", getAppName());
        return bundle;
    }
}
