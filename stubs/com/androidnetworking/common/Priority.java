package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's request priority; later constants run first.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
