/*
 * Loads one ad for a position id and renders it inside a caller-supplied FrameLayout as either an
 * image or a looping cached video, reporting each stage through a ReportSender2 tracker and an
 * AdEventListener. fetchAdOnly or fetchAndShowIn creates the tracker and an AdLoader, which calls
 * back into this class. onAdLoaded either marks a 305000-type ad ready or asks the loader to
 * download the material, which ends in onAdResLoaded or onAdResLoadFail. showAd then builds the
 * views once. Failures fall back to static images. onPause, onResume and onDestroy drive the video
 * through the shared flags kept in the fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.ImageLoadCallback;
import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.ad.LiveBannerAdView;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.AdActivity;

import java.io.File;

import ads.event.AdEventListener;
import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import app.ads.video.ReportingVideoController;
import player.audio.Releasable;
import ads.view.AdView2;

public class FrameAdPresenter implements AdView2, AdLoadListener {

    /**
     * Set in fetchAdOnly to the AdLoader that calls back into this presenter; it is cast back to
     * AdLoader whenever a material download is requested.
     */
    public AdLoaderListener adLoader;
    /**
     * When true, finished loading calls showAd at once: from onAdLoaded for type 305000, otherwise
     * from onAdResLoaded. Only fetchAndShowIn sets it.
     */
    public boolean showOnLoad = false;
    /**
     * Makes showAd build the views only once; later calls only restart a video that is not
     * playing.
     */
    public boolean shown = false;
    /**
     * Created in fetchAdOnly; every reporting call casts it to ReportSender2, so a fetch must
     * start before any callback or click reaches it.
     */
    public AdTracker tracker;
    public boolean loaded = false;
    /**
     * Makes fetching one-shot: a second fetchAdOnly or fetchAndShowIn on the same presenter
     * returns at once.
     */
    public boolean fetchStarted = false;
    public AdBean adInfo;
    public VideoView videoView;
    public FrameLayout container;
    public ImageView.ScaleType scaleType;
    public AdEventListener adListener;
    public boolean showClose = false;

    /**
     * -1 marks an unset resource for the loading, bottom and close images; the first two are
     * skipped while unset, the close image falls back in getCloseImageRes.
     */
    public int loadingImageRes = -1;
    public int bottomImageRes = -1;
    public int closeImageRes = -1;
    /**
     * True once the creative can be clicked: after an image loads or as soon as the video view is
     * built. Failure paths set it back to false.
     */
    public boolean videoReady = false;
    public LogoPostion logoPosition;
    /**
     * Records that onPause stopped a playing video, so onResume resumes only what onPause paused.
     */
    public boolean pausedByUser = false;
    public AbstractCountDownTimer countDownTimer;
    public boolean logoVisible = true;

    /**
     * The container itself is the click target for the whole ad, so the handler is attached once
     * here, before any ad exists.
     */
    public FrameAdPresenter(FrameLayout container, boolean showAdLoadingImage) {
        this.container = container;
        if(showAdLoadingImage){
            container.setBackgroundResource(DrawableRes2.image_ad_loading_image);
        }
        // Default ad label placement is bottom-left with 8 on every side; setLogoPosition can
        // replace it.
        logoPosition = new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM, 8, 8, 8, 8);
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Clicks do nothing until the creative has rendered and there is a link to open.
                if (!videoReady || adInfo == null || TextUtils.isEmpty(adInfo.getLinkUrl())) {
                    return;
                }

                // Rapid repeated taps are dropped, so one tap is reported and opened once.
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }

                ((ReportSender2) tracker).fetchPagedAsync("5", adInfo.adPositionId,
                        container.getWidth(), container.getHeight());

                // The event carries a single NameHolder. For app links its name is the link
                // itself. Otherwise the name is empty and the link is also opened in AdActivity.
                Object[] args = new Object[1];
                NameHolder nameHolder = new NameHolder();
                if (adInfo.isAppLinkUrl) {
                    nameHolder.setName(adInfo.getLinkUrl());
                    args[0] = nameHolder;
                    adListener.onADEvent(new ArgHolder(3, args));
                } else {
                    nameHolder.setName("");
                    args[0] = nameHolder;
                    adListener.onADEvent(new ArgHolder(3, args));
                    AdActivity.start(container.getContext(), "广告", adInfo.getLinkUrl());
                }
            }
        });
    }

    /**
     * Hides the container instead of removing its views, then sends event 11.
     */
    private void onCloseClicked(View view) {
        container.setVisibility(View.GONE);
        adListener.onADEvent(new ArgHolder(11));
    }

    @Override
    public void onAdLoaded(AdBean result) {
        // Stores the ad for later use. For any type other than 305000, the material is downloaded
        // under the key AdUtils.sha256Hex(matUrl), the same name showAd later reads from the cache
        // directory.
        adInfo = result;
        ((ReportSender2) tracker).fetchAsync("1",
                adInfo.adPositionId);

        // adListener is used without a null check here and on every event path, so setAdListener
        // must be called before fetching.
        adListener.onADEvent(new ArgHolder(2));
        // 图片素材无需下载资源文件
        if (result.matType == 305000) {
            loaded = true;
            if (showOnLoad) {
                showAd();
            }
        } else {
            ((AdLoader) adLoader).loadResource(result.matUrl, AdUtils.sha256Hex(result.matUrl).trim());
        }
    }


    @Override
    public void onAdLoadFail(int code, String message) {
        // Load failure shows the fallback images and close button, and forwards the loader's code
        // unchanged as the event code.
        addCloseAndBottomImage();
        ((ReportSender2) tracker).fetchAsync("2", "");
        adListener.onADEvent(new ArgHolder(code));
    }

    @Override
    public void onAdResLoadFail(int code, String message) {
        addCloseAndBottomImage();
        ((ReportSender2) tracker).fetchAsync("2", "");
        // Material download failure always reports -1002, whatever code and message the loader
        // gave.
        adListener.onADEvent(new ArgHolder(-1002));
    }

    @Override
    public void onAdResLoaded() {
        // adInfo is set by onAdLoaded before the download starts; this check only guards the
        // report.
        if (adInfo != null) {
            ((ReportSender2) tracker).fetchAsync("3",
                    adInfo.adPositionId);
        }
        loaded = true;
        if (showOnLoad) {
            showAd();
        }
    }

    /**
     * Fallback layout for failures. The bottom image is used when set, otherwise the loading
     * image; with neither, only the close button is added, and only when showClose is true.
     * videoReady is cleared so container clicks stay ignored.
     */
    public void addCloseAndBottomImage() {
        videoReady = false;

        if (bottomImageRes != -1) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams imageLayoutPrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(imageView, imageLayoutPrams);
            imageView.setImageResource(bottomImageRes);
        } else if (loadingImageRes != -1) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams imageLayoutPrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(imageView, imageLayoutPrams);
            imageView.setImageResource(loadingImageRes);
        }

        if (showClose) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageResource(getCloseImageRes());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int size = AdUtils.dpToPx(container.getContext(), 20);
            int margin = AdUtils.dpToPx(container.getContext(), 5);
            // Live banner subclasses get the close button flush with the top-right corner; every
            // other presenter insets it by 5dp.
            margin = this instanceof LiveBannerAdView.LiveBannerAdImpl ? 0 : margin;
            FrameLayout.LayoutParams imageLayoutPrams = new FrameLayout.LayoutParams(size,
                    size);
            imageLayoutPrams.gravity = Gravity.RIGHT;
            imageLayoutPrams.rightMargin = margin;
            imageLayoutPrams.topMargin = margin;
            container.addView(imageView, imageLayoutPrams);
            imageView.setOnClickListener(view -> onCloseClicked(view));
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void showAd() {
        // Also reached when showAd runs before any ad arrived: with no videoView it just returns,
        // and a later load shows the ad only if showOnLoad is set.
        if (shown || adInfo == null) {
            if (videoView != null) {
                if (!videoView.isPlaying()) {
                    videoView.currentPosition = 0L;
                    videoView.startPrepare();
                    videoView.playerContainer.setKeepScreenOn(true);
                    videoView.start();
                }
            }
            return;
        }
        shown = true;
        // Clears the loading or fallback views before the creative is inserted.
        container.removeAllViews();

        // Image path: report, add the image view, add the close button, then load the URL
        // asynchronously. videoReady and the ad label follow only a successful load.
        if (adInfo.matType == 305000) {
            ((ReportSender2) tracker).fetchAsync("3",
                    adInfo.adPositionId);
            ImageView imageView = new ImageView(container.getContext());
            // scaleType falls back to FIT_XY when the caller set none.
            imageView.setScaleType(scaleType == null ? ImageView.ScaleType.FIT_XY : scaleType);
            FrameLayout.LayoutParams imageLayoutPrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(imageView, imageLayoutPrams);
            if (loadingImageRes != -1) {
                imageView.setImageResource(loadingImageRes);
            }
            // Added after the image view so it draws on top, since FrameLayout draws later
            // children above earlier ones.
            addCloseButton();
            // With a bottom image set, it replaces the loading image as the fourth argument;
            // otherwise the loading image is passed twice.
            if (bottomImageRes != -1) {
                AdSdkManager.getInstance().loadImage(container.getContext(), imageView, adInfo.matUrl.trim(),
                        loadingImageRes, bottomImageRes, new ImageLoadCallback() {
                    @Override
                    public void onError(String errMsg) {
                        // A failed image load leaves clicks disabled.
                        videoReady = false;
                    }

                    @Override
                    public void onSuccess() {
                        videoReady = true;
                        TextUtils.isEmpty(adInfo.getLinkUrl());
                        AdUtils.addPositionedAdLabel(container.getContext(),
                                container, logoPosition,
                                adInfo.getAdSource(), adInfo.isShowFlagValid(),
                                adInfo.isShowSourceValid());
                    }
                });
            } else {
                AdSdkManager.getInstance().loadImage(container.getContext(), imageView, adInfo.matUrl.trim(),
                        loadingImageRes, loadingImageRes, new ImageLoadCallback() {
                    @Override
                    public void onError(String errMsg) {
                        videoReady = false;
                    }

                    @Override
                    public void onSuccess() {
                        videoReady = true;
                        TextUtils.isEmpty(adInfo.getLinkUrl());
                        AdUtils.addPositionedAdLabel(container.getContext(),
                                container, logoPosition,
                                adInfo.getAdSource(), adInfo.isShowFlagValid(),
                                adInfo.isShowSourceValid());
                    }
                });
            }
            // Event 4 is sent right after the image load is started, not after it finishes.
            adListener.onADEvent(new ArgHolder(4));
        } else {
            // Video path: the material was already downloaded, so the view is marked ready at once
            // and plays the cached file.
            videoReady = true;
            videoView = new VideoView(container.getContext());
            videoView.setScreenScaleType(5);
            ReportingVideoController controller = new ReportingVideoController(container.getContext(), tracker, adInfo.adPositionId);
            videoView.setVideoController(controller);
            videoView.setLooping(true);
            FrameLayout.LayoutParams videoLayoutPrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            container.addView(videoView, videoLayoutPrams);

            // The close button is always created for video but hidden when showClose is false.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageResource(getCloseImageRes());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int size = AdUtils.dpToPx(container.getContext(), 20);
            int margin = AdUtils.dpToPx(container.getContext(), 5);
            margin = this instanceof LiveBannerAdView.LiveBannerAdImpl ? 0 : margin;
            FrameLayout.LayoutParams imageLayoutPrams = new FrameLayout.LayoutParams(size,
                    size);
            imageLayoutPrams.gravity = Gravity.RIGHT;
            imageLayoutPrams.rightMargin = margin;
            imageLayoutPrams.topMargin = margin;
            container.addView(imageView, imageLayoutPrams);
            if (!showClose) {
                imageView.setVisibility(View.GONE);
            }
            // Plays the file saved under the cache directory with the name
            // AdUtils.sha256Hex(matUrl), matching the key from onAdLoaded.
            Uri uri = Uri.parse("file://" +
                    new File(AdSdkManager.getInstance().getCacheDirectory(),
                            AdUtils.sha256Hex(adInfo.matUrl)).getAbsolutePath());
            videoView.setUrl(uri.toString());
            videoView.start();
            // When the player calls onVolumeChanged, the presenter sends event 1, releases the
            // view, asks the loader for the material again and saves a cache path under the
            // AdImplCache preference key.
            videoView.setVideoViewPlayerState(new Releasable() {
                @Override
                public void onVolumeChanged() {
                    adListener.onADEvent(new ArgHolder(1));
                    if (videoView != null) {
                        videoView.release();
                    }
                    String fileName = AdSdkManager.getInstance().getCacheDirectory()
                            + AdUtils.sha256Hex(adInfo.matUrl);
                    ((AdLoader) adLoader).loadResource(adInfo.matUrl, AdUtils.sha256Hex(adInfo.matUrl).trim());
                    AdUtils.putPrefString(container.getContext(), "AdImplCache", fileName);
                }
            });
            TextUtils.isEmpty(adInfo.getLinkUrl());
            AdUtils.addPositionedAdLabel(container.getContext(),
                    container, logoPosition,
                    adInfo.getAdSource(), adInfo.isShowFlagValid(),
                    adInfo.isShowSourceValid());
            // Closing a video also pauses it, while the image close handler only hides the
            // container.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.setVisibility(View.GONE);
                    videoView.pause();
                    adListener.onADEvent(new ArgHolder(11));
                }
            });
        }
        // Reported on each first show with the container's current size, which is 0 by 0 if the
        // container has not been laid out yet.
        if (adInfo != null) {
            ((ReportSender2) tracker).fetchPagedAsync("4",
                    adInfo.adPositionId, container.getWidth(), container.getHeight());
        }
    }

    @Override
    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void fetchAdOnly(String id) {
        if (fetchStarted) {
            return;
        }
        fetchStarted = true;
        tracker = new ReportSender2(id);
        AdLoader loader = new AdLoader(this);
        adLoader = loader;
        loader.loadAd(id);
    }

    @Override
    public void fetchAndShowIn(String id) {
        // Returns before setting showOnLoad, so a fetch already in progress keeps its original
        // show-on-load choice.
        if (fetchStarted) {
            return;
        }
        showOnLoad = true;
        fetchAdOnly(id);
    }

    @Override
    public void onDestroy() {

        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        // Only a playing video is paused and remembered, so onResume does not start a video that
        // was already stopped.
        if (videoView != null && videoView.isPlaying()) {
            pausedByUser = true;
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        if (videoView != null && pausedByUser) {
            pausedByUser = false;
            videoView.resume();
        }
    }

    public int getCloseImageRes() {
        // Falls back to the built-in close drawable on first use when no resource was set.
        if (closeImageRes == -1)
            closeImageRes = DrawableIds3.btn_close_drag_suction;
        return closeImageRes;
    }

    /**
     * Called only from the image path of showAd. It uses the same 20dp size and margins as the
     * other close buttons, and the button is hidden rather than left out when showClose is false.
     */
    public void addCloseButton() {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setImageResource(getCloseImageRes());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int size = AdUtils.dpToPx(container.getContext(), 20);
        int margin = AdUtils.dpToPx(container.getContext(), 5);
        margin = this instanceof LiveBannerAdView.LiveBannerAdImpl ? 0 : margin;
        FrameLayout.LayoutParams imageLayoutPrams = new FrameLayout.LayoutParams(size,
                size);
        imageLayoutPrams.gravity = Gravity.RIGHT;
        imageLayoutPrams.rightMargin = margin;
        imageLayoutPrams.topMargin = margin;
        container.addView(imageView, imageLayoutPrams);
        if (!showClose) {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.setVisibility(View.GONE);
                adListener.onADEvent(new ArgHolder(11));
            }
        });
    }

    @Override
    public void setShowClose(boolean show) {
        showClose = show;
    }

    @Override
    public void setCloseImageRes(int res) {
        closeImageRes = res;
    }

    @Override
    public void setLoadingImage(int res) {
        loadingImageRes = res;
    }

    @Override
    public void setBottomImage(int res) {
        bottomImageRes = res;
    }

    @Override
    public void setLogoPosition(LogoPostion position) {
        // A null position is ignored, so the current placement stays.
        if (null == position) return;
        this.logoPosition = position;
    }
}
