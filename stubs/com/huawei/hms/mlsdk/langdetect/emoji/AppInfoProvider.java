package com.huawei.hms.mlsdk.langdetect.emoji;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

/**
 * Stand-in for the HMS ML SDK's source of the application's context and settings.
 */
public class AppInfoProvider {
    private final MLApplication mlApplication;

    public AppInfoProvider(MLApplication mlApplication) {
        this.mlApplication = mlApplication;
    }

    public MLApplicationSetting getAppSetting() {
        return new MLApplicationSetting();
    }

    public Context getContext() {
        return mlApplication.getAppContext();
    }
}
