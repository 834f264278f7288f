/*
 * Collects language-detection analytics events in memory by event id and hands them to
 * HianalyticsLogProvider, with the application context, when posted. Callers are expected to call
 * createEvent, then updateEvent once per field, then postEvent; updates and posts for an id that
 * was never created, or for an empty id, are ignored.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide instance holding one event per event id. createEvent adds an event, updateEvent
 * fills it and postEvent sends it. Posting does not remove the event, and a later createEvent
 * with the same id replaces it.
 */
public class HaEventAdapter {

    private Map<String, LangDetectAnalyticsEvent> events = new HashMap<>();

    public static HaEventAdapter getInstance() {
        return InstanceHolder.getInstance();
    }

    public void postEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        if (events.containsKey(eventId)) {
            SmartLog.i("TranslateHaAdapter", "Post Event [" + eventId + "]");

            HianalyticsLogProvider.getInstance().postEvent(MLApplication.getInstance().getAppContext(),
                    1, events.get(eventId));
        }
    }

    public void createEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        LangDetectAnalyticsEvent analyticsEvent = new LangDetectAnalyticsEvent();
        events.put(eventId, analyticsEvent);
    }

    /**
     * The field code selects what is recorded: 0 copies language and charNum from the bundle, 1
     * and 2 stamp the current time as start and end, 3 stores the time since the recorded start, 4
     * maps the boolean result to "0" for true and "1" for false, and 5 stores errMsg. The bundle
     * is read only for codes 0, 4 and 5, and unknown codes change nothing.
     */
    public void updateEvent(String eventId, int field, Bundle bundle) {
        if (TextUtils.isEmpty(eventId) || !events.containsKey(eventId)) {
            return;
        }

        LangDetectAnalyticsEvent event = events.get(eventId);

        switch (field) {
            case 0:
                event.setLanguage(bundle.getString("language"));
                event.setCharNum(bundle.getInt("charNum"));
                break;
            case 1:
                event.setStartTime(System.currentTimeMillis());
                break;
            case 2:
                event.setEndTime(System.currentTimeMillis());
                break;
            // Relies on code 1 having run first: with a start of 1000 ms and a current time of
            // 1250 ms the cost is 250.
            case 3:
                event.setCostTime((int)(System.currentTimeMillis() - event.getStartTime()));
                break;
            case 4:
                event.setResult(bundle.getBoolean("result") ? "0" : "1");
                break;
            case 5:
                event.setResultDetail(bundle.getString("errMsg"));
                break;
            default:
                break;
        }
    }

    public static class InstanceHolder {
        private static final HaEventAdapter instance = new HaEventAdapter();

        public static HaEventAdapter getInstance() {
            return instance;
        }
    }
}
