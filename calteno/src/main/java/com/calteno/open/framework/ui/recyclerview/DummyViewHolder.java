package com.calteno.open.framework.ui.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The holder of a row that no binder claims: it holds an empty view and binds nothing.
 */
public class DummyViewHolder<D> extends BaseViewHolder<D> {

    public DummyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
