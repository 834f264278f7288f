/*
 * Holds one language-detection measurement and exposes it through the base analytics event type:
 * HaEventAdapter fills the fields through the setters, and getCustomizedData, getAppInfo and the
 * fixed identity getters supply the reported values. getStartTime is also read back by
 * HaEventAdapter to compute the cost time.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.event.BaseInfoGatherEvent;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.LinkedHashMap;

public class LangDetectAnalyticsEvent extends BaseInfoGatherEvent {

    private String language;
    private long startTime;
    private long endTime;
    private int costTime;
    private String result;
    private int charNum;
    private String resultDetail;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime(){
        return startTime;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setCharNum(int charNum) {
        this.charNum = charNum;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        result.put("language", language);
        result.put("startTime", startTime == 0 ? "" : String.valueOf(startTime));
        result.put("endTime", endTime == 0 ? "" : String.valueOf(endTime));
        result.put("charNum", charNum == 0 ? "" : String.valueOf(charNum));
        result.put("costTime", costTime == 0 ? "" : String.valueOf(costTime));
        result.put("result", this.result);
        result.put("resultDetail", resultDetail);
        return result;
    }

    @Override
    public String getApiName() {
        return "MLKitTranslate-MLKitLangDetect";
    }

    /**
     * Fixed event id under which every instance of this class is reported.
     */
    @Override
    public String getEventId() {
        return "107002";
    }

    /**
     * Returns an empty string for any key.
     */
    @Override
    public String getExtension(String key) {
        return "";
    }

    @Override
    public String getModelApkVersion() {
        return "";
    }

    @Override
    public String getModuleName() {
        return "MLKitTranslate";
    }

    @Override
    public String getModuleVersion() {
        return "3.6.0.312";
    }

    /**
     * Starts from the application's own bundle and adds the service name read from this package's
     * manifest meta-data, storing it under a different key from the one it was read from, plus the
     * API name.
     */
    @Override
    public Bundle getAppInfo() {
        // Kept when the package lookup throws NameNotFoundException, and also used when the
        // application has no meta-data or lacks the key.
        String serviceName = "defaultValue";
        try {
            PackageManager pm = MLApplication.getInstance().getAppContext().getPackageManager();
            ApplicationInfo ai =
                    pm.getApplicationInfo(MLApplication.getInstance().getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                serviceName = ai.metaData
                        .getString("com.huawei.hms.client.service.name:mlkitlanguagedetect", "defaultValue");
            }

        } catch (PackageManager.NameNotFoundException e) {
            SmartLog.e("AnalyticsEvent", "getMetadata PackageManager.NameNotFoundExp");
        }
        Bundle bundle = MLApplication.getInstance().toBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", serviceName);
        bundle.putString("apiName", getApiName());
        return bundle;
    }

}
