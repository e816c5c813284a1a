package com.alibaba.android.split.core.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.android.split.ILogger;

import java.util.HashSet;
import java.util.Set;

/**
 * 监听注册表: 收安装服务的状态广播 (由子类在 onReceived 里解析), 把状态分发给注册的监听
 */
public abstract class StateUpdateListenerRegister<StateT> {
    protected final ILogger playCore;
    private final IntentFilter intentFilter;
    private final Context context;
    private final Set<StateUpdatedListener<StateT>> listeners = new HashSet<>();
    private BroadcastReceiver receiver;

    protected StateUpdateListenerRegister(ILogger logger, IntentFilter intentFilter, Context context) {
        this.playCore = logger;
        this.intentFilter = intentFilter;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract void onReceived(Context context, Intent intent);

    /**
     * @param listen true 时注册状态广播的接收者, false 时注销
     */
    public final synchronized void init(boolean listen) {
        if (listen && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onReceived(context, intent);
                }
            };
            // 状态由安装服务所在的进程发出
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        } else if (!listen && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final synchronized void registerListener(StateUpdatedListener<StateT> listener) {
        playCore.i("registerListener", new Object[0]);
        listeners.add(listener);
    }

    public final synchronized void unregisterListener(StateUpdatedListener<StateT> listener) {
        playCore.i("unregisterListener", new Object[0]);
        listeners.remove(listener);
    }

    public final synchronized void onStateUpdate(StateT state) {
        for (StateUpdatedListener<StateT> listener : new HashSet<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
