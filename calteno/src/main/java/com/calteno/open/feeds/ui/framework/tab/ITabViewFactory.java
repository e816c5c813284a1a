/*
 * Supplies new tab views for a context, along with the color int used for the cursor.
 */
package com.calteno.open.feeds.ui.framework.tab;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public interface ITabViewFactory {
    @NonNull
    AbstractTabView createTabView(@NonNull Context context);

    @ColorInt
    int getCursorColor();
}
