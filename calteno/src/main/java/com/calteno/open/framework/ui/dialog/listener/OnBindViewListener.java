package com.calteno.open.framework.ui.dialog.listener;

import unnamed.DialogViewHolder;

public interface OnBindViewListener {
    void bindView(DialogViewHolder holder);
}
