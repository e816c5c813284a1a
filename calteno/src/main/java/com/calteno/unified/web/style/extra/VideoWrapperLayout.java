/*
 * Builds a black, vertical video container: a spacer as tall as the status bar, then a frame that
 * holds a 16:9 video area plus an optional title bar added later. The video area stacks the cover
 * image, a hidden play-failure tips view and, once addVideoLayout is called, the player view.
 * setVideoCoverUrl must come before loadVideoCover, and addVideoLayout before onVideoShow, which
 * otherwise throws a NullPointerException on the unset player. The cover load and onVideoShow
 * share mPlayerShown, so a cover that finishes loading after the player appears is dropped.
 */
package com.calteno.unified.web.style.extra;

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
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.VideoLayout;

import java.io.File;

import unnamed.ColorResources9;
import unnamed.ConstraintLayoutUtils;
import unnamed.GlideCacheHelper;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

public class VideoWrapperLayout extends ThemeLinearLayout {
    private static final String TAG = VideoWrapperLayout.class.getSimpleName();
    private final FrameLayout mVideoAndTitleParentLayout;
    private final FrameLayout mVideoParentLayout;
    private VideoLayout mVideoLayout;
    private ImageView mIvCover;
    /**
     * 网络异常重试
     */
    private CPlayerStatusTipsView mNetworkErrorTipsView;
    /**
     * Null until setRetryListener is called. A retry tap then does nothing.
     */
    private OnRetryListener mRetryListener;
    /**
     * 封面图url
     */
    @Nullable
    private String mVideoCoverUrl;
    /**
     * 视频UI是否展示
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

        // 顶部应该预留statusBar高度
        View v = new View(context);
        int statusBarHeight = SystemUtil.getStatusBarHeight(context);
        // The spacer keeps the video below the status bar, because this layout starts at the top
        // of the screen.
        this.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        //添加视频View和标题View的parentLayout
        mVideoAndTitleParentLayout = new FrameLayout(context);
        this.addView(mVideoAndTitleParentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //添加videoView及封面图parentLayout
        mVideoParentLayout = new FrameLayout(context);
        mVideoParentLayout.setBackgroundColor(ResHelper.getColor(ColorResources9.common_player_bg_color));
        // Passes a ConstraintLayout-style dimension ratio in which H means height follows width. A
        // 1080 px wide parent would give a video area about 608 px tall.
        View constraintLayout = ConstraintLayoutUtils.wrapWithConstraintLayout(mVideoParentLayout, "H,16:9");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper fills the width and takes
        // its height from the ratio.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        mVideoAndTitleParentLayout.addView(constraintLayout, params);
        {
            mIvCover = new ImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            layoutParams.gravity = Gravity.CENTER;
            mVideoParentLayout.addView(mIvCover, layoutParams);
        }
        {
            // 网络错误重试
            mNetworkErrorTipsView = new CPlayerStatusTipsView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            // INVISIBLE rather than GONE keeps the view measured in the frame. onNetworkError
            // shows it and loadVideoCover hides it again.
            mNetworkErrorTipsView.setVisibility(INVISIBLE);
            mNetworkErrorTipsView.setTipText(null, ResHelper.getString3(StringResourceIds.st_feeds_player_play_fail));
            mNetworkErrorTipsView.onThemeChanged();
            mVideoParentLayout.addView(mNetworkErrorTipsView, layoutParams);
        }
    }

    public void addTitleBar(@NonNull View titleBarView, ViewGroup.LayoutParams params) {
        if (mVideoAndTitleParentLayout != null) {
            mVideoAndTitleParentLayout.addView(titleBarView, params);
        }
    }

    public void addVideoLayout(@NonNull VideoLayout videoLayout) {
        mVideoLayout = videoLayout;
        // The player is added after the cover and tips, so it would draw above them. Bringing the
        // cover to the front keeps it visible until onVideoShow raises the player.
        mVideoParentLayout.addView(videoLayout, new ViewGroup.LayoutParams(-1, -1));
        mIvCover.bringToFront();
    }

    public void loadVideoCover() {
        mIvCover.setVisibility(VISIBLE);
        mNetworkErrorTipsView.setVisibility(INVISIBLE);
        setBackgroundColor(Color.BLACK);

        // The cover is read only from a local cached file for the URL, never fetched from the URL
        // here.
        File glideCacheFile = GlideCacheHelper.getCachedFile(mVideoCoverUrl);
        Logger4.log(TAG, "getGlideCacheFile..." + glideCacheFile);
        // Both a cached file and a network connection are required. Otherwise the cover only gets
        // a black background.
        if (glideCacheFile != null && NetworkStatus.isNetworkConnected()) {
            final long startTime = System.currentTimeMillis();
            Glide.with(mIvCover)
                    .load(glideCacheFile)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger4.log(TAG, "loadVideoCover onResourceReady..." + dataSource + ",cost = " + (System.currentTimeMillis() - startTime));
                            if (!mPlayerShown) {
                                mIvCover.setImageDrawable(resource);
                            }
                            // Returning true tells Glide the result was handled, so Glide does not
                            // set it itself. The drawable is applied by hand only while the player
                            // is not shown, so a slow cover cannot cover a playing video.
                            return true;
                        }
                    })
                    .into(mIvCover);
        } else {
            mIvCover.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * 视频离线
     */
    public void onContentOffline() {
        // Hides only the cover; the tips view and the player keep their state.
        mIvCover.setVisibility(INVISIBLE);
    }

    /**
     * 播放失败
     */
    public void onNetworkError() {
        // Clears the cover so a stale frame does not show behind the failure tips.
        mIvCover.setImageDrawable(null);
        mIvCover.setBackgroundColor(Color.BLACK);
        mNetworkErrorTipsView.setVisibility(VISIBLE);
        // The player may have been raised by onVideoShow, so the tips are raised again to stay on
        // top.
        mNetworkErrorTipsView.bringToFront();
        // The listener is set again on each failure. Taps are forwarded to mRetryListener when one
        // is set.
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
        // The flag is set before the fade starts, so any cover callback arriving later skips
        // applying its image.
        mPlayerShown = true;
        mVideoLayout.setAlpha(0);
        mVideoLayout.bringToFront();
        // The player starts fully transparent above the cover and fades in over 200 ms, hiding the
        // cover without a hard cut.
        mVideoLayout.animate().alpha(1).setDuration(200).start();
    }

    public void setRetryListener(OnRetryListener retryListener) {
        mRetryListener = retryListener;
    }

    public void setVideoCoverUrl(@Nullable String url) {
        mVideoCoverUrl = url;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
