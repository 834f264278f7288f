/*
 * Pairs a FieldType with a Java value so that the value can be passed to native code as a default
 * value or for encryption. The typed constructors throw IllegalArgumentException when the
 * FieldType does not match the Java type of the value. Date values are stored as epoch
 * milliseconds. getHandle() builds a native value from the type index and the stored object.
 */
package com.huawei.agconnect.cloud.database;

import java.util.Date;

/**
 * ObjectValue
 */

class DataValue {
    private final FieldType type;
    private final Object object;

    /**
     * Performs no type check; it only turns a Date into its millisecond time, so the native side
     * never receives a Date object.
     */
    public DataValue(FieldType type, Object object) {
        this.type = type;
        if (object instanceof Date) {
            this.object = ((Date)object).getTime();
        } else {
            this.object = object;
        }
    }

    /**
     * Java picks the most specific overload, so new DataValue(FieldType.OBJECT_FIELD_TYPE_BOOLEAN,
     * false) lands here and passes the check, while new DataValue(FieldType.OBJECT_FIELD_TYPE_INT,
     * false) throws.
     */
    public DataValue(FieldType type, boolean object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_BOOLEAN) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is boolean.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, byte object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_BYTE) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is byte.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, short object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_SHORT) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is short.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, int object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_INT) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is int.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, long object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_LONG) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is long.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, float object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_FLOAT) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is float.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, double object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_DOUBLE) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is double.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, byte[] object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_BYTE_ARRAY) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is byte array.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, String object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_STRING) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is String.");
        }
        this.type = type;
        this.object = object;
    }

    public DataValue(FieldType type, Date object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_DATE) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is Date.");
        }
        this.type = type;
        // Stores the epoch milliseconds, so a Date is passed as a long; a null Date throws
        // NullPointerException here.
        this.object = object.getTime();
    }

    public DataValue(FieldType type, Text object) {
        if (type != FieldType.OBJECT_FIELD_TYPE_TEXT) {
            throw new IllegalArgumentException("Field type does not match field value, field type is " + type
                + " value type is Text.");
        }
        this.type = type;
        this.object = object;
    }

    private static native long nativeCreate(int type, Object object);

    private static native String nativeEncryptedObject(String regionName, long nsHandle, String schemaName,
        String fieldName, int type, Object object);

    /**
     * Each call creates a new native value, so calling it twice gives two separate handles.
     */
    public long getHandle() {
        return nativeCreate(this.type.getIndex(), this.object);
    }

    /**
     * Encrypts this value in native code.
     *
     * @param regionName region name
     * @param nsHandle native handle
     * @param schemaName object type name
     * @param fieldName field name
     * @return Encrypted data
     */
    public String encryptedObject(String regionName, long nsHandle, String schemaName, String fieldName) {
        // Passes the same type index and stored object as getHandle(), along with the region, the
        // native handle, the schema name and the field name.
        return nativeEncryptedObject(regionName, nsHandle, schemaName, fieldName, type.getIndex(), object);
    }
}
