/*
 * Forwards the install progress of one session to SplitInstallListenerRegistry.onExcuteResult as
 * status codes, and records timings and failures with the IMonitor from BeanFactory. The
 * timestamps start and installStart are static, so every instance shares them. notifyVerifying
 * sets start, sendVerifyResult commits the verify time and sets installStart, and onExcuteResult()
 * commits the install time and clears both. Every monitor commit uses the first name from
 * moduleNames(), so the session state must hold at least one module.
 */
package com.alibaba.android.split.core.splitinstall;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.split.BeanFactory;
import com.alibaba.android.split.IMonitor;
import com.alibaba.android.split.core.splitcompat.SplitCompat;

/** Sends results to a SplitInstallStateUpdatedListener. */
public class ExcuteResultSenderProxy {
    public final SplitInstallListenerRegistry splitInstallListenerRegistry;
    private IMonitor mMonitor;
    public final SplitInstallSessionState splitInstallSessionState;
    public final Intent intent;
    public final Context context;

    public ExcuteResultSenderProxy(
        SplitInstallListenerRegistry splitInstallListenerRegistry,
        SplitInstallSessionState splitInstallSessionState, Intent intent, Context context) {
        this.mMonitor = (IMonitor) BeanFactory.getInstance(IMonitor.class);
        this.splitInstallListenerRegistry = splitInstallListenerRegistry;
        this.splitInstallSessionState = splitInstallSessionState;
        this.intent = intent;
        this.context = context;
    }

    public void notifyInstalling() {
        SplitInstallListenerRegistry.onExcuteResult(this.splitInstallListenerRegistry,
            this.splitInstallSessionState,
            4, 0, 0);
    }
    private static long start = 0L;
    private static long installStart = 0L;

    public void notifyVerifying() {
        start = System.currentTimeMillis();
        SplitInstallListenerRegistry.onExcuteResult(this.splitInstallListenerRegistry,
            this.splitInstallSessionState,
            10, 0, 0);
    }

    public void onExcuteResult() {
        // installStart is 0 if sendVerifyResult has not run or an earlier completion already
        // cleared it, and then no duration is committed.
        if(installStart!=0) {
            mMonitor.commit(splitInstallSessionState.moduleNames().get(0), true, 4, System.currentTimeMillis() - installStart,0, "",
                SplitCompat.getInstance().getVersionCode());
        }
        SplitInstallListenerRegistry.onExcuteResult(this.splitInstallListenerRegistry,
            this.splitInstallSessionState,
            5, 0, 0);
        installStart = 0L;
        start = 0L;
    }

    public void sendVerifyResult() {
        notifyInstalling();
        if (start != 0) {
            // The committed verify time is now minus start in milliseconds; for example, start
            // 1000 and now 1250 commit 250.
            mMonitor.commit(splitInstallSessionState.moduleNames().get(0), true, 10, System.currentTimeMillis() - start, 0, "", SplitCompat.getInstance().getVersionCode());
        }
        installStart = System.currentTimeMillis();
        // The extra marks the intent as already rebroadcast. The first call sets it and sends the
        // intent again through the context, and a later call that finds it set only logs an error.
        if (!this.intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            this.intent.putExtra("triggered_from_app_after_verification", true);
            this.context.sendBroadcast(this.intent);
        } else {
            this.splitInstallListenerRegistry.getPlayCore().e("Splits copied and verified more than once.", new Object[0]);

        }
    }

    public void onExcuteResult(int paramInt1, int paramInt2, String paramString) {
        // A failure commits the given code and message with no duration, then reports status 6
        // with -201 and the same code to listeners.
        this.mMonitor.commit(this.splitInstallSessionState.moduleNames().get(0), false, paramInt1, 0L, paramInt2, paramString, SplitCompat.getInstance().getVersionCode());
        SplitInstallListenerRegistry.onExcuteResult(this.splitInstallListenerRegistry,
            this.splitInstallSessionState,
            6, -201, paramInt2);
    }
}
