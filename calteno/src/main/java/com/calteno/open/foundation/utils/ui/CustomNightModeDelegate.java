package com.calteno.open.foundation.utils.ui;

import android.view.View;

/**
 * Lets a view shown outside the activity's tree (a toast) follow the night mode.
 */
public interface CustomNightModeDelegate {
    void coverOrRemoveMask(View attachedView);

    boolean isNightMode();
}
