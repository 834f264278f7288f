package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's zone settings: the zone's name, sync mode and access mode.
 */
public class CloudDBZoneConfig {

    public enum CloudDBZoneSyncProperty {
        CLOUDDBZONE_CLOUD_CACHE
    }

    public enum CloudDBZoneAccessProperty {
        CLOUDDBZONE_PUBLIC
    }

    private final String cloudDBZoneName;

    private final CloudDBZoneSyncProperty syncProperty;

    private final CloudDBZoneAccessProperty accessProperty;

    private boolean persistenceEnabled;

    public CloudDBZoneConfig(String cloudDBZoneName, CloudDBZoneSyncProperty syncProperty,
                             CloudDBZoneAccessProperty accessProperty) {
        this.cloudDBZoneName = cloudDBZoneName;
        this.syncProperty = syncProperty;
        this.accessProperty = accessProperty;
    }

    public String getCloudDBZoneName() {
        return cloudDBZoneName;
    }

    /**
     * Only stored; unlike the SDK, where it enables on-device persistence, zones here stay in
     * memory.
     */
    public void setPersistenceEnabled(boolean persistenceEnabled) {
        this.persistenceEnabled = persistenceEnabled;
    }
}
