/*
 * Broadcast receiver that resizes a view through FoldScreenUtil.updateViewSize when a broadcast
 * arrives. It reads its view and listener fields at that moment, so both must be set beforehand.
 */
package com.calteno.open.foundation.utils.fold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import unnamed.FoldScreenUtil;
import unnamed.ThreadManager;

/**
 * <p>收到广播后调整 View 大小
 *
 */
public final class FoldScreenUtil$1 extends BroadcastReceiver {

  public UpdateViewSizeListener listener;
  public View view;
  public FoldScreenUtil$1() {
  }
  @Override
  public void onReceive(final Context context, Intent intent) {
    // The update runs directly on the main thread; otherwise the same update is posted through
    // ThreadManager.
    if (ThreadManager.isMainThread()) {
      FoldScreenUtil.updateViewSize(context, view, listener);
    } else {
      ThreadManager.postTo(2, new Runnable() {
        @Override
        public void run() {
          FoldScreenUtil.updateViewSize(context, view, listener);
        }
      });
    }
  }
}
