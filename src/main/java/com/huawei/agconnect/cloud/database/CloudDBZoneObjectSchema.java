/*
 * Turns a CloudDBZoneObject subclass into a native schema by reflecting over its declared fields.
 * build() first checks the type name, the field count and the primary-key count, and only then
 * creates the native schema. It adds a rowid column, then one column per declared field after
 * checking its name, type and annotations. It then passes the annotated index map to native code,
 * checks that the index columns exist, and appends nine system columns. FieldInfo objects carry
 * each column's attributes through native handles into the schema held in mSchemaPtr.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import com.huawei.agconnect.cloud.database.annotations.NotNull;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

class CloudDBZoneObjectSchema {
    private static final String TAG = "CloudDBZoneObjectSchema";

    /**
     * Field names must be 1 to 30 characters long; NAME_CHECKER enforces the same upper bound, so
     * this length check mainly gives a clearer log message.
     */
    private static final int FIELD_NAME_MIN_LENGTH = 1;

    private static final int FIELD_NAME_MAX_LENGTH = 30;

    private static final int TABLE_NAME_MIN_LENGTH = 1;

    private static final int TABLE_NAME_MAX_LENGTH = 30;

    /**
     * Only string-typed fields count toward this limit in build(); other types are not counted.
     */
    private static final int MAX_COLUMN_SIZE = 100;

    private static final int DEFAULT_COLUMN_COUNT = 16;

    /**
     * Upper bound on the number of named indexes an object type may declare, checked in
     * getAllIndexes().
     */
    private static final int MAX_INDEX_COUNT = 48;

    /**
     * build() rejects a type with zero primary keys or more than this many.
     */
    private static final int MAX_PRIMARY_KEY_COUNT = 5;

    /**
     * Maximum number of columns in one index.
     */
    private static final int MAX_INDEX_SIZE = 5;

    /**
     * Either a single letter, or a letter, 0 to 28 letters, digits or underscores, then a letter
     * or digit, so 1 to 30 characters with no trailing underscore; for example "a_1" matches and
     * "a_" does not.
     */
    private static final Pattern NAME_CHECKER =
        Pattern.compile("(^[a-zA-Z][A-Za-z0-9_]{0,28}[A-Za-z0-9]$)|(^[a-zA-Z]$)");

    /**
     * Unlike NAME_CHECKER, an index name may end with an underscore; it allows 1 to 30 characters
     * starting with a letter.
     */
    private static final Pattern INDEX_NAME_CHECKER = Pattern.compile("^[a-zA-Z][A-Za-z0-9_]{0,29}$");

    // Pointer to this instance's native schema.
    private long mSchemaPtr;

    public static class SystemFieldNames {
        /**
         * isFieldNameValid rejects any user field with one of these names, so user columns cannot
         * collide with the system columns that addDefaultField appends.
         */
        public static final String RESERVED_NAMES[] = {"naturalbase_version", "naturalbase_changedfieldsbitmap",
            "naturalbase_syncstatus", "naturalbase_deleted", "naturalbase_operationtype", "naturalbase_accesstime",
            "naturalbase_operationtime", "naturalbase_creator", "naturalbase_lastmodifier", "naturalbase_ttl",
            "natural_version_index"};

        public static final Set<String> RESERVED_NAME_SET =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(RESERVED_NAMES)));
    }

    /**
     * Column descriptor whose every getter and setter reads or writes the native object behind
     * nativeHandle; no attribute is held on the Java side.
     */
    public static class FieldInfo {
        private long nativeHandle;

        private native long nativeCreateFieldInfo();

        public FieldInfo() {
            nativeHandle = nativeCreateFieldInfo();
        }

        /**
         * A zero handle is treated as absent, so a new native field info is created instead of
         * wrapping zero.
         */
        public FieldInfo(long handle) {
            if (handle == 0) {
                nativeHandle = nativeCreateFieldInfo();
            } else {
                nativeHandle = handle;
            }
        }

        private native String nativeGetFieldName(long handle);

        private native int nativeGetFieldType(long handle);

        private native boolean nativeGetEncrypted(long handle);

        private native boolean nativeIsNotNull(long handle);

        private native boolean nativeIsPrimeKey(long handle);

        private native void nativeSetDefaultValue(long handle, long value);

        private native void nativeSetEncrypted(long handle, boolean isEncrypted);

        private native void nativeSetFieldName(long handle, String name);

        private native void nativeSetFieldType(long handle, int typeIndex);

        private native void nativeSetNotNull(long handle, boolean isNotNull);

        private native void nativeSetPrimeKey(long handle, boolean isPrimeKey);

        public String getFieldName() {
            return nativeGetFieldName(nativeHandle);
        }

        public int getFieldType() {
            return nativeGetFieldType(nativeHandle);
        }

        public boolean isEncrypted() {
            return nativeGetEncrypted(nativeHandle);
        }

        public boolean isNotNull() {
            return nativeIsNotNull(nativeHandle);
        }

        public boolean isPrimaryKey() {
            return nativeIsPrimeKey(nativeHandle);
        }

        /**
         * A null default is ignored, leaving any default already set; otherwise value.getHandle()
         * creates a new native value on each call.
         */
        public void setDefaultValue(DataValue value) {
            if (value == null) {
                return;
            }
            nativeSetDefaultValue(nativeHandle, value.getHandle());
        }

        public void setEncrypted(boolean isEncrypted) {
            nativeSetEncrypted(nativeHandle, isEncrypted);
        }

        public void setFieldName(String name) {
            nativeSetFieldName(nativeHandle, name);
        }

        public void setFieldType(int typeIndex) {
            nativeSetFieldType(nativeHandle, typeIndex);
        }

        public void setNotNull(boolean isNotNull) {
            nativeSetNotNull(nativeHandle, isNotNull);
        }

        public void setPrimaryKey(boolean isPrimaryKey) {
            nativeSetPrimeKey(nativeHandle, isPrimaryKey);
        }
    }

    private static native long nativeCreateSchema(String name, String className);

    private static native void nativeAddFieldInfo(long schemaPtr, long fieldInfo);

    private static native void nativeConstructIndexMap(long schemaPtr, Map<String, List<String>> nameToIndex);

    private static native String nativeGetSchemaName(long schemaPtr);

    /**
     * Each construction creates its own native schema. getSchemaPtr(), addFieldInfo() and
     * getSchemaName() act on that schema.
     */
    private CloudDBZoneObjectSchema(String schemaName, String className) {
        // The native schema is created with the simple name as schema name and the canonical class
        // name.
        setSchemaPtr(schemaName, className);
    }

    private void setSchemaPtr(String schemaName, String className) {
        mSchemaPtr = nativeCreateSchema(schemaName, className);
    }

    public long getSchemaPtr() {
        return mSchemaPtr;
    }

    /**
     * Writes into this instance's native schema.
     */
    public void addFieldInfo(FieldInfo fieldInfo) {
        // Every caller in this class sets all of the FieldInfo's attributes before passing it
        // here.
        nativeAddFieldInfo(mSchemaPtr, fieldInfo.nativeHandle);
    }

    /**
     * Each add...Field helper follows the same pattern: a non-key, nullable column whose default
     * matches its declared type.
     */
    private static void addAccessTimeField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_accesstime");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_LONG.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_LONG, 0L));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addChangedField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_changedfieldsbitmap");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_BYTE_ARRAY.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_BYTE_ARRAY, new byte[0]));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addCreatorField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_creator");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_STRING.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, "0"));
        schema.addFieldInfo(fieldInfo);
    }

    /**
     * Runs after the user fields in build(), so these nine system columns come last;
     * naturalbase_ttl and natural_version_index are reserved but not added here.
     */
    private static void addDefaultField(CloudDBZoneObjectSchema schema) {
        addVersionField(schema);
        addChangedField(schema);
        addSyncStatusField(schema);
        addDeleteStatusField(schema);
        addSyncOperationTypeField(schema);
        addAccessTimeField(schema);
        addOperationTimeField(schema);
        addCreatorField(schema);
        addLastModifierField(schema);
    }

    private static void addDeleteStatusField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_deleted");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_BOOLEAN.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_BOOLEAN, false));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addLastModifierField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_lastmodifier");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_STRING.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, ""));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addOperationTimeField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_operationtime");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_LONG.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_LONG, 0L));
        schema.addFieldInfo(fieldInfo);
    }

    /**
     * build() adds this column first, ahead of every user field.
     */
    private static void addRowIdField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("rowid");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_LONG.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_LONG, 0L));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addSyncOperationTypeField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_operationtype");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_BYTE.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_BYTE, (byte) 0));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addSyncStatusField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_syncstatus");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_BYTE.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        // Sync status is the one system column here whose default is 1 rather than zero, false or
        // an empty value.
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_BYTE, (byte) 1));
        schema.addFieldInfo(fieldInfo);
    }

    private static void addVersionField(CloudDBZoneObjectSchema schema) {
        CloudDBZoneObjectSchema.FieldInfo fieldInfo = new CloudDBZoneObjectSchema.FieldInfo();
        fieldInfo.setFieldName("naturalbase_version");
        fieldInfo.setFieldType(FieldType.OBJECT_FIELD_TYPE_LONG.getIndex());
        fieldInfo.setPrimaryKey(false);
        fieldInfo.setNotNull(false);
        fieldInfo.setDefaultValue(new DataValue(FieldType.OBJECT_FIELD_TYPE_LONG, 0L));
        schema.addFieldInfo(fieldInfo);
    }

    /**
     * Builds and returns the schema for zoneObjectClass, throwing IllegalArgumentException at the
     * first rule broken.
     */
    public static CloudDBZoneObjectSchema build(Class<? extends CloudDBZoneObject> zoneObjectClass) {
        String schemaName = zoneObjectClass.getSimpleName();
        Log.d(TAG, "build: start build schema of " + schemaName);
        Field[] objectFields = zoneObjectClass.getDeclaredFields();
        // The type name and field count are checked before any native schema is created, so a
        // rejected type leaves no native schema behind.
        validCheck(schemaName, objectFields);
        validPrimaryKeys(zoneObjectClass);
        CloudDBZoneObjectSchema schema = new CloudDBZoneObjectSchema(schemaName, zoneObjectClass.getCanonicalName());
        addRowIdField(schema);
        // Collects declared field names so the index columns can be checked against them after the
        // loop.
        Set<String> indexFieldSet = HashSetFactory.newHashSet(objectFields.length);
        int columnCount = 0;
        for (Field field : objectFields) {
            String fieldName = field.getName();
            // The reserved system names fail this check, so a user field named naturalbase_version
            // throws here.
            if (!isFieldNameValid(fieldName)) {
                throw new IllegalArgumentException("Field name " + fieldName + " is invalid.");
            }
            verifyField(zoneObjectClass, field);
            FieldType fieldType = CloudDBValidator.resolveFieldType(field.getGenericType().toString());
            // Because of short-circuit evaluation, the counter only grows for string fields; the
            // 101st string field throws.
            if (fieldType == FieldType.OBJECT_FIELD_TYPE_STRING && ++columnCount > MAX_COLUMN_SIZE) {
                throw new IllegalArgumentException("The count of string type field exceeds the limit.");
            }
            // Only user fields are added, so an index naming rowid or a system column fails the
            // check after the loop.
            indexFieldSet.add(fieldName);
            FieldInfo fieldInfo = new FieldInfo();
            fieldInfo.setFieldName(fieldName);
            fieldInfo.setFieldType(fieldType.getIndex());
            fieldInfo.setPrimaryKey(ZoneObjectAnnotations.isPrimaryKey(zoneObjectClass, field));
            // Primary keys are always stored as not null, whether or not they carry @NotNull.
            fieldInfo.setNotNull(ZoneObjectAnnotations.isPrimaryOrNotNull(zoneObjectClass, field));
            fieldInfo.setDefaultValue(ZoneObjectAnnotations.getDefaultValue(field));
            fieldInfo.setEncrypted(ZoneObjectAnnotations.isEntireEncrypted(field));
            schema.addFieldInfo(fieldInfo);
        }
        // The index map is handed to native code before getAllIndexes() validates the index names,
        // sizes and columns.
        nativeConstructIndexMap(schema.mSchemaPtr, ZoneObjectAnnotations.getIndexes(zoneObjectClass));
        // Example: an index on ["name", "age"] where only "name" is declared throws here.
        if (!indexFieldSet.containsAll(getAllIndexes(zoneObjectClass))) {
            throw new IllegalArgumentException("Invalid field detected in the index definition.");
        }
        addDefaultField(schema);
        return schema;
    }

    /**
     * Validates every index and returns the union of their column names. An index of ["a", "b",
     * "a"] gives a set of size 2, which is less than 3, so it throws as a duplicate.
     */
    private static Set<String> getAllIndexes(Class<? extends CloudDBZoneObject> zoneObjectClass) {
        Map<String, List<String>> indexColumnMap = ZoneObjectAnnotations.getIndexes(zoneObjectClass);
        if (indexColumnMap.size() > MAX_INDEX_COUNT) {
            throw new IllegalArgumentException("The count of index exceeds the limit.");
        }
        Set<String> allIndexes = new HashSet<>();
        for (Map.Entry<String, List<String>> indexColumn : indexColumnMap.entrySet()) {
            // A null index name passes, because isIndexNameValid returns true for null.
            if (!isIndexNameValid(indexColumn.getKey())) {
                Log.e(TAG, "build: index name \"" + indexColumn.getKey() + "\" is invalid.");
                throw new IllegalArgumentException("Index name " + indexColumn.getKey() + " is invalid.");
            }
            if (indexColumn.getValue().size() > MAX_INDEX_SIZE) {
                throw new IllegalArgumentException(
                    "The count of field in " + indexColumn.getKey() + " index exceeds the limit.");
            }
            if (new HashSet<>(indexColumn.getValue()).size() < indexColumn.getValue().size()) {
                throw new IllegalArgumentException("Duplicate field detected in the index definition.");
            }
            allIndexes.addAll(indexColumn.getValue());
        }
        return allIndexes;
    }

    /**
     * GET
     *
     * @param fieldName field name
     * @param clazz object type class
     * @return field
     */
    public static Field getFieldByName(String fieldName, Class<? extends CloudDBZoneObject> clazz) {
        // Looks only at fields declared directly on clazz, not inherited ones; a missing name
        // becomes an IllegalArgumentException.
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("The field name is null or does not exist.");
        }
    }

    /**
     * Checks in order: null or empty, length 1 to 30, not reserved, then the NAME_CHECKER pattern;
     * only the last failure is not logged.
     */
    private static boolean isFieldNameValid(String fieldName) {
        if (CloudDBValidator.isNullOrEmpty(fieldName)) {
            Log.w(TAG, "isFieldNameValid: field name " + fieldName + " is invalid.");
            return false;
        }
        int nameLength = fieldName.length();
        if (nameLength > FIELD_NAME_MAX_LENGTH || nameLength < FIELD_NAME_MIN_LENGTH) {
            Log.w(TAG, "isFieldNameValid: the length of field name must be between 1 and 30.");
            return false;
        }
        if (isSystemField(fieldName)) {
            Log.w(TAG, "isFieldNameValid: prohibit using system predefined field: " + fieldName);
            return false;
        }
        return NAME_CHECKER.matcher(fieldName).matches();
    }

    /**
     * The same rules as field names, except that reserved names are not checked.
     */
    private static boolean isObjectTypeNameValid(String objectTypeName) {
        if (CloudDBValidator.isNullOrEmpty(objectTypeName)) {
            Log.w(TAG, "isObjectTypeNameValid: object type name:" + objectTypeName + " is invalid.");
            return false;
        }
        int nameLength = objectTypeName.length();
        if (nameLength > TABLE_NAME_MAX_LENGTH || nameLength < TABLE_NAME_MIN_LENGTH) {
            Log.w(TAG, "isObjectTypeNameValid: the length of object type name must be between 1 and 30.");
            return false;
        }
        return NAME_CHECKER.matcher(objectTypeName).matches();
    }

    private static void validCheck(String objectTypeName, Field[] objectFields) {
        if (!isObjectTypeNameValid(objectTypeName)) {
            throw new IllegalArgumentException("The object name is invalid.");
        }
        // A class with no declared fields is rejected before primary keys are looked up.
        if (objectFields.length == 0) {
            throw new IllegalArgumentException("The object type does not define any field.");
        }
    }

    /**
     * Checks that the object type has between one and five primary keys.
     *
     * @param zoneObjectClass object type class
     */
    public static void validPrimaryKeys(Class<? extends CloudDBZoneObject> zoneObjectClass) {
        // Primary keys are read from annotations by ZoneObjectAnnotations; the result must hold 1
        // to 5 names.
        List<String> primaries = ZoneObjectAnnotations.getPrimaryKeys(zoneObjectClass);
        if (primaries.isEmpty()) {
            throw new IllegalArgumentException(
                "The class " + zoneObjectClass.getSimpleName() + " does not have primary key.");
        }
        if (primaries.size() > MAX_PRIMARY_KEY_COUNT) {
            throw new IllegalArgumentException("The count of primary key exceeds the limit.");
        }
    }

    private static void verifyField(Class<? extends CloudDBZoneObject> zoneObjectClass, Field field) {
        String fieldName = field.getName();
        FieldType fieldType = CloudDBValidator.resolveFieldType(field.getGenericType().toString());
        // Only the @NotNull annotation counts here; being a primary key is checked separately
        // below.
        boolean isNotNull = null != field.getAnnotation(NotNull.class);
        boolean hasDefaultValue = ZoneObjectAnnotations.hasDefaultValue(field);
        boolean isPrimaryKey = ZoneObjectAnnotations.isPrimaryKey(zoneObjectClass, field);
        boolean isAutoIncrement = ZoneObjectAnnotations.isAutoIncrement(field);
        if (fieldType == FieldType.OBJECT_FIELD_TYPE_INVALID || isAutoIncrement) {
            throw new IllegalArgumentException("The type of " + fieldName + " field is not supported.");
        }
        String errorMsg = generateErrorMsgPrefix(fieldType);
        // An empty prefix means the type is neither Date nor ByteArray, which skips these three
        // checks; for a Date field with @NotNull the message is "Date type can not be set as not
        // null value."
        if (!errorMsg.isEmpty()) {
            if (isNotNull) {
                throw new IllegalArgumentException(errorMsg + "can not be set as not null value.");
            }
            if (hasDefaultValue) {
                throw new IllegalArgumentException(errorMsg + "can not be set as default value.");
            }
            if (isPrimaryKey) {
                throw new IllegalArgumentException(errorMsg + "can not be set as primary key.");
            }
        }
        if (isPrimaryKey) {
            if (fieldType == FieldType.OBJECT_FIELD_TYPE_TEXT) {
                throw new IllegalArgumentException("Text type can not be set as primary key.");
            } else if (hasDefaultValue) {
                throw new IllegalArgumentException("The primary key is forbidden to set default value.");
            }
        } else {
            // A non-key @NotNull field needs a default, for example an int field with @NotNull but
            // no default value throws.
            if (isNotNull && !hasDefaultValue) {
                throw new IllegalArgumentException("The field should be set default value while it is set not null.");
            }
        }
    }

    /**
     * Returns the label used in the error messages above, or an empty string for every other type.
     */
    private static String generateErrorMsgPrefix(FieldType fieldType) {
        String errorMsg = "";
        switch (fieldType) {
            case OBJECT_FIELD_TYPE_DATE:
                errorMsg = "Date type ";
                break;
            case OBJECT_FIELD_TYPE_BYTE_ARRAY:
                errorMsg = "ByteArray type ";
                break;
            default:
                break;
        }
        return errorMsg;
    }

    private static boolean isIndexNameValid(String indexName) {
        if (indexName == null) {
            return true;
        }

        return INDEX_NAME_CHECKER.matcher(indexName).matches();
    }

    /**
     * Exact, case-sensitive match against the reserved set.
     */
    private static boolean isSystemField(String fieldName) {
        return CloudDBZoneObjectSchema.SystemFieldNames.RESERVED_NAME_SET.contains(fieldName);
    }

    /**
     * Reads the name back from the native schema rather than from a Java field.
     */
    public String getSchemaName() {
        return nativeGetSchemaName(mSchemaPtr);
    }
}
