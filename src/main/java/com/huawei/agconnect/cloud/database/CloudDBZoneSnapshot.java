package com.huawei.agconnect.cloud.database;

/**
 * Change SnapShot
 */
public class CloudDBZoneSnapshot<T extends CloudDBZoneObject> {
    private final static String TAG = "CloudDBZoneSnapshot";
    private CloudDBZoneObjectList<T> upsertedObjects;
    private CloudDBZoneObjectList<T> snapshotObjects;
    private CloudDBZoneObjectList<T> deletedObjects;
    private boolean isSourceFromCloud;
    private boolean isPendingWrites;
    private long nativeHandle = 0;

    private native void nativeRelease(long handle);

    /**
     * GET
     *
     * @return Delete a list of objects
     */
    public CloudDBZoneObjectList<T> getDeletedObjects() {
        return deletedObjects;
    }

    /**
     * GET
     *
     * @return List of objects
     */
    public CloudDBZoneObjectList<T> getSnapshotObjects() {
        return snapshotObjects;
    }

    /**
     * GET
     *
     * @return Update the list of objects
     */
    public CloudDBZoneObjectList<T> getUpsertedObjects() {
        return upsertedObjects;
    }

    /**
     * GET
     *
     * @return the pending writes flag
     */
    public boolean hasPendingWrites() {
        return isPendingWrites;
    }

    /**
     * GET
     *
     * @return the from-cloud flag
     */
    public boolean isFromCloud() {
        return isSourceFromCloud;
    }

    /**
     * Set pending writes state.
     *
     * @param pendingWrites pending writes flag.
     */
    public void setHasPendingWrites(boolean pendingWrites) {
        isPendingWrites = pendingWrites;
    }

    /**
     * Set isFromCloud state.
     *
     * @param isFromCloud isFromCloud the state of current zone snapshot.
     */
    public void setIsFromCloud(boolean isFromCloud) {
        isSourceFromCloud = isFromCloud;
    }

    /**
     * Set object list.
     *
     * @param objects the object list of current zone snapshot.
     */
    public void setSnapshotObjects(CloudDBZoneObjectList<T> objects) {
        snapshotObjects = objects;
    }

    /**
     * Release the snapshot related
     */
    public void release() {
        // With a native handle, that handle is the one passed to native release. The lists only
        // have their handles cleared, not their own release called.
        if (nativeHandle != 0) {
            nativeRelease(nativeHandle);
            if (snapshotObjects != null) {
                snapshotObjects.setNativeHandle(0);
            }
            if (upsertedObjects != null) {
                upsertedObjects.setNativeHandle(0);
            }
            if (deletedObjects != null) {
                deletedObjects.setNativeHandle(0);
            }
        } else if (snapshotObjects != null) {
            snapshotObjects.release();
        }
        // Cleared so nativeRelease runs at most once for a given handle.
        nativeHandle = 0;
    }
}
