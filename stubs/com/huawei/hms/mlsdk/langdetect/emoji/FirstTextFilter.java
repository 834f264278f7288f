package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.regex.Pattern;

/**
 * Stand-in for a stage of the HMS ML SDK's text preprocessing: replaces links and e-mail addresses
 * with a space.
 */
public class FirstTextFilter implements TextPipeline.Stage {
    private static final Pattern PATTERN = Pattern.compile("(?i)\\b(?:https?://|ftp://|www\\.)\\S*|\\S+@\\S+");

    @Override
    public String process(String text) {
        return PATTERN.matcher(text).replaceAll(" ");
    }
}
