/*
 * Wraps a PermissionGuideDialog in a framework DialogFragment so it can be shown through a
 * FragmentManager. Title, content and both button listeners are held in fields so they can be set
 * before the dialog exists; onCreateDialog copies them into a new PermissionGuideDialog, and later
 * setter calls also update that live dialog. Showing and dismissing catch any Throwable and report
 * it through AssertUtil.e instead of throwing, and a fragment recreated from saved state dismisses
 * itself at once.
 */
package com.calteno.open.permission.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class PermissionGuideAppFragmentDialog extends DialogFragment {
    /**
     * Kept on the fragment because the dialog is built later in onCreateDialog; these plain public
     * fields are not written to the instance state.
     */
    public String title;

    public String content;

    public View.OnClickListener cancelListener;

    public View.OnClickListener confirmListener;

    /**
     * Null until onCreateDialog runs; each setter checks it so it works both before and after the
     * dialog is built.
     */
    public PermissionGuideDialog guideDialog;

    /**
     * Checked at the start of each method; when AndroidInstantRuntime.support accepts it for that
     * method's key, the call and its arguments go to ipc$dispatch instead of the body below.
     */
    private static transient IpChange $ipChange;

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12099")) {
            ipChange.ipc$dispatch("12099", new Object[]{this, title});
            return;
        }
        this.title = title;
        if (guideDialog != null) {
            guideDialog.setTitle(title);
        }
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12092")) {
            ipChange.ipc$dispatch("12092", new Object[]{this, content});
            return;
        }
        this.content = content;
        if (guideDialog != null) {
            guideDialog.setContent(content);
        }
    }

    public void setCancelButtonClickListener(final @NonNull View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12037")) {
            ipChange.ipc$dispatch("12037", new Object[]{this, listener});
            return;
        }
        cancelListener = listener;
        if (guideDialog != null) {
            guideDialog.setCancelButtonClickListener(listener);
        }
    }

    public void setConfirmButtonClickListener(final @NonNull View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12083")) {
            ipChange.ipc$dispatch("12083", new Object[]{this, listener});
            return;
        }
        confirmListener = listener;
        if (guideDialog != null) {
            guideDialog.setConfirmButtonClickListener(listener);
        }
    }

    @Override
    public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11756")) {
            ipChange.ipc$dispatch("11756", new Object[]{this});
            return;
        }
        // Dismissing can throw, for example IllegalStateException when the transaction is
        // committed after state was saved; the failure goes to AssertUtil.e and the caller carries
        // on.
        try {
            super.dismiss();
        } catch (Throwable t) {
            AssertUtil.e(t);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11874")) {
            ipChange.ipc$dispatch("11874", new Object[]{this});
            return;
        }
        try {
            super.dismissAllowingStateLoss();
        } catch (Throwable t) {
            AssertUtil.e(t);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11878")) {
            ipChange.ipc$dispatch("11878", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated this fragment; the fields above were not
        // restored, so the dialog would come back without its text and listeners and is dismissed
        // instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11958")) {
            return (Dialog) ipChange.ipc$dispatch("11958", new Object[]{this, savedInstanceState});
        }
        // getActivity() supplies the Context; each call builds a new dialog and replaces
        // guideDialog, then applies the cached values, which are still null if no setter ran.
        guideDialog = new PermissionGuideDialog(getActivity());
        guideDialog.setTitle(title);
        guideDialog.setContent(content);
        guideDialog.setCancelButtonClickListener(cancelListener);
        guideDialog.setConfirmButtonClickListener(confirmListener);
        return guideDialog;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12230")) {
            return (Integer) ipChange.ipc$dispatch("12230", new Object[]{this, transaction, tag});
        }
        // -1 is returned when super.show throws, in place of the back stack id it would otherwise
        // return.
        int ret = -1;
        try {
            ret = super.show(transaction, tag);
        } catch (Throwable t) {
            AssertUtil.e(t);
        }
        return ret;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12312")) {
            ipChange.ipc$dispatch("12312", new Object[]{this, manager, tag});
            return;
        }
        try {
            // FragmentManager.isStateSaved exists only from API 26, so older versions check only
            // isDestroyed; when a check fails, the show is skipped without any report.
            if (Build.VERSION.SDK_INT >= 26) {
                if (!manager.isDestroyed() && !manager.isStateSaved()) {
                    super.show(manager, tag);
                }
            } else {
                if (!manager.isDestroyed()) {
                    super.show(manager, tag);
                }
            }
        } catch (Throwable t) {
            AssertUtil.e(t);
        }
    }
}
