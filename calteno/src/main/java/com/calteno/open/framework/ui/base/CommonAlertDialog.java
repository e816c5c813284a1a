/*
 * An AlertDialog that reapplies the night mode helper whenever its content view changes and clears
 * paddings through DialogUtils each time it starts.
 */
package com.calteno.open.framework.ui.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calteno.open.theme.extra.nightmode.NightModeHelper;

import unnamed.DialogUtils;

public class CommonAlertDialog extends AlertDialog {
  public CommonAlertDialog(Context context) {
    super(context);
  }

  public CommonAlertDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public CommonAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    // Runs after each content change, so newly set views also get the theme.
    NightModeHelper.getInstance().applyToDialog(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs after super.onStart on every start, not only the first show.
    DialogUtils.clearPaddings(this);
  }
}
