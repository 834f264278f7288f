package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's query operator: its name in the JSON conditions and its SQL
 * operator.
 */
interface QueryType {
    String getTypeName();

    String getSqlOperator();
}
