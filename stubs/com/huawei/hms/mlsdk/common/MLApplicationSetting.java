package com.huawei.hms.mlsdk.common;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the HMS ML SDK's application settings. The app ships no AppGallery Connect
 * settings here, so no ML service URLs are configured.
 */
public class MLApplicationSetting {
    public List<String> getMLServiceUrls() {
        return Collections.emptyList();
    }
}
