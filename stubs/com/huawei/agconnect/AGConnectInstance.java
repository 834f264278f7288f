package com.huawei.agconnect;

/**
 * Stand-in for the AppGallery Connect SDK's instance: building one keeps its options for the
 * process.
 */
public class AGConnectInstance {
    private static AGConnectInstance instance;

    private final AGConnectOptions options;

    private AGConnectInstance(AGConnectOptions options) {
        this.options = options;
    }

    public static synchronized void buildInstance(AGConnectOptions options) {
        instance = new AGConnectInstance(options);
    }
}
