package com.huawei.agconnect.cloud.database;

import java.util.List;

/**
 * Stand-in for the Cloud DB SDK's check that a batch holds objects of one type only.
 */
class HomogeneousListChecker {
    public static boolean hasSingleObjectType(List<? extends CloudDBZoneObject> objects) {
        for (CloudDBZoneObject object : objects) {
            if (object.getClass() != objects.get(0).getClass()) {
                return false;
            }
        }
        return true;
    }
}
