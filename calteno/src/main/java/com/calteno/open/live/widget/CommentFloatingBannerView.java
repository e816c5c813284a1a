/*
 * Shows one floating banner in a live comment area. It is either a banner ad view from the ad
 * service or the first server banner image with a close button. setDetailInfo picks the mode: a
 * non-empty ad id with the feature switch on rebuilds the ad view through renderAdBanner, and
 * otherwise the first banner is drawn by renderImageBanner. Ad callbacks report loads, clicks and
 * closes using the caller's argument map, while taps on the image and close views pass through
 * SafeClickListener to onClick and then on to AdViewListener. Image height follows the view width
 * and the image's aspect ratio and is recomputed after rotation; destroy releases the ad view.
 */
package com.calteno.open.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.banner.CBannerAdListener;
import com.calteno.open.service.module.services.ad.banner.IBannerAdService;
import com.calteno.open.service.module.services.ad.banner.IBannerAdView;

import java.util.List;
import java.util.Map;

import unnamed.ActivityParams;
import unnamed.AdLinkOpener;
import unnamed.AppointStateUtil;
import unnamed.CollectionUtils3;
import unnamed.DrawableResources4;
import unnamed.LayoutRes9;
import unnamed.LiveMenuHelper;
import unnamed.LiveFeatureSwitches;
import unnamed.Logger4;
import unnamed.SafeClickListener;
import unnamed.ViewIds10;

/**
 * 直播广告横幅广告容器
 */
public class CommentFloatingBannerView extends ConstraintLayout implements View.OnClickListener {
    private static final String TAG = CommentFloatingBannerView.class.getSimpleName();

    @NonNull
    private ImageView mIvAd, mIvClose;
    /**
     * Current ad view, rebuilt on every renderAdBanner call and set to null by destroy.
     */
    private IBannerAdView mIBannerAdView;
    /**
     * The caller's map from setDetailInfo; ad callbacks write resource_id into it before each
     * report, so the caller sees that change.
     */
    private Map<String, String> mAdBizArgs;

    @Nullable
    private AdViewListener mListener;
    /**
     * Last non-empty list given to setDetailInfo; onClick and onConfigurationChanged use only its
     * first element.
     */
    @Nullable
    private List<LiveRoom.Banner> mBannerList;

    /**
     * Sends taps on both the image and the close view to onClick.
     */
    @NonNull
    private final SafeClickListener mSafeClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            CommentFloatingBannerView.this.onClick(v);
        }
    };

    public CommentFloatingBannerView(Context context) {
        this(context, null);
    }

    public CommentFloatingBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentFloatingBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the layout is inflated and the image views are bound
        // before any setDetailInfo call.
        initView(context);
    }

    private void initAdView(Context context) {
        // Without the service no ad view is built, mIBannerAdView stays null and the render steps
        // skip it.
        IBannerAdService iBannerAdService = ServiceManager.INSTANCE.getService(IBannerAdService.class);
        if (iBannerAdService != null) {
            mIBannerAdView = iBannerAdService.getBannerAdView(context, "", new CBannerAdListener() {
                @Override
                public void onAdClick(String adId, @Nullable String adClickUrl) {
                    // The click URL opens whether or not an argument map was set; only the report
                    // depends on the map.
                    AdLinkOpener.openAdLink(adClickUrl, 220);
                    if (mAdBizArgs != null) {
                        mAdBizArgs.put("resource_id", adId);
                        AppointStateUtil.reportAdClick(mAdBizArgs);
                    }
                }

                @Override
                public void onAdClose(String adId) {
                    // A close is reported with the ad id, and the listener receives
                    // CLICK_CLOSE_TYPE_AD with that ad id rather than a banner id.
                    if (mAdBizArgs != null) {
                        mAdBizArgs.put("resource_id", adId);
                        AppointStateUtil.reportAdClose(mAdBizArgs);
                    }
                    if (mListener != null) {
                        mListener.clickClose(BannerCloseType.CLICK_CLOSE_TYPE_AD, adId);
                    }
                }

                @Override
                public void onNoAd() {

                }

                @Override
                public void onAdLoaded(String adId) {
                    if (mAdBizArgs != null) {
                        mAdBizArgs.put("resource_id", adId);
                        AppointStateUtil.reportAdLoaded(mAdBizArgs);
                    }
                }
            });
            if (mIBannerAdView != null) {
                View adView = mIBannerAdView.getView();
                // ConstraintSet needs a real id to attach constraints.
                if (adView.getId() == View.NO_ID) {
                    adView.setId(View.generateViewId());
                }
                addView(adView);
                ConstraintSet constraintSet = new ConstraintSet();
                // Width and height of 0 mean match constraint, so with start and end tied to the
                // parent the ad spans the full width.
                constraintSet.constrainWidth(adView.getId(), 0);
                constraintSet.constrainHeight(adView.getId(), 0);
                constraintSet.connect(adView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(adView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(adView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                // The "h," prefix makes height the derived side, at width times 0.21333334; a 1080
                // px wide ad comes out about 230 px tall.
                constraintSet.setDimensionRatio(adView.getId(), "h,1:0.21333334");
                constraintSet.applyTo(this);
                // Kept hidden until renderAdBanner shows it after setting the ad id and content.
                adView.setVisibility(GONE);
            }
        }
    }

    private void initImageAdView() {
        mIvAd = findViewById(ViewIds10.iv_floating_banner);
        mIvClose = findViewById(ViewIds10.iv_close);
        mIvAd.setOnClickListener(mSafeClickListener);
        mIvClose.setOnClickListener(mSafeClickListener);
        // Both start hidden; renderImageBanner is what shows them.
        mIvAd.setVisibility(GONE);
        mIvClose.setVisibility(GONE);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes9.video_comment_floating_banner_view, this, true);
        initImageAdView();
    }

    private void loadImageFitHeight(ImageView iv, String url, int width, int height) {
        if (iv == null) {
            return;
        }

        // Skips loading when the context is an Activity that is already destroyed.
        if ((iv.getContext() instanceof Activity)
                && ActivityParams.isActivityDestroyed((Activity) iv.getContext())) {
            Logger4.info(TAG, "activity is destroy, don't load image");
            return;
        }

        // With a server-supplied size the height is set from those numbers; otherwise it comes
        // from the decoded drawable in the listener below.
        if (width > 0 && height > 0) {
            resetLayoutParams(iv, width, height);
            Glide.with(iv).load(url).error(DrawableResources4.live_default_placeholder).into(iv);
        } else {
            Glide.with(iv).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target
                        , DataSource dataSource, boolean isFirstResource) {
                    ImageView.ScaleType scaleType = iv.getScaleType();
                    if (scaleType != ImageView.ScaleType.FIT_XY) {
                        // FIT_XY stretches the drawable into the height computed from its own
                        // size, so its aspect ratio is kept.
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    resetLayoutParams(iv, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    // Returning false lets Glide still place the drawable into the view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide show the error placeholder.
                    return false;
                }
            }).error(DrawableResources4.live_default_placeholder).into(iv);
        }
    }

    private void renderAdBanner(String adId, String adsContent) {
        // The image views are hidden first so that only the ad is shown.
        mIvAd.setVisibility(GONE);
        mIvClose.setVisibility(GONE);
        // 每次刷新，都重新加载一次 AdView
        if (mIBannerAdView != null) {
            // The old ad view is removed and destroyed so each refresh starts fresh; initAdView
            // then adds a new one.
            removeView(mIBannerAdView.getView());
            mIBannerAdView.destroy();
            mIBannerAdView = null;
        }
        initAdView(getContext());
        if (mIBannerAdView != null) {
            mIBannerAdView.getView().setVisibility(VISIBLE);
            mIBannerAdView.setAdId(adId);
            mIBannerAdView.setAdsContent(adsContent);
            mIBannerAdView.loadAd();
        }
    }

    private void renderImageBanner(@NonNull LiveRoom.Banner banner) {
        // An empty image list returns before anything changes, leaving the earlier view state.
        if (CollectionUtils3.isCollectionEmpty(banner.bannerImages)) {
            return;
        }
        if (mIBannerAdView != null) {
            mIBannerAdView.getView().setVisibility(GONE);
        }
        mIvAd.setVisibility(VISIBLE);
        mIvClose.setVisibility(VISIBLE);
        // Only the first image is shown, at its server-given size when width and height are
        // positive.
        loadImageFitHeight(mIvAd, banner.bannerImages.get(0).url, banner.bannerImages.get(0).width
                , banner.bannerImages.get(0).height);
        // Exposure is reported every time an image banner is rendered.
        AppointStateUtil.reportBannerExposure(banner.extras);
    }

    private void resetLayoutParams(@NonNull ImageView iv, int intrinsicWidth, int intrinsicHeight) {
        // Deferred to the next layout pass because the view width is known only then; the listener
        // removes itself after one run.
        iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp = iv.getLayoutParams();
                // Example: width 1000 with 20 px side padding leaves 960; a 640 by 160 image gives
                // a factor of 1.5 and a content height of 240.
                float factor = (iv.getWidth() - iv.getPaddingLeft() - iv.getPaddingRight()) / (float) intrinsicWidth;
                lp.height = Math.round(factor * intrinsicHeight) + iv.getPaddingTop() + iv.getPaddingBottom();
                iv.setLayoutParams(lp);
                iv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds10.iv_floating_banner) {
            // Needs both a listener and a non-empty banner list; otherwise the tap is ignored.
            if (mListener != null && !CollectionUtils3.isCollectionEmpty(mBannerList)) {
                mListener.clickAd(mBannerList.get(0));
            }
        } else if (id == ViewIds10.iv_close) {
            if (mListener != null && !CollectionUtils3.isCollectionEmpty(mBannerList)) {
                // Sends the first banner's id, or an empty string when that element is null.
                mListener.clickClose(BannerCloseType.CLICK_CLOSE_TYPE_BANNER, (mBannerList != null && mBannerList.get(0) != null ? mBannerList.get(0).bannerId : ""));
            }
        }
    }

    /**
     * 在横竖屏切换时候对固定宽高比的横幅进行刷新尺寸
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a first image with a positive server size is re-measured here; sizes taken from the
        // drawable are not recomputed.
        if (mIvAd != null && !CollectionUtils3.isCollectionEmpty(mBannerList) && mBannerList.get(0) != null
                && !CollectionUtils3.isCollectionEmpty(mBannerList.get(0).bannerImages)
                && mBannerList.get(0).bannerImages.get(0).width > 0 && mBannerList.get(0).bannerImages.get(0).height > 0) {
            // The new width after rotation gives a new height at the same ratio.
            resetLayoutParams(mIvAd, mBannerList.get(0).bannerImages.get(0).width, mBannerList.get(0).bannerImages.get(0).height);
        }
    }

    /**
     * Destroys the ad view. Called when the screen's view is destroyed.
     */
    public void destroy() {
        // A second call does nothing because the field is already null.
        if (mIBannerAdView != null) {
            removeView(mIBannerAdView.getView());
            mIBannerAdView.destroy();
            mIBannerAdView = null;
        }
    }

    /**
     * 刷新最新的横幅数据到 View
     */
    public void setDetailInfo(List<LiveRoom.Banner> bannerList, List<LiveRoom.LiveAdConfig> liveAdConfigList,
                              String videoItemContent, Map<String, String> adBizArgs) {
        // The map is stored before the early return, so even an empty call replaces it.
        mAdBizArgs = adBizArgs;
        LiveRoom.LiveAdConfig liveAdConfig = LiveMenuHelper.findFirstAdConfig(liveAdConfigList);

        // Returning here keeps the previous banner list and what is already shown.
        if (CollectionUtils3.isCollectionEmpty(bannerList) && liveAdConfig == null) {
            return;
        }

        mBannerList = bannerList;

        String adId = (liveAdConfig == null ? "" : liveAdConfig.adId);
        // The ad path wins when both an ad id and image banners are present.
        if (!TextUtils.isEmpty(adId) && LiveFeatureSwitches.isLiveBannerAdEnabled()) {
            renderAdBanner(adId, videoItemContent);
        } else if (!CollectionUtils3.isCollectionEmpty(bannerList)) {
            LiveRoom.Banner imageBanner = bannerList.get(0);
            // A null first banner returns after mBannerList has already been updated.
            if (imageBanner == null) {
                return;
            }
            renderImageBanner(imageBanner);
        }
    }

    public void setListener(@Nullable AdViewListener listener) {
        mListener = listener;
    }

    /**
     * For CLICK_CLOSE_TYPE_BANNER clickClose gets a banner id; for CLICK_CLOSE_TYPE_AD it gets an
     * ad id.
     */
    public interface AdViewListener {
        void clickAd(LiveRoom.Banner banner);

        void clickClose(BannerCloseType closeType, String bannerId);
    }

    public enum BannerCloseType {
        CLICK_CLOSE_TYPE_BANNER, // 手动点击关闭 Banner
        CLICK_CLOSE_TYPE_AD // 广告关闭
    }
}
