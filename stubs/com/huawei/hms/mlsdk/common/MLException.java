package com.huawei.hms.mlsdk.common;

/**
 * Stand-in for the HMS ML SDK's exception: a message and an error code (5 = bad argument).
 */
public class MLException extends Exception {
    private final int errCode;

    public MLException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
