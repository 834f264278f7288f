/*
 * Collects the parts of one query on the Java side and turns them into a native fetch request
 * whose handle is kept per thread. The parts are the entity name, target fields, condition, order,
 * limit, offset, SQL text and positional arguments. Arguments given to addSelectionArgs are queued
 * as tasks rather than sent at once. generateNativeFetchRequest first obtains a handle and then
 * replays the queue, so values bind to that handle in call order. Subscription conditions are
 * gathered the same way and only become native handles in generateSnapshotCondition, which reads
 * the handle of the calling thread and so must follow generateNativeFetchRequest there.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// 拉取请求的拼装，保存，目的在于生成拉取的SQL语句
class FetchRequest
{
    /**
     * This request's native fetch handle, kept per thread. Building the request, binding arguments,
     * adding snapshot conditions and destroying must all run on the same thread. Another thread sees
     * 0 from getFetchHandle.
     */
    private final ThreadLocal<Long> mFetchHandleThreadLocal = new ThreadLocal<Long>();
    
    private String mDatabaseName;
    
    private String mEntityName;
    
    private String mClassName;
    
    private int mArgNum;
    
    private String mLimit;
    
    private String mOffset;
    
    private final List<Runnable> mArgList = new ArrayList<>();
    
    private StringBuilder mSqlRequest = new StringBuilder();
    
    private StringBuilder mOrder = new StringBuilder();
    
    private String mQueryCondition;
    
    private String mTargetFields;
    
    private String mTempTargetFields;
    
    /**
     * Filled by addSubscriptionCondition and read in list order by generateSnapshotCondition.
     */
    private final List<SnapshotCondition> snapshotConditions = new ArrayList<>();

    /**
     * Describes one subscription condition in Java and converts it to a native condition handle on
     * demand; the DataValue is held by reference and its handle is read only at conversion time.
     */
    public static class SnapshotCondition {

        private static native long nativeCreate(String fieldName, int fieldType, String conditionType,
                long dataPtr);

        private final String fieldName;

        private final FieldType fieldType;

        private final String conditionType;

        private final DataValue dataValue;

        /**
         * 表关联传递空条件SnapshotCondition。
         *
         * @param conditionType String 条件的类型。
         */
        public SnapshotCondition(String conditionType) {
            // A relation condition has no column and no value, so dataValue stays null;
            // generateNativeHandle allows this because it never reads dataValue for the RELATE
            // type.
            this(null, FieldType.OBJECT_FIELD_TYPE_RELATE, conditionType, null);
        }

        /**
         * [可订阅查询使用]生成条件。
         *
         * @param column 含数值的值列名。
         * @param fieldType 条件的值的类型。
         * @param conditionType 条件的类型。
         * @param dataValue 存放封装了数值内容的DataValue引用。
         */
        public SnapshotCondition(String column, FieldType fieldType,
                                 String conditionType, DataValue dataValue) {
            fieldName = column;
            this.fieldType = fieldType;
            this.conditionType = conditionType;
            this.dataValue = dataValue;
        }

        public long generateNativeHandle() {
            // RELATE conditions pass -1 as the value pointer instead of calling getHandle, since
            // their dataValue is null; every other type needs a non-null dataValue or this line
            // throws NullPointerException.
            long valuePtr = this.fieldType == FieldType.OBJECT_FIELD_TYPE_RELATE
                    ? -1 : dataValue.getHandle();
            // The enum is sent as its numeric index, e.g. OBJECT_FIELD_TYPE_INT as 4 and RELATE as
            // -1.
            return nativeCreate(fieldName, fieldType.getIndex(), conditionType, valuePtr);
        }
    }

    public FetchRequest(String tableName, Class<? extends CloudDBZoneObject> pojoClass){
        mClassName = pojoClass.getCanonicalName();

        mEntityName = tableName;

        mTempTargetFields="";

        mTargetFields="";

        // Marks only the constructing thread as having no native request yet; other threads have
        // no entry, which getFetchHandle also maps to 0.
        mFetchHandleThreadLocal.set(0L);
    }

    private native void nativeAddSelectionArgsInt(long handle,int value);

    private native void nativeAddSelectionArgsDouble(long handle,double value);

    private native void nativeAddSelectionArgsLong(long handle,long value);

    private native void nativeAddSelectionArgsBoolean(long handle,boolean value);

    private native void nativeAddSelectionArgsString(long handle,String value);

    private native long nativeGenerateNativeFetchRequest(FetchRequest fetchRequest);

    private static native void nativeDestroy(long handle);

    /**
     * Does not touch native code: the value is captured in a task and bound later by
     * generateNativeFetchRequest, because no handle exists while the query is still being
     * assembled.
     */
    public <T> void addSelectionArgs(final T selectionArg) {
        mArgList.add(
            new Runnable() {
                @Override
                public void run() {
                    // Float is widened to double, and Short and Byte to int; e.g.
                    // addSelectionArgs((short) 7) later calls nativeAddSelectionArgsInt(handle,
                    // 7). Any other type, null included, is only logged and not bound.
                    if (selectionArg instanceof Integer) {
                        nativeAddSelectionArgsInt(getFetchHandle(), (Integer) selectionArg);
                    } else if (selectionArg instanceof Boolean) {
                        nativeAddSelectionArgsBoolean(getFetchHandle(),(Boolean)selectionArg);
                    } else if (selectionArg instanceof Long) {
                        nativeAddSelectionArgsLong(getFetchHandle(), (Long) selectionArg);
                    } else if (selectionArg instanceof Double) {
                        nativeAddSelectionArgsDouble(getFetchHandle(), (Double) selectionArg);
                    } else if (selectionArg instanceof String) {
                        nativeAddSelectionArgsString(getFetchHandle(), (String) selectionArg);
                    } else if (selectionArg instanceof Float) {
                        nativeAddSelectionArgsDouble(getFetchHandle(), (Float) selectionArg);
                    } else if(selectionArg instanceof Short){
                        nativeAddSelectionArgsInt(getFetchHandle(), (Short) selectionArg);
                    }else if(selectionArg instanceof Byte){
                        nativeAddSelectionArgsInt(getFetchHandle(), (Byte) selectionArg);
                    } else {
                        Log.w("FetchRequest", "Failed to add argument into request, because value type is invalid.");
                    }
                    
                }
            });
        // Counts every call, whatever the argument's type.
        mArgNum++;
    }

    public void addSubscriptionCondition(SnapshotCondition snapshotCondition) {
        snapshotConditions.add(snapshotCondition);
    }

    public void destroy(){
        // Clears this thread's entry even when it holds 0, so getFetchHandle on this thread
        // returns 0 afterwards; a handle created on another thread is neither seen nor freed here.
        Long fetchHandle = mFetchHandleThreadLocal.get();
        if (fetchHandle != null && fetchHandle != 0) {
            nativeDestroy(fetchHandle);
        }
        mFetchHandleThreadLocal.remove();
    }

    public void generateNativeFetchRequest(){
        // The handle is stored before the queued tasks run because each task reads it through
        // getFetchHandle on this same thread.
        mFetchHandleThreadLocal.set(nativeGenerateNativeFetchRequest(this));
        // 执行add命令
        for (Runnable runnable : mArgList) {
            runnable.run();
        }
    }

    public void generateSnapshotCondition() {
        // Conditions become native handles in list order and are passed as one array to the
        // calling thread's request handle; with no conditions an empty array is passed.
        long[] nativeHandles = new long[snapshotConditions.size()];
        for (int i = 0; i < snapshotConditions.size(); i++) {
            nativeHandles[i] = snapshotConditions.get(i).generateNativeHandle();
        }
        generateNativeSnapshotCondition(getFetchHandle(), nativeHandles);
    }

    private static native void generateNativeSnapshotCondition(long handle, long[] conditionHandles);

    public int getArgCount(){
        return mArgNum;
    }

    public String getLimit(){
        return mLimit;
    }

    public String getOffset(){
        return mOffset;
    }

    /**
     * Returns the live builder, so appending to it changes this request's SQL.
     */
    public StringBuilder getSqlRequest(){
        return mSqlRequest;
    }

    public StringBuilder getOrder(){
        return mOrder;
    }

    public String getEntityName(){
        return mEntityName;
    }

    public String getQueryCondition(){
        return mQueryCondition;
    }

    public String getTargetFields(){
        return mTargetFields;
    }

    public void setSqlRequest(StringBuilder sqlRequest){
        // Copies the content, so later edits to the caller's builder do not reach this request.
        mSqlRequest = new StringBuilder(sqlRequest);
    }

    public void setEntityName(String entityName){
        mEntityName = entityName;
    }

    public String getDatabaseName(){
        return mDatabaseName;
    }

    public void setDatabaseName(String databaseName){
        mDatabaseName = databaseName;
    }

    public void setLimit(String limit){
        mLimit = limit;
    }

    public void setOffset(String offset){
        mOffset = offset;
    }

    public void setOrder(StringBuilder order){
        // Keeps the caller's builder itself, unlike setSqlRequest, so later edits to it show up
        // through getOrder.
        mOrder = order;
    }

    public void setQueryCondition(String queryCondition){
        mQueryCondition = queryCondition;
    }

    public void setTargetFields(String targetFields){
        mTargetFields = targetFields;
    }

    public void stashTargetFields(){
        // One-slot save: a second stash overwrites the first, and revertTargetFields restores only
        // the latest one, which is an empty string before any stash.
        mTempTargetFields = mTargetFields;
    }

    public void revertTargetFields(){
        mTargetFields = mTempTargetFields;
    }

    public long getFetchHandle() {
        Long fetchHandle = mFetchHandleThreadLocal.get();
        // No entry means this thread never created its request or has already destroyed it; 0
        // stands for "no handle" in every native call here.
        if (fetchHandle == null) {
            return 0;
        }
        return fetchHandle;
    }

}
