package com.huawei.agconnect;

import android.content.Context;

/**
 * Stand-in for the AppGallery Connect SDK's built options: the app's context and data site.
 */
public class AGConnectOptions {
    private final Context context;

    private final AGCRoutePolicy routePolicy;

    AGConnectOptions(Context context, AGCRoutePolicy routePolicy) {
        this.context = context;
        this.routePolicy = routePolicy;
    }
}
