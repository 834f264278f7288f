package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.regex.Pattern;

/**
 * Stand-in for a stage of the HMS ML SDK's text preprocessing: replaces punctuation and symbols
 * (other than pictographs) with a space.
 */
public class ThirdTextFilter implements TextPipeline.Stage {
    private static final Pattern PATTERN = Pattern.compile("[\\p{P}\\p{Sm}\\p{Sc}\\p{Sk}]+");

    @Override
    public String process(String text) {
        return PATTERN.matcher(text).replaceAll(" ");
    }
}
