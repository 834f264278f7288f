package tasks;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.CloudDBZoneSnapshot;

/**
 * Stand-in for the Cloud DB SDK's query task: a task of a snapshot.
 */
public class QueryTask<T extends CloudDBZoneObject> extends r2.f_2<CloudDBZoneSnapshot<T>> {
}
