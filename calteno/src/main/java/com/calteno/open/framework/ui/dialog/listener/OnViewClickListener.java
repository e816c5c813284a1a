package com.calteno.open.framework.ui.dialog.listener;

import android.view.View;

import com.calteno.open.framework.ui.dialog.CommonDialogFragment;

import unnamed.DialogViewHolder;

public interface OnViewClickListener {
    void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment dialogFragment);
}
