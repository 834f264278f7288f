package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's base class of stored objects. The native data-map bridge used by
 * transactions has no library here; the in-memory zone stores the Java objects themselves.
 */
public class CloudDBZoneObject {
    private final Class<? extends CloudDBZoneObject> objectType;

    /**
     * Size of the object's last generated data map, filled by the native side.
     */
    private long objectSize;

    protected CloudDBZoneObject(Class<? extends CloudDBZoneObject> objectType) {
        this.objectType = objectType;
    }

    public String getObjectTypeName() {
        return objectType.getSimpleName();
    }

    public long getObjectSize() {
        return objectSize;
    }

    public native long generateDataMap(CloudDBZoneObject object);

    public static native void releaseNativeObject(long dataMap);
}
