/*
 * Adds a sort key to a query. addCondition records the field in the query's order-by list and in
 * its condition JSON, and appendSql adds a fragment to the fetch request's order buffer. The
 * query's sorted flag makes the first sort condition write " order by " and each later one a
 * comma, so several conditions chain into one clause. Validation runs at the start of
 * addCondition, so a rejected condition changes no query state.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class OrderByCondition<T extends CloudDBZoneObject> extends QueryCondition<T> {

    public OrderByCondition(CloudDBZoneQuery<T> query, String fieldName, QueryType queryType) {
        super(query, fieldName, queryType);
    }

    @Override
    public void validate() {
        super.validate();
        // The query's own checks reject this sort type inside a group or next to an or/and
        // connector.
        getQuery().verifyQueryConditionTypeShouldNotAppearInGroup(getQueryType().getTypeName());
        getQuery().verifyQueryConditionTypeShouldNotNearByOrAnd(getQueryType().getTypeName());
        // Throws if pagination is already set on the query, so sort conditions have to be added
        // before any pagination condition.
        if (getQuery().isPaginate()) {
            throw new IllegalArgumentException("The query condition of pagination must follow OrderBy.");
        }
    }

    @Override
    public void appendToRequest(FetchRequest fetchRequest) {
        addCondition();
        appendSql(fetchRequest.getOrder());
    }

    @Override
    public void addCondition() {
        validate();
        // The query's state is updated before the count check and the JSON step, so a failure in
        // those leaves these updates in place.
        getQuery().addAllOrderBys(getFieldName());
        getQuery().setLastQueryType(getQueryType());
        getQuery().setPaginateOrderByType(getQueryType().getTypeName());
        getQuery().checkAllQueryTypeCount();
        try {
            boolean isEntireEncrypted = ZoneObjectAnnotations.isEntireEncrypted(getField());
            JSONObject sortingType = new JSONObject();
            // For an entirely encrypted field the JSON field name gets "#ope" appended, so "age"
            // is sent as "age#ope".
            if (isEntireEncrypted) {
                sortingType.put("fieldName", getFieldName() + "#ope");
            } else {
                sortingType.put("fieldName", getFieldName());
            }
            // conditionType is the ORDER_BY type name for every sort entry, while value carries
            // this condition's own direction type name.
            sortingType.put("conditionType", PredicateQueryType.ORDER_BY.getTypeName());
            sortingType.put("value", getQueryType().getTypeName());
            getQuery().putQueryConditions(sortingType);
        } catch (JSONException e) {
            Log.w("CloudDBZoneQuery", "addOrderByCondition: add direction condition failed.");
            // A JSON failure is logged and rethrown as an IllegalArgumentException with no
            // message.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void appendSql(StringBuilder sqlRequest) {
        // Example: sorting on a and then b writes " order by " a dir, then a comma and b dir. Each
        // field is quoted and each entry ends with a space.
        if (getQuery().isSorted()) {
            sqlRequest.append(',');
        } else {
            sqlRequest.append(" order by ");
            getQuery().setSorted(true);
        }
        sqlRequest.append(QueryConditions.quoteFieldName(getFieldName()));
        sqlRequest.append(' ');
        sqlRequest.append(getQueryType().getTypeName());
        sqlRequest.append(' ');
    }

}
