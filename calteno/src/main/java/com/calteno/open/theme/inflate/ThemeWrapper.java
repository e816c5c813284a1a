package com.calteno.open.theme.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Gives the context a view of a layout is inflated with. */
public interface ThemeWrapper {

    Context wrapContext(Context context, View parent, AttributeSet attrs);
}
