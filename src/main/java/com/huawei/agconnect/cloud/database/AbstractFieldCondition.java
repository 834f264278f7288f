/*
 * Holds the field name, owning query and operator that every field condition shares, and gives
 * them common checks and SQL output. validate() resolves the field on the query's class by
 * reflection and, unless the operator is a null test, runs the encryption check. Subclasses call
 * validateNumeric themselves when they need a numeric field. appendSql writes the quoted field
 * name followed by the operator's SQL text and leaves any value part to subclasses.
 */
package com.huawei.agconnect.cloud.database;

import java.lang.reflect.Field;

/**
 * 此抽象类属于查询条件父类
 */
abstract class AbstractFieldCondition<T extends CloudDBZoneObject> implements SqlCondition {
    private final String fieldName;

    private final CloudDBZoneQuery<T> query;

    private final QueryType queryType;

    public AbstractFieldCondition(CloudDBZoneQuery<T> query, String fieldName, QueryType queryType) {
        this.fieldName = fieldName;
        this.query = query;
        this.queryType = queryType;
    }

    /**
     * 校验加密字段是否支持当前运算符
     *
     * @param isEncrypted 是否加密
     */
    public void validateEncrypted(boolean isEncrypted) {
        String type = getQueryType().getTypeName();
        // Only in, equal-to and not-equal-to return at once. For any other operator, an encrypted
        // field throws and a plain field passes, so greater-than on an encrypted field fails here.
        if (EncryptionUnsupportedOperators.IN.matches(type) ||
                EncryptionUnsupportedOperators.EQUAL_TO.matches(type) ||
                EncryptionUnsupportedOperators.NOT_EQUAL_TO.matches(type)) {
            return;
        }
        if (isEncrypted) {
            throw new IllegalArgumentException("Encrypted field does not support " + type + ".");
        }
    }

    public void validateNumeric(Field field) {
        // Accepts only fields whose declared type name FieldType.isBoxedClassName accepts; every
        // other type throws.
        if (FieldType.isBoxedClassName(field.getType().getName())) {
            return;
        }
        throw new IllegalArgumentException("The field type is not numeric.");
    }

    @Override
    public void validate() {
        Field field = getField();
        // IS_NULL and IS_NOT_NULL skip the encryption check, so null tests are allowed on
        // encrypted fields.
        if (getQueryType() != PredicateQueryType.IS_NULL && getQueryType() != PredicateQueryType.IS_NOT_NULL) {
            validateEncrypted(ZoneObjectAnnotations.isEntireEncrypted(field));
        }
    }

    public void appendSql(StringBuilder sqlRequest) {
        sqlRequest.append(QueryConditions.quoteFieldName(getFieldName()));
        sqlRequest.append(getQueryType().getSqlOperator());
    }

    public Field getField() {
        // The field is looked up again from the query's class on every call, with no caching.
        return QueryConditions.findField(fieldName, query.getClazz());
    }

    public CloudDBZoneQuery<T> getQuery() {
        return query;
    }

    public String getFieldName() {
        return fieldName;
    }

    public QueryType getQueryType() {
        return queryType;
    }
}
