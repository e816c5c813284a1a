package com.calteno.open.foundation.utils.fold;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Edits a view's layout params in place when FoldScreenUtil resizes it for the current screen. */
public interface UpdateViewSizeListener {
    void updateViewSize(Context context, View view, ViewGroup.LayoutParams params);
}
