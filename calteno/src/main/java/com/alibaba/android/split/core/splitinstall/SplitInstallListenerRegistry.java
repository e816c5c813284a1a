/*
 * Receives session-state broadcasts, turns them into listener updates, and posts install results
 * back to the main thread. onReceived rebuilds a SplitInstallSessionState from the intent and
 * notifies listeners through the inherited onStateUpdate. For status 3, when a loader is
 * available, it also hands the state's intents to the loader along with a proxy that later reports
 * back through onExcuteResult. One shared instance is created lazily by getInstance.
 */
package com.alibaba.android.split.core.splitinstall;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.split.BeanFactory;
import com.alibaba.android.split.ILogger;
import com.alibaba.android.split.core.listener.StateUpdateListenerRegister;
import com.alibaba.android.split.core.splitcompat.SplitCompat;

/**
 * <p>Encapsulate the listener registration logic and
 * also receive updates from the {@link SplitInstallUpdateIntentService} and then dispatch
 * the updates to registered listeners.
 * </p>
 */
public final class SplitInstallListenerRegistry extends StateUpdateListenerRegister<SplitInstallSessionState> {
    private static SplitInstallListenerRegistry installListenerRegistry;
    /**
     * Bound to the main looper, so result runnables posted by onExcuteResultInternal run on the UI
     * thread whichever thread reported them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplitLoaderSupplier supplier;

    private SplitInstallListenerRegistry(Context context, SplitLoaderSupplier supplier) {
        super((ILogger) BeanFactory.newInstance(ILogger.class, new Object[]{"SplitInstallListenerRegistry"}),
                new IntentFilter("com.alibaba.android.split.core.splitinstall.receiver.SplitInstallUpdateIntentService"),
                context);
        this.supplier = supplier;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the first caller's
     * context is kept and later contexts are ignored.
     */
    public synchronized static SplitInstallListenerRegistry getInstance(Context context) {
        if (installListenerRegistry == null) {
            installListenerRegistry = new SplitInstallListenerRegistry(context, SplitLoaderHolder.INSTANCE);
        }
        return installListenerRegistry;
    }

    public static void onExcuteResult(SplitInstallListenerRegistry registry, SplitInstallSessionState state, int sessionId, int status, int resultCode) {
        registry.onExcuteResultInternal(state, sessionId, status, resultCode);
    }

    private final void onExcuteResultInternal(SplitInstallSessionState state, int sessionId, int status, int resultCode) {
        handler.post(new StateUpdateRunnable(this, state, sessionId, status, resultCode));
    }

    public ILogger getPlayCore() {
        return this.playCore;
    }

    @Override
    public final void onReceived(Context context, Intent intent) {
        Bundle extra = intent.getBundleExtra("session_state");
        if (extra != null) {
            SplitInstallSessionState sessionState = SplitInstallSessionState.create(extra);
            playCore.i("ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{sessionState});
            SplitLoader loader = supplier.get();
            // Status 3 with no loader falls through to the next branch, so listeners still hear
            // about it but nothing loads. When the auto-install flag is off, listeners are told
            // and the flag is switched back on, so only this one broadcast skips loading.
            if (sessionState.status() == 3 && loader != null) {
                onStateUpdate(sessionState);
                if (SplitCompat.getInstance().mAutoInstallAfterDownload) {
                    ExcuteResultSenderProxy resultReceiver = new ExcuteResultSenderProxy(this, sessionState, intent, context);
                    loader.load(sessionState.getIntents(), resultReceiver);
                } else {
                    SplitCompat.getInstance().mAutoInstallAfterDownload = true;
                }
            } else if (sessionState.status() != 12) {
                onStateUpdate(sessionState);
            }
        }
    }
}
