package com.huawei.agconnect;

/**
 * Stand-in for the AppGallery Connect SDK's choice of data site.
 */
public enum AGCRoutePolicy {
    CHINA
}
