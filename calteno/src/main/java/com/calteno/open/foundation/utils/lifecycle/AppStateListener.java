package com.calteno.open.foundation.utils.lifecycle;

public interface AppStateListener {
    void onEnterForeground();

    void onEnterBackground();
}
