/*
 * Registers a receiver on the app context for screen-on and screen-off broadcasts and passes each
 * one to the registered listeners. Screen-on is sent in list order and screen-off in reverse
 * order, each over a copy of the list taken when the broadcast arrives.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedList;

import unnamed.TraceLog2;
import unnamed.AppEnv;

public class ScreenActionObserver {

    public static interface IScreenActionListener {

        public void onScreenOn();

        public void onScreenOff();
    }

    public LinkedList<IScreenActionListener> listeners = new LinkedList<>();

    private ScreenActionObserver() {

        TraceLog2.info(getLogTag(), "hit");

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // The receiver stays registered for the life of the app context, since this class never
        // unregisters it.
        AppEnv.getAppContext().registerReceiver(receiver, filter);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            TraceLog2.info(getLogTag(), "hit, action: " + intent.getAction());

            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

                // The copy lets a listener add or remove listeners during its callback without
                // changing the array being walked.
                Object[] listeners = ScreenActionObserver.this.listeners.toArray();
                for (Object objTemp : listeners) {
                    IScreenActionListener l = (IScreenActionListener) objTemp;
                    l.onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                Object[] listeners = ScreenActionObserver.this.listeners.toArray();
                // Screen-off runs in reverse, so listeners added last are told first.
                for (int i=listeners.length-1; i>=0; i--) {
                    Object objTemp = listeners[i];
                    IScreenActionListener l = (IScreenActionListener) objTemp;
                    l.onScreenOff();
                }
            }
        }
    };

    public final String getLogTag() {

        return TraceLog2.identityHex(this);
    }
}
