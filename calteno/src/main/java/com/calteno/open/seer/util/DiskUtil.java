/*
 * Reports free space on the device's data partition and decides whether that counts as full.
 * isDiskFull reads the byte count from getAvailableInternalSize. That method picks a StatFs call
 * by checking the running SDK level through isCompatibleApiLevel.
 */
package com.calteno.open.seer.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

public class DiskUtil {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;
    // 剩余磁盘不大于5M视为已满
    private static final long MEMORY_HOLE = 5242880L;

    public DiskUtil() {
    }

    @TargetApi(18)
    public static long getAvailableInternalSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37725")) {
            return (Long) change.ipc$dispatch("37725", new Object[0]);
        } else {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // From API 18, StatFs gives the byte count directly. Older levels multiply available
            // blocks by block size, both widened to long first so the product cannot overflow int,
            // e.g. 1000 blocks × 4096 bytes = 4,096,000.
            if (isCompatibleApiLevel(18)) {
                return stat.getAvailableBytes();
            } else {
                long blockSize = (long)stat.getBlockSize();
                long availableBlocks = (long)stat.getAvailableBlocks();
                return availableBlocks * blockSize;
            }
        }
    }

    // sdk版本兼容
    public static boolean isCompatibleApiLevel(int versionLevel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37732")) {
            return (Boolean) change.ipc$dispatch("37732", new Object[]{versionLevel});
        } else {
            // True when the device runs the given API level or newer, e.g. level 18 on a device
            // with SDK_INT 21.
            return Build.VERSION.SDK_INT >= versionLevel;
        }
    }

    public static boolean isDiskFull() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37742")) {
            long availableInternalSize = getAvailableInternalSize();
            // The test is inclusive: exactly 5,242,880 free bytes counts as full, and so would the
            // 4,096,000 bytes from the block example.
            return availableInternalSize <= MEMORY_HOLE;
        } else {
            return (Boolean) change.ipc$dispatch("37742", new Object[0]);
        }
    }
}
