/*
 * Plays one list-feed ad as a video or as a still or GIF image inside an inflated layout,
 * reporting through ReportSender2 codes and ListVideoAdListener calls. fetchAd releases and resets
 * the views, clears isRelease and asks AdLoader for the position; onAdLoaded either downloads
 * material for type 305000 and continues in onAdResLoaded, or marks the ad loaded at once, and
 * both paths end in showAd. Type 305001 plays through a ProgressVideoController; other types read
 * a cached image file timed by a CountDownTimer. The handler acts as a watchdog that releases the
 * view and reports dismissal.
 */
package com.dalvofen.ads.video;

import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import app.ads.video.ProgressVideoController;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.text.CMGTextView;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.AdActivity;
import com.dalvofen.comm.plugin.GifImageView;
import com.dalvofen.comm.plugin.splash.SplashImageView;

import java.io.File;
import java.io.InputStream;

import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.AdSdkManager;
import unnamed.AdUtils;
import unnamed.Colors;
import unnamed.DoubleClickChecker;
import unnamed.DrawableRes2;
import unnamed.LayoutIds2;
import unnamed.NameHolder;
import unnamed.ReportSender2;
import unnamed.StatusInfo;
import unnamed.ViewIds4;

public class ListVideoAd extends FrameLayout implements AdLoadListener {

    /**
     * Always a ReportSender2 built in init with an empty position id; each report passes its own
     * position id, and the casts below rely on this type.
     */
    public AdTracker reportTools;
    /**
     * Always the AdLoader built in init with this view as its listener.
     */
    public AdLoaderListener adLoadTools;
    public VideoView videoView;
    public SplashImageView imageView;
    public View vMask;
    public boolean adLoaded = false;//广告数据获取和资源加载成功
    public static final String TAG = "ListVideoAd";
    public View adView;
    public AdBean adBean;
    public Bitmap bitmap;
    public View vBtn;
    public CMGTextView tvInfo;
    /**
     * Set by release and cleared only in fetchAd; while true, onAdLoaded and onAdResLoaded return
     * at once.
     */
    public boolean isRelease = false;
    public ListVideoAdListener videoAdListener;
    /**
     * Loading and bottom images share one default; -1 in either skips it in the image fallback of
     * showAd.
     */
    public int loadingImageRes = DrawableRes2.bg_video_xinxiliu;
    public int bottomImageRes = DrawableRes2.bg_video_xinxiliu;
    public GifImageView loadingView;
    public int backgroundRes = Colors.default_livevideo_color;
    public CountDownTimer timer;
    /**
     * Any message releases the view and reports onADDismissed; it is sent at once on failure or
     * after 3000 ms of buffering or startup, and removeCallbacksAndMessages(null) cancels it.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            release();
            if (videoAdListener != null) {
                videoAdListener.onADDismissed();
            }
        }
    };
    /**
     * Keeps onADVideoCompleted from the player paths to one call per fetchAd, which sets it back
     * to true.
     */
    public boolean isNotifyVideoComplete = true;


    public ListVideoAd(Context context) {
        this(context, null);
    }

    public ListVideoAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListVideoAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initAdView();
        reportTools = new ReportSender2("");
        adLoadTools = new AdLoader(this);

    }

    private void initAdView() {
        // Inflated without attaching, then added with MATCH_PARENT params so the layout fills this
        // view; the findViewById calls below only find its views after addView.
        adView = LayoutInflater.from(getContext()).inflate(LayoutIds2.layout_list_video_ad, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(layoutParams);
        addView(adView, layoutParams);

        videoView = findViewById(ViewIds4.videoView);
        imageView = findViewById(ViewIds4.imageView);
        loadingView = findViewById(ViewIds4.v_loading);
        logoFrame = findViewById(ViewIds4.adLogoFrame);
        tvInfo = findViewById(ViewIds4.tv_info);
        vBtn = findViewById(ViewIds4.tv_click);
        vMask = findViewById(ViewIds4.v_mask);

        // The loading view starts with the built-in white loading GIF; setLoadingGif can replace
        // it.
        setLoadingGif(DrawableRes2.loading_white);
    }

    @Override
    public void onAdLoaded(final AdBean data) {
        if (isRelease) {
            return;
        }
        // adBean is stored before any branch because onAdResLoaded and showAd read it later.
        this.adBean = data;
        //上报
        ((ReportSender2) reportTools).fetchAsync("1", data.adPositionId);

        //下载素材到本地
        if (data.matType == 305000) {
            ((AdLoader) adLoadTools).loadResource(data.matUrl.trim(), AdUtils.sha256Hex(data.matUrl).trim());
            // Loading continues in onAdResLoaded or onAdResLoadFail once the material, cached
            // under the SHA-256 hex of its URL, is downloaded; showAd finds the file by the same
            // name.
            return;
        }
        // Any other type needs a playable encodeUrl; an empty one is handled as a -1001 load
        // failure.
        if (TextUtils.isEmpty(data.encodeUrl)) {
            onAdLoadFail(-1001, "");
            return;
        }

        // adLoaded must be set before showAd, which returns early without it.
        adLoaded = true;
        if (videoAdListener != null) {
            videoAdListener.onADLoaded(data.adId);
        }
        //上报
        ((ReportSender2) reportTools).fetchAsync("3", data.adPositionId);

        // 显示广告
        showAd();
    }

    @Override
    public void onAdResLoaded() {
        if (isRelease) {
            return;
        }

        //成功
        adLoaded = true;

        //上报
        if (adBean != null) {
            ((ReportSender2) reportTools).fetchAsync("3", adBean.adPositionId);
        }

        if (videoAdListener != null) {
            videoAdListener.onADLoaded(adBean.adId);
        }

        // 显示广告
        showAd();
    }

    @Override
    public void onAdLoadFail(final int code, final String msg) {
        // The immediate message makes the handler release the view and report dismissal; onNoAD
        // always gets -1001 here, whatever code arrived.
        handler.sendEmptyMessage(0);
        //上报
        ((ReportSender2) reportTools).fetchAsync("2", "");
        showLoadingView(false);
        setBottomImage();
        if (videoAdListener != null) {
            videoAdListener.onNoAD(new StatusInfo(-1001, "广告数据加载失败"));
        }
    }

    @Override
    public void onAdResLoadFail(int code, String msg) {
        // Same as a load failure, but onNoAD gets -1002.
        handler.sendEmptyMessage(0);
        ((ReportSender2) reportTools).fetchAsync("2", "");
        showLoadingView(false);
        setBottomImage();
        if (videoAdListener != null) {
            videoAdListener.onNoAD(new StatusInfo(-1002, "广告资源加载失败"));
        }
    }

    public void onResume() {
        // Only a visible video is resumed; the mask is hidden in every case.
        if (videoView != null && videoView.getVisibility() == VISIBLE) {
            videoView.resume();
        }
        vMask.setVisibility(View.GONE);
    }

    public void onPause() {
        if (videoView != null && videoView.getVisibility() == VISIBLE) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
        // The mask covers the ad while paused only for app-link ads, and onResume removes it.
        if (adBean != null && adBean.isAppLinkUrl) {
            vMask.setVisibility(VISIBLE);
        }
    }

    public void onDestroy() {
        release();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the player, timer and bitmap; fetchAd has to run again to show an ad.
        onDestroy();
    }

    private void showAd() {
        if (!adLoaded) {
            return;
        }

        // Only type 305001 plays as video; every other type, including downloaded 305000 material,
        // goes to the image branch.
        if (adBean != null && adBean.matType == 305001) {
            videoView.setScreenScaleType(5);
            ProgressVideoController progressVideoController = new ProgressVideoController(getContext(), reportTools, adBean.adPositionId);
            videoView.setVideoController(progressVideoController);
            progressVideoController.setListener(new ProgressVideoController.ProgressListener() {
                @Override
                public void onProgress(long progress) {
                    String message = "ListVideoAd: onProgress:" + progress;
                }

                @Override
                public void onPrePared() {
                    // Preparation cancels the startup watchdog and shows the ad text and label.
                    handler.removeCallbacksAndMessages(null);
                    showLoadingView(false);
                    showInfo();
                    if (videoAdListener != null) {
                        videoAdListener.onADVideoStartsPlaying();
                    }
                }

                @Override
                public void onCompleted() {
                    // Completion is reported once per fetch; playback then restarts so the video
                    // loops.
                    if (isNotifyVideoComplete) {
                        isNotifyVideoComplete = false;
                        if (videoAdListener != null) {
                            videoAdListener.onADVideoCompleted();
                        }
                    }
                    // 回到记录的位置重新播放
                    VideoView view = videoView;
                    view.setPlayState(2);
                    long currentPosition = view.currentPosition;
                    if (currentPosition > 0) {
                        view.seekTo(currentPosition);
                    }
                    videoView.start();
                }

                @Override
                public void onBuffered() {
                    // onBuffered cancels the watchdog that onBuffering arms, so only a stall
                    // longer than 3000 ms releases the view.
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void onBuffering() {
                    handler.sendEmptyMessageDelayed(0, 3000);
                }

                @Override
                public void onPlaying() {

                }
            });
            // The player-state callback reaches onVideoCompleted, which hides loading, cancels the
            // timer and reports completion under the same once-only flag.
            videoView.setVideoViewPlayerState(this::onVideoCompleted);
            videoView.setVisibility(VISIBLE);
            /*startVideo*/
            {
                progressVideoController.setReportI(reportTools);
                progressVideoController.setPosId(adBean.adPositionId);
                videoView.setUrl(adBean.encodeUrl);
                videoView.start();
            }

            // If neither onPrePared nor onBuffered arrives within 3000 ms, the watchdog releases
            // the view.
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            showLoadingView(false);
            imageView.setVisibility(VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is read from the SDK cache directory under the SHA-256 hex of the material
            // URL.
            String localPath = AdSdkManager.getInstance().getCacheDirectory() + AdUtils.sha256Hex(adBean.matUrl);

            if (AdUtils.isGifFile(new File(localPath))) {
                try {
                    Movie movie = Movie.decodeFile(AdSdkManager.getInstance().getCacheDirectory() + AdUtils.sha256Hex(adBean.matUrl));
                    // A null decode is thrown so the catch falls back to a static image.
                    if (movie == null) throw new IllegalStateException("gif not decoded");
                    imageView.setMove(movie);
                    showInfo();
                    startTime(adBean.matDuration);
                } catch (Exception e) {
                    if (imageView != null) {
                        int imageRes = bottomImageRes;
                        // Fallback picks bottomImageRes unless it is -1, then loadingImageRes
                        // unless -1; with bottom -1 and a loading drawable set, the loading one
                        // shows; with both -1 nothing is set. Display is then reported complete at
                        // once.
                        if ((imageRes != -1 || (imageRes = loadingImageRes) != -1)) {
                            imageView.setImageResource(imageRes);
                        }
                    }
                    postImageDisplayCompleted();
                }
            } else {
                bitmap = AdUtils.decodeBitmap(AdSdkManager.getInstance().getCacheDirectory() + AdUtils.sha256Hex(adBean.matUrl));
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    showInfo();
                    startTime(adBean.matDuration);
                } else {
                    if (imageView != null) {
                        int imageRes = bottomImageRes;
                        if ((imageRes != -1 || (imageRes = loadingImageRes) != -1)) {
                            imageView.setImageResource(imageRes);
                        }
                    }
                    postImageDisplayCompleted();
                }
            }
        }
        // Every ad that reaches here is reported with code 4 and this view's current size.
        int width = getWidth();
        int height = getHeight();
        ((ReportSender2) reportTools).fetchPagedAsync("4", adBean.adPositionId, width, height);
    }

    private void postImageDisplayCompleted() {
        if (videoAdListener != null) {
            videoAdListener.onADImageDisplayCompleted();
        }
    }

    private void setLoadingImage() {
        // A negative resource becomes 0, which removes the background.
        setBackgroundResource(loadingImageRes < 0 ? 0 : loadingImageRes);
    }

    private void setBottomImage() {
        // Only a positive bottom image is used; otherwise setLoadingImage(int) stores and shows
        // loadingImageRes.
        if (bottomImageRes > 0) {
            setBackgroundResource(bottomImageRes);
        } else {
            setLoadingImage(loadingImageRes);
        }
    }

    private void release() {
        // isRelease is set first so load callbacks that arrive after release do nothing.
        isRelease = true;
        if (timer != null) {
            timer.cancel();
        }
        videoView.release();
        imageView.setImageResource(0);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Removing all handler messages stops a pending watchdog from releasing and dismissing
        // again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides every content view but keeps the container visible, and drops the old label views and
     * click listener so the previous ad cannot be clicked.
     */
    private void reset() {
        adLoaded = false;
        videoView.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        adView.setVisibility(View.VISIBLE);
        vBtn.setVisibility(View.INVISIBLE);
        logoFrame.setVisibility(View.INVISIBLE);
        tvInfo.setVisibility(View.INVISIBLE);
        logoFrame.removeAllViews();

        adView.setOnClickListener(null);
    }

    public void fetchAd(String posId) {
        isNotifyVideoComplete = true;
        // Order matters: release sets isRelease, so it is cleared only after reset and before
        // loadAd, or the new ad's callbacks would be ignored.
        release();
        reset();
        isRelease = false;
        ((AdLoader) adLoadTools).loadAd(posId);

        // The background is restored each fetch, since a failure may have replaced it with the
        // bottom image.
        setListVideoBackgroundRes(backgroundRes);
        showLoadingView(true);
    }

    public void setAdListener(ListVideoAdListener listVideoAdListener) {
        this.videoAdListener = listVideoAdListener;
    }

    private void onVideoCompleted() {
        showLoadingView(false);
        if (timer != null) {
            timer.cancel();
        }
        if (isNotifyVideoComplete) {
            isNotifyVideoComplete = false;
            if (videoAdListener != null) {
                videoAdListener.onADVideoCompleted();
            }
        }
    }

    private void showInfo() {
        if (adBean == null) {
            return;
        }
        tvInfo.setVisibility(VISIBLE);
        logoFrame.setVisibility(VISIBLE);
        tvInfo.setText(adBean.matText);
        TextUtils.isEmpty(adBean.getLinkUrl());
        AdUtils.addPositionedAdLabel(getContext(), logoFrame, logoPostion, adBean.getAdSource(), adBean.isShowFlagValid(), adBean.isShowSourceValid());
        // The action button shows only when the ad has a link; the label sits at the fixed
        // right-bottom logoPostion.
        vBtn.setVisibility(TextUtils.isEmpty(adBean.getLinkUrl()) ? View.INVISIBLE : View.VISIBLE);
        adView.setOnClickListener(view -> handleAdClick(view));
    }

    private void handleAdClick(View view) {
        // Rapid repeat clicks are ignored.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }

        if (adBean != null) {
            String linkUrl = adBean.getLinkUrl();
            // Clicks on ads without a link do nothing and are not reported; others are reported
            // with code 5.
            if (!TextUtils.isEmpty(linkUrl)) {
                //上报
                ((ReportSender2) reportTools).fetchAsync("5", adBean.adPositionId);

                NameHolder clickInfo = new NameHolder();
                // App links are handed to the listener in the click info instead of being opened
                // here.
                if (adBean.isAppLinkUrl) {
                    clickInfo.setName(adBean.getLinkUrl());
                } else {//非应用废弃该值
                    clickInfo.setName("");
                    AdActivity.start(getContext(), "广告", linkUrl);
                }
                if (videoAdListener != null) {
                    videoAdListener.onADClicked(clickInfo);
                }
            }
        }
    }

    public void setBottomImage(int idRes) {
        // Only stored; it takes effect on the next failure or image fallback.
        this.bottomImageRes = idRes;
    }

    public void setListVideoBackgroundRes(int resId) {
        this.backgroundRes = resId;
        setBackgroundResource(resId);
    }

    public final LogoPostion logoPostion = new LogoPostion(LogoPostion.Gravity.RIGHT_BOTTOM, 0, 0, 0, 0);
    public FrameLayout logoFrame;

    private void showLoadingView(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    public void setLoadingGif(int resId) {
        // Any exception while reading leaves the loading view unchanged; try-with-resources closes
        // the stream either way.
        try (InputStream in = AdSdkManager.getInstance().getContext().getResources().openRawResource(resId)) {
            Movie movie = Movie.decodeStream(in);
            loadingView.setMove(movie);
        } catch (Exception e) {
            return;
        }
    }

    public void setLoadingImage(int resId) {
        this.loadingImageRes = resId;
        setLoadingImage();
    }

    public void setLoadingGifSize(int w, int h) {
        // w and h are in dp and converted to pixels.
        loadingView.getLayoutParams().width = AdUtils.dpToPx(getContext(), w);
        loadingView.getLayoutParams().height = AdUtils.dpToPx(getContext(), h);
        loadingView.requestLayout();
    }

    public void startTime(int second) {
        // Seconds at or below zero mean 15000 ms; 5 gives 5000 ms. The timer ticks each second and
        // replaces any running one.
        long totalTime = second <= 0 ? 15000 : second * 1000L;

        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When the time runs out, video type reports video completion and other types
                // report image display completion.
                if (adBean != null) {
                    if (adBean.matType == 305001) {
                        showLoadingView(false);
                        if (videoAdListener != null) {
                            videoAdListener.onADVideoCompleted();
                        }
                    } else {
                        postImageDisplayCompleted();
                    }
                }

            }
        }.start();
    }

}
