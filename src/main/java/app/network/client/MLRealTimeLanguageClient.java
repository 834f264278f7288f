package app.network.client;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.langdetect.local.MLLocalLangDetector;
import com.huawei.hms.mlsdk.langdetect.local.MLLocalLangDetectorSetting;

import listeners.MLLanguageCallback;

/**
 * Finds the most likely language of a text with the on-device ML Kit detector and hands the code,
 * or why none was found, to the callback on the main thread.
 */
public class MLRealTimeLanguageClient {
    private MLLanguageCallback callback;
    private MLLocalLangDetector detector;

    public MLRealTimeLanguageClient(Context context, MLLanguageCallback callback) {
        this.callback = callback;
        MLLocalLangDetectorSetting setting = new MLLocalLangDetectorSetting.Factory()
                .setTrustedThreshold(MLLocalLangDetector.FIRST_BEST_DETECTION_LANGUAGE_TRUSTED_THRESHOLD)
                .create();
        detector = MLLocalLangDetector.getInstance(MLApplication.initialize(context), setting);
    }

    public void getTheSourceLanguage(String text) {
        detector.firstBestDetect(text)
                .addOnSuccessListener(languageCode -> callback.onMLLanguageReceived(languageCode))
                .addOnFailureListener(e -> callback.onMLLanguagenError(e.getMessage()));
    }
}
