package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's predicate operators. BEGINS_WITH, ENDS_WITH and CONTAINS are
 * LIKE operators whose patterns StringCondition makes.
 */
enum PredicateQueryType implements QueryType {
    EQUAL_TO("equalTo", " = "),
    NOT_EQUAL_TO("notEqualTo", " != "),
    GREATER_THAN("greaterThan", " > "),
    GREATER_THAN_OR_EQUAL_TO("greaterThanOrEqualTo", " >= "),
    LESS_THAN("lessThan", " < "),
    LESS_THAN_OR_EQUAL_TO("lessThanOrEqualTo", " <= "),
    BEGINS_WITH("beginsWith", " LIKE "),
    ENDS_WITH("endsWith", " LIKE "),
    CONTAINS("contains", " LIKE "),
    IN("in", " IN "),
    IS_NULL("isNull", " IS NULL "),
    IS_NOT_NULL("isNotNull", " IS NOT NULL "),
    ORDER_BY("orderBy", " order by ");

    private final String typeName;

    private final String sqlOperator;

    PredicateQueryType(String typeName, String sqlOperator) {
        this.typeName = typeName;
        this.sqlOperator = sqlOperator;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getSqlOperator() {
        return sqlOperator;
    }
}
