package com.huawei.hms.support.api.safetydetect.exception;

/**
 * Stand-in for the HMS Safety Detect SDK's checked exception.
 */
public class SafetyDetectException extends Exception {
    public SafetyDetectException(String message) {
        super(message);
    }
}
