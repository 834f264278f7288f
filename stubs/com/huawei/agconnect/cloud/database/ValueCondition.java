package com.huawei.agconnect.cloud.database;

import java.util.Set;

/**
 * Stand-in for the Cloud DB SDK's condition comparing a field with a value.
 */
abstract class ValueCondition<V, T extends CloudDBZoneObject> extends QueryCondition<T> {
    private final V value;

    public ValueCondition(CloudDBZoneQuery<T> query, String fieldName, V value, PredicateQueryType queryType) {
        super(query, fieldName, queryType);
        this.value = value;
    }

    public V getValue() {
        return value;
    }

    public abstract FieldType getFieldType();

    public abstract Set<QueryType> getSupportedQueryTypes();

    public void addSelectionArgs(FetchRequest fetchRequest) {
        fetchRequest.addSelectionArgs(value);
    }

    public Object toJson() {
        return value;
    }

    @Override
    public void validate() {
        super.validate();
        if (!getSupportedQueryTypes().contains(getQueryType())) {
            throw new IllegalArgumentException(getQueryType().getTypeName() + " is not supported for this value.");
        }
    }
}
