package com.huawei.agconnect.auth;

/**
 * Stand-in for the AppGallery Connect SDK's signed-in user. An anonymous user has no display name.
 */
public class AGConnectUser {
    private final String uid;

    AGConnectUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }
}
