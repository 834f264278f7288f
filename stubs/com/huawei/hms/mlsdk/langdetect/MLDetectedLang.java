package com.huawei.hms.mlsdk.langdetect;

/**
 * Stand-in for the HMS ML SDK's detected language: a language code and its probability.
 */
public class MLDetectedLang {
    private final float probability;
    private final String langCode;

    public MLDetectedLang(float probability, String langCode) {
        this.probability = probability;
        this.langCode = langCode;
    }

    public float getProbability() {
        return probability;
    }

    public String getLangCode() {
        return langCode;
    }
}
