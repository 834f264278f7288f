package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.regex.Pattern;

/**
 * Stand-in for a stage of the HMS ML SDK's text preprocessing: removes emoji and pictographs with
 * their variation selectors and keycap marks, then trims the ends.
 */
public class EmojiRemover implements TextPipeline.Stage {
    private static final Pattern PATTERN = Pattern.compile("[\\p{So}\\x{FE0E}\\x{FE0F}\\x{20E3}]+");

    @Override
    public String process(String text) {
        return PATTERN.matcher(text).replaceAll("").trim();
    }
}
