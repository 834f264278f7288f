package com.huawei.hms.mlsdk.langdetect.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HMS ML SDK's text preprocessing pipeline: runs its stages in the order added.
 */
public class TextPipeline {
    /**
     * One preprocessing step.
     */
    public interface Stage {
        String process(String text);
    }

    private final List<Stage> stages = new ArrayList<Stage>();

    public TextPipeline addStage(Stage stage) {
        stages.add(stage);
        return this;
    }

    public String process(String text) {
        for (Stage stage : stages) {
            text = stage.process(text);
        }
        return text;
    }
}
