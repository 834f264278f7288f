package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's aggregate operators.
 */
enum AggregateQueryType implements QueryType {
    COUNT("count", "count");

    private final String typeName;

    private final String sqlOperator;

    AggregateQueryType(String typeName, String sqlOperator) {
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
