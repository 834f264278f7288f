package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

/**
 * Stand-in for the Cloud DB SDK's listener of a snapshot subscription.
 */
public interface OnSnapshotListener<T extends CloudDBZoneObject> {
    void onSnapshot(CloudDBZoneSnapshot<T> snapshot, AGConnectCloudDBException error);
}
