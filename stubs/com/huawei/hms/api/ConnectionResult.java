package com.huawei.hms.api;

/**
 * Stand-in for the HMS SDK's result codes of the HMS Core availability check.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
