/*
 * Builds a floating frame that shows a video as an overlay near the top end corner. It is sized
 * once from config into a square box with equal top and end margins. When shown, it takes the
 * player's view, fits it into that box by the video's aspect ratio without stretching, and fades
 * in. close hides it, and removal from the window cancels the fade.
 */
package com.calteno.unified.web.embed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ResHelper;
import unnamed.ViewIds13;
import unnamed.VideoViewImpl2;
import unnamed.ViewUtils3;

/**
 * 悬浮视频最大宽高: {@link EmbedVideoConfig#mMaxSuspendSize}
 */
public class SuspendView extends FrameLayout {
    private static transient IpChange $ipChange;
    /**
     * Fade-in length in milliseconds.
     */
    private static final int DURATION = 200;
    /**
     * Width and height both come from mMaxSuspendSize, so the box is square, and show fits the
     * video inside it.
     */
    public final int mWidth;
    public final int mHeight;
    @NonNull
    private final AlphaAnimation mShowAnimation;

    public SuspendView(@NonNull Context context) {
        this(context, null);
    }

    public SuspendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(ViewIds13.suspend_view);
        // The dp value is converted to pixels once, so later config changes do not resize an
        // existing instance.
        mWidth = ResHelper.dpToPxInt(EmbedVideoConfig.getInstance().mMaxSuspendSize);
        mHeight = ResHelper.dpToPxInt(EmbedVideoConfig.getInstance().mMaxSuspendSize);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(mWidth, mHeight);
        // 设置顶部对齐的距离
        layoutParams.topMargin = ResHelper.dpToPxInt(EmbedVideoConfig.getInstance().mSuspendMargin);
        // 设置右侧对齐的距离
        layoutParams.setMarginEnd(layoutParams.topMargin);
        setLayoutParams(layoutParams);

        // The fade runs from fully transparent to opaque.
        mShowAnimation = new AlphaAnimation(0f, 1f);
        mShowAnimation.setDuration(DURATION);
    }

    private void cancelAnimation(@NonNull Animation animation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25608")) {
            change.ipc$dispatch("25608", new Object[]{this, animation});
            return;
        }
        animation.cancel();
    }

    public void close() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25620")) {
            change.ipc$dispatch("25620", new Object[]{this});
            return;
        }
        // The fade is cancelled before the view is hidden, so it does not keep running on a GONE
        // view.
        cancelAnimation(mShowAnimation);
        setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25649")) {
            change.ipc$dispatch("25649", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        // Stops the fade once the view leaves the window.
        cancelAnimation(mShowAnimation);
    }

    /**
     * 显示视频画面，按视频宽高比例设置大小，不拉伸
     */
    public void show(@NonNull VideoViewImpl2 videoViewImpl, int videoWidth, int videoHeight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25704")) {
            change.ipc$dispatch("25704", new Object[]{this, videoViewImpl, videoWidth, videoHeight});
            return;
        }
        // bringToFront moves this view above its siblings in the parent before it is made visible.
        bringToFront();
        setVisibility(View.VISIBLE);
        // 先从原父布局移除，避免 videoView 被重复添加为子 view
        View videoView = videoViewImpl.getVideoView();
        ViewUtils3.removeViewFromParent(videoView);
        // Example with a 300 px box: for 1920x1080, when isWidthAtLeast reports true, the view is
        // 300 wide and 300*1080/1920 = 168 high; for 720x1280, when it reports false, it is
        // 300*720/1280 = 168 wide and 300 high.
        boolean widthAtLeast = EmbedVideoInfo.isWidthAtLeast(videoWidth, videoHeight);
        LayoutParams layoutParams = widthAtLeast
                ? new LayoutParams(mWidth, (int) (mWidth * 1.0f * videoHeight / videoWidth))
                : new LayoutParams((int) (mHeight * (videoWidth * 1.0f / videoHeight)), mHeight);
        // A width-filling video is pinned to the top, while a height-filling one is pinned to the
        // top end corner so it lines up with the frame's margin side.
        layoutParams.gravity = widthAtLeast
                ? Gravity.TOP
                : Gravity.END | Gravity.TOP;

        videoView.setLayoutParams(layoutParams);
        ViewUtils3.addViewSafely(this, videoViewImpl.getVideoView());
        // Cancelling before starting makes every show restart the fade from transparent.
        cancelAnimation(mShowAnimation);
        startAnimation(mShowAnimation);
    }

}
