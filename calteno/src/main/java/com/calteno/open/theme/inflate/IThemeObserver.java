package com.calteno.open.theme.inflate;

import android.content.Context;

/** Told when the theme changes; observers are grouped by their context. */
public interface IThemeObserver {
    void onThemeChanged();

    Context getContext();
}
