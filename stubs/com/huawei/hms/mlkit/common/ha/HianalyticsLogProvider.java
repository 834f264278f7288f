package com.huawei.hms.mlkit.common.ha;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.event.BaseInfoGatherEvent;

/**
 * Stand-in for the HMS ML SDK's analytics sender: there is no analytics service here, so the
 * event is logged.
 */
public class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public void postEvent(Context context, int type, BaseInfoGatherEvent event) {
        SmartLog.i("HianalyticsLogProvider", event.getEventId() + " " + event.getCustomizedData());
    }
}
