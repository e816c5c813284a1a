/*
 * Snaps a paging RecyclerView so the target item's start edge lines up with the list's start
 * padding instead of its centre. calculateDistanceToFinalSnap computes the scroll needed on each
 * axis the layout manager can scroll. It gets OrientationHelpers by calling PagerSnapHelper's
 * private helper methods through reflection. Choosing the target view and flinging page by page
 * are inherited from PagerSnapHelper.
 */
package com.calteno.open.framework.ui.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

/**
 * 自定义PagerSnapHelper，将目标item吸附到头部而非中心
 */
public class PagerSnapToHeadHelper extends PagerSnapHelper {
    private static transient IpChange $ipChange;

    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView, OrientationHelper helper) {
        if (AndroidInstantRuntime.support($ipChange, "33493")) {
            return (int) $ipChange.ipc$dispatch("33493", new Object[]{this, layoutManager, targetView, helper});
        }
        try {
            // getDeclaredMethod finds only methods declared on PagerSnapHelper itself, and
            // setAccessible lets its private method run on this subclass instance. Any failure,
            // including the method not existing, yields 0.
            Method distanceMethod = PagerSnapHelper.class.getDeclaredMethod("distanceToCenter", RecyclerView.LayoutManager.class,
                    View.class, OrientationHelper.class);
            distanceMethod.setAccessible(true);
            return (int) distanceMethod.invoke(this, layoutManager, targetView, helper);
        } catch (Throwable e) {
            return 0;
        }
    }

    private int distanceToHead(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView, OrientationHelper helper) {
        if (AndroidInstantRuntime.support($ipChange, "33522")) {
            return (int) $ipChange.ipc$dispatch("33522", new Object[]{this, layoutManager, targetView, helper});
        }
        // Positive when the item starts past the start padding edge, so scrolling that far brings
        // it to the head. Example: decorated start 120 and start padding 16 give 104 px. Decorated
        // start includes the item's decoration offsets.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (AndroidInstantRuntime.support($ipChange, "33529")) {
            return (OrientationHelper) $ipChange.ipc$dispatch("33529", new Object[]{this, layoutManager});
        }
        try {
            // Calls the superclass's own helper getter so its helper instance is used. If
            // reflection throws, the result is null.
            Method horizontalMethod = PagerSnapHelper.class.getDeclaredMethod("getHorizontalHelper", RecyclerView.LayoutManager.class);
            horizontalMethod.setAccessible(true);
            return (OrientationHelper) horizontalMethod.invoke(this, layoutManager);
        } catch (Throwable e) {
        }
        return null;
    }

    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (AndroidInstantRuntime.support($ipChange, "33539")) {
            return (OrientationHelper) $ipChange.ipc$dispatch("33539", new Object[]{this, layoutManager});
        }
        try {
            Method verticalMethod = PagerSnapHelper.class.getDeclaredMethod("getVerticalHelper", RecyclerView.LayoutManager.class);
            verticalMethod.setAccessible(true);
            return (OrientationHelper) verticalMethod.invoke(this, layoutManager);
        } catch (Throwable e) {
        }
        return null;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {
        if (AndroidInstantRuntime.support($ipChange, "33481")) {
            return (int[]) $ipChange.ipc$dispatch("33481", new Object[]{this, layoutManager, targetView});
        }
        int[] out = new int[2];
        // An axis the layout manager cannot scroll gets 0, so a vertical list only fills out[1].
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToHead(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToHead(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }
}
