package com.huawei.agconnect.cloud.database;

import java.util.List;

/**
 * Stand-in for the Cloud DB SDK's description of the object types an app registers.
 */
public class ObjectTypeInfo {
    private int formatVersion;

    private int objectTypeVersion;

    private List<Class<? extends CloudDBZoneObject>> objectTypes;

    public void setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
    }

    public void setObjectTypeVersion(int objectTypeVersion) {
        this.objectTypeVersion = objectTypeVersion;
    }

    public void setObjectTypes(List<Class<? extends CloudDBZoneObject>> objectTypes) {
        this.objectTypes = objectTypes;
    }

    public List<Class<? extends CloudDBZoneObject>> getObjectTypes() {
        return objectTypes;
    }
}
