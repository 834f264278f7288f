/*
 * normalize builds a new pipeline on every call with six stages added in a fixed order, ending
 * with EmojiRemover, and returns its output. MAX_TOTAL_LANGS_SIZE is the number of languages
 * requested per probability detection.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

public class TextPreprocessor {
    public final static int MAX_TOTAL_LANGS_SIZE = 50;

    public static String normalize(String inputText) {
        TextPipeline pipeline = new TextPipeline();
        pipeline.addStage(new FirstTextFilter())
                .addStage(new SecondTextFilter())
                .addStage(new ThirdTextFilter())
                .addStage(new FourthTextFilter())
                .addStage(new FifthTextFilter())
                .addStage(new EmojiRemover());

        return pipeline.process(inputText);
    }
}
