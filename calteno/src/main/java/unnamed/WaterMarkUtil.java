/*
 * Overlays a debug watermark image on activity windows. addWaterMark casts the decor view to a
 * FrameLayout, then posts a task that adds an ImageView in the top-right corner unless a view with
 * the watermark id is already there. registerWaterMark marks the current top activity at once,
 * then hooks application lifecycle callbacks so every later activity is marked when it is created
 * and again when it is resumed. The id check keeps these repeated calls to a single image per
 * window.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Show water mark
 */
public class WaterMarkUtil {

    private static transient IpChange $ipChange;

    /**
     * Forwards to addWaterMark without a guard of its own.
     */
    public static void applyWaterMark(Activity activity) {
        addWaterMark(activity);
    }

    public static void addWaterMark(@NonNull final Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "34900")) {
            $ipChange.ipc$dispatch("34900", new Object[]{activity});
            return;
        }

        final FrameLayout decorView = getDecorView2(activity);

        // Null means the decor view could not be read as a FrameLayout, so the activity is left
        // unmarked.
        if (decorView == null) {
            return;
        }

        // The check and the add run together inside the posted task. A create followed by a resume
        // queues two tasks: the first adds the image and the second finds its id and stops.
        decorView.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "34886")) {
                    $ipChange.ipc$dispatch("34886", new Object[]{this});
                    return;
                }

                // check if exists
                ImageView previousView = decorView.findViewById(ViewIds8.debug_logo_view_id);
                // The id is the marker that the image is already present.
                if (previousView != null) {
                    return;
                }

                ImageView view = new ImageView(decorView.getContext());
                view.setImageResource(DrawableRes3.debug_water_mark);
                view.setId(ViewIds8.debug_logo_view_id);

                // setElevation exists only from Lollipop on; the largest float keeps the image
                // drawn above any sibling with a lower elevation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setElevation(Float.MAX_VALUE);
                }

                FrameLayout.LayoutParams params
                        = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With only a horizontal gravity, FrameLayout places the child at the top, so the
                // image sits in the top-right corner.
                params.gravity = Gravity.RIGHT;
                decorView.addView(view, params);
            }
        });
    }

    public static FrameLayout getDecorView2(@NonNull Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "34906")) {
            return (FrameLayout) $ipChange.ipc$dispatch("34906", new Object[]{activity});
        }

        try {
            // A decor view that is not a FrameLayout throws here; the exception is logged and null
            // is returned instead.
            return (FrameLayout) activity.getWindow().getDecorView();
        } catch (final Exception e) {
            Logger4.d("WaterMarkUtil", "getActivityDecorView is fail ", e);
            return null;
        }
    }

    /**
     * 给当前Activity添加WaterMark，并在之后每个Activity创建和恢复时添加
     *
     * @param application {@link android.app.Application}
     */
    public static void registerWaterMark(@NonNull Application application) {
        if (AndroidInstantRuntime.support($ipChange, "34910")) {
            $ipChange.ipc$dispatch("34910", new Object[]{application});
            return;
        }

        // The current activity's create and resume have already passed before registration, so it
        // is marked directly; a null result just skips this step.
        Activity current = TopActivityTracker.getCurrentActivity();
        if (current != null) {
            addWaterMark(current);
        }

        // The callbacks are never unregistered. Calling registerWaterMark twice adds a second
        // listener, but the id check still leaves one image per window.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private static transient IpChange $ipChange;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (AndroidInstantRuntime.support($ipChange, "34853")) {
                    $ipChange.ipc$dispatch("34853", new Object[]{this, activity, savedInstanceState});
                    return;
                }

                applyWaterMark(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (AndroidInstantRuntime.support($ipChange, "34865")) {
                    $ipChange.ipc$dispatch("34865", new Object[]{this, activity});
                    return;
                }

                // Resume re-applies the mark, so an activity whose create callback was missed
                // still gets it.
                applyWaterMark(activity);
            }

            // The other lifecycle callbacks do nothing beyond the dispatch guard.
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (AndroidInstantRuntime.support($ipChange, "34862")) {
                    $ipChange.ipc$dispatch("34862", new Object[]{this, activity});
                    return;
                }

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (AndroidInstantRuntime.support($ipChange, "34875")) {
                    $ipChange.ipc$dispatch("34875", new Object[]{this, activity});
                    return;
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                if (AndroidInstantRuntime.support($ipChange, "34868")) {
                    $ipChange.ipc$dispatch("34868", new Object[]{this, activity, outState});
                    return;
                }

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (AndroidInstantRuntime.support($ipChange, "34857")) {
                    $ipChange.ipc$dispatch("34857", new Object[]{this, activity});
                    return;
                }

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (AndroidInstantRuntime.support($ipChange, "34870")) {
                    $ipChange.ipc$dispatch("34870", new Object[]{this, activity});
                    return;
                }

            }
        });
    }
}
