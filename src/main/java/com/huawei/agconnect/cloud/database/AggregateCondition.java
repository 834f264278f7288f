/*
 * Checks and records an aggregate operator on one field. For every operator except COUNT, the
 * field must pass the numeric check and then the encryption check. appendToRequest only registers
 * the condition with the query and writes no SQL.
 */
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

class AggregateCondition<T extends CloudDBZoneObject> extends QueryCondition<T> {

    @Override
    public void validate() {
        // Overrides validate without calling super, so only these aggregate checks run.
        Field field = getField();
        if (getQueryType() != AggregateQueryType.COUNT) {
            validateNumeric(field);
            validateEncrypted(ZoneObjectAnnotations.isEntireEncrypted(field));
        }
    }

    public AggregateCondition(CloudDBZoneQuery<T> query, String fieldName, AggregateQueryType queryType) {
        super(query, fieldName, queryType);
    }

    @Override
    public void appendToRequest(FetchRequest fetchRequest) {
        addCondition();
    }
}
