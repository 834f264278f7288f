package com.huawei.agconnect.cloud.database;

import android.content.Context;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import r2.f_2;

/**
 * Stand-in for the Cloud DB SDK's entry point. The zones live in memory in this process and last
 * as long as it does; every caller of one zone name shares the same zone.
 */
public class AGConnectCloudDB {
    private static AGConnectCloudDB instance;

    private final Set<Class<? extends CloudDBZoneObject>> objectTypes = ConcurrentHashMap.newKeySet();

    private final Map<String, CloudDBZone> zones = new HashMap<>();

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AGConnectCloudDB();
        }
    }

    public static synchronized AGConnectCloudDB getInstance() {
        return instance;
    }

    /**
     * Registers the object types; a type without valid primary keys is refused.
     */
    public void createObjectType(ObjectTypeInfo objectTypeInfo) throws AGConnectCloudDBException {
        for (Class<? extends CloudDBZoneObject> type : objectTypeInfo.getObjectTypes()) {
            try {
                CloudDBZoneObjectSchema.validPrimaryKeys(type);
            } catch (IllegalArgumentException e) {
                throw new AGConnectCloudDBException(e.getMessage());
            }
        }
        objectTypes.addAll(objectTypeInfo.getObjectTypes());
    }

    /**
     * Opens the zone named by the config, creating it first when allowed.
     */
    public f_2<CloudDBZone> openCloudDBZone2(CloudDBZoneConfig config, boolean isAllowToCreate) {
        f_2<CloudDBZone> task = new f_2<>();
        CloudDBZone zone;
        synchronized (zones) {
            zone = zones.get(config.getCloudDBZoneName());
            if (zone == null && isAllowToCreate) {
                zone = new CloudDBZone(config, objectTypes);
                zones.put(config.getCloudDBZoneName(), zone);
            }
        }
        if (zone == null) {
            task.setException(new AGConnectCloudDBException(
                    "The zone " + config.getCloudDBZoneName() + " does not exist."));
        } else {
            task.setResult(zone);
        }
        return task;
    }
}
