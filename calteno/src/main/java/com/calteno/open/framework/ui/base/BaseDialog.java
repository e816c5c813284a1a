/*
 * Dialog base that calls NightModeHelper.applyToDialog each time its content changes, and
 * DialogUtils.clearPaddings on every start, after the superclass handling.
 */
package com.calteno.open.framework.ui.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.theme.extra.nightmode.NightModeHelper;

import unnamed.DialogUtils;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        NightModeHelper.getInstance().applyToDialog(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        DialogUtils.clearPaddings(this);
    }
}
