package com.huawei.hms.ml.common.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the HMS ML SDK's marker of members whose names must survive obfuscation.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepOriginal {
}
