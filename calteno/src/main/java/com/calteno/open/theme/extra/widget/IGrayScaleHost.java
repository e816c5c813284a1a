/*
 * Exposes a gray scale helper and the view it renders.
 */
package com.calteno.open.theme.extra.widget;

import android.view.View;

import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;

public interface IGrayScaleHost {
    GrayScaleHelper getGrayScaleHelper();
    View getView();
}
