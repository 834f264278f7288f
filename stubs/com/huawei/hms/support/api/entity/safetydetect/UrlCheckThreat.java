package com.huawei.hms.support.api.entity.safetydetect;

/**
 * Stand-in for the HMS Safety Detect SDK's one threat found by a URL check.
 */
public class UrlCheckThreat {
    public static final int MALWARE = 1;

    public static final int PHISHING = 2;

    private final int urlCheckResult;

    public UrlCheckThreat(int urlCheckResult) {
        this.urlCheckResult = urlCheckResult;
    }

    public int getUrlCheckResult() {
        return urlCheckResult;
    }
}
