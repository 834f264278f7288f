package com.huawei.hms.mlsdk.common;

import java.util.Objects;

/**
 * Stand-in for the HMS ML SDK's cache key: an application's unique key with a setting.
 */
public class AppSettingHolder<T> {
    private final String appKey;
    private final T setting;

    private AppSettingHolder(String appKey, T setting) {
        this.appKey = appKey;
        this.setting = setting;
    }

    public static <T> AppSettingHolder<T> create(String appKey, T setting) {
        return new AppSettingHolder<T>(appKey, setting);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AppSettingHolder)) {
            return false;
        }
        AppSettingHolder<?> other = (AppSettingHolder<?>) obj;
        return Objects.equals(appKey, other.appKey) && Objects.equals(setting, other.setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appKey, setting);
    }
}
