/*
 * Collects the reads and writes of one cloud transaction. executeQuery reads from the cloud only
 * and must come before any write, and its results are grouped by object type for later checking.
 * executeUpsert and executeDelete turn each batch into native handles, store them with the
 * operation code in transactionList, and add the objects' sizes to a running total.
 * sortNeedVerifyObjects puts the grouped reads in primary-key order in needVerifyObjects. release
 * frees every queued handle and resets all state, so the handles belong to this object until then.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import tasks.QueryTask;
import tasks.TaskAwaiter;

public class Transaction {

    /**
     * transactionList starts with room for two batches.
     */
    private static final int INITIAL_CAPACITY = 2;

    private static final String TAG = "Transaction";

    private final CloudDBZone mCloudDBZone;

    /**
     * Sum of getObjectSize over every queued object. Only release resets it.
     */
    private long mTransactionObjectsSize = 0;

    /**
     * Flat list that sortNeedVerifyObjects fills. Each call adds to it and does not replace it.
     */
    private List<CloudDBZoneObject> needVerifyObjects = new ArrayList<>();

    /**
     * A TreeMap keeps the type names sorted, so sortNeedVerifyObjects walks the types in name
     * order.
     */
    private Map<String, List<CloudDBZoneObject>> needVerifyObjectsMap = new TreeMap<>();

    /**
     * Each entry pairs one OperationType value with the native handles of one batch, in the order
     * the batches were added.
     */
    public List<AbstractMap.SimpleEntry<Integer, long[]>> transactionList = new ArrayList<>(INITIAL_CAPACITY);

    /**
     * 事务的操作类型
     */
    public enum OperationType {
        NONE(0),
        /**
         * upsert操作 (1)
         */
        UPSERT(1),
        /**
         * delete操作 (2)
         */
        DELETE(2),
        /**
         * query操作 (3)
         */
        QUERY(3);

        private final int value;

        /**
         * 私有构造方法
         *
         * @param value 枚举类型的值
         */
        OperationType(int value) {
            this.value = value;
        }

        public static int toValue(OperationType operationType) {
            return operationType.value;
        }

        public int getValue() {
            return value;
        }
    }

    public Transaction(CloudDBZone cloudDBZone) {
        this.mCloudDBZone = cloudDBZone;
    }

    private Transaction executeTransactionInternal(OperationType type,
                                                   List<? extends CloudDBZoneObject> objectList) {
        CloudDBValidator.checkNotNull(objectList, "The object list must not be null.");
        int size = objectList.size();
        // An empty list queues nothing, so every stored batch holds at least one handle.
        if (size <= 0) {
            return this;
        }

        // Batches that mix object types are rejected before any handle is created.
        if (!HomogeneousListChecker.hasSingleObjectType(objectList)) {
            throw new IllegalArgumentException("Only one object type is supported for batch operations.");
        }

        // 每个对象的引用地址
        long[] dataMaps = new long[size];
        try {
            for (int i = 0; i < size; i++) {
                CloudDBZoneObject cloudDBZoneObject = objectList.get(i);
                long dataMap = cloudDBZoneObject.generateDataMap(cloudDBZoneObject);
                dataMaps[i] = dataMap;
                mTransactionObjectsSize += cloudDBZoneObject.getObjectSize();
            }
        } catch (RuntimeException e) {
            // The batch is not queued, so release() would never free the handles made for it.
            for (long dataMap : dataMaps) {
                // Slots that were never filled still hold 0 and are skipped. If the third of five
                // objects fails, only slots 0 and 1 are freed.
                if (dataMap != 0) {
                    CloudDBZoneObject.releaseNativeObject(dataMap);
                }
            }
            throw e;
        }
        // A batch is stored only after every object in it has converted, so transactionList never
        // holds part of a batch.
        transactionList.add(new AbstractMap.SimpleEntry<>(OperationType.toValue(type), dataMaps));
        return this;
    }

    /**
     * 把需要校验的对象按对象类型分组
     */
    private void updateNeedVerifyObjectsMap(List<CloudDBZoneObject> objects) {
        // Empty query results add no group.
        if (objects.isEmpty()) {
            return;
        }
        String objectName = objects.get(0).getObjectTypeName();

        // The first list for a type is stored as is, and later results of that type are appended
        // to it. That stored list is the one sortNeedVerifyObjects later sorts in place.
        if (!needVerifyObjectsMap.containsKey(objectName)) {
            needVerifyObjectsMap.put(objectName, objects);
            return;
        }

        List<CloudDBZoneObject> target = needVerifyObjectsMap.get(objectName);
        if (target != null) {
            target.addAll(objects);
        }
    }

    /**
     * 按primaryKey比较两个对象
     *
     * @param primaryKeys CloudDBZoneObject 类中的 primaryKeys
     * @return {@code int}
     */
    public int compareCloudDBZoneObject(final List<String> primaryKeys, CloudDBZoneObject object1,
                                        CloudDBZoneObject object2) {
        // Keys are compared in declared order and the first nonzero result decides. With keys (id,
        // name), ids 1 and 2 give a negative result whatever the names are, and equal ids fall
        // through to name.
        for (String fieldName : primaryKeys) {
            int result = getComparisonResult(object1, object2, fieldName);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * 运行一个查询操作
     *
     * @param query The query to be run
     * @return Return the type invariant of the {@code CloudDBZoneObject}
     * @throws IllegalStateException    if {@link #executeQuery(CloudDBZoneQuery)} is executed after transaction
     * @throws AGConnectCloudDBException if {@link #executeQuery(CloudDBZoneQuery)} is failed
     */
    public <T extends CloudDBZoneObject> List<T> executeQuery(CloudDBZoneQuery<T> query)
            throws AGConnectCloudDBException {
        CloudDBValidator.checkNotNull(query, "CloudDBZoneQuery must not be null.");

        // Any queued batch makes a later read throw, so all reads have to come first.
        if (!transactionList.isEmpty()) {
            throw new IllegalStateException("All transaction read need before all transaction write.");
        }

        QueryTask<T> queryTask = mCloudDBZone.executeQuery(query, CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY);

        try {
            // Blocks until the query task ends. An ExecutionException is only logged, and the
            // failure then shows up in the isSuccessful check below.
            TaskAwaiter.await(queryTask);
        } catch (InterruptedException e) {
            throw new IllegalStateException("Await for query task fail.");
        } catch (ExecutionException e) {
            Log.w(TAG, "executeQuery: query task failed, execution exception occurred.");
        }
        if (!queryTask.isSuccessful()) {
            Log.e(TAG, "executeQuery: query task is failed.");
            Exception exception = queryTask.getException();
            // A failure with no exception becomes a plain IllegalStateException. Cloud DB and
            // argument exceptions are rethrown unchanged, and any other exception is wrapped.
            if (exception == null) {
                throw new IllegalStateException();
            }
            if (exception instanceof AGConnectCloudDBException) {
                throw (AGConnectCloudDBException) exception;
            }
            if (exception instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) exception;
            }
            throw new IllegalStateException(exception);
        }
        CloudDBZoneSnapshot<T> snapshot = queryTask.getResult();
        CloudDBZoneObjectList<T> snapshotObjects = snapshot.getSnapshotObjects();
        int size = snapshotObjects.size();
        List<T> result = new ArrayList<>(size);
        List<CloudDBZoneObject> objects = new ArrayList<>(size);
        // Each object is copied into both the typed result and the untyped list used for grouping
        // before the snapshot is released.
        for (int i = 0; i < size; i++) {
            result.add(snapshotObjects.get(i));
            objects.add(snapshotObjects.get(i));
        }
        updateNeedVerifyObjectsMap(objects);
        snapshot.release();
        return result;
    }

    /**
     * Deletes a batch of objects from the CloudDBZone
     * Does not support requests for deletion of objects of different types
     *
     * @param dataList list of objects extended from {@link CloudDBZoneObject}
     * @return {@code Transaction}
     * @throws IllegalArgumentException if the objects are not all of one type
     */
    public Transaction executeDelete(List<? extends CloudDBZoneObject> dataList) {
        return executeTransactionInternal(OperationType.DELETE, dataList);
    }

    /**
     * Upsert a batch of objects from AGConnectCloudDB.
     * Does not support requests upsert of objects of different types
     *
     * @param dataList list of objects extended from {@link CloudDBZoneObject}
     * @return {@code Transaction}
     * @throws IllegalArgumentException if the objects are not all of one type
     */
    public Transaction executeUpsert(List<? extends CloudDBZoneObject> dataList) {
        return executeTransactionInternal(OperationType.UPSERT, dataList);
    }

    /**
     * Compare the fields of two objects
     *
     * @param object1 extend from CloudDBZoneObject
     * @param object2 extend from CloudDBZoneObject
     * @return Returns the result of comparing the given field
     */
    public int getComparisonResult(CloudDBZoneObject object1, CloudDBZoneObject object2, String fieldName) {
        Field field = CloudDBZoneObjectSchema.getFieldByName(fieldName, object1.getClass());
        FieldType fieldType = CloudDBValidator.toFieldType(field.getGenericType().toString());
        CloudDBValidator.makeAccessible(field);
        try {
            Object firstObject = field.get(object1);
            Object secondObject = field.get(object2);
            // If either value is null, the two objects count as equal on this key, so the
            // comparison moves on to the next key.
            if ((firstObject == null) || secondObject == null) {
                Log.w(TAG, "Object field is null.");
                return 0;
            }
            switch (fieldType) {
                // Int and short values are parsed from their text and compared as ints, long
                // values as longs, and strings with compareTo. Every other type counts as equal.
                // Example: the strings "10" and "9" compare as negative because '1' sorts before
                // '9'.
                case OBJECT_FIELD_TYPE_INT:
                case OBJECT_FIELD_TYPE_SHORT:
                    int firstInt = Integer.parseInt(firstObject.toString());
                    int secondInt = Integer.parseInt(secondObject.toString());
                    return CloudDBValidator.compareInts(firstInt, secondInt);
                case OBJECT_FIELD_TYPE_LONG:
                    long firstLong = Long.parseLong(firstObject.toString());
                    long secondLong = Long.parseLong(secondObject.toString());
                    return CloudDBValidator.compareLongs(firstLong, secondLong);
                case OBJECT_FIELD_TYPE_STRING:
                    String strOne = String.valueOf(firstObject);
                    String strTwo = String.valueOf(secondObject);
                    return strOne.compareTo(strTwo);
                default:
                    return 0;
            }
        } catch (IllegalAccessException e) {
            // If the field can't be read, the failure is logged and the values count as equal.
            Log.w(TAG, "getComparisonResult: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Get object size
     *
     * @return {@code long}
     */
    public long getNeedVerifyObjectsSize() {
        long objectsSize = 0;
        for (CloudDBZoneObject needVerifyObject : needVerifyObjects) {
            // Each object is turned into a native handle and freed at once, before its size is
            // read. This is the same order used when a batch is queued.
            long dataMap = needVerifyObject.generateDataMap(needVerifyObject);
            CloudDBZoneObject.releaseNativeObject(dataMap);
            objectsSize = objectsSize + needVerifyObject.getObjectSize();
        }
        return objectsSize;
    }

    /**
     * Returns whether the request of the transaction is empty
     *
     * @return {@code boolean}
     */
    public boolean isTransactionEmpty() {
        for (AbstractMap.SimpleEntry<Integer, long[]> transaction : transactionList) {
            // Empty batches are never queued, so this returns true only when transactionList has
            // no entries at all.
            if (transaction.getValue().length != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将transactionList中的内容引用地址逐一释放,并清空所有的类属性
     */
    public void release() {
        // Every handle from every upsert and delete batch is freed, then every field except the
        // zone goes back to its starting value.
        for (AbstractMap.SimpleEntry<Integer, long[]> transaction : transactionList) {
            long[] values = transaction.getValue();
            for (long value : values) {
                CloudDBZoneObject.releaseNativeObject(value);
            }
        }
        transactionList.clear();
        needVerifyObjects.clear();
        needVerifyObjectsMap.clear();
        mTransactionObjectsSize = 0;
    }

    /**
     * 按primaryKey对需要校验的对象排序
     */
    public void sortNeedVerifyObjects() {
        List<CloudDBZoneObject> sortedObjects = new ArrayList<>();
        for (Map.Entry<String, List<CloudDBZoneObject>> entry : needVerifyObjectsMap.entrySet()) {
            List<CloudDBZoneObject> typeObjects = entry.getValue();
            if (typeObjects == null || typeObjects.isEmpty()) {
                continue;
            }
            Class<? extends CloudDBZoneObject> clazz = typeObjects.get(0).getClass();
            // Primary keys are read from the class of the first object in each group, and a class
            // with no PrimaryKeys annotation throws here.
            final List<String> primaryKeys = ZoneObjectAnnotations.getPrimaryKeys(clazz);
            // Sorts the stored list in place, so the grouped lists in needVerifyObjectsMap become
            // sorted too.
            Collections.sort(typeObjects, new Comparator<CloudDBZoneObject>() {
                @Override
                public int compare(CloudDBZoneObject o1, CloudDBZoneObject o2) {
                    return compareCloudDBZoneObject(primaryKeys, o1, o2);
                }
            });
            sortedObjects.addAll(typeObjects);
        }
        // Adds to any earlier contents, so calling this twice lists each object twice.
        this.needVerifyObjects.addAll(sortedObjects);
    }

    public List<CloudDBZoneObject> getNeedVerifyObjects() {
        // Returns the live list, not a copy.
        return needVerifyObjects;
    }

    public long getTransactionObjectsSize() {
        return mTransactionObjectsSize;
    }

    public interface Function {
        /**
         * apply
         *
         * @param transaction 需要执行的事务
         * @return 回调的结果
         */
        boolean apply(Transaction transaction);
    }
}
