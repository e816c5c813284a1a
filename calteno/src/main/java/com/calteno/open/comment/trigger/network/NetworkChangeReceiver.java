/*
 * Broadcast receiver that turns connectivity-change broadcasts into a boolean network state and
 * passes it to the shared NetworkStateHandler instance; other intents and a null context are
 * ignored.
 */
package com.calteno.open.comment.trigger.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.NetworkStateHandler;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    private static transient IpChange $ipChange;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        // When a runtime patch supports this method key, the call is handed to it along with the
        // receiver and its arguments, and the body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "13510")) {
            ipChange.ipc$dispatch("13510", new Object[]{this, context, intent});
            return;
        }
        if (context != null) {
            if (intent != null && TextUtils.equals("android.net.conn.CONNECTIVITY_CHANGE", intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    return;
                }
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Reports true only when an active network exists and is available; when there is
                // no active network, it reports false.
                NetworkStateHandler.dispatchTo(NetworkStateHandler.getInstance(),
                        activeNetworkInfo != null && activeNetworkInfo.isAvailable());
            }
        }
    }
}
