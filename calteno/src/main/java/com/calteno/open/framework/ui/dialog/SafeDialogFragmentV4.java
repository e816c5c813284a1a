/*
 * Wraps the framework android.app.DialogFragment the same way: dismiss, dismissAllowingStateLoss
 * and both show forms catch any Throwable and pass it to AssertUtil.e. Unlike SafeDialogFragment,
 * show(FragmentManager, String) checks only whether the manager is destroyed, not whether its
 * state is saved.
 */
package com.calteno.open.framework.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

public class SafeDialogFragmentV4 extends DialogFragment {

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.isDestroyed())
                return;
            super.show(manager, tag);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Throwable e) {
            AssertUtil.e(e);
        }
        // Returned instead of a commit id when super.show threw.
        return -1;
    }
}
