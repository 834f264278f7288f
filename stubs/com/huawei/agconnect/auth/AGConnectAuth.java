package com.huawei.agconnect.auth;

import java.util.UUID;

import r2.f_2;

/**
 * Stand-in for the AppGallery Connect SDK's authentication service. Anonymous sign-in gives one
 * user per process, with a uid generated on first sign-in.
 */
public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    private AGConnectUser currentUser;

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Null until someone has signed in.
     */
    public synchronized AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public f_2<SignInResult> signInAnonymously() {
        synchronized (this) {
            if (currentUser == null) {
                currentUser = new AGConnectUser(UUID.randomUUID().toString().replace("-", ""));
            }
        }
        f_2<SignInResult> task = new f_2<>();
        task.setResult(new SignInResult(currentUser));
        return task;
    }
}
