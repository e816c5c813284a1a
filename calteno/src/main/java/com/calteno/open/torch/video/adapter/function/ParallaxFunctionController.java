/*
 * Adds the player's video view to a ParallaxBackLayout whitelist while the view is attached to a
 * window, and removes it on detach. The constructor registers an attach-state listener. If the
 * view is already attached, it whitelists the view at once, because no attach callback will arrive
 * for it. On attach, the layout for the hosting activity is looked up or created. On detach, the
 * view is removed and the layout reference is dropped. release unregisters the listener before the
 * base release.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.ActivityUtil;

/**
 * 滑动返回手势拦截函功能控制器
 */

public class ParallaxFunctionController extends AbstractFunctionController {
    /**
     * Holds a value only between attach and detach. It stays null when no layout was found, so
     * detach then skips the removal.
     */
    private ParallaxBackLayout mLayout;
    @NonNull
    private final View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            ParallaxFunctionController.this.onViewAttachedToWindow(view);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            ParallaxFunctionController.this.onViewDetachedFromWindow(view);
        }
    };

    public ParallaxFunctionController(Context context, IVideoView player, IVideoEnv env) {
        super(context, player, env);

        View videoView = player.getVideoView();
        if (ViewCompat.isAttachedToWindow(videoView)) {
            onViewAttachedToWindow(videoView);
        }
        videoView.addOnAttachStateChangeListener(mOnAttachStateChangeListener);
    }

    private void onViewAttachedToWindow(View view) {
        mLayout = ParallaxHelper.findOrCreateBackLayout(ActivityUtil.findActivity(getContext()), false);
        if (mLayout != null) {
            mLayout.addViewToWhiteList(view);
        }
    }

    private void onViewDetachedFromWindow(View view) {
        if (mLayout != null) {
            mLayout.removeViewFromWhiteList(view);
            mLayout = null;
        }
    }

    @Override
    public void release() {
        // mPlayer may be null here, so the view is fetched with a guard. A listener left on the
        // view would keep this controller reachable through the inner class's outer reference.
        View videoView = null;
        if (mPlayer != null) {
            videoView = mPlayer.getVideoView();
        }

        if (videoView != null) {
            videoView.removeOnAttachStateChangeListener(mOnAttachStateChangeListener);
        }

        super.release();
    }

    @Override
    public boolean interrupted(int keyCode) {
        // Never consumes key events.
        return false;
    }

    /**
     * State changes are ignored, since whitelisting follows only the view's attach state.
     */
    @Override
    public void notifyStateChanged(Class<? extends IState> clazz, IState oldState, IState newState) {

    }
}
