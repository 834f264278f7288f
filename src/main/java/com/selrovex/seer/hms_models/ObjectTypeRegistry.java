/*
 * Builds the object type description the Cloud DB registers before a zone opens, with
 * QuestionInfor as its only model class and fixed format and type versions.
 */
package com.selrovex.seer.hms_models;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.ObjectTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ObjectTypeRegistry {
    private static final int FORMAT_VERSION = 2;
    private static final int OBJECT_TYPE_VERSION = 1;

    /**
     * Builds a new info object on each call; a new model class has to be added to modelClasses
     * here to be registered.
     */
    public static ObjectTypeInfo getObjectTypeInfo(){
        ObjectTypeInfo info = new ObjectTypeInfo();
        info.setFormatVersion(FORMAT_VERSION);
        info.setObjectTypeVersion(OBJECT_TYPE_VERSION);
        List<Class<? extends CloudDBZoneObject>> modelClasses = new ArrayList<Class<? extends CloudDBZoneObject>>();
        Collections.addAll(modelClasses, QuestionInfor.class);
        info.setObjectTypes(modelClasses);
        return info;
    }
}
