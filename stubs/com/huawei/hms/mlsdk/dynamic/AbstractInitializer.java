package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Stand-in for HMS Core's dynamic module loading. The module ships on the app's class path here,
 * so after initial(context) its creator class is loaded by name and its binder gives the delegate,
 * made once.
 */
public abstract class AbstractInitializer implements IInitializer {
    private Context context;
    private IInterface delegate;

    public abstract String getCreatorClass();

    public abstract String getModuleName();

    public abstract int getMinApkVersion();

    public abstract IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception;

    public abstract void release();

    public synchronized void initial(Context context) {
        this.context = context;
    }

    @Override
    public synchronized IInterface getDynamicDelegate() {
        if (delegate == null && context != null) {
            try {
                IBinder binder = (IBinder) Class.forName(getCreatorClass()).getDeclaredConstructor().newInstance();
                delegate = generateDynamicDelegateBridge(binder);
            } catch (Exception e) {
                SmartLog.e("AbstractInitializer", "cannot load " + getModuleName(), e);
            }
        }
        return delegate;
    }

    @Override
    public synchronized Context getDynamicContext() {
        return context;
    }

    @Override
    public boolean switchDynamicContext() {
        return false;
    }
}
