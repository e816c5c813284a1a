package com.calteno.open.foundation.utils.safety;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import unnamed.CrashStats;

/**
 * Hook given the crash stats when safe mode starts; returning false means it was not handled.
 */
public interface IOnSafeModeDegrade {

    /**
     * Called on the UI thread when safe mode is entered.
     *
     * @return true if handled.
     */
    @UiThread
    boolean onSafeMode(@NonNull Context context, @NonNull CrashStats stats);
}
