package com.huawei.hms.mlsdk.langdetect.local;

import com.huawei.hms.common.internal.Objects;
import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * The settings for {@link com.huawei.hms.mlsdk.langdetect.local.MLLocalLangDetector}.
 * It contains two scenes. The one is the use {@link MLLocalLangDetector#FIRST_BEST_DETECTION_LANGUAGE_TRUSTED_THRESHOLD} as the threshold to
 * get the most likely language code. The other is use {@link MLLocalLangDetector#PROBABILITY_DETECTION_LANGUAGE_TRUSTED_THRESHOLD} as the
 * threshold tell the probability for each language. You should consider the threshold in the two scenes and do your own setting.
 *
 */
public class MLLocalLangDetectorSetting {
    /**
     * Stored without a range check. The [0, 1] check happens at each detection, which throws
     * MLException code 5 for values such as 1.5 or -0.1.
     */
    private float trustedThreshold;

    /**
     * Returns the value of the trusted threshold set for the language detector.
     *
     * @return the value of the trusted threshold.
     */
    @KeepOriginal
    public float getTrustedThreshold() {
        return trustedThreshold;
    }

    @Override
    @KeepOriginal
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof MLLocalLangDetectorSetting)) {
            return false;
        }

        MLLocalLangDetectorSetting p = (MLLocalLangDetectorSetting) obj;

        // Equality and the hash use only the threshold, so a setting can serve in the detector
        // cache key. Two settings created with 0.5f are equal and share a detector.
        return Objects.equal(this.trustedThreshold, p.getTrustedThreshold());
    }

    @Override
    @KeepOriginal
    public int hashCode() {
        return Objects.hashCode(this.trustedThreshold);
    }

    /**
     * Factory which helps you create MLLocalLangDetectorSetting.
     */
    public static class Factory {
        /**
         * The default of 0 lies inside [0, 1], so a factory whose threshold is never set still
         * passes detection checks.
         */
        private float trustedThreshold = 0;

        /**
         * Set the trusted threshold to be used by language detector.
         *
         * @param trustedThreshold the trusted threshold for language detector.
         * @return return the factory itself.
         */
        @KeepOriginal
        public Factory setTrustedThreshold(float trustedThreshold) {
            this.trustedThreshold = trustedThreshold;
            return this;
        }

        /**
         * Use the preceding settings to create a MLLocalLangDetectorSetting instance.
         *
         * @return the instance of MLLocalLangDetectorSetting.
         */
        @KeepOriginal
        public MLLocalLangDetectorSetting create() {
            return new MLLocalLangDetectorSetting(this.trustedThreshold);
        }
    }

    private MLLocalLangDetectorSetting(float trustedThreshold) {
        this.trustedThreshold = trustedThreshold;
    }
}
