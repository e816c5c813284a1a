/*
 * Placeholder fragment that inflates a fixed layout with no title bar and does no view setup.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.base.BaseLayoutFragment;

import unnamed.LayoutRes9;
import unnamed.TitleBar;

/**
 * 占位的Fragment
 */
public class EmptyFragment extends BaseLayoutFragment {

    public static EmptyFragment newInstance() {
        EmptyFragment fragment = new EmptyFragment();
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes9.empty_fragment;
    }

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        // Returning null means no title bar is created for this placeholder.
        return null;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }
}
