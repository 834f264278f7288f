package com.huawei.hms.mlkit.common.ha.event;

import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * Stand-in for the HMS ML SDK's analytics event: the fields an event reports.
 */
public abstract class BaseInfoGatherEvent {
    public abstract LinkedHashMap<String, String> getCustomizedData();

    public abstract String getApiName();

    public abstract String getEventId();

    public abstract String getExtension(String key);

    public abstract String getModelApkVersion();

    public abstract String getModuleName();

    public abstract String getModuleVersion();

    public abstract Bundle getAppInfo();
}
