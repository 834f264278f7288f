package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

/**
 * Stand-in for the Cloud DB SDK's argument checks and Java-type to field-type mapping.
 */
class CloudDBValidator {
    /**
     * The longest String value, the same limit ZoneObjectAnnotations applies to String defaults.
     */
    private static final int MAX_STRING_LENGTH = 200;

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkQueryValue(Object value) {
        checkNotNull(value, "The query value must not be null.");
    }

    public static void checkStringLength(String value) {
        if (value != null && value.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("The string length exceeds " + MAX_STRING_LENGTH + ".");
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static void makeAccessible(Field field) {
        field.setAccessible(true);
    }

    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compareLongs(long first, long second) {
        return Long.compare(first, second);
    }

    /**
     * Maps a type as written by Type.toString() (e.g. "class java.lang.String") or a class name
     * to its field type; unsupported types, primitives among them, give INVALID.
     */
    public static FieldType toFieldType(String typeName) {
        String name = typeName.startsWith("class ") ? typeName.substring("class ".length()) : typeName;
        switch (name) {
            case "java.lang.Boolean":
                return FieldType.OBJECT_FIELD_TYPE_BOOLEAN;
            case "java.lang.String":
                return FieldType.OBJECT_FIELD_TYPE_STRING;
            case "java.util.Date":
                return FieldType.OBJECT_FIELD_TYPE_DATE;
            case "[B":
                return FieldType.OBJECT_FIELD_TYPE_BYTE_ARRAY;
            case "com.huawei.agconnect.cloud.database.Text":
                return FieldType.OBJECT_FIELD_TYPE_TEXT;
            default:
                return FieldType.fromBoxedClassName(name);
        }
    }

    public static FieldType resolveFieldType(String typeName) {
        return toFieldType(typeName);
    }
}
