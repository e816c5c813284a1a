/*
 * Drives one splash ad held in a SplashAdView. The constructor builds the view and registers this
 * object as its event listener. loadSplash then starts the request. show builds the on-screen
 * material from the cached file, as an image or GIF with a countdown or as a video. pause, resume
 * and destroy act on the view's countdown timer and video player. Events from the view come back
 * through onADEvent and are passed on as SplashAdListener callbacks. Expected order: construct,
 * setAdListener2, loadSplash, then show once the view reports its resources loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.splash.SplashAdListener;
import com.dalvofen.ads.text.CMGTextView;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.splash.SplashImageView;

import ads.event.AdEventListener;
import ads.loader.AdTracker;
import ads.view.VideoAdView;
import app.ad.splash.SplashAdView;
import app.ads.video.ReportingVideoController;

import java.io.File;

public class SplashAd2 implements AdEventListener {

    /**
     * Every method casts this field to SplashAdView, so assigning any other VideoAdView here makes
     * those calls throw ClassCastException.
     */
    public VideoAdView adView;

    /**
     * Delegates to init with no CMGTextView, so this path never supplies one.
     */
    public SplashAd2(String adid, Context context, FrameLayout frameLayout) {
        init(adid, context, frameLayout, null);
    }

    /**
     * The loader is stored as the view's presenter before the request starts, so the view keeps a
     * reference to it. The request uses the slot id the view was built with.
     */
    public void loadSplash() {
        SplashAdView splashView = (SplashAdView) adView;
        AdLoader loader = new AdLoader(splashView);
        splashView.presenter = loader;
        loader.loadAd(splashView.adSlotId);
    }

    /**
     * Each null check covers the material type that was not created, since only one of
     * timer-driven image and video is built per show.
     */
    public void pause() {
        SplashAdView splashView = (SplashAdView) adView;
        AbstractCountDownTimer timer = splashView.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        VideoView videoView = splashView.videoView;
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Mirrors pause: the timer gets start3 and the video resumes, each only if show created it.
     */
    public void resume() {
        SplashAdView splashView = (SplashAdView) adView;
        AbstractCountDownTimer timer = splashView.countDownTimer;
        if (timer != null) {
            timer.start3();
        }
        VideoView videoView = splashView.videoView;
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Unlike pause, the video is released rather than paused, so resume after destroy has no
     * player to resume.
     */
    public void destroy() {
        SplashAdView splashView = (SplashAdView) adView;
        AbstractCountDownTimer timer = splashView.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        VideoView videoView = splashView.videoView;
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Acts only when resources are loaded and canClick is still false. Setting canClick first
     * means a repeat call returns without effect while it stays true. Any existing timer and video
     * are torn down before the new views are built.
     */
    public void show(FrameLayout frameLayout) {
        SplashAdView splashView = (SplashAdView) adView;
        if (splashView.resLoaded && !splashView.canClick) {
            splashView.canClick = true;
            AbstractCountDownTimer timer = splashView.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
            VideoView videoView = splashView.videoView;
            if (videoView != null) {
                videoView.release();
            }
            AdBean adData = splashView.adData;
            // image material; anything else is played as a video
            if (adData.matType == 305000) {
                int showSeconds = adData.matDuration;
                if (showSeconds > 0) {
                    // The duration is in seconds plus 150 ms, so a matDuration of 5 gives 5150 ms.
                    // Zero or negative values leave the view's existing showTime in place.
                    splashView.setShowTime(showSeconds * 1000 + 150);
                }
                (splashView.splashImage = new SplashImageView(splashView.getContext())).setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                splashView.addView(splashView.splashImage, params);
                // -1 means no placeholder resource is configured.
                int defaultRes = splashView.loadingImageRes;
                if (defaultRes != -1) {
                    splashView.splashImage.setImageResource(defaultRes);
                }
                // The skip control goes into the caller's frameLayout, not into the splash view.
                splashView.addSkipView(frameLayout);
                // The material is read from the cache under a name derived from matUrl, so it
                // must already be downloaded.
                if (AdUtils.isGifFile(new File(AdSdkManager.getInstance().getCacheDirectory() + AdUtils.getCacheFileName(splashView.adData.matUrl)))) {
                    String message = "加载gif" + AdSdkManager.getInstance().getCacheDirectory() + AdUtils.getCacheFileName(splashView.adData.matUrl);
                    try {
                        // A null Movie is turned into an exception so it takes the same fallback
                        // path as a decode failure.
                        Movie movie = Movie.decodeFile(AdSdkManager.getInstance().getCacheDirectory() + AdUtils.getCacheFileName(splashView.adData.matUrl));
                        if (movie == null) throw new IllegalStateException("gif not decoded");
                        splashView.splashImage.setMove(movie);
                        Context context = splashView.getContext();
                        LogoPostion logoPosition = splashView.logoPosition;
                        TextUtils.isEmpty(splashView.adData.getLinkUrl());
                        // The ad label is placed at logoPosition. It shows the ad source flags
                        // only when the bean marks them valid.
                        splashView.logoView = AdUtils.addPositionedAdLabel(context, splashView, logoPosition, splashView.adData.getAdSource(), splashView.adData.isShowFlagValid(), splashView.adData.isShowSourceValid());
                        View logoView = splashView.logoView;
                        if (logoView != null) {
                            logoView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        String errorMessage = "加载gif" + ex.getMessage();
                        // Any failure while loading the GIF hides the label so that no label sits
                        // over a placeholder.
                        View logoView = splashView.logoView;
                        if (logoView != null) {
                            logoView.setVisibility(View.GONE);
                        }
                        // fall back to the error image, else the default image
                        ImageView imageView = splashView.splashImage;
                        if (imageView != null) {
                            int imageRes = splashView.bottomImageRes;
                            // Fallback order: bottomImageRes if set, else loadingImageRes. If both
                            // are -1 the image view keeps no image.
                            if (imageRes == -1) {
                                imageRes = splashView.loadingImageRes;
                                if (imageRes != -1) {
                                    imageView.setImageResource(imageRes);
                                }
                            } else {
                                imageView.setImageResource(imageRes);
                            }
                        }
                    }
                } else {
                    // A static image is decoded from the same cached path. The bitmap is kept on
                    // the view even when null.
                    Bitmap bitmap = AdUtils.decodeBitmap(AdSdkManager.getInstance().getCacheDirectory() + AdUtils.getCacheFileName(splashView.adData.matUrl));
                    splashView.bitmap = bitmap;
                    if (bitmap != null) {
                        splashView.splashImage.setImageBitmap(bitmap);
                        Context context = splashView.getContext();
                        LogoPostion logoPosition = splashView.logoPosition;
                        TextUtils.isEmpty(splashView.adData.getLinkUrl());
                        splashView.logoView = AdUtils.addPositionedAdLabel(context, splashView, logoPosition, splashView.adData.getAdSource(), splashView.adData.isShowFlagValid(), splashView.adData.isShowSourceValid());
                        View logoView = splashView.logoView;
                        if (logoView != null) {
                            logoView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // fall back to the error image, else the default image
                        ImageView imageView = splashView.splashImage;
                        if (imageView != null) {
                            int imageRes = splashView.bottomImageRes;
                            if (imageRes == -1) {
                                imageRes = splashView.loadingImageRes;
                                if (imageRes != -1) {
                                    imageView.setImageResource(imageRes);
                                }
                            } else {
                                imageView.setImageResource(imageRes);
                            }
                        }
                        View logoView = splashView.logoView;
                        if (logoView != null) {
                            logoView.setVisibility(View.GONE);
                        }
                    }
                }
                // Reached for both image outcomes, so the skip area and countdown run even when
                // only a placeholder is shown. showTime already reflects any setShowTime above.
                FrameLayout bottomLayout = splashView.skipContainer;
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                splashView.startCountDown(splashView.showTime);
                splashView.PlayListener.onADEvent(new ArgHolder(4));
            } else {
                (splashView.videoView = new VideoView<>(splashView.getContext())).setScreenScaleType(5);
                // The controller reports playback through the view's tracker under this ad's id.
                // Its events are forwarded to the view together with the caller's frameLayout.
                ReportingVideoController controller = new ReportingVideoController(splashView.getContext(), splashView.adTracker, splashView.adData.adId);
                splashView.videoView.setVideoController(controller);
                controller.setListener(new AdEventForwarder(splashView, frameLayout));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                splashView.addView(splashView.videoView, params);
                // The mute icon is built only once per view, as a 28 dp square at the bottom right
                // with 18 dp margins. It goes into the view's container, and each tap flips the
                // muted flag through setMute.
                if (splashView.muteIcon == null) {
                    (splashView.muteIcon = new ImageView(splashView.getContext())).setVisibility(splashView.muteVisibility);
                    int size = AdUtils.dpToPx(splashView.getContext(), 28.0F);
                    FrameLayout.LayoutParams muteParams = new FrameLayout.LayoutParams(size, size);
                    muteParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    muteParams.rightMargin = AdUtils.dpToPx(splashView.getContext(), 18.0F);
                    muteParams.bottomMargin = AdUtils.dpToPx(splashView.getContext(), 18.0F);
                    splashView.container.addView(splashView.muteIcon, muteParams);
                    splashView.muteIcon.setOnClickListener(v -> splashView.setMute(!splashView.muted));
                }
                ImageView muteButton;
                int iconRes;
                // Picks the icon from the current muted state so the icon matches the player's
                // mute state, which is set after start.
                if (splashView.muted) {
                    muteButton = splashView.muteIcon;
                    iconRes = AdDrawables.icon_mute;
                } else {
                    muteButton = splashView.muteIcon;
                    iconRes = AdDrawables.icon_unmute;
                }
                muteButton.setImageResource(iconRes);
                // Builds a file URI from the absolute path of the cached video. The same cache
                // name is used for the image branches.
                Uri uri = Uri.parse("file://" + new File(AdSdkManager.getInstance().getCacheDirectory(), AdUtils.getCacheFileName(splashView.adData.matUrl)).getAbsolutePath());
                splashView.videoView.setUrl(uri.toString());
                splashView.videoView.start();
                // Mute is applied after start, so the player's mute state follows the view's flag.
                splashView.videoView.setMute(splashView.muted);
                splashView.videoView.setVideoViewPlayerState(new SplashPlayerStateListener(splashView));
                Context context = splashView.getContext();
                LogoPostion logoPosition = splashView.logoPosition;
                TextUtils.isEmpty(splashView.adData.getLinkUrl());
                splashView.logoView = AdUtils.addPositionedAdLabel(context, splashView, logoPosition, splashView.adData.getAdSource(), splashView.adData.isShowFlagValid(), splashView.adData.isShowSourceValid());
            }
            // Sends the impression report with type "4", the ad id and the view's current size.
            // getWidth and getHeight are 0 if the view has not been laid out yet. The tracker must
            // be a ReportSender2 or the cast throws.
            AdBean data = splashView.adData;
            if (data != null) {
                AdTracker tracker = splashView.adTracker;
                String adId = data.adId;
                int width = splashView.getWidth();
                int height = splashView.getHeight();
                ((ReportSender2) tracker).fetchPagedAsync("4", adId, width, height);
            }
        }
    }

    /**
     * Public and callable again; each call replaces adView with a fresh view, and the old view's
     * state is not cleaned up here.
     */
    public final void init(String adid, Context activity, FrameLayout frameLayout, CMGTextView cmgTextView) {
        (adView = new SplashAdView(adid, activity, frameLayout, cmgTextView)).setAdListener(this);
    }

    /**
     * Stays null until setAdListener2 is called; onADEvent drops every event that arrives before
     * then.
     */
    public SplashAdListener splashAdListener;

    public void setAdListener2(SplashAdListener listener) {
        splashAdListener = listener;
    }

    @Override
    public void onADEvent(ArgHolder argHolder) {
        // Without a listener, events are discarded, not queued.
        if (splashAdListener == null) {
            return;
        }
        // Maps view event codes to callbacks: 2 loaded, 3 clicked, 6 tick, 5 no ad, 1 dismissed,
        // -1002 resource load failure, -1001 data load failure, 7 skip, 8 button. Other codes,
        // including the 4 sent by show, are ignored.
        switch (argHolder.code) {
            case 2:
                splashAdListener.onADLoaded();
                break;
            case 3:
                // Click events need exactly one NameHolder argument; any other payload is silently
                // dropped.
                if (argHolder.getArgs().length == 1 && argHolder.getArgs()[0] instanceof NameHolder) {
                    splashAdListener.onADClicked((NameHolder) argHolder.getArgs()[0]);
                }
                break;
            case 6:
                // The tick value must arrive boxed as a Long. An Integer or a missing argument
                // means no onADTick call.
                if (argHolder.getArgs().length == 1 && argHolder.getArgs()[0] instanceof Long) {
                    splashAdListener.onADTick((Long) argHolder.getArgs()[0]);
                }
                break;
            case 5:
                splashAdListener.onNoAD(new StatusInfo(5, "无广告"));
                break;
            case 1:
                splashAdListener.onADDismissed();
                break;
            case -1002:
                splashAdListener.onNoAD(new StatusInfo(-1002, "广告资源加载失败"));
                break;
            case -1001:
                splashAdListener.onNoAD(new StatusInfo(-1001, "广告数据加载失败"));
                break;
            case 7:
                splashAdListener.onSkipClicked();
                break;
            case 8:
                splashAdListener.onADButtonClicked();
                break;
            default:
                break;
        }
    }
}
