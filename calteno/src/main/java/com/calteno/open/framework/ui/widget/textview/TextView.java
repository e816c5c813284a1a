/*
 * A deprecated TextView subclass that only forwards its constructors to ThemeCompatTextView. The
 * two-argument form passes the platform textViewStyle as its default style attribute.
 */
package com.calteno.open.framework.ui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.calteno.open.theme.extra.widget.ThemeCompatTextView;

/**
 * 请使用ThemeCompatTextView
 */
@Deprecated
public class TextView extends ThemeCompatTextView {

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
