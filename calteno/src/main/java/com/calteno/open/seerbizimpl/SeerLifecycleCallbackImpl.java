/*
 * Starts Seer's upload cycle once, on the first activity creation seen by this listener, by
 * posting doUploadStart to ThreadManager target 2 instead of running it in the callback.
 */
package com.calteno.open.seerbizimpl;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.seer.adapter.Seer;

import unnamed.ActivityLifecycleListener;
import unnamed.ThreadManager;

public class SeerLifecycleCallbackImpl extends ActivityLifecycleListener {

    public static boolean uploadStarted;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!uploadStarted) {
            // Set before posting, so every later onActivityCreated skips the start.
            uploadStarted = true;
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    Seer.getLifecycleManager().doUploadStart();
                }
            });
        }
    }
}
