package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

/**
 * Stand-in for the Cloud DB SDK's helpers shared by query conditions.
 */
class QueryConditions {
    public static String quoteFieldName(String fieldName) {
        return "\"" + fieldName + "\"";
    }

    public static Field findField(String fieldName, Class<? extends CloudDBZoneObject> clazz) {
        return CloudDBZoneObjectSchema.getFieldByName(fieldName, clazz);
    }

    public static <V, T extends CloudDBZoneObject> ConditionItem<V, T> createCondition(
            CloudDBZoneQuery<T> query, String fieldName, V value, PredicateQueryType queryType) {
        return new ConditionItem<>(query, fieldName, value, queryType);
    }
}
