/*
 * A FrameLayout with only the context constructor and no added behaviour.
 */
package com.calteno.open.feeds.ui.biz.pager;

import android.content.Context;
import android.widget.FrameLayout;

public class PagerItemOverLayer extends FrameLayout {

    public PagerItemOverLayer(Context context) {
        super(context);
    }
}
