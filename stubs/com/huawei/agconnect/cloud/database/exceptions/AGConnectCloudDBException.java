package com.huawei.agconnect.cloud.database.exceptions;

/**
 * Stand-in for the Cloud DB SDK's checked exception.
 */
public class AGConnectCloudDBException extends Exception {
    public AGConnectCloudDBException(String message) {
        super(message);
    }
}
