/*
 * Creates HashSets sized up front so that the expected number of elements fits under the default
 * 0.75 load factor without a resize.
 */
package com.huawei.agconnect.cloud.database;

import java.util.HashSet;

class HashSetFactory {

    private static final int MAX_POWER_OF_TWO = 1 << (Integer.SIZE - 2);

    private static int computeCapacity(int size) {
        // Example: size 12 gives (int)(12 / 0.75) + 1 = 17, and sizes 1 to 3 give size + 1. Zero
        // or a negative size gives 16, and a size of 2^30 or more is capped at Integer.MAX_VALUE.
        if (size <= 0) {
            return 16;
        }
        if (size < 4) {
            return size + 1;
        }
        if (size < MAX_POWER_OF_TWO) {
            return (int) ((float) size / 0.75f) + 1;
        }
        return Integer.MAX_VALUE;
    }

    public static <E> HashSet<E> newHashSet(int expectedSize) {
        return new HashSet<>(computeCapacity(expectedSize));
    }
}
