package com.calteno.open.foundation.utils.ui;

import android.view.View;

/** What the toasts ask of the night mode: whether it is on, and to cover (or uncover) a view with its mask. */
public interface CustomNightModeDelegate {

    void coverOrRemoveMask(View attachedView);

    boolean isNightMode();
}
