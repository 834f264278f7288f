/*
 * Wraps one native value record reached through a raw pointer and offers typed reads and writes of
 * its values, either by position or by name. Each accessor passes mNativePtr and its arguments to
 * a matching native function and returns that result unchanged, so put methods report success as
 * the native boolean. The record is created in the constructor and released by destroy. No
 * accessor checks the pointer, so accessors belong between construction and destroy. Dates travel
 * as 64-bit millisecond counts, not as a type of their own.
 */
package com.huawei.agconnect.cloud.database;

import java.util.Date;

class ObjectData {

    private static final String TAG = "ObjectData";

    /**
     * Nonzero from construction until destroy, then INVALID_ADDRESS.
     */
    private long mNativePtr;

    /**
     * Marks both a failed native create and a record that has already been destroyed.
     */
    private static final long INVALID_ADDRESS = 0;

    private static native long nativeCreate(int mode);

    private static native boolean nativeExist(long objPtr, String key);

    private static native char[] nativeGetBlobByIndex(long objPtr, int index);

    private static native char[] nativeGetBlobByName(long objPtr, String key);

    private static native boolean nativeGetBooleanByIndex(long objPtr, int index);

    private static native double nativeGetDoubleByIndex(long objPtr, int index);

    private static native double nativeGetDoubleByName(long objPtr, String key);

    private static native short nativeGetInt16ByIndex(long objPtr, int index);

    private static native short nativeGetInt16ByName(long objPtr, String key);

    private static native int nativeGetInt32ByIndex(long objPtr, int index);

    private static native int nativeGetInt32ByName(long objPtr, String key);

    private static native long nativeGetInt64ByIndex(long objPtr, int index);

    private static native long nativeGetInt64ByName(long objPtr, String key);

    private static native byte nativeGetInt8ByIndex(long objPtr, int index);

    private static native byte nativeGetInt8ByName(long objPtr, String key);

    private static native int nativeGetMode(long objPtr);

    private static native String nativeGetNameByIndex(long objPtr, int index);

    private static native String nativeGetStringByIndex(long objPtr, int index);

    private static native String nativeGetStringByName(long objPtr, String key);

    private static native int nativeGetTypeByIndex(long objPtr, int index);

    private static native int nativeGetTypeByName(long objPtr, String key);

    private static native int nativeGetValueCount(long objPtr);

    private static native boolean nativeIsNullByIndex(long objPtr, int index);

    private static native boolean nativeIsNullByName(long objPtr, String key);

    private static native boolean nativePutBlobByIndex(long objPtr, int index, byte[] blob, int length);

    private static native boolean nativePutBlobByName(long objPtr, String key, char[] value, int length);

    private static native boolean nativePutBooleanByIndex(long objPtr, int index, boolean bBoolValue);

    private static native boolean nativePutDoubleByIndex(long objPtr, int index, double dValue);

    private static native boolean nativePutDoubleByName(long objPtr, String key, double dValue);

    private static native boolean nativePutFloatByIndex(long objPtr, int index, float fValue);

    private static native boolean nativePutInt16ByIndex(long objPtr, int index, short nValue);

    private static native boolean nativePutInt16ByName(long objPtr, String key, short nValue);

    private static native boolean nativePutInt32ByIndex(long objPtr, int index, int nValue);

    private static native boolean nativePutInt32ByName(long objPtr, String key, int nValue);

    private static native boolean nativePutInt64ByIndex(long objPtr, int index, long nValue);

    private static native boolean nativePutInt64ByName(long objPtr, String key, long nValue);

    private static native boolean nativePutInt8ByIndex(long objPtr, int index, byte nValue);

    private static native boolean nativePutInt8ByName(long objPtr, String key, byte nValue);

    private static native boolean nativePutNullByIndex(long objPtr, int index, int nType);

    private static native boolean nativePutNullByName(long objPtr, String key, int nType);

    private static native boolean nativePutStringByIndex(long objPtr, int index, String value);

    private static native boolean nativePutStringByName(long objPtr, String key, String value);

    private static native boolean nativePutTextByIndex(long objPtr, int index, String value);

    private static native boolean nativeRemove(long objPtr, String key);

    private static native int nativeSetNameTable(long objPtr, String[] nameTable, int count);

    private static native void nativeDestroy(long objPtr);

    public ObjectData(int mode) {
        // A 0 result means nothing was created; throwing here ensures every constructed instance
        // starts with a live pointer.
        mNativePtr = nativeCreate(mode);
        if (mNativePtr == INVALID_ADDRESS) {
            throw new IllegalStateException("NBObjectData InitialObjectData failed.");
        }
    }

    public void destroy(){
        // The guard makes destroy idempotent: the pointer is zeroed after the first call, so a
        // second call does not free the same record again.
        if(mNativePtr != INVALID_ADDRESS){
            nativeDestroy(mNativePtr);
            mNativePtr = INVALID_ADDRESS;
        }
    }

    /**
     * exist, isNull, getType and getValuesCount each query the native record directly; no value is
     * cached on the Java side.
     */
    public boolean exist(String key) {
        return nativeExist(mNativePtr, key);
    }

    public char[] getBlob(int idx) {
        return nativeGetBlobByIndex(mNativePtr, idx);
    }

    public char[] getBlob(String key) {
        return nativeGetBlobByName(mNativePtr, key);
    }

    public boolean getBoolean(int idx) {
        return nativeGetBooleanByIndex(mNativePtr, idx);
    }

    public Date getDatetime(int idx) {
        // The stored 64-bit value is read as milliseconds; e.g. a stored 1500 gives a Date whose
        // getTime() is 1500.
        long time = nativeGetInt64ByIndex(mNativePtr, idx);
        return new Date(time);
    }

    public Date getDatetime(String key) {
        long time = nativeGetInt64ByName(mNativePtr, key);
        return new Date(time);
    }

    public double getDouble(int idx) {
        return nativeGetDoubleByIndex(mNativePtr, idx);
    }

    public double getDouble(String key) {
        return nativeGetDoubleByName(mNativePtr, key);
    }

    public short getInt16(int idx) {
        return nativeGetInt16ByIndex(mNativePtr, idx);
    }

    public short getInt16(String key) {
        return nativeGetInt16ByName(mNativePtr, key);
    }

    public int getInt32(int idx) {
        return nativeGetInt32ByIndex(mNativePtr, idx);
    }

    public int getInt32(String key) {
        return nativeGetInt32ByName(mNativePtr, key);
    }

    public long getInt64(int idx) {
        return nativeGetInt64ByIndex(mNativePtr, idx);
    }

    public long getInt64(String key) {
        return nativeGetInt64ByName(mNativePtr, key);
    }

    public byte getInt8(int idx) {
        return nativeGetInt8ByIndex(mNativePtr, idx);
    }

    public byte getInt8(String key) {
        return nativeGetInt8ByName(mNativePtr, key);
    }

    public int getMode() {
        return nativeGetMode(mNativePtr);
    }

    public String getName(int idx) {
        return nativeGetNameByIndex(mNativePtr, idx);
    }

    /**
     * Raw pointer for native callers; it reads 0 after destroy, and the record stays owned by this
     * object, so it must not be used once destroy has run.
     */
    public long getObjectDataPtr() {
        return mNativePtr;
    }

    public String getString(int idx) {
        return nativeGetStringByIndex(mNativePtr, idx);
    }

    public String getString(String key) {
        return nativeGetStringByName(mNativePtr, key);
    }

    public int getType(int idx) {
        return nativeGetTypeByIndex(mNativePtr, idx);
    }

    public int getType(String key) {
        return nativeGetTypeByName(mNativePtr, key);
    }

    public int getValuesCount() {
        return nativeGetValueCount(mNativePtr);
    }

    public boolean isNull(int idx) {
        return nativeIsNullByIndex(mNativePtr, idx);
    }

    public boolean isNull(String key) {
        return nativeIsNullByName(mNativePtr, key);
    }

    /**
     * Index-based blob writes take byte[], name-based ones char[], and getBlob returns char[]
     * either way; the length is passed beside the array rather than taken from it.
     */
    public boolean putBlob(int idx, byte[] blob, int length) {
        return nativePutBlobByIndex(mNativePtr, idx, blob, length);
    }

    public boolean putBlob(String key, char[] value, int length) {
        return nativePutBlobByName(mNativePtr, key, value, length);
    }

    public boolean putBoolean(int idx, boolean bBoolValue) {
        return nativePutBooleanByIndex(mNativePtr, idx, bBoolValue);
    }

    public boolean putDatetime(int idx, Date value) {
        // Stored as the millisecond count from Date.getTime(), which getDatetime reverses; a null
        // value throws NullPointerException here before any native call.
        long time = value.getTime();
        return nativePutInt64ByIndex(mNativePtr, idx, time);
    }

    public boolean putDatetime(String key, Date value) {
        long time = value.getTime();
        return nativePutInt64ByName(mNativePtr, key, time);
    }

    public boolean putDouble(int idx, double dValue){
      return nativePutDoubleByIndex(mNativePtr, idx, dValue);
    }

    public boolean putDouble(String key, double dValue) {
        return nativePutDoubleByName(mNativePtr, key, dValue);
    }

    /**
     * Float, boolean and text values can only be written by index here, and there is no float
     * reader in this class.
     */
    public boolean putFloat(int idx, float fValue) {
        return nativePutFloatByIndex(mNativePtr, idx, fValue);
    }

    public boolean putInt16(int idx, short nValue) {
        return nativePutInt16ByIndex(mNativePtr, idx, nValue);
    }

    public boolean putInt16(String key, short nValue) {
        return nativePutInt16ByName(mNativePtr, key, nValue);
    }

    public boolean putInt32(int idx, int nValue) {
        return nativePutInt32ByIndex(mNativePtr, idx, nValue);
    }

    public boolean putInt32(String key, int nValue) {
        return nativePutInt32ByName(mNativePtr, key, nValue);
    }

    public boolean putInt64(int idx, long nValue) {
        return nativePutInt64ByIndex(mNativePtr, idx, nValue);
    }

    public boolean putInt64(String key, long nValue) {
        return nativePutInt64ByName(mNativePtr, key, nValue);
    }

    public boolean putInt8(int idx, byte nValue) {
        return nativePutInt8ByIndex(mNativePtr, idx, nValue);
    }

    public boolean putInt8(String key, byte nValue) {
        return nativePutInt8ByName(mNativePtr, key, nValue);
    }

    public boolean putNull(int idx, int nType) {
        return nativePutNullByIndex(mNativePtr, idx, nType);
    }

    public boolean putNull(String key, int nType) {
        return nativePutNullByName(mNativePtr, key, nType);
    }

    public boolean putString(int idx, String value) {
        return nativePutStringByIndex(mNativePtr, idx, value);
    }

    public boolean putString(String key, String value) {
        return nativePutStringByName(mNativePtr, key, value);
    }

    public boolean putText(int idx, String value) {
        return nativePutTextByIndex(mNativePtr, idx, value);
    }

    public boolean remove(String key) {
        return nativeRemove(mNativePtr, key);
    }

    /**
     * The count is passed separately from the array, and the native int result is returned
     * unchanged.
     */
    public int setNameTable(String[] nameTable, int count) {
        return nativeSetNameTable(mNativePtr, nameTable, count);
    }
}
