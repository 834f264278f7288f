package com.huawei.hms.api;

import android.content.Context;

/**
 * Stand-in for the HMS SDK's availability check. It stands for a device whose HMS Core is
 * installed and current, so it reports SUCCESS.
 */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
