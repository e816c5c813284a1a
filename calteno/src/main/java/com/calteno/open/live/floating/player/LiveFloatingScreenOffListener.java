/*
 * Registers a receiver for screen-off broadcasts on the application context as soon as it is
 * constructed, and forwards each broadcast to an optional callback. release clears the callback
 * and unregisters the receiver. Each call to registerScreenReceiver creates and registers a new
 * receiver, replacing the stored one.
 */
package com.calteno.open.live.floating.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import unnamed.AppContextHolder3;
import unnamed.StringUtils5;

/**
 * 屏幕关闭监听
 */
public class LiveFloatingScreenOffListener {

    /**
     * Kept so that release can unregister the same receiver object that was registered.
     */
    @Nullable
    public ScreenBroadcastReceiver screenReceiver;

    public interface IScreenOffListener {
        void onScreenOffCallback();
    }

    @Nullable
    public IScreenOffListener listener;

    public LiveFloatingScreenOffListener(@Nullable IScreenOffListener listener) {
        this.listener = listener;
        registerScreenReceiver();
    }

    public final void registerScreenReceiver() {
        screenReceiver = new ScreenBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        AppContextHolder3.getAppContext().registerReceiver(screenReceiver, intentFilter);
    }

    public void release() {
        // The callback is cleared first, so a broadcast already being delivered finds no listener.
        listener = null;
        if (screenReceiver != null) {
            AppContextHolder3.getAppContext().unregisterReceiver(screenReceiver);
        }
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter lists only screen-off.
            if (StringUtils5.isEqual(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                if (listener != null) {
                    listener.onScreenOffCallback();
                }
            }
        }
    }
}
