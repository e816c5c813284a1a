package com.calteno.open.initbase;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The start-up stages a launcher reacts to: the Application created, the first Activity created,
 * and boot finished.
 */
public interface OnLauncherStageListener {
    void onAppCreated(Context context);

    void onFirstActivityCreated(@NonNull Activity activity);

    void onBootFinished();
}
