/*
 * Base for one-shot DLNA request callbacks that move results from the library's calling thread
 * onto the thread that built the object, which the constructor asserts is the main thread, and
 * deliver at most one outcome. runImp moves a request from IDLE to RUNNING, registers it with its
 * tracker and arms an optional timeout; results arrive through threadSwithCall, which posts a
 * message stamped with the current generation for that result code. MyHandler drops stale, closed
 * or unregistered callbacks, then calls closeObj before onMsg or onTimeout, so the first arrival
 * wins.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import unnamed.DlnaCbTracker;
import unnamed.LogUtil;
import unnamed.DebugAsserts;
import unnamed.ThreadUtils;

public abstract class DlnaCb {

    private MyHandler mHandler = new MyHandler(this);
    private int mReqIdx = -1;
    /**
     * Shared across all instances; each constructor takes the next value, so request indices start
     * at 0 and are distinct.
     */
    private static int s_mReqIdx = 0;
    private DlnaCbStat mStat = DlnaCbStat.IDLE;
    private DlnaCbTracker mCbs = null;
    /**
     * Milliseconds; zero or negative means no timeout message is posted.
     */
    private int mTimeout = -1;
    /**
     * Generation per result code; a missing key reads as 0, so the first generation is 0.
     */
    private final SparseIntArray mCallGens = new SparseIntArray();

    /**
     * Bumps the generation so a message already stamped with the old one is discarded; for
     * example, posted with 0, cancelled to 1, it arrives with arg2 0 and is dropped.
     */
    public void cancelCall(int what) {
        synchronized (mCallGens) {
            mCallGens.put(what, mCallGens.get(what) + 1);
        }
    }

    private int callGen(int what) {
        synchronized (mCallGens) {
            return mCallGens.get(what);
        }
    }

    public abstract void onMsg(int what, Object[] args);

    public void onTimeout() {
    }

    /**
     * arg1 carries the result code, arg2 the generation read now, obj the argument array.
     */
    public void threadSwithCall(int what, Object... args) {
        mHandler.sendMessage(mHandler.obtainMessage(MyHandler.MethodType.DLNA_CB.ordinal(), what, callGen(what), args));
    }

    public DlnaCb(DlnaCbTracker cbs) {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        DebugAsserts.assertTrue(null != cbs);

        mReqIdx = s_mReqIdx++;
        mCbs = cbs;
        mStat = DlnaCbStat.IDLE;
    }

    public void closeObj() {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());

        // Removing queued messages plus setting DONE below means nothing more is dispatched for
        // this object.
        mHandler.clearMessages();

        if (null != mCbs) {
            mCbs.removeCallback(this);
            mCbs = null;
        }

        mReqIdx = -1;
        mStat = DlnaCbStat.DONE;
    }

    public void runImp() {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        DebugAsserts.assertWithMessage("invalid stat: " + mStat, DlnaCbStat.IDLE == mStat);

        mStat = DlnaCbStat.RUNNING;
        mCbs.addCallback(this);

        if (mTimeout > 0) {
            // The TIMEOUT message competes with the result messages; whichever is handled first
            // closes the object.
            mHandler.sendEmptyMessageDelayed(MyHandler.MethodType.TIMEOUT.ordinal(), mTimeout);
        }
    }

    public int getReqIdx() {
        DebugAsserts.assertTrue(mReqIdx >= 0);
        return mReqIdx;
    }

    public void setTimeout(int ms) {
        DebugAsserts.assertTrue(ThreadUtils.isMainThread());
        DebugAsserts.assertWithMessage("invalid stat: " + mStat, DlnaCbStat.IDLE == mStat);

        mTimeout = ms;
    }

    private String tag() {
        return LogUtil.identityHex(DlnaCb.this);
    }

    public void cancel() {
        closeObj();
    }

    public enum DlnaCbStat {
        IDLE,
        RUNNING,
        DONE;
    }

    public static class MyHandler extends Handler {

        public DlnaCb callback;

        public MyHandler(DlnaCb callback) {
            DebugAsserts.assertTrue(null != callback);

            this.callback = callback;
        }

        public void clearMessages() {
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }

        public static enum MethodType {
            DLNA_CB,
            TIMEOUT,
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final MethodType type = MethodType.values()[msg.what];

            if (MethodType.DLNA_CB == type && msg.arg2 != callback.callGen(msg.arg1)) {
                return;
            }

            if (callback.mStat != DlnaCbStat.RUNNING) {
                LogUtil.info(callback.tag(), type + ", invalid stat: " + callback.mStat + ", cb: " + callback.getClass().getName());
                return;
            }

            // 当前 callback 合法
            DebugAsserts.assertWithMessage(callback.getClass().getName(), null != callback.mCbs);
            if (false == callback.mCbs.hasCallback(callback)) {
                LogUtil.info(callback.tag(), type + ", unexpected cb: " + callback.getClass().getName());
                return;
            }

            // 只让每一个对象被回调一次
            callback.closeObj();

            if (MethodType.DLNA_CB == type) {
                callback.onMsg(msg.arg1, (Object[]) msg.obj);
            } else if (MethodType.TIMEOUT == type) {
                callback.onTimeout();
            }
        }
    }
}
