/*
 * Shows one ad as either a video or an image, keeping all of its state in a presenter that init
 * creates and that every method reaches through videoI. A caller starts a load with fetchAdOnly,
 * then calls showAd. Once the presenter has marked the ad ready, the material type decides whether
 * a VideoView or a SplashImageView is built, once, inside the presenter's container. Both paths
 * end by sending a report with the container size. onPause, onResume, onStop, release and
 * detachment stop or restart the countdown timer, the video and queued handler work.
 * startFullScreen and stopFullScreen move this view between its parent and the activity decor
 * view.
 */
package com.dalvofen.ads.video;

import ads.event.AdEventListener;
import ads.interceptor.AdInterceptor;
import ads.loader.AdTracker;
import ads.view.AdTag;
import app.ads.video.ProgressVideoController;
import player.audio.VolumeObserver;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvofen.ads.LogoPostion;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.GifImageView;
import com.dalvofen.comm.plugin.splash.SplashImageView;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AbstractCountDownTimer;
import unnamed.AdBean;
import unnamed.InterceptorAdCallback;
import unnamed.AdLoader;
import unnamed.AdSdkManager;
import unnamed.AdUtils;
import unnamed.ArgHolder;
import unnamed.DrawableIds3;
import unnamed.MuteToggleListener2;
import unnamed.NameHolder;
import unnamed.PlayerCallbackAdapter;
import unnamed.PlayerStateListener;
import unnamed.ReportSender2;
import unnamed.SplashAdPresenter;
import unnamed.CountdownAdTimer;
import unnamed.StatusInfo;

/**
 * Ad view whose work is done by a SplashAdPresenter created in init(). Every method casts videoI
 * back to SplashAdPresenter, so assigning any other AdTag to videoI makes them throw
 * ClassCastException. Presenter events arrive through onADEvent and are forwarded to listener.
 */
public class VideoAd extends FrameLayout implements AdEventListener {
    /**
     * Receives the events translated in onADEvent; while it is null every presenter event is
     * dropped.
     */
    public VideoAdListener listener;
    public AdTag videoI;
    /**
     * Parent this view was taken from by startFullScreen; stopFullScreen puts the view back into
     * it and then clears it, so null means the view is not in full screen.
     */
    public ViewGroup parent;

    public VideoAd(Context context) {
        super(context);
        init();
    }

    public VideoAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches an Activity;
     * returns null for a null context or for a chain that ends in any other kind of context, such
     * as the application context.
     */
    private Activity scanForActivity(Context context) {
        if (context == null)
            return null;
        else if (context instanceof Activity)
            return (Activity)context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)context).getBaseContext());
        return null;
    }

    /**
     * Each constructor calls this, so every instance has its own presenter before any other method
     * runs. Setting this view as the presenter's eventListener is what routes presenter events
     * into onADEvent.
     */
    public void init() {
        // Passing false means touches are still delivered to this view while another window covers
        // it.
        setFilterTouchesWhenObscured(false);
        SplashAdPresenter presenter = new SplashAdPresenter(this);
        videoI = presenter;
        presenter.eventListener = this;
    }

    /**
     * Cancels the countdown, and pauses the video only if it is actually playing. It records that
     * in videoPaused so onResume restarts only a video that this method paused, not one that was
     * stopped or never started.
     */
    public void onPause() {
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        AbstractCountDownTimer countDownTimer = presenter.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        VideoView videoView = presenter.videoView;
        if (videoView != null && videoView.isPlaying()) {
            presenter.videoPaused = true;
            presenter.videoView.pause();
        }
    }

    /**
     * Restarts the countdown through start3 when a timer exists; showAd is the only place in this
     * class that creates one.
     */
    public void onResume() {
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        AbstractCountDownTimer countDownTimer = presenter.countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.start3();
        }
        VideoView videoView = presenter.videoView;
        if (videoView != null && presenter.videoPaused) {
            videoView.resume();
            presenter.videoPaused = false;
        }
    }

    public void onStop() {
        ((SplashAdPresenter) videoI).stop();
    }

    /**
     * Unregisters the shared VolumeObserver singleton, releases the player and hides the skip
     * controls.
     */
    public void release() {
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        VolumeObserver.SingletonHolder.INSTANCE.unregister();
        VideoView videoView = presenter.videoView;
        if (videoView != null) {
            videoView.release();
        }
        LinearLayout skipLayout = presenter.skipLayout;
        if (skipLayout != null) {
            skipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts loading the ad for posId. It clears adReady first, so showAd only makes the view
     * visible until a load marks the ad ready. It then gives the presenter a new reporter and
     * AdLoader and hides any skip controls left from an earlier ad.
     */
    public void fetchAdOnly(String posId, String bid) {
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        System.currentTimeMillis();
        presenter.adReady = false;
        try {
            JSONObject object = new JSONObject(bid);
            if (object.has("title")) {
                object.getString("title");
            }
        } catch (Exception ignored) {
        }
        presenter.reporter = new ReportSender2(posId);
        presenter.adLoader = new AdLoader(presenter);
        LinearLayout skipLayout = presenter.skipLayout;
        if (skipLayout != null) {
            skipLayout.setVisibility(View.GONE);
        }
        // The load that actually runs goes through a separate AdLoader. Its callback holds bid and
        // only a weak reference to the presenter, so a pending response does not keep the
        // presenter alive.
        AdInterceptor interceptor = new AdInterceptor();
        WeakReference reference = new WeakReference<>(presenter);
        new AdLoader(new InterceptorAdCallback(interceptor, bid, reference)).loadAd(posId);
        // optional loading animation shown while the ad is fetched
        if (presenter.skipEnabled && presenter.loadingIcon >= 0) {
            ImageView loadingGifView = presenter.gifView;
            // The GIF view is built once and reused; later fetches only make it visible again.
            if (loadingGifView == null) {
                presenter.gifView = new GifImageView(presenter.adContainer.getContext());
                // Width and height come from setLoadingGifSize in dp and are converted to pixels
                // by AdUtils.dpToPx; the view is centered in the container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        AdUtils.dpToPx(presenter.adContainer.getContext(), presenter.iconWidth),
                        AdUtils.dpToPx(presenter.adContainer.getContext(), presenter.iconHeight));
                params.gravity = Gravity.CENTER;
                presenter.adContainer.addView(presenter.gifView, params);
                // The raw resource is read through the SDK's context rather than this view's, and
                // try-with-resources closes the stream. A decode failure is swallowed, leaving the
                // view added but without a movie.
                try (InputStream gifStream = AdSdkManager.getInstance().getContext().getResources()
                        .openRawResource(presenter.loadingIcon)) {
                    Movie movie = Movie.decodeStream(gifStream);
                    presenter.gifView.setMove(movie);
                } catch (Exception ignored) {
                }
            } else {
                loadingGifView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Becomes this view's background. The image path of showAd also uses it as the placeholder and
     * as the second fallback image, where -1 counts as unset.
     */
    public void setLoadingImage(int resId) {
        setBackgroundResource(resId);
        ((SplashAdPresenter) videoI).loadingImage = resId;
    }

    /**
     * Stores the value in displayMode and applies it at once if the mute button exists; before
     * showAd has built the button, only the stored value changes.
     */
    private void setMuteVisibility(int visibility) {
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        presenter.displayMode = visibility;
        ImageView muteView = presenter.muteButton;
        if (muteView != null) {
            muteView.setVisibility(visibility);
        }
    }

    private void setMute(boolean mute) {
        ((SplashAdPresenter) videoI).applyMute(mute);
    }

    /**
     * First fallback image, shown when the image material fails to decode; -1 counts as unset.
     */
    private void setBottomImage(int resId) {
        ((SplashAdPresenter) videoI).bottomImage = resId;
    }

    /**
     * Applied to the player only when showAd first creates it, so a later change does not recolor
     * an existing player.
     */
    public void setVideoBackColor(int color) {
        ((SplashAdPresenter) videoI).videoBackColor = color;
    }

    /**
     * Read only when fetchAdOnly first creates the loading GIF view; later changes do not resize
     * an existing one.
     */
    public void setLoadingGifSize(int w, int h) {
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        presenter.iconWidth = w;
        presenter.iconHeight = h;
    }

    public void setLoadingGif(int resId) {
        ((SplashAdPresenter) videoI).loadingIcon = resId;
    }

    /**
     * Turns presenter event codes into listener calls. Codes 2 and 3 are forwarded only when there
     * is exactly one argument of the expected type. Codes 5, -1001, -1002 and -1003 become onNoAD
     * carrying the same code and a message. Codes 10, 7 and 1 map to playback start, skip click
     * and dismissal. Any other code, including 6, produces no call.
     */
    @Override
    public void onADEvent(ArgHolder msg) {
        if (listener == null) return;
        switch (msg.code) {
            case 2: // ad loaded
                if (msg.getArgs().length == 1 && (msg.getArgs()[0] instanceof String)) {
                    listener.onADLoaded((String)msg.getArgs()[0]);
                }
                break;

            case 3:
                if (msg.getArgs().length == 1 && (msg.getArgs()[0] instanceof NameHolder)) {
                    listener.onADClicked((NameHolder) msg.getArgs()[0]);
                }
                break;

            case 6:
                if (msg.getArgs().length == 1) {
                    boolean isTick = msg.getArgs()[0] instanceof Long;
                }
                break;

            case 5:
                listener.onNoAD(new StatusInfo(5, "无广告"));
                break;

            case 10:
                listener.onADVideoStartsPlaying();
                break;

            case -1001:
                listener.onNoAD(new StatusInfo(-1001, "广告数据加载失败"));
                break;

            case -1002:
                listener.onNoAD(new StatusInfo(-1002, "广告资源加载失败"));
                break;

            case -1003:
                listener.onNoAD(new StatusInfo(-1003, "广告不在投放期内"));
                break;

            case 7:
                listener.onSkipClick();
                break;

            case 1: // ad dismissed
                listener.onADDismissed();
                break;
        }
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Moves this view from its parent into the activity decor view at full size. It returns early
     * when no Activity is found or the view has no parent; in the second case parent becomes null,
     * so stopFullScreen does nothing.
     */
    public void startFullScreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (root == null) return;
        parent = (ViewGroup)getParent();
        if (parent == null) return;
        parent.removeView(this);
        root.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reattaches the view to the saved parent, added after that parent's other children and with
     * new MATCH_PARENT params replacing the ones it had before startFullScreen.
     */
    public void stopFullScreen() {
        if (parent == null) return;
        Activity activity = scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (root == null) return;
        root.removeView(this);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(this, params);
        parent = null;
    }

    /**
     * Until adReady is set, this only makes the view visible. Otherwise it stops the presenter and
     * clears queued handler work, then builds or reuses the views for the material type.
     */
    public void showAd() {
        setVisibility(View.VISIBLE);
        SplashAdPresenter presenter = (SplashAdPresenter) videoI;
        if (presenter.adReady) {
            presenter.stop();
            presenter.uiHandler.removeCallbacksAndMessages(null);
            // 305001: video material, everything else is shown as an image
            if (presenter.adInfo.matType == 305001) {
                // For video, displayed is set before playback starts; the image path sets it only
                // when the material decodes.
                presenter.displayed = true;
                ImageView imageView = presenter.splashImage;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                ImageView loadingGifView = presenter.gifView;
                if (loadingGifView != null) {
                    loadingGifView.setVisibility(View.VISIBLE);
                }
                // The player, its controller, the mute button and the ad label are created for the
                // first video ad and reused after that. The player goes in at index 0, below the
                // loading GIF and the other overlays.
                if (presenter.videoView == null) {
                    presenter.videoView = new VideoView<>(presenter.adContainer.getContext());
                    presenter.videoView.setPlayerBackgroundColor(presenter.videoBackColor);
                    presenter.videoView.setScreenScaleType(5);
                    ProgressVideoController controller = presenter.resourceLoader = new ProgressVideoController(
                            presenter.adContainer.getContext(), presenter.reporter, presenter.adInfo.adPositionId);
                    presenter.videoView.setVideoController(controller);
                    presenter.resourceLoader.setListener(new PlayerStateListener(presenter));
                    FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    presenter.adContainer.addView(presenter.videoView, 0, videoParams);
                    presenter.muteButton = new ImageView(presenter.adContainer.getContext());
                    presenter.muteButton.setVisibility(View.GONE);
                    // The mute button is a 28 dp square in the bottom-right corner with 8 dp
                    // margins; the ad label is placed at the bottom left.
                    int muteSize = AdUtils.dpToPx(presenter.adContainer.getContext(), 28.0F);
                    FrameLayout.LayoutParams muteParams = new FrameLayout.LayoutParams(muteSize, muteSize);
                    muteParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    muteParams.rightMargin = AdUtils.dpToPx(presenter.adContainer.getContext(), 8.0F);
                    muteParams.bottomMargin = AdUtils.dpToPx(presenter.adContainer.getContext(), 8.0F);
                    presenter.adContainer.addView(presenter.muteButton, muteParams);
                    presenter.muteButton.setOnClickListener(new MuteToggleListener2(presenter));
                    // The starting icon follows the presenter's muted flag at the moment the
                    // button is created.
                    if (presenter.muted) {
                        presenter.muteButton.setImageResource(DrawableIds3.icon_mute);
                    } else {
                        presenter.muteButton.setImageResource(DrawableIds3.icon_unmute);
                    }
                    presenter.videoView.setVideoViewPlayerState(new PlayerCallbackAdapter(presenter));
                    if (presenter.contentView == null) {
                        Context context = presenter.adContainer.getContext();
                        FrameLayout container = presenter.adContainer;
                        TextUtils.isEmpty(presenter.adInfo.getLinkUrl());
                        presenter.contentView = AdUtils.addPositionedAdLabel(context, container, new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM, 8, 8, 8, 8),
                                presenter.adInfo.getAdSource(), presenter.adInfo.isShowFlagValid(), presenter.adInfo.isShowSourceValid());
                    }
                }
                // The ad label and mute button are hidden each time a video is shown; nothing in
                // this method makes them visible again.
                View adTagView = presenter.contentView;
                if (adTagView != null) {
                    adTagView.setVisibility(View.GONE);
                }
                ImageView muteView = presenter.muteButton;
                if (muteView != null) {
                    muteView.setVisibility(View.GONE);
                }
                presenter.videoView.setVisibility(View.VISIBLE);
                // Reporter and position id are set on the reused controller on every call, because
                // fetchAdOnly replaces the reporter on each load.
                presenter.resourceLoader.setReportI(presenter.reporter);
                presenter.resourceLoader.setPosId(presenter.adInfo.adPositionId);
                presenter.videoView.setUrl(presenter.adInfo.matUrl);
                presenter.videoView.start();
            } else {
                // Image material hides a player left from an earlier video ad. muteButton is set
                // whenever videoView is, because this method creates both together.
                FrameLayout videoFrame = presenter.videoView;
                if (videoFrame != null) {
                    videoFrame.setVisibility(View.GONE);
                    presenter.muteButton.setVisibility(View.GONE);
                }
                ImageView loadingGifView = presenter.gifView;
                if (loadingGifView != null) {
                    loadingGifView.setVisibility(View.GONE);
                }
                // The image view is built once, added at index 0 below the overlays, and crops its
                // picture to fill the container.
                if (presenter.splashImage == null) {
                    presenter.splashImage = new SplashImageView(presenter.adContainer.getContext());
                    presenter.splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    presenter.adContainer.addView(presenter.splashImage, 0, imageParams);
                    if (presenter.contentView == null) {
                        Context context = presenter.adContainer.getContext();
                        FrameLayout container = presenter.adContainer;
                        TextUtils.isEmpty(presenter.adInfo.getLinkUrl());
                        presenter.contentView = AdUtils.addPositionedAdLabel(context, container, new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM, 8, 8, 8, 8),
                                presenter.adInfo.getAdSource(), presenter.adInfo.isShowFlagValid(), presenter.adInfo.isShowSourceValid());
                    }
                }
                View adTagView = presenter.contentView;
                if (adTagView != null) {
                    adTagView.setVisibility(View.GONE);
                }
                LinearLayout skipLayout = presenter.skipLayout;
                if (skipLayout != null) {
                    skipLayout.setVisibility(View.VISIBLE);
                }
                presenter.splashImage.setVisibility(View.VISIBLE);
                // The loading image, when set, is shown first and is replaced if the cached file
                // decodes.
                int loadingImage = presenter.loadingImage;
                if (loadingImage != -1) {
                    presenter.splashImage.setImageResource(loadingImage);
                }
                boolean imageLoaded;
                // The path is the SDK cache directory joined to the cache file name derived from
                // matUrl. A file in GIF format is decoded as a Movie; any other file is decoded as
                // a Bitmap.
                if (AdUtils.isGifFile(new File(AdSdkManager.getInstance().getCacheDirectory()
                        + AdUtils.getCacheFileName(presenter.adInfo.matUrl)))) {
                    String gifLog = "\u52a0\u8f7dgif" + AdSdkManager.getInstance().getCacheDirectory()
                            + AdUtils.getCacheFileName(presenter.adInfo.matUrl);
                    try {
                        Movie movie = Movie.decodeFile(AdSdkManager.getInstance().getCacheDirectory()
                                + AdUtils.getCacheFileName(presenter.adInfo.matUrl));
                        presenter.splashImage.setMove(movie);
                        imageLoaded = movie != null;
                    } catch (Exception e) {
                        imageLoaded = false;
                        String gifError = "\u52a0\u8f7dgif" + e.getMessage();
                    }
                } else {
                    Bitmap bitmap = AdUtils.decodeBitmap(AdSdkManager.getInstance().getCacheDirectory()
                            + AdUtils.getCacheFileName(presenter.adInfo.matUrl));
                    presenter.placeholderBitmap = bitmap;
                    if (bitmap != null) {
                        presenter.splashImage.setImageBitmap(bitmap);
                    }
                    imageLoaded = bitmap != null;
                }
                // displayed is true only when the cached material decoded.
                presenter.displayed = imageLoaded;
                if (imageLoaded) {
                    View loadedTagView = presenter.contentView;
                    if (loadedTagView != null) {
                        loadedTagView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // fall back to the bottom image, then the loading image
                    ImageView imageView = presenter.splashImage;
                    // For example, with bottomImage at -1 and a loading image set, the loading
                    // image is shown; with both at -1, the presenter is closed.
                    if (imageView != null) {
                        int fallbackImage = presenter.bottomImage;
                        if (fallbackImage == -1) {
                            fallbackImage = presenter.loadingImage;
                        }
                        if (fallbackImage != -1) {
                            imageView.setImageResource(fallbackImage);
                        } else {
                            presenter.close();
                        }
                    }
                }
                presenter.adContainer.setVisibility(View.VISIBLE);
                // Resets tick and builds a new CountdownAdTimer with splashDurationMs as the total
                // and 1000 ms as the step, replacing any earlier timer object; onPause and
                // onResume act on this one.
                presenter.tick = 0;
                long duration = presenter.splashDurationMs;
                presenter.countdownTimer = new CountdownAdTimer(presenter, duration, 1000L);
                presenter.countdownTimer.timer.start();
            }
            // Runs after either branch. It sends a report with code "4", the position id and the
            // container's current pixel size, which is 0 by 0 if the container has not been laid
            // out yet.
            AdBean adBean = presenter.adInfo;
            if (adBean != null) {
                AdTracker tracker = presenter.reporter;
                String adPosId = adBean.adPositionId;
                int width = presenter.adContainer.getWidth();
                int height = presenter.adContainer.getHeight();
                ((ReportSender2) tracker).fetchPagedAsync("4", adPosId, width, height);
            }
        }
    }

    public void onAdKeyDown(int keyCode, KeyEvent event) {
    }

    /**
     * Removes queued presenter handler messages so none of them runs after the view has left the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = ((SplashAdPresenter) videoI).uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the material type of the loaded ad (showAd treats 305001 as video), or 305000 when
     * no ad data exists.
     */
    public int getAdType() {
        AdBean adBean = ((SplashAdPresenter)videoI).adInfo;
        return adBean != null ? adBean.matType : 305000;
    }
}
