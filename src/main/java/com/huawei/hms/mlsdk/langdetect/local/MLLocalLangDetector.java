package com.huawei.hms.mlsdk.langdetect.local;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;
import com.huawei.hms.ml.language.common.utils.ExceptionUtils;
import com.huawei.hms.mlsdk.common.AppSettingHolder;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.MLDetectedLang;
import com.huawei.hms.mlsdk.langdetect.emoji.RemoteLangDetector;
import com.huawei.hms.mlsdk.langdetect.emoji.TextPreprocessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import r2.f_2;
import r2.i_2;

/**
 * An language detector for on-device language detection. You can use {@link #getInstance} to create a language detector,
 * and use {@link #probabilityDetect(String)} to start a language detect.
 * If you do not need the language detector, call {@link #stop()}to stop the detector and release the detection resources.
 */
public class MLLocalLangDetector {
    /**
     * The threshold for determining the most likely language. If the score of the most likely language exceeds the threshold,
     * the language is considered to be trusted. The threshold is 0.5.
     */
    @KeepOriginal
    public static final float FIRST_BEST_DETECTION_LANGUAGE_TRUSTED_THRESHOLD = 0.5f;

    /**
     * The threshold for determining the probability of each language. If the probability of one language exceeds the threshold,
     * the language is considered to be trusted. The threshold is 0.01.
     */
    @KeepOriginal
    public static final float PROBABILITY_DETECTION_LANGUAGE_TRUSTED_THRESHOLD = 0.01f;

    /**
     * The language which cannot be detected is the default return value, "unknown". This detection value is returned in {@link #firstBestDetect(String)}.
     */
    @KeepOriginal
    public static final String UNDETECTION_LANGUAGE_TRUSTED_THRESHOLD = "unknown";

    /**
     * One detector per application and setting pair. Only read and written inside the synchronized
     * getInstance.
     */
    private static final Map<AppSettingHolder<MLLocalLangDetectorSetting>, MLLocalLangDetector> detectorCache
            = new HashMap<AppSettingHolder<MLLocalLangDetectorSetting>, MLLocalLangDetector>();

    private MLApplication application;
    private MLLocalLangDetectorSetting setting;
    /**
     * The number of detections that run or wait to run. stop() checks it and skips the release
     * while it is above 0. Atomic, so counts from task threads are seen by the thread that calls
     * stop().
     */
    private final AtomicInteger busy = new AtomicInteger();

    private MLLocalLangDetector(MLApplication application, MLLocalLangDetectorSetting setting) {
        this.setting = setting;
        this.application = application;
        SmartLog.d("MLLocalLangDetector", "MLLocalLangDetector init ok, appName=" + this.application.getAppName());
    }

    /**
     * Create an MLLocalLangDetector object using MLLocalLangDetectorSetting.
     *
     * @param setting   Custom parameter settings for language detection.
     * @return          an object of MLLocalLangDetector.
     */
    public static synchronized MLLocalLangDetector getInstance(MLApplication application, MLLocalLangDetectorSetting setting) {
        // The key joins the application's unique key with the setting. Settings compare by
        // threshold only, so two settings with the same threshold get the same cached detector.
        AppSettingHolder<MLLocalLangDetectorSetting> appSettingHolder = AppSettingHolder.create(application.getUniqueKey(), setting);
        MLLocalLangDetector detector = detectorCache.get(appSettingHolder);
        if (detector == null) {
            detector = new MLLocalLangDetector(application, setting);
            detectorCache.put(appSettingHolder, detector);
        }

        // Runs on every call, even when the detector came from the cache. The module is loaded
        // before the delegate is initialized because the delegate comes from that module. The
        // result of initDelegate is ignored here; detect tries initialization again while it has
        // not succeeded.
        RemoteLangDetector.getInstance().loadDynamicModule(application.getAppContext());
        LangDetectOptionsParcel optionsParcel = new LangDetectOptionsParcel(setting.getTrustedThreshold(), application.toBundle());
        RemoteLangDetector.getInstance().initDelegate(optionsParcel);

        return detector;
    }

    /**
     * Listen the most likely language detection for a piece of text.
     *
     * @param sourceText the detected text.
     *
     * @return the task that yields the most likely language code.
     */
    @KeepOriginal
    public f_2<String> firstBestDetect(final String sourceText) {
        // Counted before the task is scheduled, so a stop() right after this call returns without
        // releasing. The count drops when the detection ends.
        busy.incrementAndGet();
        return i_2.c(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try {
                    return MLLocalLangDetector.runFirstBest(MLLocalLangDetector.this, sourceText);
                } finally {
                    busy.decrementAndGet();
                }
            }
        });
    }

    /**
     * Listen the probability of languages detection for a piece of text.
     *
     * @param sourceText the detected text.
     *
     * @return the task that yields the detected languages with their probabilities.
     */
    @KeepOriginal
    public f_2<List<MLDetectedLang>> probabilityDetect(final String sourceText) {
        busy.incrementAndGet();
        return i_2.c(new Callable<List<MLDetectedLang>>() {
            @Override
            public List<MLDetectedLang> call() throws Exception {
                try {
                    return MLLocalLangDetector.runProbability(MLLocalLangDetector.this, sourceText);
                } finally {
                    busy.decrementAndGet();
                }
            }
        });
    }

    /**
     * Stop the language detector and release language detection resources.
     *
     */
    @KeepOriginal
    public void stop() {
        // The release is skipped, not deferred: a stop() made during a detection has no effect and
        // must be called again later.
        if (busy.get() > 0) {
            return;
        }
        RemoteLangDetector.getInstance().release(application.getAppContext());
    }

    /**
     * Synchronously listen the most likely language detection for a piece of text.
     *
     * @param sourceText the detected text.
     *
     * @return the most likely language code.
     *
     * @throws MLException
     */
    @KeepOriginal
    public String syncFirstBestDetect(String sourceText) throws MLException{
        // Every exception, including the MLException from input checks, goes through
        // ExceptionUtils.getMlException before reaching the caller.
        try {
            return firstBestDetectText(sourceText);
        } catch (Exception e) {
            throw ExceptionUtils.getMlException(e);
        }
    }

    /**
     * Synchronously listen probability of languages detection for a piece of text.
     *
     * @param sourceText the detected text.
     *
     * @return the probability of languages detection, if the probability greater than trusted threshold.
     *
     * @throws MLException
     */
    @KeepOriginal
    public List<MLDetectedLang> syncProbabilityDetect(String sourceText) throws MLException{
        try {
            return probabilityDetectText(sourceText);
        } catch (Exception e) {
            throw ExceptionUtils.getMlException(e);
        }
    }

    /**
     * Entry point used by the task created in firstBestDetect.
     */
    public static String runFirstBest(MLLocalLangDetector detector, String inputWords) throws MLException {
        return detector.firstBestDetectText(inputWords);
    }

    /**
     * Entry point used by the task created in probabilityDetect.
     */
    public static List<MLDetectedLang> runProbability(MLLocalLangDetector detector, String inputWords) throws MLException {
        return detector.probabilityDetectText(inputWords);
    }

    /**
     * Rules: empty text, text over 5000 characters, or a threshold outside [0, 1] throw
     * MLException with code 5. A null text fails at isEmpty with NullPointerException. Up to
     * MAX_TOTAL_LANGS_SIZE (50) languages are requested.
     */
    private List<MLDetectedLang> probabilityDetectText(String inputWords) throws MLException {
        busy.incrementAndGet();
        try {
            if (inputWords.isEmpty()) {
                throw new MLException("probabilityDetect text is empty", 5);
            }

            // The limit applies to the raw text, before normalization.
            if (inputWords.length() > 5000) {
                throw new MLException("probabilityDetect source text is to long", 5);
            }

            final float trustedThreshold = setting.getTrustedThreshold();
            if (trustedThreshold < 0 || trustedThreshold > 1) {
                throw new MLException("probabilityDetect threshold is illegal", 5);
            }

            inputWords = TextPreprocessor.normalize(inputWords);
            // When normalization removes every character, English with probability 1.0 is returned
            // and the remote detector is not called.
            if (inputWords.isEmpty()) {
                List<MLDetectedLang> result = new ArrayList<MLDetectedLang>();
                result.add(new MLDetectedLang(1.0f, "en"));

                return result;
            }

            // The trusted threshold travels in the options parcel. Results are not filtered again
            // here.
            LangDetectFrameParcel frame = new LangDetectFrameParcel(inputWords, TextPreprocessor.MAX_TOTAL_LANGS_SIZE);
            LangDetectOptionsParcel optionsParcel = new LangDetectOptionsParcel(trustedThreshold, application.toBundle());
            List<LangDetectParcel> detectResults = RemoteLangDetector.getInstance().detect(application.getAppContext(), application.toBundle(), frame, optionsParcel);
            // detect returns null when the module is unavailable, initialization fails, no
            // delegate exists or detect throws. All of these become an empty list, not an
            // exception.
            if (detectResults == null || detectResults.isEmpty()) {
                return Collections.emptyList();
            } else {
                List<MLDetectedLang> resultList = new ArrayList<MLDetectedLang>();
                for (int index = 0; index < detectResults.size(); index++){
                    LangDetectParcel parcelResult = detectResults.get(index);
                    resultList.add(new MLDetectedLang(parcelResult.prob, parcelResult.languageCode));
                }
                return resultList;
            }
        } finally {
            // Drops the count on every exit, including the validation throws above.
            busy.decrementAndGet();
        }
    }

    /**
     * Same checks as probabilityDetectText, but only one language is requested.
     */
    private String firstBestDetectText(String inputWords) throws MLException {
        busy.incrementAndGet();
        try {
            if (inputWords.isEmpty()) {
                throw new MLException("firstBestDetect text is empty", 5);
            }
            if (inputWords.length() > 5000) {
                throw new MLException("firstBestDetect source text is to long", 5);
            }
            final float trustedThreshold = setting.getTrustedThreshold();
            if (trustedThreshold < 0 || trustedThreshold > 1) {
                throw new MLException("firstBestDetect threshold is illegal", 5);
            }

            inputWords = TextPreprocessor.normalize(inputWords);
            if (inputWords.isEmpty()) {
                // Text that normalizes to nothing gives "en". A remote call with no result gives
                // "unknown".
                return "en";
            }

            LangDetectFrameParcel frame = new LangDetectFrameParcel(inputWords, 1);
            LangDetectOptionsParcel optionsParcel = new LangDetectOptionsParcel(trustedThreshold, application.toBundle());
            List<LangDetectParcel> detectResults = RemoteLangDetector.getInstance().detect(application.getAppContext(), application.toBundle(), frame, optionsParcel);
            if (detectResults == null || detectResults.isEmpty()) {
                return UNDETECTION_LANGUAGE_TRUSTED_THRESHOLD;
            } else {
                return detectResults.get(0).languageCode;
            }
        } finally {
            busy.decrementAndGet();
        }
    }
}
