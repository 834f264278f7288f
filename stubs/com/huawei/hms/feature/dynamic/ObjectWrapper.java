package com.huawei.hms.feature.dynamic;

/**
 * Stand-in for the HMS SDK's wrapper that hands an object to a dynamic module.
 */
public class ObjectWrapper {
    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}
