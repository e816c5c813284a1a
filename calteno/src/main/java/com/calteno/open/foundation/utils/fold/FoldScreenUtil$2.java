/*
 * Broadcast receiver that passes its dialog field to FoldScreenUtil.adjustDialogWidth whenever a
 * broadcast arrives, so the field must be assigned before then.
 */
package com.calteno.open.foundation.utils.fold;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.FoldScreenUtil;

/**
 * <p>收到广播后调整 Dialog 宽度
 *
 */
public final class FoldScreenUtil$2 extends BroadcastReceiver {

  public Dialog dialog;
  public FoldScreenUtil$2() {
  }
  @Override
  public void onReceive(Context context, Intent intent) {
    FoldScreenUtil.adjustDialogWidth(context, dialog);
  }
}
