package com.huawei.agconnect.cloud.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the Cloud DB SDK's query on one object type. The in-memory zone filters with it:
 * an object matches when every equalTo field holds the given value.
 */
public class CloudDBZoneQuery<T extends CloudDBZoneObject> {

    public enum CloudDBZoneQueryPolicy {
        POLICY_QUERY_FROM_CLOUD_ONLY
    }

    private final Class<T> clazz;

    private final List<ConditionItem<?, T>> conditions = new ArrayList<>();

    private final JSONArray queryConditions = new JSONArray();

    private final List<String> orderBys = new ArrayList<>();

    private QueryType lastQueryType;

    private String paginateOrderByType;

    private boolean sorted;

    private CloudDBZoneQuery(Class<T> clazz) {
        this.clazz = clazz;
    }

    public static <T extends CloudDBZoneObject> CloudDBZoneQuery<T> where(Class<T> clazz) {
        return new CloudDBZoneQuery<>(clazz);
    }

    public CloudDBZoneQuery<T> equalTo(String fieldName, boolean value) {
        ConditionItem<Boolean, T> condition =
                QueryConditions.createCondition(this, fieldName, value, PredicateQueryType.EQUAL_TO);
        condition.addCondition();
        conditions.add(condition);
        return this;
    }

    /**
     * True when the object is of the queried type and every condition's field equals its value.
     */
    boolean matches(CloudDBZoneObject object) {
        if (object.getClass() != clazz) {
            return false;
        }
        try {
            for (ConditionItem<?, T> condition : conditions) {
                Field field = condition.getField();
                CloudDBValidator.makeAccessible(field);
                if (!Objects.equals(field.get(object), condition.getValue())) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void putQueryConditions(JSONObject condition) {
        queryConditions.put(condition);
    }

    public void setLastQueryType(QueryType queryType) {
        lastQueryType = queryType;
    }

    public void addAllOrderBys(String fieldName) {
        orderBys.add(fieldName);
    }

    public void setPaginateOrderByType(String typeName) {
        paginateOrderByType = typeName;
    }

    public boolean isSorted() {
        return sorted;
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    /**
     * The stand-in query has no pagination conditions.
     */
    public boolean isPaginate() {
        return false;
    }

    /**
     * The stand-in sets no limit on the number of conditions.
     */
    public void checkAllQueryTypeCount() {
    }

    /**
     * The stand-in query has no condition groups, so no condition can appear in one.
     */
    public void verifyQueryConditionTypeShouldNotAppearInGroup(String typeName) {
    }

    /**
     * The stand-in query has no or/and conditions, so no condition can follow one.
     */
    public void verifyQueryConditionTypeShouldNotNearByOrAnd(String typeName) {
    }

    /**
     * Joins a condition to the ones already written.
     */
    public void appendRelationType(StringBuilder sqlRequest, RelationType relationType) {
        if (sqlRequest.length() > 0) {
            sqlRequest.append(relationType.getSqlOperator());
        }
    }
}
