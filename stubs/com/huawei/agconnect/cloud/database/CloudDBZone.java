package com.huawei.agconnect.cloud.database;

import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import r2.f_2;
import tasks.QueryTask;

/**
 * Stand-in for the Cloud DB SDK's zone: an in-memory store of objects keyed by their type's
 * primary keys. It stands for the cloud itself, so every query policy reads the same data.
 * Snapshots reach subscribers on the main looper, at once and after every change.
 */
public class CloudDBZone {
    private final CloudDBZoneConfig config;

    private final Set<Class<? extends CloudDBZoneObject>> objectTypes;

    private final Map<List<Object>, CloudDBZoneObject> objects = new LinkedHashMap<>();

    private final List<Subscription<?>> subscriptions = new CopyOnWriteArrayList<>();

    CloudDBZone(CloudDBZoneConfig config, Set<Class<? extends CloudDBZoneObject>> objectTypes) {
        this.config = config;
        this.objectTypes = objectTypes;
    }

    /**
     * Stores the object; one with the same primary key values is replaced. The task gives the
     * number of objects written.
     */
    public f_2<Integer> executeUpsert(CloudDBZoneObject object) {
        f_2<Integer> task = new f_2<>();
        try {
            checkObjectType(object.getClass());
            synchronized (objects) {
                objects.put(primaryKeyOf(object), object);
            }
        } catch (AGConnectCloudDBException e) {
            task.setException(e);
            return task;
        }
        for (Subscription<?> subscription : subscriptions) {
            deliver(subscription);
        }
        // The task is already complete when it is returned, unlike the SDK, whose upsert task
        // completes once the cloud replies; subscribers still hear of the change only later, on
        // the main looper.
        task.setResult(1);
        return task;
    }

    public <T extends CloudDBZoneObject> QueryTask<T> executeQuery(CloudDBZoneQuery<T> query,
            CloudDBZoneQuery.CloudDBZoneQueryPolicy policy) {
        QueryTask<T> task = new QueryTask<>();
        try {
            checkObjectType(query.getClazz());
            // The query task likewise holds its result before it is returned, instead of
            // completing after a round trip to the cloud.
            task.setResult(snapshotOf(query));
        } catch (AGConnectCloudDBException e) {
            task.setException(e);
        }
        return task;
    }

    /**
     * Delivers the objects matching the query now and after every change, until the returned
     * handler is removed.
     */
    public <T extends CloudDBZoneObject> ListenerHandler subscribeSnapshot(CloudDBZoneQuery<T> query,
            CloudDBZoneQuery.CloudDBZoneQueryPolicy policy, OnSnapshotListener<T> listener)
            throws AGConnectCloudDBException {
        checkObjectType(query.getClazz());
        Subscription<T> subscription = new Subscription<>(query, listener);
        subscriptions.add(subscription);
        deliver(subscription);
        return new ListenerHandler(config.getCloudDBZoneName(), 0, UUID.randomUUID().toString(),
                handler -> subscriptions.remove(subscription));
    }

    private void checkObjectType(Class<? extends CloudDBZoneObject> type) throws AGConnectCloudDBException {
        if (!objectTypes.contains(type)) {
            throw new AGConnectCloudDBException("The object type " + type.getSimpleName() + " is not created.");
        }
    }

    private List<Object> primaryKeyOf(CloudDBZoneObject object) {
        List<Object> key = new ArrayList<>();
        key.add(object.getClass());
        try {
            for (String name : ZoneObjectAnnotations.getPrimaryKeys(object.getClass())) {
                Field field = CloudDBZoneObjectSchema.getFieldByName(name, object.getClass());
                CloudDBValidator.makeAccessible(field);
                key.add(field.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return key;
    }

    private <T extends CloudDBZoneObject> CloudDBZoneSnapshot<T> snapshotOf(CloudDBZoneQuery<T> query) {
        List<T> matching = new ArrayList<>();
        synchronized (objects) {
            for (CloudDBZoneObject object : objects.values()) {
                if (query.matches(object)) {
                    matching.add(query.getClazz().cast(object));
                }
            }
        }
        CloudDBZoneSnapshot<T> snapshot = new CloudDBZoneSnapshot<>();
        snapshot.setSnapshotObjects(new CloudDBZoneObjectList<>(matching));
        snapshot.setIsFromCloud(true);
        return snapshot;
    }

    private <T extends CloudDBZoneObject> void deliver(Subscription<T> subscription) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (subscriptions.contains(subscription)) {
                subscription.listener.onSnapshot(snapshotOf(subscription.query), null);
            }
        });
    }

    private static class Subscription<T extends CloudDBZoneObject> {
        final CloudDBZoneQuery<T> query;

        final OnSnapshotListener<T> listener;

        Subscription(CloudDBZoneQuery<T> query, OnSnapshotListener<T> listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
