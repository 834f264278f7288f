package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cloud DB SDK's list of objects in a snapshot, read by index or as an iterator.
 */
public class CloudDBZoneObjectList<T extends CloudDBZoneObject> {
    private final List<T> objects;

    private int position;

    private long nativeHandle;

    public CloudDBZoneObjectList(List<T> objects) {
        this.objects = new ArrayList<>(objects);
    }

    public int size() {
        return objects.size();
    }

    public T get(int index) {
        return objects.get(index);
    }

    public boolean hasNext() {
        return position < objects.size();
    }

    public T next() throws AGConnectCloudDBException {
        if (!hasNext()) {
            throw new AGConnectCloudDBException("No more objects in the list.");
        }
        return objects.get(position++);
    }

    public void setNativeHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Drops the list's objects; it holds no native memory here.
     */
    public void release() {
        objects.clear();
        position = 0;
    }
}
