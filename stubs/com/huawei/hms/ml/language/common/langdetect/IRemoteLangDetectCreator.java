package com.huawei.hms.ml.language.common.langdetect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for HMS Core's language detection module entry: a binder that creates delegates.
 */
public interface IRemoteLangDetectCreator extends IInterface {
    IRemoteLangDetectDelegate newRemoteLangDetectDelegate() throws RemoteException;

    /**
     * The module's creator. It lives in this process, so the binder is the creator itself.
     */
    abstract class Stub extends Binder implements IRemoteLangDetectCreator {
        public static IRemoteLangDetectCreator asInterface(IBinder binder) {
            return (IRemoteLangDetectCreator) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
