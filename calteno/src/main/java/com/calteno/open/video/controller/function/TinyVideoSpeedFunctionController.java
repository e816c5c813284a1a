/*
 * Resets tiny-video playback speed to 1.0 when the top activity goes from the collection page back
 * to the tiny-video page. The controller listens to TopActivityTracker from construction until
 * release, and player state changes reach it but are ignored.
 */
package com.calteno.open.video.controller.function;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.service.module.services.tinyvideo.ITinyVideoActivity;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.Logger4;
import unnamed.TopActivityTracker;

public class TinyVideoSpeedFunctionController extends AbstractFunctionController implements TopActivityChangedListener {
    private static transient IpChange $ipChange;

    private static final String TAG = TinyVideoSpeedFunctionController.class.getSimpleName();


    public TinyVideoSpeedFunctionController(@NonNull Context context, @NonNull IVideoView player, @NonNull IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        registerListener();
    }

    /**
     * Registration is global rather than tied to the player, so release must remove it again.
     */
    private void registerListener() {
        if (AndroidInstantRuntime.support($ipChange, "30922")) {
            $ipChange.ipc$dispatch("30922", new Object[]{this});
            return;
        }
        TopActivityTracker.addTopActivityListener(this);
    }

    private void unregisterListener() {
        if (AndroidInstantRuntime.support($ipChange, "30940")) {
            $ipChange.ipc$dispatch("30940", new Object[]{this});
            return;
        }
        TopActivityTracker.removeTopActivityListener(this);
    }

    @Override
    public void onTopActivityChanged(@Nullable Activity prevActivity, @Nullable Activity newActivity) {
        if (AndroidInstantRuntime.support($ipChange, "30905")) {
            $ipChange.ipc$dispatch("30905", new Object[]{this, prevActivity, newActivity});
            return;
        }
        Logger4.log(TAG, "onTopActivityChanged: previous = " + prevActivity + ", current = " + newActivity);
        // Both activities must implement ITinyVideoActivity before their simple class names are
        // compared.
        if (prevActivity instanceof ITinyVideoActivity && newActivity instanceof ITinyVideoActivity) {
            String prevName = ((ITinyVideoActivity) prevActivity).getSimpleClassName();
            // The names are matched as strings. For example, a previous activity named
            // TinyVideoCollectionActivity and a new one named TinyVideoActivity gives
            // setVideoSpeed(1.0f). The reverse direction, or any other pair, keeps the current
            // speed, and renaming either class would stop the reset.
            if ("TinyVideoCollectionActivity".equals(prevName)
                    && "TinyVideoActivity".equals(((ITinyVideoActivity) newActivity).getSimpleClassName())) {
                Logger4.log(TAG, "onTopActivityChanged: 从合集页返回到小视频页，恢复默认1.0倍速");
                ((ITinyVideoActivity) newActivity).setVideoSpeed(1.0f);
            }
        }
    }

    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "30932")) {
            $ipChange.ipc$dispatch("30932", new Object[]{this});
            return;
        }
        // Unregistering after the base release still removes this listener from the tracker, so no
        // later activity change reaches a released controller.
        super.release();
        unregisterListener();
    }

    @Override
    public boolean interrupted(int function) {
        if(AndroidInstantRuntime.support($ipChange, "30863")) {
            return (Boolean) $ipChange.ipc$dispatch("30863", new Object[]{this, function});
        }
        // Returns false for every function id.
        return false;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        // Player state changes are received, but only the patch check runs and nothing else
        // happens.
        if (AndroidInstantRuntime.support($ipChange, "30883")) {
            $ipChange.ipc$dispatch("30883", new Object[]{this, stateClass, oldState, newState});
            return;
        }
    }
}
