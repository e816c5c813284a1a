/*
 * Builds the enter and exit animations for the live program list from animation resources, and
 * each builder checks the shared $ipChange hook first. The entry slide decelerates into place and
 * the exit slide accelerates away. Both get the current animation clock as their start time, so
 * their timing runs from the moment they are built rather than from the first drawn frame.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 直播节目列表动画辅助类
 */
public final class LiveProgramListAnimations {
    private static transient IpChange $ipChange;

    public static Animation slideInRight(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38969")) {
            return (Animation)ipChange.ipc$dispatch("38969", new Object[] { context });
        }
        Animation animation = AnimationUtils.loadAnimation(context, AnimResources2.live_program_list_slide_in_right);
        animation.setInterpolator(new DecelerateInterpolator());
        // currentAnimationTimeMillis is the same clock the framework uses to drive animation
        // frames.
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return animation;
    }

    public static Animation slideOutRight(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38975")) {
            return (Animation)ipChange.ipc$dispatch("38975", new Object[] { context });
        }
        Animation animation = AnimationUtils.loadAnimation(context, AnimResources2.live_program_list_slide_out_right);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        return animation;
    }
}
