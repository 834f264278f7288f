package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's query condition contract: a condition checks itself and writes
 * itself into a fetch request.
 */
interface SqlCondition {
    void validate();

    void appendToRequest(FetchRequest fetchRequest);
}
