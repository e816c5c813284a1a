/*
 * UI-thread callbacks that report either a ready resource directory on disk or that no resource
 * exists.
 */
package com.calteno.open.framework.theme;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public interface ICurrentOpResListener {
    @UiThread
    void onResourceReady(@NonNull String diskDir);

    @UiThread
    void onWithoutResource();
}
