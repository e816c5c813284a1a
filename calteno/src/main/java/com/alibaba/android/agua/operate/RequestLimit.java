/*
 * Process-wide throttle for remote requests. isRespLimitError asks the registered
 * IRequestCallbackHandler whether a response is a limit error; if so it enters the limited state,
 * stamps the uptime and raises the count. isInRequestLimit reports true until a back-off gap has
 * passed, and that gap grows with the count. Both methods return false whenever the config
 * disables request limiting. The count only drops back to 0 through reset.
 */
package com.alibaba.android.agua.operate;

import android.os.SystemClock;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.adapter.IRequestCallbackHandler;
import com.alibaba.android.agua.service.ServiceManager;

public class RequestLimit {
    private volatile boolean mInRequestLimitStatus;
    private int mOccurCount;
    private long mOccurLimitTime;

    public static long ONE_GAP_TIME = 60 * 1000;   //1min

    public static long[] LIMIT_GAP = new long[] {
            1 * 60 * 1000,   //1分钟
            5 * 60 * 1000,   //5分钟
            10 * 60 * 1000,   //10分钟
            15 * 60 * 1000,   //15分钟
            30 * 60 * 1000   //30分钟
    };

    public static RequestLimit instance() {
        return Singleton.HOLDER;
    }

    public static final class Singleton {
        public static final RequestLimit HOLDER = new RequestLimit();

        private Singleton() {
        }
    }

    /**
     * The gap grows with the count. Count 0 gives 0, raised to the one-minute floor; count 1 gives
     * LIMIT_GAP[0] = 1 min; count 3 gives 10 min; count 5 or more gives the last entry, 30 min.
     */
    public long getLimitGap() {
        long gap = 0;
        if (mOccurCount > 0) {
            if (mOccurCount < LIMIT_GAP.length) {
                gap = LIMIT_GAP[mOccurCount - 1];
            } else {
                gap = LIMIT_GAP[LIMIT_GAP.length - 1];
            }
        }
        return Math.max(ONE_GAP_TIME, gap);
    }

    private RequestLimit() {
        reset();
    }

    public boolean isInRequestLimit() {
        if (!AguaEnv.getInstance().getAguaConfig().enableRequestLimit()) {
            return false;
        }
        if (!mInRequestLimitStatus) {
            return false;
        }

        long limitGap = getLimitGap();
        // Uses uptime, so wall-clock changes do not affect it. The state is cleared only when this
        // method is called after the gap has passed.
        if (Math.abs(SystemClock.uptimeMillis() - mOccurLimitTime) > limitGap) {
            mInRequestLimitStatus = false;
        }
        return mInRequestLimitStatus;
    }

    public boolean isRespLimitError(String status, String message) {
        if (!AguaEnv.getInstance().getAguaConfig().enableRequestLimit()) {
            return false;
        }
        boolean isLimitError = ServiceManager.getService(IRequestCallbackHandler.class).isRequestLimitError(status, message);
        if (isLimitError) {
            mInRequestLimitStatus = true;
            mOccurLimitTime = SystemClock.uptimeMillis();
            mOccurCount++;
        }
        // Returns the current state, so the result can be true because of an earlier limit error
        // even when this response is not one.
        return mInRequestLimitStatus;
    }

    public int occurLimitCount() {
        return mOccurCount;
    }

    public void reset() {
        mInRequestLimitStatus = false;
        mOccurCount = 0;
        mOccurLimitTime = 0;
    }

}
