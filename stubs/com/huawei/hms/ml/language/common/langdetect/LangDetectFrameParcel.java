package com.huawei.hms.ml.language.common.langdetect;

/**
 * Stand-in for HMS Core's language detection input: the text and how many languages to answer.
 */
public class LangDetectFrameParcel {
    public String text;
    public int maxLangsSize;

    public LangDetectFrameParcel(String text, int maxLangsSize) {
        this.text = text;
        this.maxLangsSize = maxLangsSize;
    }
}
