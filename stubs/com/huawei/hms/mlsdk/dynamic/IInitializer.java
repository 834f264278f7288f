package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IInterface;

/**
 * Stand-in for the HMS ML SDK's dynamic module initializer.
 */
public interface IInitializer {
    /**
     * The module's delegate, or null when the module is not loaded.
     */
    IInterface getDynamicDelegate();

    Context getDynamicContext();

    /**
     * Moves to another context to load the module from; false when there is none.
     */
    boolean switchDynamicContext();
}
