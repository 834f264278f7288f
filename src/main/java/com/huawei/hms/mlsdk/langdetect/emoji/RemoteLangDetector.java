/*
 * Process-wide gateway to the language-detection delegate from the dynamic module.
 * loadDynamicModule must run before initDelegate, which must succeed before detect returns
 * results; detect retries initialization itself while the initialized flag is false. release
 * destroys the delegate when initialized and clears the flag, so the next detect initializes
 * again. Every public method synchronizes on the single instance, so these steps don't interleave.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectDelegate;
import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

import java.util.List;

public class RemoteLangDetector {
    public static final class InstanceHolder {
        public static final RemoteLangDetector INSTANCE = new RemoteLangDetector();
    }

    public static RemoteLangDetector getInstance() {
        return RemoteLangDetector.InstanceHolder.INSTANCE;
    }

    /**
     * Set once the delegate's initial call returns a value of zero or more. Cleared only by
     * release.
     */
    private boolean initialized = false;

    private RemoteLangDetector() {

    }

    /**
     * Calls initial on the current delegate; a negative result or any throwable leads to one
     * switch of the dynamic context and a second attempt, so there are at most two attempts. For
     * example, a first result of -2 followed by a successful switch gives a retry, and a second
     * failure returns -1. A missing delegate returns -1 at once, without a switch.
     */
    public synchronized int initDelegate(LangDetectOptionsParcel optionsParcel) {
        boolean retry = false;
        while (true) {
            IInitializer initializer = LangDetectInitializer.getInstance();
            IInterface delegate = initializer.getDynamicDelegate();
            if (delegate == null) {
                return -1;
            }

            try {
                Context dynamicContext = initializer.getDynamicContext();

                int result = ((IRemoteLangDetectDelegate) delegate).initial(ObjectWrapper.wrap(dynamicContext), optionsParcel);

                if (result >= 0) {
                    initialized = true;
                    return result;
                }
            } catch (Exception e) {
                SmartLog.e("RemoteLanguageDecoder", "initial Exception e: " + e);
            } catch (Throwable t) {
                SmartLog.e("RemoteLanguageDecoder", "initial Throwable e: " + t);
            }

            if (!retry && initializer.switchDynamicContext()) {
                retry = true;
            } else {
                return -1;
            }
        }

    }

    /**
     * Returns the delegate's own result, or -1 when there is no delegate or destroy throws.
     */
    public synchronized int destroyDelegate() {
        IInterface delegate = LangDetectInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            return -1;
        }

        try {
            return ((IRemoteLangDetectDelegate) delegate).destroy();
        } catch (Exception e) {
            SmartLog.d("RemoteLanguageDecoder", "destroy Exception e: " + e);
        } catch (Throwable t) {
            SmartLog.d("RemoteLanguageDecoder", "destroy Throwable e: " + t);
        }

        return -1;
    }

    /**
     * Loads the module through the initializer first, then passes the same context and initializer
     * to the adapter manager's download check.
     */
    public synchronized void loadDynamicModule(Context context) {
        LangDetectInitializer.getInstance().initial(context);
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, LangDetectInitializer.getInstance());
    }

    /**
     * Returns null, never an empty list, when the module is unavailable, initialization fails,
     * there is no delegate or the remote detect throws an Exception; a Throwable that is not an
     * Exception is not caught here.
     */
    public synchronized List<LangDetectParcel> detect(Context context, Bundle bundle,
            LangDetectFrameParcel inputFrame, LangDetectOptionsParcel optionsParcel) {
        if (!AvailableAdapterManager.getInstance().isAvailable(context, LangDetectInitializer.getInstance())) {
            return null;
        }

        // Initializes lazily when the attempt in getInstance failed, or after release cleared the
        // flag.
        if (!initialized && initDelegate(optionsParcel) >= 0) {
            initialized = true;
        }

        if (!initialized) {
            return null;
        }

        IRemoteLangDetectDelegate delegate = (IRemoteLangDetectDelegate) LangDetectInitializer.getInstance().getDynamicDelegate();
        if (delegate == null) {
            return null;
        }

        try {
            return delegate.detect(bundle, inputFrame, optionsParcel);
        } catch (Exception e) {
            SmartLog.d("RemoteLanguageDecoder", "detect Exception  e: " + e);
        }

        return null;
    }

    /**
     * Releases the adapter manager and the initializer even when nothing was initialized.
     */
    public synchronized void release(Context context) {
        if (initialized) {
            destroyDelegate();
            initialized = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        LangDetectInitializer.getInstance().release();
    }
}
