package com.calteno.unified.web.view;

import android.content.Context;

/**
 * The column chosen when the web config turns the scroll optimisation on; it scrolls as its base.
 */
public class ConsecutiveScrollerLayoutEx extends ConsecutiveScrollerLayout {

    public ConsecutiveScrollerLayoutEx(Context context) {
        super(context);
    }
}
