/*
 * Wraps one AdBean as a banner that opens its link on click and shows the material as an image or
 * as a looping video read from a local cache file. It reports readiness, clicks and failures
 * through the tracker and the AdEventListener. The constructor decides when readiness is
 * announced: at once, or after AdLoader calls back onAdResLoaded. getAdView builds the view, and
 * adReady, which gates clicks, is set by the image load result or at once for video. The muted
 * flag is shared by the mute button, the volume keys and the video callbacks, and the lifecycle
 * methods act only on videoView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.event.AdEventListener;
import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import app.ads.video.ReportingVideoController;

import com.dalvofen.ads.ImageLoadCallback;
import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.banner.BannerAdData;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.AdActivity;
import com.dalvofen.comm.plugin.RatioFrameLayout;

import java.io.File;

public class BannerAdView implements BannerAdData, AdLoadListener {

    public AdBean adData;
    public VideoView videoView;
    /**
     * -1 means no resource; checked before the placeholder is applied to the image or the video
     * view.
     */
    public int placeholderRes = -1;
    /**
     * Also -1 when unset; getAdView assigns it on every call before the image branch reads it, and
     * its value picks which of the two loadImage calls runs.
     */
    public int indicatorRes = -1;
    public boolean ready = false;
    /**
     * Gates the click handler: set true on image load success or as soon as a video view is built,
     * and false on any load failure.
     */
    public boolean adReady = false;
    /**
     * Starts true so video plays silent; toggled by the mute button, cleared by the volume keys,
     * and applied when the video is prepared or started.
     */
    public boolean muted = true;
    /**
     * Applied to the mute icon when it is created, so the icon stays hidden unless this is changed
     * before getAdView.
     */
    public int muteIconVisibility = View.INVISIBLE;
    /**
     * Set only when onPause stops a video that was playing, so onResume can tell a resume from a
     * first start.
     */
    public boolean pausedByUser = false;
    public LogoPostion logoPosition;
    public AdLoaderListener adPresenter;
    public AdEventListener adEventListener;
    public AdTracker tracker;
    /**
     * The ad label added by AdUtils, kept so the failure callbacks can hide it.
     */
    public View overlayView;


    public BannerAdView(AdBean adData, AdEventListener adEventListener) {
        this.adData = adData;
        this.adEventListener = adEventListener;
        // Default label placement at the lower left, with 8 for each of the four offsets;
        // setLogoPosition can replace it before getAdView is called.
        this.logoPosition = new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM, 8, 8, 8, 8);
        // AdLoader is given this object as its listener, so its results come back through the
        // AdLoadListener callbacks below.
        adPresenter = new AdLoader(this);
        tracker = new ReportSender2(adData.getAdId());
        placeholderRes = DrawableRes2.image_ad_loading_image;
        // Only material type 305001 waits for a resource load before reporting. Every other type
        // reports "3" through fetchAsync and raises event 2 with this view right away, from inside
        // the constructor.
        if (adData.getMatType() == 305001) {
            ((AdLoader) adPresenter).loadResource(adData.getMatUrl().trim(), adData.getDecodedMatUrl());
        } else {
            ((ReportSender2) tracker).fetchAsync("3", adData.adPositionId);
            adEventListener.onADEvent(new ArgHolder(2, new Object[]{this}));
        }
    }

    /**
     * These static setters store the flag on the given view and return the same value, so a caller
     * can assign and test in one expression.
     */
    public static boolean setAdReady(BannerAdView view, boolean adReady) {
        view.adReady = adReady;
        return adReady;
    }

    public static boolean setMuted(BannerAdView view, boolean muted) {
        view.muted = muted;
        return muted;
    }

    public static boolean setReady(BannerAdView view, boolean ready) {
        view.ready = ready;
        return ready;
    }

    @Override
    public void onAdResLoaded() {
        // The null check guards only the report; event 2 is raised even when adData is null.
        if (adData != null)
            ((ReportSender2) tracker).fetchAsync("3", adData.adPositionId);
        adEventListener.onADEvent(new ArgHolder(2, new Object[]{this}));

    }

    @Override
    public void setLoadingImage(int resId) {

    }

    @Override
    public void setLogoPosition(LogoPostion logoPosition) {
        // A null position is ignored, so the placement set earlier is kept.
        if (logoPosition == null)
            return;
        this.logoPosition = logoPosition;
    }

    @Override
    public void onAdResLoadFail(int errCode, String errMsg) {
        // Clears readiness so later clicks are ignored, then hides any label already shown. It
        // reports "2" with an empty position id and raises event -1002 with no arguments.
        adReady = false;
        if (overlayView != null)
            overlayView.setVisibility(View.GONE);
        ((ReportSender2) tracker).fetchAsync("2", "");
        adEventListener.onADEvent(new ArgHolder(-1002));
    }

    @Override
    public View getAdView(Context context) {
        indicatorRes = DrawableRes2.image_ad_bottom_indicator;
        RatioFrameLayout container = new RatioFrameLayout(context);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until the material is ready, when there is no link, or when
                // DoubleClickChecker reports a repeated tap. Only after these checks is "5"
                // reported, along with the container's current width and height in pixels.
                if (!adReady) {
                    return;
                }
                if (adData == null || TextUtils.isEmpty(adData.getLinkUrl())) {
                    return;
                }
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                ((ReportSender2) tracker).fetchPagedAsync("5", adData.adPositionId, container.getWidth(), container.getHeight());
                NameHolder clickInfo = new NameHolder();
                // App links are handed to the listener through NameHolder for it to open. Other
                // links go out with an empty name and are opened in AdActivity.
                if (adData.isAppLinkUrl) {
                    clickInfo.setName(adData.getLinkUrl());
                    adEventListener.onADEvent(new ArgHolder(3, new Object[]{clickInfo}));
                } else {
                    clickInfo.setName("");
                    adEventListener.onADEvent(new ArgHolder(3, new Object[]{clickInfo}));
                    // The listener hears of the click first; then AdActivity is started from the
                    // container's context with the link.
                    AdActivity.start(container.getContext(), "广告", adData.getLinkUrl());
                }
            }
        });
        // Image material; anything else is played as a cached video
        if (adData.matType == 305000) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The placeholder shows while loadImage fetches the trimmed matUrl.
            if (placeholderRes != -1) {
                imageView.setImageResource(placeholderRes);
            }
            if(indicatorRes != -1){
                // The two loadImage calls differ only in the fourth image argument: the indicator
                // resource here, and the placeholder again in the else branch.
                AdSdkManager.getInstance()
                        .loadImage(context, imageView, adData.matUrl.trim(), placeholderRes, indicatorRes, new ImageLoadCallback() {
                            @Override
                            public void onSuccess() {
                                // Success makes the ad clickable and adds the label over the
                                // image, keeping it in overlayView so a later failure can hide it.
                                adReady = true;
                                TextUtils.isEmpty(adData.getLinkUrl());
                                overlayView = AdUtils.addPositionedAdLabel(container.getContext(), container,
                                        logoPosition, adData.getAdSource(),
                                        adData.isShowFlagValid(),
                                        adData.isShowSourceValid());
                            }

                            @Override
                            public void onError(String str) {
                                // A failed load keeps clicks disabled.
                                adReady = false;
                                if (overlayView != null)
                                    overlayView.setVisibility(View.GONE);
                            }
                        });
            }else{
                AdSdkManager.getInstance()
                        .loadImage(context, imageView, adData.matUrl.trim(), placeholderRes, placeholderRes, new ImageLoadCallback() {
                            @Override
                            public void onSuccess() {
                                adReady = true;
                                TextUtils.isEmpty(adData.getLinkUrl());
                                overlayView = AdUtils.addPositionedAdLabel(container.getContext(), container,
                                        logoPosition, adData.getAdSource(),
                                        adData.isShowFlagValid(),
                                        adData.isShowSourceValid());
                            }

                            @Override
                            public void onError(String str) {
                                adReady = false;
                                if (overlayView != null)
                                    overlayView.setVisibility(View.GONE);
                            }
                        });
            }
        } else {
            // Video is marked ready at once, before any frame is played, so clicks work as soon as
            // the view exists.
            adReady = true;
            // The VideoView and its controller are built once and reused by later getAdView calls
            // until onDestroy releases them.
            if (videoView == null) {
                videoView = new VideoView(context);
                videoView.setBackgroundColor(Color.TRANSPARENT);
                videoView.setLooping(true);
                videoView.setScreenScaleType(5);
                // The controller gets the same tracker and adPositionId, so playback events go
                // through the same reporting path as clicks.
                ReportingVideoController videoController = new ReportingVideoController(context, tracker, adData.adPositionId);
                videoView.setVideoController(videoController);
                videoController.setListener(new ReportingVideoController.ReportingListener() {
                    @Override
                    public void onPrePared() {
                        // Reapplies the shared muted flag when playback is prepared, since the
                        // mute button or a volume key may have changed it.
                        videoView.setMute(muted);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }
            if (placeholderRes != -1) {
                videoView.setPlayBackImage(placeholderRes);
            }
            // A reused VideoView may still sit in a container from an earlier call. Android throws
            // IllegalStateException when a view that has a parent is added again, so it is
            // detached first.
            if (videoView != null) {
                ViewParent parent = videoView.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoView);
                }
            }
            container.addView(videoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView muteView = new ImageView(container.getContext());
            muteView.setVisibility(muteIconVisibility);
            // The icon is a 26 dp square, 8 dp from the bottom and right edges.
            int bannerMuteSize = AdUtils.dpToPx(container.getContext(), 26.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(bannerMuteSize, bannerMuteSize);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.rightMargin = AdUtils.dpToPx(container.getContext(), 8.0F);
            layoutParams.bottomMargin = AdUtils.dpToPx(container.getContext(), 8.0F);
            container.addView(muteView, layoutParams);
            // Flips the shared flag, applies it to the player if one still exists, and swaps the
            // icon to match.
            muteView.setOnClickListener(v -> {
                muted = !muted;
                if (videoView != null) {
                    videoView.setMute(muted);
                }
                muteView.setImageResource(muted ? DrawableIds3.icon_mute : DrawableIds3.icon_unmute);
            });
            // The first icon matches the current flag, which may already be false after a volume
            // key press.
            muteView.setImageResource(muted ? DrawableIds3.icon_mute : DrawableIds3.icon_unmute);

            // The player opens a file URI in the SDK cache directory, named by the SHA-256 hex of
            // the untrimmed matUrl, so that file must already be in place for playback.
            String path = AdSdkManager.getInstance().getCacheDirectory();
            String key = AdUtils.sha256Hex(adData.matUrl);
            File file = new File(path, key);
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            videoView.setUrl(uri.toString());

            TextUtils.isEmpty(adData.getLinkUrl());
            // Added after the video and the mute icon, so FrameLayout draws the label on top of
            // both.
            overlayView = AdUtils.addPositionedAdLabel(container.getContext(), container,
                    logoPosition, adData.getAdSource(),
                    adData.isShowFlagValid(),
                    adData.isShowSourceValid());
        }
        container.setWindowListener(new RatioFrameLayout.WindowListener() {
        });
        return container;
    }

    @Override
    public String getPosID() {
        // Returns adId, not the adPositionId that the reports use.
        return adData.adId;
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            // Only a playing video is paused and flagged; an idle one leaves pausedByUser false,
            // so onResume will call start.
            if (videoView.isPlaying()) {
                pausedByUser = true;
                videoView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            // A flagged pause resumes in place and clears the flag; otherwise playback starts and
            // the shared mute setting is applied.
            if (pausedByUser) {
                videoView.resume();
                pausedByUser = false;

            } else {
                String xy = "dev:播放视频" + videoView.getWidth() + ":" + videoView.getHeight();
                videoView.start();
                videoView.setMute(muted);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            // Releasing the player and setting it to null means later lifecycle and key calls do
            // nothing, and a later getAdView builds a new player.
            videoView.release();
            videoView = null;
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Either volume key unmutes. The flag is cleared even when there is no player, so the
            // next prepared or started video plays with sound.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                muted = false;
                if (videoView == null) {
                    return;
                }
                videoView.setMute(false);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                muted = false;
                if (videoView == null) {
                    return;
                }
                videoView.setMute(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdLoadFail(int errCode, String errMsg) {
        // Same clean-up as onAdResLoadFail, but with no report and no event.
        adReady = false;
        if (overlayView != null)
            overlayView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(AdBean adBean) {

    }
}
