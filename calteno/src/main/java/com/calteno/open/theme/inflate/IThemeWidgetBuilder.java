package com.calteno.open.theme.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Builds the themed view for a layout tag, or returns null for a tag it does not handle. */
public interface IThemeWidgetBuilder {

    View createView(Context context, String name, AttributeSet attrs);
}
