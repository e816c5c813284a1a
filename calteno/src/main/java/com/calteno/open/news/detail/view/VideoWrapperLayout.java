/*
 * A black vertical container for a video detail header. It holds a spacer the height of the status
 * bar, then a frame that stacks an optional title bar over a video frame; the video frame holds
 * the cover image, the playback-failed tips view and, once added, the video layout. Callers add
 * the title bar and video layout and then load the cover. onNetworkError shows the tips and sends
 * taps to the retry listener, onContentOffline hides the cover on white, and onVideoShow fades the
 * video in. mPlayerShown is shared between onVideoShow and the cover callback, so a cover arriving
 * after the video has shown is not set.
 */
package com.calteno.open.news.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.news.detail.utils.ArticleUtils;
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.VideoLayout;

import java.io.File;

import unnamed.ColorResources22;
import unnamed.GlideCacheHelper;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

public class VideoWrapperLayout extends ThemeLinearLayout {

    private static final String TAG = VideoWrapperLayout.class.getSimpleName();

    private CPlayerStatusTipsView mNetworkErrorTipsView;

    private VideoLayout mVideoLayout;
    private ImageView mIvCover;

    /**
     * This is the outer frame: the video frame is its first child, so title bars added later by
     * addTitleBar are drawn above it.
     */
    private final FrameLayout mVideoAndTitleParentLayout;
    /**
     * Holds the cover, the tips view and the video layout, and its child order is changed with
     * bringToFront as the state moves.
     */
    private final FrameLayout mVideoParentLayout;

    private OnRetryListener mRetryListener;
    /**
     * onVideoShow sets this and nothing here clears it, so once it is set no later cover load
     * updates the image.
     */
    private boolean mPlayerShown;

    public VideoWrapperLayout(Context context) {
        this(context, null);
    }

    public VideoWrapperLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoWrapperLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.BLACK);
        final int statusBarHeight = SystemUtil.getStatusBarHeight(context);
        // A plain view as tall as the status bar pushes the content below it, while the black
        // background fills that strip.
        addView(new View(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        mVideoAndTitleParentLayout = new FrameLayout(context);
        addView(mVideoAndTitleParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mVideoParentLayout = new FrameLayout(context);
        mVideoParentLayout.setBackgroundColor(ResHelper.getColor(ColorResources22.common_player_bg_color));
        mVideoAndTitleParentLayout.addView(mVideoParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mIvCover = new ImageView(context);
        mVideoParentLayout.addView(mIvCover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mNetworkErrorTipsView = new CPlayerStatusTipsView(context);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // The tips view starts hidden but still takes up its space; onNetworkError makes it
        // visible.
        mNetworkErrorTipsView.setVisibility(View.INVISIBLE);
        mNetworkErrorTipsView.setTipText(null, ResHelper.getString3(StringResourceIds.st_feeds_player_play_fail));
        // Called once here so the tips view picks up the current theme before it is ever shown.
        mNetworkErrorTipsView.onThemeChanged();

        mVideoParentLayout.addView(mNetworkErrorTipsView, lp);
    }

    public void addTitleBar(@NonNull View childView, ViewGroup.LayoutParams layoutParams) {
        // Each call adds another child, so calling it twice stacks two title bars.
        if (mVideoAndTitleParentLayout != null) {
            mVideoAndTitleParentLayout.addView(childView, layoutParams);
        }
    }

    public void addVideoLayout(@NonNull VideoLayout videoLayout) {
        mVideoLayout = videoLayout;
        // Added after the cover and the tips view, so it sits on top of them until the next
        // bringToFront.
        mVideoParentLayout.addView(videoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final int coverHeight = ArticleUtils.getCoverHeight();
        final FrameLayout.LayoutParams coverLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
        // The video frame's WRAP_CONTENT height is replaced with the fixed cover height from
        // ArticleUtils, which is 607 px for a width of 1080.
        mVideoParentLayout.setLayoutParams(coverLp);
        // This puts the cover over the video layout, so the cover hides the video until
        // onVideoShow brings the video forward.
        mIvCover.bringToFront();
    }

    public void loadVideoCover(@Nullable String videoCover) {
        // Undoes the offline and error looks: the cover is shown, the tips are hidden and the
        // black background is restored.
        mIvCover.setVisibility(View.VISIBLE);
        mNetworkErrorTipsView.setVisibility(View.INVISIBLE);
        setBackgroundColor(Color.BLACK);
        // A cover is loaded only when GlideCacheHelper returns a local file for it and the network
        // is connected; otherwise the cover just gets a black background.
        final File file = GlideCacheHelper.getCachedFile(videoCover);
        Logger4.logDebug(TAG, "getGlideCacheFile..." + file);
        if (file != null && NetworkStatus.isNetworkConnected()) {
            final long startTime = System.currentTimeMillis();
            Glide
                    .with(mIvCover)
                    .load(file)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry out its usual failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger4.logDebug(TAG, "loadVideoCover onResourceReady..." + dataSource + ",cost = " + (System.currentTimeMillis() - startTime));
                            // Returning true stops Glide from setting the drawable on the target
                            // itself, so this check alone decides, and once the video has shown
                            // the drawable is dropped.
                            if (!mPlayerShown) {
                                mIvCover.setImageDrawable(resource);
                            }
                            return true;
                        }
                    })
                    .into(mIvCover);
        } else {
            // Only the background is set, so a drawable loaded earlier stays on the image view.
            mIvCover.setBackgroundColor(Color.BLACK);
        }
    }

    public void onContentOffline() {
        mIvCover.setVisibility(View.INVISIBLE);
        // The whole layout turns white, including the status bar strip.
        setBackgroundColor(Color.WHITE);
    }

    public void onNetworkError() {
        // Clears the cover image so that only black shows behind the tips view.
        mIvCover.setImageDrawable(null);
        mIvCover.setBackgroundColor(Color.BLACK);
        mNetworkErrorTipsView.setVisibility(View.VISIBLE);
        // Brought to the front because the cover or the video layout may be on top of it at this
        // point.
        mNetworkErrorTipsView.bringToFront();
        // A new listener is set on each call, and it reads mRetryListener at tap time, so a retry
        // listener set later still gets the tap.
        mNetworkErrorTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryListener != null) {
                    mRetryListener.onRetry();
                }
            }
        });
    }

    public void onVideoShow() {
        mPlayerShown = true;
        // addVideoLayout must have run first, because mVideoLayout is null until then; the video
        // starts fully transparent on top and fades to opaque over 200 ms.
        mVideoLayout.setAlpha(0.0f);
        mVideoLayout.bringToFront();
        mVideoLayout.animate()
                .alpha(1.0f)
                .setDuration(200)
                .start();
    }

    public void setRetryListener(OnRetryListener retryListener) {
        mRetryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
