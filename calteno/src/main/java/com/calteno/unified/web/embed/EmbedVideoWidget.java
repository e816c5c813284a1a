/*
 * Shows an embedded video's cover (poster, duration label, play icon) and hosts the shared
 * VideoViewImpl2 picture when playback moves onto this frame. setEmbedVideoInfo is the entry
 * point: it stores the info, starts the Glide poster load, sets the icon and duration visibility,
 * then either calls the cover-click listener at once for autoplay or shows the cover.
 * attachVideoView and detachVideoView move the player's view into and out of this frame, and
 * showSuspendingTips swaps the cover for a tip view. The cover-click listener should be set before
 * setEmbedVideoInfo, because autoplay calls it straight away and skips it when it is null.
 */
package com.calteno.unified.web.embed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import unnamed.LayoutResIds;
import unnamed.Logger4;
import unnamed.TimeUtils2;
import unnamed.ViewIds13;
import unnamed.VideoViewImpl2;
import unnamed.ViewUtils3;

public class EmbedVideoWidget extends FrameLayout {
    private static transient IpChange $ipChange;

    /**
     * Called on a poster tap and, for autoplay, directly from setEmbedVideoInfo; stays null until
     * setCoverClickListener runs.
     */
    @Nullable
    private ICoverClickListener mCoverClickListener;

    private static final String TAG = EmbedVideoWidget.class.getSimpleName();
    @Nullable
    private EmbedVideoInfo mEmbedVideoInfo;
    @Nullable
    private EmbedVideoPlayerWrapper mEmbedVideoPlayer;

    /**
     * Cover container: showCover(false) makes it INVISIBLE, which keeps its layout space, while
     * showSuspendingTips makes it GONE.
     */
    private View mCoverLayout;
    @NonNull
    private ImageView mIvCover;
    private DesignTokenLabelView mTvDuration;
    private ImageView mIvPlayIcon;
    private View mViewPlayingTips;

    public interface ICoverClickListener {
        public void onCoverClick();
    }

    public EmbedVideoWidget(Context context) {
        this(context, null);
    }

    public EmbedVideoWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so the child views are inflated and looked up before
     * any setter can run.
     */
    public EmbedVideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // In every method, when AndroidInstantRuntime reports support for the key, the call is
        // handed to ipc$dispatch and the local body is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25192")) {
            change.ipc$dispatch("25192", new Object[]{this, context});
            return;
        }
        // With attachToRoot set to true, the layout's views become children of this frame, so the
        // findViewById lookups below search this widget's own subtree.
        LayoutInflater.from(context).inflate(LayoutResIds.layout_embed_video_view, this, true);
        mCoverLayout = findViewById(ViewIds13.layout_cover);
        mIvCover = findViewById(ViewIds13.iv_cover);
        mTvDuration = findViewById(ViewIds13.tv_duration);
        mIvPlayIcon = findViewById(ViewIds13.iv_play_icon);
        mViewPlayingTips = findViewById(ViewIds13.view_playing_tips);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25173")) {
            return (Boolean) change.ipc$dispatch("25173", new Object[]{this, ev});
        }
        // Children always receive the event through super; only the result reported upward is
        // changed below.
        boolean result = super.dispatchTouchEvent(ev);
        // A DOWN event is reported as not consumed, whatever the children returned.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isVideoHandle(ev)) {
            return false;
        }
        return result;
    }

    private boolean isVideoHandle(@NonNull MotionEvent ev) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25224")) {
            return (Boolean) change.ipc$dispatch("25224", new Object[]{this, ev});
        }
        return false;
    }

    public void hideCoverWhenPlayerReadyToShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25182")) {
            change.ipc$dispatch("25182", new Object[]{this});
            return;
        }
    }

    private boolean isAutoplay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25197")) {
            return (Boolean) change.ipc$dispatch("25197", new Object[]{this});
        }
        // Returns false while no info has been set.
        return mEmbedVideoInfo != null && mEmbedVideoInfo.autoplay;
    }

    private void loadCover(@NonNull EmbedVideoInfo embedVideoInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25277")) {
            change.ipc$dispatch("25277", new Object[]{this, embedVideoInfo});
            return;
        }
        Logger4.log(TAG, "loadCover: " + embedVideoInfo.poster);
        // The cover gets the info's background color only when the config flag is on.
        if (EmbedVideoConfig.getInstance().mEnableDrawBackground) {
            mIvCover.setBackgroundColor(embedVideoInfo.getBackgroundColor());
        }
        // The duration label is filled in even for autoplay, where setDurationViewVisibility hides
        // it afterwards.
        mTvDuration.setText(TimeUtils2.formatElapsedTime(embedVideoInfo.duration));
        // Glide.with(mIvCover) ties the request to the view's host lifecycle, and into(mIvCover)
        // puts the loaded poster into the cover image.
        Glide.with(mIvCover)
                .load(embedVideoInfo.poster)
                .listener(new RequestListener<Drawable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "24912")) {
                            return (Boolean) change.ipc$dispatch("24912", new Object[]{this, e, model, target, isFirstResource});
                        }
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "24946")) {
                            return (Boolean) change.ipc$dispatch("24946", new Object[]{this, resource, model, target, dataSource, isFirstResource});
                        }
                        // A positive delay schedules one extra redraw of the cover after that many
                        // milliseconds; zero or a negative value skips it.
                        if (EmbedVideoConfig.getInstance().mCoverInvalidateDelayMillis > 0) {
                            mIvCover.postInvalidateDelayed(EmbedVideoConfig.getInstance().mCoverInvalidateDelayMillis);
                        }
                        // Returning false lets Glide still set the drawable on the target itself.
                        return false;
                    }
                })
                .into(mIvCover);
        // Each loadCover call installs a new click handler, replacing the previous one.
        mIvCover.setOnClickListener(v -> {
            IpChange clickChange = $ipChange;
            if (AndroidInstantRuntime.support(clickChange, "25271")) {
                clickChange.ipc$dispatch("25271", new Object[]{this, v});
                return;
            }
            // The null check below still guards the call, whatever the assertion does.
            AssertUtil.assertNotNull(mCoverClickListener);
            if (mCoverClickListener != null) {
                mCoverClickListener.onCoverClick();
            }
        });
    }

    private void setDurationViewVisibility() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25354")) {
            change.ipc$dispatch("25354", new Object[]{this});
            return;
        }
        // Autoplay hides both the play icon and the duration; otherwise both are shown.
        if (isAutoplay()) {
            mIvPlayIcon.setVisibility(View.GONE);
            mTvDuration.setVisibility(View.GONE);
        } else {
            mIvPlayIcon.setVisibility(View.VISIBLE);
            mTvDuration.setVisibility(View.VISIBLE);
        }
    }

    private void showCover(boolean show) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25444")) {
            change.ipc$dispatch("25444", new Object[]{this, show});
            return;
        }
        if (show) {
            mCoverLayout.setVisibility(View.VISIBLE);
        } else {
            mCoverLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void attachVideoView(@NonNull VideoViewImpl2 videoViewImpl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25047")) {
            change.ipc$dispatch("25047", new Object[]{this, videoViewImpl});
            return;
        }
        Logger4.log(TAG, "showVideoView... = " + (mEmbedVideoInfo == null ? "" : mEmbedVideoInfo.embedViewId) + ",this = " + this);
        // The playing tip is cleared so it does not show over the attached picture.
        mViewPlayingTips.setVisibility(View.GONE);
        // 先从原父布局移除，避免 videoView 被重复添加为子 view
        View videoView = videoViewImpl.getVideoView();
        ViewUtils3.removeViewFromParent(videoView);
        // MATCH_PARENT makes the video fill this frame, and because a FrameLayout draws later
        // children on top, the video added last covers the cover layout.
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils3.addViewSafely(this, videoViewImpl.getVideoView());
    }

    public boolean canSuspend() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25076")) {
            return (Boolean) change.ipc$dispatch("25076", new Object[]{this});
        }
        // True only when a player is set, it reports playing for this widget's info, and
        // isPlayingStrictly also holds; the checks short-circuit from left to right.
        return mEmbedVideoPlayer != null
                && mEmbedVideoPlayer.isPlaying(mEmbedVideoInfo)
                && mEmbedVideoPlayer.isPlayingStrictly();
    }

    /**
     * 从当前这个{@link EmbedVideoWidget}上移除{@link VideoViewImpl2}的视频画面，并显示封面
     */
    public void detachVideoView(@NonNull VideoViewImpl2 videoViewImpl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25101")) {
            change.ipc$dispatch("25101", new Object[]{this, videoViewImpl});
            return;
        }
        Logger4.log(TAG, "showCover... = " + (mEmbedVideoInfo == null ? "" : mEmbedVideoInfo.embedViewId) + ",this = " + this);
        // Removes the video view from whatever parent it has now; the tip is then hidden and the
        // cover shown again.
        ViewUtils3.removeViewFromParent(videoViewImpl.getVideoView());
        mViewPlayingTips.setVisibility(View.GONE);
        showCover(true);
    }

    public void setCoverClickListener(@NonNull ICoverClickListener coverClickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25311")) {
            change.ipc$dispatch("25311", new Object[]{this, coverClickListener});
            return;
        }
        mCoverClickListener = coverClickListener;
    }

    public void setEmbedVideoInfo(@NonNull EmbedVideoInfo embedVideoInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25405")) {
            change.ipc$dispatch("25405", new Object[]{this, embedVideoInfo});
            return;
        }
        // The info is stored first because loadCover's follow-up steps and isAutoplay read the
        // field.
        mEmbedVideoInfo = embedVideoInfo;
        loadCover(embedVideoInfo);
        setDurationViewVisibility();
        // In autoplay the listener is called right away; the cover is not explicitly shown in that
        // branch.
        if (isAutoplay()) {
            if (mCoverClickListener != null) {
                mCoverClickListener.onCoverClick();
            }
        } else {
            // Without autoplay the cover stays up until the user taps it.
            showCover(true);
        }
    }

    public void setEmbedVideoPlayer(@Nullable EmbedVideoPlayerWrapper embedVideoPlayerWrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25419")) {
            change.ipc$dispatch("25419", new Object[]{this, embedVideoPlayerWrapper});
            return;
        }
        // Passing null clears the player, which makes canSuspend return false.
        mEmbedVideoPlayer = embedVideoPlayerWrapper;
    }

    public void showSuspendingTips() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25502")) {
            change.ipc$dispatch("25502", new Object[]{this});
            return;
        }
        // Shows the tip and removes the cover from layout, leaving the tip in its place while the
        // video plays elsewhere.
        mViewPlayingTips.setVisibility(View.VISIBLE);
        mCoverLayout.setVisibility(View.GONE);
    }

}
