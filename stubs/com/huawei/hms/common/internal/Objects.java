package com.huawei.hms.common.internal;

import java.util.Arrays;

/**
 * Stand-in for the HMS SDK's equality helpers.
 */
public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
