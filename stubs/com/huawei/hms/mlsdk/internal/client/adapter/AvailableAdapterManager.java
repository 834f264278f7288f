package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

/**
 * Stand-in for the HMS ML SDK's module availability check. HMS Core is present on this device
 * and its modules ship with the app, so nothing is downloaded and every module is available.
 */
public class AvailableAdapterManager {
    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    public void notifyDownloadIfNeeded(Context context, IInitializer initializer) {
    }

    public boolean isAvailable(Context context, IInitializer initializer) {
        return true;
    }

    public void release(Context context) {
    }
}
