/*
 * Shows a PermissionGuideDialog inside a SafeDialogFragment, keeping its title, content and cancel
 * and confirm listeners in fields so callers can set them before or after the dialog exists. Each
 * setter stores its value and, once onCreateDialog has built the dialog, also passes it straight
 * on; onCreateDialog copies whatever the fields hold at that moment. onStart then sizes the
 * window. None of these fields go into the saved Bundle, so an instance recreated from saved state
 * would show empty text and dead buttons, and onCreate dismisses it instead.
 */
package com.calteno.open.permission.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.permission.R;

import unnamed.ResHelper;

/**
 * 权限引导弹框
 */
public class PermissionGuideFragmentDialog extends SafeDialogFragment {
    /**
     * Checked at the start of every method: when AndroidInstantRuntime.support accepts it with the
     * method's key, the call goes to ipc$dispatch with this and the arguments, and the method's
     * own body is skipped.
     */
    private static transient IpChange $ipChange;
    private View.OnClickListener mCancelClickListener;
    private String mContent;
    private View.OnClickListener mConfirmClickListener;
    /**
     * Null until onCreateDialog runs; the setters test it to decide whether to forward a value now
     * or leave it for onCreateDialog.
     */
    private PermissionGuideDialog mPermissionGuideDialog;
    private String mTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12995")) {
            ipChange.ipc$dispatch("12995", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // dismissAllowingStateLoss commits the removal even if the host's state has already
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13160")) {
            return (Dialog) ipChange.ipc$dispatch("13160", new Object[]{this, savedInstanceState});
        }
        // A new dialog is built on each call and replaces the field, so later setter calls reach
        // the newest one; requireContext throws if the fragment is not attached.
        this.mPermissionGuideDialog = new PermissionGuideDialog(requireContext());
        this.mPermissionGuideDialog.setTitle(this.mTitle);
        this.mPermissionGuideDialog.setContent(this.mContent);
        this.mPermissionGuideDialog.setCancelButtonClickListener(this.mCancelClickListener);
        this.mPermissionGuideDialog.setConfirmButtonClickListener(this.mConfirmClickListener);
        return this.mPermissionGuideDialog;
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13249")) {
            ipChange.ipc$dispatch("13249", new Object[]{this});
            return;
        }
        super.onStart();
        // The width is fixed to the permission_dp280 dimension and the height follows the
        // content. The null checks skip the case where there is no dialog or
        // window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ResHelper.getDimenAsInt(R.dimen.permission_dp280), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCancelButtonClickListener(@NonNull View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13258")) {
            ipChange.ipc$dispatch("13258", new Object[]{this, onClickListener});
            return;
        }
        // The field is written before forwarding so that a dialog built later by onCreateDialog
        // gets the same listener.
        this.mCancelClickListener = onClickListener;
        PermissionGuideDialog permissionGuideDialog = this.mPermissionGuideDialog;
        if (permissionGuideDialog != null) {
            permissionGuideDialog.setCancelButtonClickListener(onClickListener);
        }
    }

    public void setConfirmButtonClickListener(@NonNull View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13277")) {
            ipChange.ipc$dispatch("13277", new Object[]{this, onClickListener});
            return;
        }
        this.mConfirmClickListener = onClickListener;
        PermissionGuideDialog permissionGuideDialog = this.mPermissionGuideDialog;
        if (permissionGuideDialog != null) {
            permissionGuideDialog.setConfirmButtonClickListener(onClickListener);
        }
    }

    /**
     * Same store-then-forward pattern as the listener setters; null is stored and passed on
     * unchecked.
     */
    public void setContent(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13311")) {
            ipChange.ipc$dispatch("13311", new Object[]{this, str});
            return;
        }
        this.mContent = str;
        PermissionGuideDialog permissionGuideDialog = this.mPermissionGuideDialog;
        if (permissionGuideDialog != null) {
            permissionGuideDialog.setContent(str);
        }
    }

    public void setTitle(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13332")) {
            ipChange.ipc$dispatch("13332", new Object[]{this, str});
            return;
        }
        this.mTitle = str;
        PermissionGuideDialog permissionGuideDialog = this.mPermissionGuideDialog;
        if (permissionGuideDialog != null) {
            permissionGuideDialog.setTitle(str);
        }
    }
}
