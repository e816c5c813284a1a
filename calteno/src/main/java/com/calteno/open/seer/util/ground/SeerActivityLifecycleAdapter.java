/*
 * Implements every activity lifecycle callback as an empty method, so a subclass overrides only
 * the events it needs. It can be passed to
 * SeerActivityLifecycleHandler.registerActivityLifecycleCallbacks in place of a full interface
 * implementation.
 */
package com.calteno.open.seer.util.ground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class SeerActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
