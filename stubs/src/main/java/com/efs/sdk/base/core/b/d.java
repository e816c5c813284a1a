// Stand-in for the EFS SDK's network-state source: started by its message b on its handler e, it reads the device's
// network type and adds it to each log.
package com.efs.sdk.base.core.b;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.efs.sdk.base.b.a.b_2;
import com.efs.sdk.base.protocol.ILogProtocol;

public final class d implements b_2<Object>, Handler.Callback {
    private static volatile d instance;
    public final int b = 1;
    public final Handler e = new Handler(Looper.getMainLooper(), this);
    private final Application application;
    private volatile String network = "unknown";

    private d(Application application) {
        this.application = application;
    }

    public static synchronized void b(Application application) {
        if (instance == null) {
            instance = new d(application);
        }
    }

    public static d a() {
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == b) {
            try {
                ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                network = info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase();
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    @Override
    public void a(ILogProtocol log) {
        log.insertInfo("network_info", "net", network);
    }
}
