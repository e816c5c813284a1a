/*
 * Lets the host decide, per activity and flag, whether a floating window should appear or be
 * removed when an activity resumes, and identify window objects by context.
 */
package com.calteno.open.floating.interfaces;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public interface IShowFloatingWindowDelegate {

    void registerWindowSwitchCallbacks(Context context);
    String getWindowName(final Context activity);
    Object getWindow(final Context activity);
    boolean needShowWhenActivityResume(@NonNull final Activity activity, int flag);
    boolean needRemoveWhenActivityResume(@NonNull final Activity activity, int flag);
}
