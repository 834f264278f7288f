package com.huawei.hms.ml.language.common.langdetect;

/**
 * Stand-in for HMS Core's language detection result: one language code and its probability.
 */
public class LangDetectParcel {
    public String languageCode;
    public float prob;

    public LangDetectParcel(String languageCode, float prob) {
        this.languageCode = languageCode;
        this.prob = prob;
    }
}
