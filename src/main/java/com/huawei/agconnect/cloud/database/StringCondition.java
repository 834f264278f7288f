/*
 * Handles a single string value compared against one field. addSelectionArgs binds the value as
 * the request argument, adding % wildcards around it for the begins-with, ends-with and contains
 * operators. validate runs the base field checks, then the string length check and the general
 * value check.
 */
package com.huawei.agconnect.cloud.database;

import java.util.HashSet;
import java.util.Set;

class StringCondition<T extends CloudDBZoneObject> extends ValueCondition<String, T> {

    /**
     * Ten operators are accepted, including IN, so a single string can stand for one element of an
     * IN list.
     */
    private final HashSet<QueryType> supportedQueryTypes = new HashSet<QueryType>() {
        {
            add(PredicateQueryType.BEGINS_WITH);
            add(PredicateQueryType.CONTAINS);
            add(PredicateQueryType.ENDS_WITH);
            add(PredicateQueryType.EQUAL_TO);
            add(PredicateQueryType.GREATER_THAN);
            add(PredicateQueryType.GREATER_THAN_OR_EQUAL_TO);
            add(PredicateQueryType.LESS_THAN);
            add(PredicateQueryType.LESS_THAN_OR_EQUAL_TO);
            add(PredicateQueryType.NOT_EQUAL_TO);
            add(PredicateQueryType.IN);

        }
    };

    public StringCondition(CloudDBZoneQuery<T> query, String fieldName, String value, PredicateQueryType queryType) {
        super(query, fieldName, value, queryType);
    }

    @Override
    public void addSelectionArgs(FetchRequest mFetchRequest) {
        // Example: the value "ab" is bound as "ab%" for begins-with, "%ab" for ends-with and
        // "%ab%" for contains. Every other operator binds the value unchanged.
        if (getQueryType() == PredicateQueryType.BEGINS_WITH) {
            mFetchRequest.addSelectionArgs(getValue() + "%");
            return;
        }
        if (getQueryType() == PredicateQueryType.ENDS_WITH) {
            mFetchRequest.addSelectionArgs("%" + getValue());
            return;
        }
        if (getQueryType() == PredicateQueryType.CONTAINS) {
            mFetchRequest.addSelectionArgs("%" + getValue() + "%");
            return;
        }
        mFetchRequest.addSelectionArgs(getValue());
    }


    @Override
    public void validate() {
        super.validate();
        // getFieldType in this class returns the string type, so the length check runs for every
        // instance before the general value check.
        if (getFieldType() == FieldType.OBJECT_FIELD_TYPE_STRING) {
            CloudDBValidator.checkStringLength(getValue());
        }
        CloudDBValidator.checkQueryValue(getValue());
    }

    @Override
    public FieldType getFieldType() {
        return FieldType.OBJECT_FIELD_TYPE_STRING;
    }

    @Override
    public Set<QueryType> getSupportedQueryTypes() {
        return supportedQueryTypes;
    }
}
