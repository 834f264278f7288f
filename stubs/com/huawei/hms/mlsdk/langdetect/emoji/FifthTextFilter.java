package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.regex.Pattern;

/**
 * Stand-in for a stage of the HMS ML SDK's text preprocessing: collapses white space runs to one
 * space and trims the ends.
 */
public class FifthTextFilter implements TextPipeline.Stage {
    private static final Pattern PATTERN = Pattern.compile("[\\s\\p{Z}]+");

    @Override
    public String process(String text) {
        return PATTERN.matcher(text).replaceAll(" ").trim();
    }
}
