/*
 * Maps field types to numeric codes used in native calls. A type can be looked up from such a
 * code, from the name of a boxed number class, or from the name of an object array class. Every
 * lookup returns OBJECT_FIELD_TYPE_INVALID instead of null for unknown input.
 */
package com.huawei.agconnect.cloud.database;

import java.util.HashMap;
import java.util.Map;

enum FieldType {
    OBJECT_FIELD_TYPE_RELATE(-1),
    
    OBJECT_FIELD_TYPE_INVALID(0),
    
    OBJECT_FIELD_TYPE_BOOLEAN(1),
    
    OBJECT_FIELD_TYPE_BYTE(2),
    
    OBJECT_FIELD_TYPE_SHORT(3),
    
    OBJECT_FIELD_TYPE_INT(4),
    
    OBJECT_FIELD_TYPE_LONG(5),
    
    OBJECT_FIELD_TYPE_FLOAT(6),
    
    OBJECT_FIELD_TYPE_DOUBLE(7),
    
    OBJECT_FIELD_TYPE_BYTE_ARRAY(8),
    
    OBJECT_FIELD_TYPE_STRING(9),
    
    OBJECT_FIELD_TYPE_DATE(10),
    
    OBJECT_FIELD_TYPE_TEXT(11);

    /**
     * Keys are Class.getName() results for the six numeric wrappers only; Boolean, String and Date
     * are absent, so their names yield INVALID from fromBoxedClassName.
     */
    private static final Map<String, FieldType> boxedTypes = new HashMap<String, FieldType>();
    /**
     * Keys use the JVM array-name form, e.g. Integer[].class.getName() is "[Ljava.lang.Integer;";
     * primitive arrays such as int[] ("[I") are not listed and map to INVALID.
     */
    private static final Map<String, FieldType> arrayTypes = new HashMap<String, FieldType>();

    static {
        boxedTypes.put("java.lang.Integer", OBJECT_FIELD_TYPE_INT);
        boxedTypes.put("java.lang.Long", OBJECT_FIELD_TYPE_LONG);
        boxedTypes.put("java.lang.Float", OBJECT_FIELD_TYPE_FLOAT);
        boxedTypes.put("java.lang.Double", OBJECT_FIELD_TYPE_DOUBLE);
        boxedTypes.put("java.lang.Short", OBJECT_FIELD_TYPE_SHORT);
        boxedTypes.put("java.lang.Byte", OBJECT_FIELD_TYPE_BYTE);

        arrayTypes.put("[Ljava.lang.Integer;", OBJECT_FIELD_TYPE_INT);
        arrayTypes.put("[Ljava.lang.Long;", OBJECT_FIELD_TYPE_LONG);
        arrayTypes.put("[Ljava.lang.Float;", OBJECT_FIELD_TYPE_FLOAT);
        arrayTypes.put("[Ljava.lang.Double;", OBJECT_FIELD_TYPE_DOUBLE);
        arrayTypes.put("[Ljava.lang.Short;", OBJECT_FIELD_TYPE_SHORT);
        arrayTypes.put("[Ljava.lang.Byte;", OBJECT_FIELD_TYPE_BYTE);
        arrayTypes.put("[Ljava.lang.String;", OBJECT_FIELD_TYPE_STRING);
        arrayTypes.put("[Ljava.util.Date;", OBJECT_FIELD_TYPE_DATE);
        arrayTypes.put("[Lcom.huawei.agconnect.cloud.database.Text;", OBJECT_FIELD_TYPE_TEXT);
    }

    private FieldType(int index) {
        this.index = index;
    }

    public static FieldType fromIndex(int index) {
        // Linear scan over all constants; e.g. fromIndex(4) gives OBJECT_FIELD_TYPE_INT, while 12
        // or any other unused code gives INVALID.
        for(FieldType type : values()){
            if(type.index == index){
                return type;
            }
        }
        return OBJECT_FIELD_TYPE_INVALID;
    }

    public static FieldType fromBoxedClassName(String className) {
        // The containsKey check keeps get from returning null; a null name is rejected here too,
        // since HashMap.containsKey(null) is false when no null key was put.
        if (!isBoxedClassName(className)) {
            return OBJECT_FIELD_TYPE_INVALID;
        }
        return boxedTypes.get(className);
    }

    public static FieldType fromArrayClassName(String className) {
        if (!isArrayClassName(className)) {
            return OBJECT_FIELD_TYPE_INVALID;
        }
        return arrayTypes.get(className);
    }

    public int getIndex() {
        return index;
    }

    private final int index;

    public static boolean isArrayClassName(String className) {
        return arrayTypes.containsKey(className);
    }

    public static boolean isBoxedClassName(String className) {
        return boxedTypes.containsKey(className);
    }
}
