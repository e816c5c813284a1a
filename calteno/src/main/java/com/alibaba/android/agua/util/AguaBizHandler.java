/*
 * Runs an incremental update check when any activity in the app resumes and when the network
 * reports that it is connected. Each of the two register methods installs its callback at most
 * once per process, using a static flag that is set before the callback is added, so later calls
 * return at once. Both callbacks call AguaEntry's checkUpdate the same way and differ only in the
 * source tag they pass.
 */
package com.alibaba.android.agua.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.adapter.INetWorkStatusAdapter;
import com.alibaba.android.agua.service.ServiceManager;

public class AguaBizHandler {

    private static volatile boolean HAS_REGISTER_NET_STATE = false;
    private static volatile boolean HAS_REGISTER_LIFECYCLE = false;

    /**
     * The callbacks are added on the Application, so they fire for every activity in the process,
     * not only for the one whose context is passed in.
     */
    public static void registerActivityLifecycleCallbacks(Context context) {
        if (HAS_REGISTER_LIFECYCLE) {
            return;
        }

        HAS_REGISTER_LIFECYCLE = true;
        // The cast needs getApplicationContext to return an Application instance, which is the
        // normal case for a context from an activity or service.
        Application mainApplication = (Application) context.getApplicationContext();
        mainApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume fires on first display, on return from another activity and on return
                // from background, so this check can run often.
                AguaEntry.getInstance().checkUpdate(false, AguaUpdateType.INCREMENTAL.updateType, "page_change");
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * The listener goes to whatever INetWorkStatusAdapter ServiceManager returns, so when it is
     * called depends on that adapter.
     */
    public static void registerNetworkStateChangedReceiver(final Context context) {
        if (HAS_REGISTER_NET_STATE) {
            return;
        }

        HAS_REGISTER_NET_STATE = true;
        INetWorkStatusAdapter netWorkStatusAdapter = ServiceManager.getService(INetWorkStatusAdapter.class);
        netWorkStatusAdapter.registerNetworkStateChangedReceiver(context, new NetworkHelper.NetworkStateChangedListener() {

            @Override
            public void onNetworkStateChanged(boolean state) {
                // A false state, meaning disconnected, is ignored. Only a change to connected
                // starts a check.
                if (state) {
                    AguaEntry.getInstance().checkUpdate(false, AguaUpdateType.INCREMENTAL.updateType, "net_connected");
                }
            }
        });
    }
}
