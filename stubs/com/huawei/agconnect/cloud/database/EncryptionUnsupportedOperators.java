package com.huawei.agconnect.cloud.database;

/**
 * Stand-in for the Cloud DB SDK's list of operators named when checking encrypted fields; each
 * matches its operator's type name.
 */
enum EncryptionUnsupportedOperators {
    IN(PredicateQueryType.IN),
    EQUAL_TO(PredicateQueryType.EQUAL_TO),
    NOT_EQUAL_TO(PredicateQueryType.NOT_EQUAL_TO);

    private final QueryType queryType;

    EncryptionUnsupportedOperators(QueryType queryType) {
        this.queryType = queryType;
    }

    public boolean matches(String typeName) {
        return queryType.getTypeName().equals(typeName);
    }
}
