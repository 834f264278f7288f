package com.huawei.hms.ml.language.common.langdetect;

import android.os.Bundle;

/**
 * Stand-in for HMS Core's language detection options: the trusted threshold and the app's bundle.
 */
public class LangDetectOptionsParcel {
    public float trustedThreshold;
    public Bundle bundle;

    public LangDetectOptionsParcel(float trustedThreshold, Bundle bundle) {
        this.trustedThreshold = trustedThreshold;
        this.bundle = bundle;
    }
}
