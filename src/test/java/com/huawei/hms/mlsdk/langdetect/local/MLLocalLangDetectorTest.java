/*
 * Pins down how the on-device language detector behaves in four cases: the error code for rejected
 * input, the answer for text with no words, the probability list, and how stop treats the shared
 * remote detector while a detection is still running. Each test gets its detector through
 * getInstance with the given trusted threshold on the Robolectric application.
 */
package com.huawei.hms.mlsdk.langdetect.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.MLDetectedLang;
import com.huawei.hms.mlsdk.langdetect.emoji.RemoteLangDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import r2.f_2;
import tasks.TaskAwaiter;

@RunWith(RobolectricTestRunner.class)
public class MLLocalLangDetectorTest {

    private static MLLocalLangDetector detector(float threshold) {
        return MLLocalLangDetector.getInstance(MLApplication.initialize(RuntimeEnvironment.getApplication()),
                new MLLocalLangDetectorSetting.Factory().setTrustedThreshold(threshold).create());
    }

    /**
     * Passes only if syncFirstBestDetect throws MLException with error code 5; if it returns
     * normally, the test fails and reports the text length.
     */
    private static void assertBadArgument(MLLocalLangDetector detector, String text) {
        try {
            detector.syncFirstBestDetect(text);
            fail("no MLException for a text of " + text.length());
        } catch (MLException e) {
            assertEquals(5, e.getErrCode());
        }
    }

    @Test
    public void badArgumentsGiveCodeFive() {
        // Empty text, a 5001-character text, and thresholds above 1 or below 0 are each expected
        // to be rejected.
        char[] tooLong = new char[5001];
        Arrays.fill(tooLong, 'a');
        assertBadArgument(detector(0.5f), "");
        assertBadArgument(detector(0.5f), new String(tooLong));
        assertBadArgument(detector(1.5f), "hello");
        assertBadArgument(detector(-0.1f), "hello");
    }

    @Test
    public void textOfNoLanguageGivesEnglish() throws MLException {
        // Digits, punctuation, a URL, an emoji and a hashtag hold no language, yet the detector is
        // expected to answer "en" instead of failing.
        assertEquals("en", detector(0.5f).syncFirstBestDetect("12345 !!! https://example.com/a?b=1 \uD83D\uDE00 #42 $3.14"));
    }

    @Test
    public void probabilityDetectionListsTheLikelyLanguages() throws MLException {
        List<MLDetectedLang> languages = detector(MLLocalLangDetector.PROBABILITY_DETECTION_LANGUAGE_TRUSTED_THRESHOLD)
                .syncProbabilityDetect("Ceci est une phrase en français, écrite pour le test.");
        // The French sentence must rank first, and at this threshold every listed probability must
        // be at least 0.01.
        assertEquals("fr", languages.get(0).getLangCode());
        for (MLDetectedLang language : languages) {
            assertTrue(language.getProbability() >= 0.01f);
        }
    }

    @Test
    public void stopKeepsTheDetectorWhileAnotherDetectionRuns() throws Exception {
        MLLocalLangDetector detector = detector(0.5f);
        RemoteLangDetector remote = RemoteLangDetector.getInstance();
        // Reads the remote detector's private initialized flag by reflection, to see whether stop
        // released it.
        Field initialized = RemoteLangDetector.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        f_2<String> running;
        synchronized (remote) {
            // Holding the remote detector keeps this detection from finishing.
            running = detector.firstBestDetect("Ceci est une phrase en français, écrite pour le test.");
            // An English detection still completes while the lock is held.
            assertEquals("en", detector.syncFirstBestDetect("This is an English sentence written for the test."));
            detector.stop();
            // The flag stays true because the French detection is still running.
            assertTrue(initialized.getBoolean(remote));
        }
        assertEquals("fr", TaskAwaiter.await(running));
        detector.stop();
        // Once the French detection has finished, a second stop clears the flag.
        assertFalse(initialized.getBoolean(remote));
    }
}
