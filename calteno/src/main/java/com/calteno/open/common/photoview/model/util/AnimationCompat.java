/*
 * Schedules a Runnable for the next animation frame of a View, using postOnAnimation on API 16 and
 * later and a fixed delayed post on older releases.
 */
package com.calteno.open.common.photoview.model.util;

import android.os.Build;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AnimationCompat {
    public static void postOnAnimation(View view, Runnable runnable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "17239")) {
            change.ipc$dispatch("17239", new Object[]{view, runnable});
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.postOnAnimation(runnable);
            } else {
                view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
            }
        }
    }


    private static transient IpChange $ipChange;

    /**
     * 1000/60 truncates to 16 ms, about one frame at 60 fps.
     */
    private static final int SIXTY_FPS_INTERVAL = (1000 / 60);
}
