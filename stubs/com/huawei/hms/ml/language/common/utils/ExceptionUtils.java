package com.huawei.hms.ml.language.common.utils;

import com.huawei.hms.mlsdk.common.MLException;

/**
 * Stand-in for the HMS ML SDK's exception mapper.
 */
public class ExceptionUtils {
    /**
     * An MLException passes unchanged; any other exception becomes an internal error (code 2).
     */
    public static MLException getMlException(Exception e) {
        if (e instanceof MLException) {
            return (MLException) e;
        }
        return new MLException(String.valueOf(e), 2);
    }
}
