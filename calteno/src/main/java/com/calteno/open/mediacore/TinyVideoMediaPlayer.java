/*
 * Player on a black background that keeps its video view centered, full-size and as its bottom
 * child, and shifts landscape video upward when not full screen. Size changes store
 * rotation-adjusted dimensions and a landscape flag, then re-run attachVideoView. That call resets
 * layout params only when gravity or top margin differ. Entering or leaving full screen flips a
 * flag and posts freshly generated params to the video view. placeToCenter copies the video's top
 * margin onto another centered view so the two stay aligned.
 */
package com.calteno.open.mediacore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;

import unnamed.PlaybackState;
import unnamed.ResHelper;
import unnamed.ViewUtils3;

public class TinyVideoMediaPlayer extends SingleMediaPlayer {

    /**
     * Dimensions after swapping for 90 or 270 degree rotation; both stay zero until the first size
     * report.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private boolean mIsFullScreen;

    /**
     * True whenever rotated width is at least height, so square video counts too; the name does
     * not limit it to 16:9.
     */
    private boolean mIsAspectRatio_16_9 = false;
    private static final int ROTATION_90 = 90;
    private static final int ROTATION_270 = 270;

    /**
     * Upward offset in dp, converted to pixels by dpToPxInt and used as the video view's top
     * margin.
     */
    public static final int ASPECT_RATIO_16_9_TOP_MARGIN = -50;


    /**
     * 构造方法
     */
    public TinyVideoMediaPlayer(Context context,
                                IStateManager stateManager,
                                IStrategyManager strategyManager,
                                PlaybackState playerData) {
        super(context, stateManager, strategyManager, playerData);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void attachVideoView() {
        View videoView = mVideoView != null ? mVideoView.getVideoView() : null;
        if (videoView != null) {
            ViewParent parent = videoView.getParent();
            // When the view is already our child, its params are replaced only if missing or if
            // gravity or top margin changed, avoiding a relayout on every size report.
            if (parent != null && parent == this) {
                FrameLayout.LayoutParams params = generateVideoViewLayoutParams();
                FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) videoView
                    .getLayoutParams();
                if (videoParams == null ||
                    videoParams.gravity != params.gravity ||
                    videoParams.topMargin != params.topMargin) {
                    videoView.setLayoutParams(params);
                }
            } else {
                // A view that still has another parent cannot be added, so it is detached first.
                ViewUtils3.removeViewFromParent(videoView);
                addView(videoView, 0, generateVideoViewLayoutParams());
            }
        }
    }

    @NonNull
    private FrameLayout.LayoutParams generateVideoViewLayoutParams() {
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.gravity = Gravity.CENTER;
        // 非全屏时横向视频上移
        if (!mIsFullScreen
            && mIsAspectRatio_16_9
            && mVideoWidth > 0
            && mVideoHeight > 0) {
            if (mPlayerData == null
                || (mPlayerData != null && !mPlayerData.isFrozen())) {
                videoParams.topMargin = ResHelper
                    .dpToPxInt(ASPECT_RATIO_16_9_TOP_MARGIN);
            }
        }
        return videoParams;
    }

    private void setVideoViewLayoutParams(@NonNull final View view, @NonNull final ViewGroup.LayoutParams params) {
        // Posting defers the change to a later pass of the view's UI message queue instead of
        // applying it immediately.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setLayoutParams(params);
            }
        });
    }

    public void enterFullScreen() {
        // Padding is cleared only when bottom padding is nonzero, and then on all four sides so
        // the video can fill the player.
        if (getPaddingBottom() != 0) {
            setPadding(0, 0, 0, 0);
        }
        mIsFullScreen = true;
        View videoView = mVideoView != null ? mVideoView.getVideoView() : null;
        if (videoView != null) {
            setVideoViewLayoutParams(videoView, generateVideoViewLayoutParams());
        }
    }

    public void exitFullScreen() {
        mIsFullScreen = false;
        View videoView = mVideoView != null ? mVideoView.getVideoView() : null;
        if (videoView != null) {
            setVideoViewLayoutParams(videoView, generateVideoViewLayoutParams());
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // For example, a 1080x1920 report at rotation 90 is stored as 1920x1080 and counts as
        // landscape.
        int rotation = getVideoRotation();
        if (rotation == ROTATION_90 || rotation == ROTATION_270) {
            mVideoWidth = height;
            mVideoHeight = width;
        } else {
            mVideoWidth = width;
            mVideoHeight = height;
        }
        // A zero height leaves the previous landscape flag unchanged, but the layout is still
        // re-applied below.
        if (mVideoHeight > 0) {
            mIsAspectRatio_16_9 = mVideoWidth >= mVideoHeight;
        }
        attachVideoView();
    }

    public void placeToCenter(@NonNull View view) {
        View videoView = mVideoView != null ? mVideoView.getVideoView() : null;
        if (videoView != null) {
            try {
                FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                // Alignment only happens when the video is centered and the given view uses the
                // same gravity. A failed cast or null params is caught and reported through
                // AssertUtil.
                if (videoLayoutParams.gravity == Gravity.CENTER) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams.gravity == videoLayoutParams.gravity && layoutParams.topMargin != videoLayoutParams.topMargin) {
                        layoutParams.topMargin = videoLayoutParams.topMargin;
                        view.setLayoutParams(layoutParams);
                    }
                }
            } catch (Throwable ex) {
                AssertUtil.e(ex);
            }
        }
    }
}
