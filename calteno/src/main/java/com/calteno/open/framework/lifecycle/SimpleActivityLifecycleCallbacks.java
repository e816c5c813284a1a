package com.calteno.open.framework.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Redeclares the seven standard callbacks and adds no bodies, so implementers still write each
 * one. The platform's default pre and post callbacks are inherited unchanged.
 */
public interface SimpleActivityLifecycleCallbacks extends
        Application.ActivityLifecycleCallbacks {

    @Override
    void onActivityCreated(@NonNull Activity activity,
                           @Nullable Bundle savedInstanceState);

    @Override
    void onActivityStarted(@NonNull Activity activity);

    @Override
    void onActivityResumed(@NonNull Activity activity);

    @Override
    void onActivityPaused(@NonNull Activity activity);

    @Override
    void onActivityStopped(@NonNull Activity activity);

    @Override
    void onActivitySaveInstanceState(@NonNull Activity activity,
                                     @NonNull Bundle outState);

    @Override
    void onActivityDestroyed(@NonNull Activity activity);

}
