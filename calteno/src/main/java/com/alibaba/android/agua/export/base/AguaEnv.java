/*
 * Process-wide singleton, held in Holder's static field, that carries the active AguaConfig, the
 * Android Context and the app start timestamp. A missing config is reported through TraceUtil and
 * replaced with a default AguaConfig instead of returning null. The timestamp falls back to the
 * current time when it is read before being set.
 */
package com.alibaba.android.agua.export.base;

import android.content.Context;

import com.alibaba.android.agua.util.TraceUtil;

public class AguaEnv {
    private AguaConfig mAguaConfig;
    private Context mContext;
    private long mInitAppTimeStamp;

    private AguaEnv() {
    }

    public static AguaEnv getInstance() {
        return Holder.sInstance;
    }

    public AguaConfig getAguaConfig() {
        // Lazily substitutes a default config, which has an empty app key and debug off, so
        // callers such as isDebug never see null.
        if (mAguaConfig == null) {
            TraceUtil.errorAndMonitor("getAguaConfig", "config is null");
            mAguaConfig = new AguaConfig();
        }
        return mAguaConfig;
    }

    public Context getContext() {
        return mContext;
    }

    public long getInitAppTimeStamp() {
        // Zero means unset. The first read fixes the timestamp at now, but it does not set
        // hasSetInitTime, so a later setInitAppTimeStamp still overwrites it.
        if (mInitAppTimeStamp == 0L) {
            mInitAppTimeStamp = System.currentTimeMillis();
        }
        return mInitAppTimeStamp;
    }

    public boolean isDebug() {
        return getAguaConfig().isDebug();
    }

    public AguaEnv setAguaConfig(AguaConfig aguaConfig) {
        this.mAguaConfig = aguaConfig;
        return this;
    }

    public AguaEnv setContext(Context context) {
        this.mContext = context;
        return this;
    }

    private boolean hasSetInitTime;

    public void setInitAppTimeStamp(long timestamp) {
        // Only the first write of a positive value sticks. Example: set(0) stores 0, set(500) then
        // stores 500, and set(900) afterwards is ignored.
        if (hasSetInitTime && mInitAppTimeStamp > 0L) {
            return;
        }
        this.mInitAppTimeStamp = timestamp;
        hasSetInitTime = true;
    }

    public static class Holder {
        private Holder() {
        }

        public static AguaEnv sInstance = new AguaEnv();
    }
}
