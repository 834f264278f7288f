package com.huawei.hms.mlkit.langdetect;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectCreator;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectDelegate;
import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfile;
import com.optimaize.langdetect.profiles.LanguageProfileReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HMS Core's language detection module (named by LangDetectInitializer): its
 * delegates detect with the optimaize language detector.
 */
public class Creator extends IRemoteLangDetectCreator.Stub {
    @Override
    public IRemoteLangDetectDelegate newRemoteLangDetectDelegate() {
        return new Delegate();
    }

    private static class Delegate implements IRemoteLangDetectDelegate {
        /**
         * Built once, on the first detection (off the main thread), from the built-in profiles,
         * taking a language's short-text profile where the library has one (queries are short).
         */
        private static LanguageDetector detector;

        private static synchronized LanguageDetector detector() throws IOException {
            if (detector == null) {
                LanguageProfileReader reader = new LanguageProfileReader();
                List<LanguageProfile> profiles = new ArrayList<LanguageProfile>();
                for (LanguageProfile profile : reader.readAllBuiltIn()) {
                    try (InputStream shortText = Creator.class.getClassLoader()
                            .getResourceAsStream("languages.shorttext/" + profile.getLocale())) {
                        profiles.add(shortText == null ? profile : reader.read(shortText));
                    }
                }
                detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                        .probabilityThreshold(0)
                        .withProfiles(profiles)
                        .build();
            }
            return detector;
        }

        @Override
        public int initial(ObjectWrapper context, LangDetectOptionsParcel options) {
            return 0;
        }

        /**
         * Languages of at least the trusted threshold, most likely first, at most the frame's count.
         */
        @Override
        public List<LangDetectParcel> detect(Bundle bundle, LangDetectFrameParcel frame, LangDetectOptionsParcel options)
                throws RemoteException {
            List<DetectedLanguage> languages;
            try {
                languages = detector().getProbabilities(frame.text);
            } catch (IOException e) {
                throw new RemoteException(e.toString());
            }
            List<LangDetectParcel> result = new ArrayList<LangDetectParcel>();
            for (DetectedLanguage language : languages) {
                if (result.size() < frame.maxLangsSize && language.getProbability() >= options.trustedThreshold) {
                    result.add(new LangDetectParcel(language.getLocale().getLanguage(), (float) language.getProbability()));
                }
            }
            return result;
        }

        @Override
        public int destroy() {
            return 0;
        }

        /**
         * Gives null, whereas an AIDL interface usually returns the binder it is tied to; this
         * delegate is a plain object in the app's process, so it has no binder.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
