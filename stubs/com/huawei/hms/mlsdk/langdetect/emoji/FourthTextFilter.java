package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.regex.Pattern;

/**
 * Stand-in for a stage of the HMS ML SDK's text preprocessing: removes invisible characters
 * (controls other than white space, format marks, private use, unassigned).
 */
public class FourthTextFilter implements TextPipeline.Stage {
    private static final Pattern PATTERN = Pattern.compile("[\\p{C}&&[^\\s]]+");

    @Override
    public String process(String text) {
        return PATTERN.matcher(text).replaceAll("");
    }
}
