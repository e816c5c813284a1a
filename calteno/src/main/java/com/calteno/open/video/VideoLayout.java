/*
 * Acts as a video anchor that hosts a player's video view: binding a player moves that view out of
 * whatever parent holds it and adds it as a child here. Unbinding and scroll-view reporting change
 * nothing.
 */
package com.calteno.open.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.interfaces.IVideoAnchor;

import unnamed.VideoViewImpl2;

public class VideoLayout extends FrameLayout implements IVideoAnchor {
    private static transient IpChange $ipChange;

    public VideoLayout(@NonNull Context context) {
        super(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Detaching first is needed because Android throws IllegalStateException when addView gets a
     * view that already has a parent.
     */
    private void removeFromParent(@NonNull View v) {
        if (AndroidInstantRuntime.support($ipChange, "13284")) {
            $ipChange.ipc$dispatch("13284", new Object[]{this, v});
            return;
        }

        ViewParent parent = v.getParent();
        // Assumes the parent is a ViewGroup; a view with no parent needs no removal.
        if (parent != null) {
            ((ViewGroup) parent).removeView(v);
        }
    }

    @Override
    public void onBindPlayer(VideoViewImpl2 player) {
        if (AndroidInstantRuntime.support($ipChange, "13111")) {
            $ipChange.ipc$dispatch("13111", new Object[]{this, player});
            return;
        }

        // A null player, or a player without a video view, leaves the layout unchanged.
        if (player == null) {
            return;
        }
        View v = player.getVideoView();
        if (v == null) {
            return;
        }
        removeFromParent(v);
        // Appended as the last child with default layout parameters, so it draws above earlier
        // children.
        addView(v);
    }

    /**
     * The video view stays in this layout; in this class only onBindPlayer moves views.
     */
    @Override
    public void onUnBindPlayer(VideoViewImpl2 player) {
        if (AndroidInstantRuntime.support($ipChange, "13242")) {
            $ipChange.ipc$dispatch("13242", new Object[]{this, player});
            return;
        }

    }

    /**
     * The id is not used.
     */
    @Override
    public void reportScrollViewId(int id) {
        if (AndroidInstantRuntime.support($ipChange, "13383")) {
            $ipChange.ipc$dispatch("13383", new Object[]{this, Integer.valueOf(id)});
            return;
        }

        // ignore
    }
}
