package com.huawei.hms.ml.language.common.langdetect;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;

import java.util.List;

/**
 * Stand-in for HMS Core's language detection delegate: initial and destroy answer 0 or more on
 * success; detect answers the likely languages, most likely first.
 */
public interface IRemoteLangDetectDelegate extends IInterface {
    int initial(ObjectWrapper context, LangDetectOptionsParcel options) throws RemoteException;

    List<LangDetectParcel> detect(Bundle bundle, LangDetectFrameParcel frame, LangDetectOptionsParcel options)
            throws RemoteException;

    int destroy() throws RemoteException;
}
