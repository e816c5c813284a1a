package com.calteno.open.foundation.utils.lifecycle;

import android.app.Activity;

public interface TopActivityChangedListener {
    void onTopActivityChanged(Activity oldActivity, Activity newActivity);
}
