package com.calteno.open.foundation.utils.ui;

import android.view.View;

/** Lets a view outside the themed tree (a toast) follow night mode. */
public interface CustomNightModeDelegate {
    /** Covers the view with the night mask, or removes it in day mode. */
    void coverOrRemoveMask(View attachedView);

    boolean isNightMode();
}
