package com.huawei.agconnect.auth;

/**
 * Stand-in for the AppGallery Connect SDK's sign-in result.
 */
public class SignInResult {
    private final AGConnectUser user;

    SignInResult(AGConnectUser user) {
        this.user = user;
    }

    public AGConnectUser getUser() {
        return user;
    }
}
