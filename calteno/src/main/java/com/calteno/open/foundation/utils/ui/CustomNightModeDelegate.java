package com.calteno.open.foundation.utils.ui;

import android.view.View;

/** Lets a view that is shown outside an activity (a toast) follow the night mode. */
public interface CustomNightModeDelegate {
    void coverOrRemoveMask(View attachedView);

    boolean isNightMode();
}
