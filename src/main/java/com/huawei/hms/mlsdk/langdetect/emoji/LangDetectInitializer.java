/*
 * Singleton that describes the language-detection dynamic module to AbstractInitializer: the
 * creator class name, the module name and the minimum module version, and how to turn the loaded
 * module's binder into a delegate. RemoteLangDetector uses it to obtain that delegate and its
 * dynamic context.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.language.common.langdetect.IRemoteLangDetectCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

public class LangDetectInitializer extends AbstractInitializer {
    private LangDetectInitializer() {

    }

    public static final class InstanceHolder {
        public static final LangDetectInitializer INSTANCE = new LangDetectInitializer();
    }

    public static LangDetectInitializer getInstance(){
        return LangDetectInitializer.InstanceHolder.INSTANCE;
    }

    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.langdetect.Creator";
    }

    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_langdetect";
    }

    @Override
    public int getMinApkVersion() {
        return 10000300;
    }

    @Override
    public IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
        return IRemoteLangDetectCreator.Stub.asInterface(binder).newRemoteLangDetectDelegate();
    }

    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    /**
     * Does nothing, so RemoteLangDetector.release only destroys the delegate and releases the
     * adapter manager.
     */
    @Override
    public void release() {
    }
}
