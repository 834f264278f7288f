/*
 * Handles a field condition that carries no value, such as a null test. It records itself in the
 * query's condition JSON and appends its SQL after an AND connector. Subclasses reuse addCondition
 * and override appendToRequest to change what is written and where.
 */
package com.huawei.agconnect.cloud.database;

import org.json.JSONException;
import org.json.JSONObject;

class QueryCondition<T extends CloudDBZoneObject> extends AbstractFieldCondition<T> {

    public QueryCondition(CloudDBZoneQuery<T> query, String fieldName, QueryType queryType) {
        super(query, fieldName, queryType);
    }

    @Override
    public void appendToRequest(FetchRequest fetchRequest) {
        // The condition is checked and registered before any SQL is written, so a failing
        // condition adds nothing to the request.
        addCondition();
        StringBuilder sqlRequest = fetchRequest.getSqlRequest();
        // The connector is written before the field text so this condition joins onto any
        // condition written before it.
        getQuery().appendRelationType(sqlRequest, RelationType.AND);
        appendSql(sqlRequest);
    }

    public void addCondition() {
        validate();
        try {
            // The count check runs before this condition is stored. The last query type is set
            // only after the JSON entry is added.
            getQuery().checkAllQueryTypeCount();
            JSONObject fieldItem = new JSONObject();
            fieldItem.put("fieldName", getFieldName());
            fieldItem.put("conditionType", getQueryType().getTypeName());
            getQuery().putQueryConditions(fieldItem);
            getQuery().setLastQueryType(getQueryType());
        } catch (JSONException e) {
            throw new IllegalArgumentException();
        }
    }
}
