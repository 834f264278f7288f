/*
 * Reads by reflection the metadata annotations of cloud zone object classes and their fields:
 * primary keys, not-null, auto-increment, whole-field encryption, default values and indexes. Each
 * method reads the annotations again on every call and keeps no cache. Default values become
 * DataValue objects whose kind comes from the field's generic type string. Index declarations are
 * parsed from "name:field1,field2" strings into an ordered map.
 */
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.annotations.AutoIncrement;
import com.huawei.agconnect.cloud.database.annotations.DefaultValue;
import com.huawei.agconnect.cloud.database.annotations.EntireEncrypted;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.NotNull;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 存放类中的注解工具类
 */
final class ZoneObjectAnnotations {

    public static boolean isPrimaryKey(Class<? extends CloudDBZoneObject> clazz, Field field) {
        // getPrimaryKeys throws when the class has no PrimaryKeys annotation, so this method
        // throws in that case as well.
        return getPrimaryKeys(clazz).contains(field.getName());
    }

    public static boolean isPrimaryOrNotNull(Class<? extends CloudDBZoneObject> clazz, Field field) {
        // The primary key check runs first, so a class with no PrimaryKeys annotation throws even
        // when the field has NotNull.
        return isPrimaryKey(clazz,field) || field.getAnnotation(NotNull.class) != null;
    }

    public static boolean isAutoIncrement(Field field) {
        AutoIncrement autoIncrement = field.getAnnotation(AutoIncrement.class);
        // The annotation alone is not enough: its isIncreased flag must also be true.
        return autoIncrement != null && autoIncrement.isIncreased();
    }

    public static boolean isEntireEncrypted(Field field) {
        EntireEncrypted entireEncrypted = field.getAnnotation(EntireEncrypted.class);
        // As with auto-increment, the annotation counts only when its isEncrypted flag is true.
        return entireEncrypted != null && entireEncrypted.isEncrypted();
    }

    public static DataValue getDefaultValue(Field field) {
        DefaultValue defaultValue = field.getAnnotation(DefaultValue.class);
        // null here means the field has no DefaultValue annotation.
        if (defaultValue == null) {
            return null;
        }
        DataValue value = null;
        // The field type picks which annotation member is read, so only the member that matches
        // the field's type matters.
        FieldType fieldType = CloudDBValidator.toFieldType(field.getGenericType().toString());
        switch (fieldType) {
            case OBJECT_FIELD_TYPE_INT:
                value = new DataValue(fieldType, defaultValue.intValue());
                break;
            case OBJECT_FIELD_TYPE_LONG:
                value = new DataValue(fieldType, defaultValue.longValue());
                break;
            case OBJECT_FIELD_TYPE_SHORT:
                value = new DataValue(fieldType, defaultValue.shortValue());
                break;
            case OBJECT_FIELD_TYPE_STRING:
                // The limit is 200 characters for both string and text defaults. Exactly 200
                // passes and 201 throws.
                if (defaultValue.stringValue().length() > 200) {
                    throw new IllegalArgumentException("String default value length cannot be greater than 200.");
                }
                value = new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, defaultValue.stringValue());
                break;
            case OBJECT_FIELD_TYPE_TEXT:
                if (defaultValue.textValue().length() > 200) {
                    throw new IllegalArgumentException("String default value length cannot be greater than 200.");
                }
                // A text default is stored with the STRING field type, not TEXT.
                value = new DataValue(FieldType.OBJECT_FIELD_TYPE_STRING, defaultValue.textValue());
                break;
            case OBJECT_FIELD_TYPE_FLOAT:
                value = new DataValue(fieldType, defaultValue.floatValue());
                break;
            case OBJECT_FIELD_TYPE_DOUBLE:
                value = new DataValue(fieldType, defaultValue.doubleValue());
                break;
            case OBJECT_FIELD_TYPE_BOOLEAN:
                value = new DataValue(fieldType, defaultValue.booleanValue());
                break;
            case OBJECT_FIELD_TYPE_BYTE:
                value = new DataValue(fieldType, defaultValue.byteValue());
                break;
            // Field types with no case here give null even though the annotation is present, while
            // hasDefaultValue still returns true.
            default:
                break;
        }
        return value;
    }

    public static boolean hasDefaultValue(Field field) {
        return field.getAnnotation(DefaultValue.class) != null;
    }

    public static List<String> getPrimaryKeys(Class<? extends CloudDBZoneObject> clazz) {
        PrimaryKeys annotation = clazz.getAnnotation(PrimaryKeys.class);
        if (annotation == null) {
            throw new IllegalArgumentException("The class does not have primary key annotations.");
        }
        // Arrays.asList gives a fixed-size list, so callers can't add to it or remove from it.
        return Arrays.asList(annotation.value());
    }

    public static Map<String, List<String>> getIndexes(Class<? extends CloudDBZoneObject> clazz) {
        Indexes annotation = clazz.getAnnotation(Indexes.class);
        // Example: "idx_a:name,age" maps idx_a to [name, age]. The LinkedHashMap keeps declaration
        // order, and a repeated index name overwrites the earlier entry. Without the annotation
        // the map is empty.
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (annotation != null) {
            String[] indexes = annotation.value();
            for (String item : indexes) {
                String[] tmp = item.split(":");
                // Both "a:b:c" and "a" throw. String.split drops trailing empty strings, so "a:"
                // splits to one part and throws as well.
                if (tmp.length != 2) {
                    throw new IllegalArgumentException("Illegal indexes annotation value.");
                }
                // Names are not trimmed, so "a:x, y" gives the field names "x" and " y" with its
                // leading space.
                result.put(tmp[0], Arrays.asList(tmp[1].split(",")));
            }
        }
        return result;
    }
}
