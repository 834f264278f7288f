package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.regex.Pattern;

/**
 * Stand-in for a stage of the HMS ML SDK's text preprocessing: replaces digits with a space.
 */
public class SecondTextFilter implements TextPipeline.Stage {
    private static final Pattern PATTERN = Pattern.compile("\\p{N}+");

    @Override
    public String process(String text) {
        return PATTERN.matcher(text).replaceAll(" ");
    }
}
