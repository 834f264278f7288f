package com.huawei.agconnect;

import android.content.Context;

/**
 * Stand-in for the AppGallery Connect SDK's options builder.
 */
public class AGConnectOptionsBuilder {
    private AGCRoutePolicy routePolicy;

    public AGConnectOptionsBuilder setRoutePolicy(AGCRoutePolicy routePolicy) {
        this.routePolicy = routePolicy;
        return this;
    }

    public AGConnectOptions build(Context context) {
        return new AGConnectOptions(context, routePolicy);
    }
}
