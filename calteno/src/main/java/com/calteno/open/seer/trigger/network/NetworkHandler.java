/*
 * Watches connectivity-change broadcasts and tells registered network-state triggers whether a
 * usable network is present. init registers a receiver on the given context; on each matching
 * broadcast the receiver asks ConnectivityManager for the active network and passes a boolean to
 * notifyTrigger on the shared instance. Each call to init registers another receiver, and the
 * receiver is not kept, so it can't be unregistered from here.
 */
package com.calteno.open.seer.trigger.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.INetworkStateTrigger;

public class NetworkHandler extends BaseTriggerHandler<INetworkStateTrigger> {

  /** Holds the lazily created singleton instance. */
  public static class NetworkHandlerHolder {
    public static final NetworkHandler instance = new NetworkHandler();

    private NetworkHandlerHolder() {}

    public static NetworkHandler getInstance() {
      return instance;
    }
  }

  public static NetworkHandler getInstance() {
    return NetworkHandlerHolder.getInstance();
  }


  public static void init(Context context) {
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    context.registerReceiver(
        new BroadcastReceiver() {
          @Override
          public void onReceive(Context context, Intent intent) {
            // Skips malformed deliveries instead of throwing.
            if (context == null || intent == null) {
              return;
            }
            // The filter already limits actions, but this check also ignores any other intent
            // delivered to the receiver.
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
              ConnectivityManager connectManager =
                  (ConnectivityManager)
                      context.getSystemService(Context.CONNECTIVITY_SERVICE);
              // getSystemService can return null, which would otherwise crash the cast result's
              // use below.
              if (connectManager == null) {
                return;
              }
              NetworkInfo info = connectManager.getActiveNetworkInfo();
              NetworkHandler networkHandler = NetworkHandler.getInstance();
              // With no active network getActiveNetworkInfo returns null, so triggers get false; a
              // present but unavailable network also gives false.
              boolean available = info != null && info.isAvailable();
              // The boolean is boxed to Boolean to fit the Object parameter.
              notifyNetworkState(networkHandler, available);
            }
          }
        },
        intentFilter);
  }

  private NetworkHandler() {}

  public static void notifyNetworkState(NetworkHandler networkHandler, Object param) {
    networkHandler.notifyTrigger(param);
  }
}
