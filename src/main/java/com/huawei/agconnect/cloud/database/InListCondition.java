/*
 * Builds an IN condition on one field from a list of values, turning each element into its own
 * ConditionItem through QueryConditions.createCondition. Validation, JSON output and selection
 * arguments are all handed to those items in list order. appendSql writes one placeholder per
 * item, so the placeholders and the bound arguments line up one to one. The field type comes from
 * the caller and is not derived from the values.
 */
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

class InListCondition<T, E extends CloudDBZoneObject> extends ValueCondition<List<T>, E> {

    private final List<ConditionItem> conditions;

    private final FieldType fieldType;

    /**
     * IN is the only operator accepted. The set is built per instance by an anonymous subclass.
     */
    private final HashSet<QueryType> supportedQueryTypes = new HashSet<QueryType>() {
        {
            add(PredicateQueryType.IN);
        }
    };

    @Override
    public void addSelectionArgs(FetchRequest fetchRequest) {
        for (ConditionItem conditionItem : conditions) {
            conditionItem.addSelectionArgs(fetchRequest);
        }
    }

    public InListCondition(CloudDBZoneQuery<E> query, String fieldName, List<T> value,
                           PredicateQueryType queryType, FieldType fieldType) {
        super(query, fieldName, value, queryType);
        this.fieldType = fieldType;
        // The item list is built once here, with one item per list element, and every later method
        // uses it.
        conditions = new ArrayList<>(getValue().size());
        for (T t : getValue()) {
            // Each element gets the same field name and the same IN operator as the whole
            // condition.
            ConditionItem conditionItem = QueryConditions.createCondition(query, fieldName, t, queryType);
            conditions.add(conditionItem);
        }
    }

    @Override
    public JSONArray toJson() {
        List<Object> jsonValues = new ArrayList<>(getValue().size());
        for (ConditionItem conditionItem : conditions) {
            jsonValues.add(conditionItem.toJson());
        }
        return new JSONArray(jsonValues);
    }

    @Override
    public void validate() {
        // The list condition itself is checked first, then each item in turn.
        super.validate();
        for (SqlCondition item : conditions) {
            item.validate();
        }
    }

    @Override
    public void appendSql(StringBuilder sqlRequest) {
        sqlRequest.append(QueryConditions.quoteFieldName(getFieldName()));
        sqlRequest.append(" IN ");
        sqlRequest.append(" ( ");
        int size = conditions.size();
        // An empty list writes the IN clause with no placeholders and adds no arguments.
        if (size == 0) {
            sqlRequest.append(" )");
            return;
        }
        // Example: three items write "( ? ,? ,? )" after IN. Every item but the last is followed
        // by a comma, and the last closes the bracket.
        for (int i = 0; i < size; i++) {
            if (i < size - 1) {
                sqlRequest.append("? ,");
            } else {
                sqlRequest.append("? )");
            }
        }
    }

    @Override
    public FieldType getFieldType() {
        return fieldType;
    }

    @Override
    public Set<QueryType> getSupportedQueryTypes() {
        return supportedQueryTypes;
    }
}
