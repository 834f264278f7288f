package com.huawei.agconnect.cloud.database;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Cloud DB SDK's condition on one value of any supported type; the field type
 * is the value's.
 */
class ConditionItem<V, T extends CloudDBZoneObject> extends ValueCondition<V, T> {
    private static final Set<QueryType> SUPPORTED_QUERY_TYPES = new HashSet<QueryType>(Arrays.asList(
            PredicateQueryType.EQUAL_TO, PredicateQueryType.NOT_EQUAL_TO, PredicateQueryType.GREATER_THAN,
            PredicateQueryType.GREATER_THAN_OR_EQUAL_TO, PredicateQueryType.LESS_THAN,
            PredicateQueryType.LESS_THAN_OR_EQUAL_TO, PredicateQueryType.IN));

    public ConditionItem(CloudDBZoneQuery<T> query, String fieldName, V value, PredicateQueryType queryType) {
        super(query, fieldName, value, queryType);
    }

    @Override
    public FieldType getFieldType() {
        return CloudDBValidator.toFieldType(getValue().getClass().getName());
    }

    @Override
    public Set<QueryType> getSupportedQueryTypes() {
        return SUPPORTED_QUERY_TYPES;
    }
}
