package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's relation joining two conditions in SQL.
 */
enum RelationType {
    AND(" and ");

    private final String sqlOperator;

    RelationType(String sqlOperator) {
        this.sqlOperator = sqlOperator;
    }

    public String getSqlOperator() {
        return sqlOperator;
    }
}
