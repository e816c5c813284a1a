/*
 * Turns a platform View click into a call on Listener, tagged with the callbackId fixed at
 * construction, so one Listener can serve many views and tell them apart.
 */
package com.calteno.open.radio.generated.callback;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class OnClickListener implements android.view.View.OnClickListener {
  private static transient IpChange $ipChange;
  public final Listener listener;

  public final int callbackId;

  public OnClickListener(Listener listener, int callbackId) {
    this.listener = listener;
    this.callbackId = callbackId;
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    IpChange ipChange = $ipChange;
    // When AndroidInstantRuntime supports this key, the click goes to the installed IpChange
    // instead of the listener.
    if(AndroidInstantRuntime.support(ipChange,"9315")){
      ipChange.ipc$dispatch("9315",new Object[]{this,callbackArg_0});
    } else {
      this.listener._internalCallbackOnClick(this.callbackId, callbackArg_0);
    }
  }

  public static interface Listener {

    public void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0);
  }
}
