/*
 * Handle for one registered change listener; remove unregisters it in native code and tells its
 * owner through the callback.
 */
package com.huawei.agconnect.cloud.database;

public class ListenerHandler {

    public interface RemoveCallback {

        void onRemoved(ListenerHandler listenerHandler);
    }

    private String mRegionName;

    private long nativeNSHandle;

    private String registerId;

    private RemoveCallback callBack = null;

    private static final String TAG = "ListenerHandler";
    /**
     * Static, so removals of all handlers are serialized, not just repeated calls on one instance.
     */
    private static final Object LOCK = new Object();

    private native void nativeUnRegisterSnapshot(long nativeNSHandle, String registerId);

    public ListenerHandler(String regionName, long nativeNSHandle, String registerId,
                           RemoveCallback callBack) {
        this.mRegionName = regionName;
        this.nativeNSHandle = nativeNSHandle;
        this.registerId = registerId;
        this.callBack = callBack;
    }

    /**
     * 停止数据库变更监听服务。
     */
    public void remove() {
        // Repeat calls do nothing: the handle is zeroed and the callback cleared, so the
        // unregister and onRemoved each run at most once. onRemoved runs while the shared lock is
        // held.
        synchronized (LOCK) {
            if (nativeNSHandle != 0) {
                nativeUnRegisterSnapshot(nativeNSHandle, registerId);
            }
            if (callBack != null) {
                callBack.onRemoved(this);
                callBack = null;
            }
            nativeNSHandle = 0;
        }
    }

    private ListenerHandler() {
    }
}
