/*
 * Hosts one feed ad card: construction inflates the card layout, gets a style strategy for the
 * card type from FeedsAdCardWidgetStrategyFactory, hands it this widget's listener and applies the
 * strategy's aspect ratio to the ad container. bind() records the feed item, builds a cache key,
 * creates a load monitor when the item has an ad id, and swaps in the view the strategy returns.
 * The strategy then drives the listener, which reports exposure, clicks and errors to
 * AdsCardTracker and load start and result to the monitor. The listener reads mCardData,
 * mChannelId and mAdMonitorTracker when it is called, so its reports always follow the latest
 * bind.
 */
package com.calteno.open.ad.cmgad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.AdConfig3;
import unnamed.AdLayouts;
import unnamed.AdLinkOpener;
import unnamed.AdSdkManager;
import unnamed.AdViewIds;
import unnamed.AdsCardTracker;
import unnamed.AudioFocusHelper2;
import unnamed.FeedItemWrapper;
import unnamed.MonitorTimer;
import unnamed.NameHolder;
import unnamed.StatusInfo;

public class CMGFeedsAdCardWidget extends ConstraintLayout {
    private static final String TAG = "CMGFeedsAdCardWidget";

    private FrameLayout mAdViewLayout;
    private FeedsAdCardWidgetStrategyFactory.AdCardStyleStrategy mAdCardStyleStrategy;
    private FeedItemWrapper mCardData;
    private final int mCardType;
    /**
     * Holds the bound item's timestamp, which is passed to the strategy and reported as the
     * channel id in every tracking call.
     */
    private long mChannelId;

    /**
     * Created in bind only when the ad id is non-empty; it stays null before that, and an empty id
     * leaves the tracker from an earlier bind in place.
     */
    private MonitorTimer mAdMonitorTracker;

    public CMGFeedsAdCardWidget(Context context, int cardType) {
        super(context);
        mCardType = cardType;
        init();
    }

    /**
     * Gives the ad_type of the bound item's config, or "" when no item or no config is present, so
     * log lines and tracking get a string even before bind.
     */
    @Nullable
    private String getAdId() {
        FeedItemWrapper cardData = mCardData;
        String adId = "";
        if (cardData != null) {
            AdConfig3 adConfig = cardData.getAdConfig();
            if (adConfig != null) {
                adId = adConfig.ad_type;
            }
        }
        return adId;
    }

    private String getAdPos() {
        return mAdCardStyleStrategy != null ? mAdCardStyleStrategy.getAdPos() : "";
    }

    /**
     * 绑定数据
     */
    public void bind(FeedItemWrapper feedAd) {
        // Without a layout or a strategy from init there is nothing to bind into, so the call
        // leaves all state unchanged.
        if (feedAd == null || mAdViewLayout == null || mAdCardStyleStrategy == null) {
            return;
        }

        mCardData = feedAd;
        String adId = getAdId();
        String adCardId = feedAd.getId();
        mChannelId = feedAd.getTimestamp();
        // Joins context hash, timestamp, card id and ad id with underscores; for example 123, 42,
        // "c1" and "x" give "123_42_c1_x".
        String cacheKey = getContext().hashCode() + "_" + mChannelId + "_" + adCardId + "_" + adId;

        /* 初始化广告监控类 */
        if (!TextUtils.isEmpty(adId)) {
            mAdMonitorTracker = new MonitorTimer(adId, "4", AdSdkManager.getInstance().getVersion());
        }

        View view = mAdCardStyleStrategy.getAndBindAdView(getContext(), mChannelId, cacheKey, adId);
        // Clearing first keeps exactly one ad view in the layout when the same card is bound again
        // to a new item.
        mAdViewLayout.removeAllViews();
        mAdViewLayout.addView(view);
    }

    public void init() {
        inflate(getContext(), AdLayouts.layout_ad_feeds_card, this);
        mAdViewLayout = findViewById(AdViewIds.ad_view_layout);
        FrameLayout mAdContainer = findViewById(AdViewIds.ad_container);
        // mCardType is assigned before init runs, and the mCardAdListener field initializer has
        // already run after super(), so both are ready here.
        mAdCardStyleStrategy = FeedsAdCardWidgetStrategyFactory.getInstance().createStrategy(mCardType);

        if (mAdCardStyleStrategy != null) {
            mAdCardStyleStrategy.init(getContext(), mCardAdListener);

            // The cast assumes the container in the inflated layout sits directly in a
            // ConstraintLayout, where dimensionRatio takes effect.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mAdContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.dimensionRatio = mAdCardStyleStrategy.getAdViewRatio();
            }
        }
    }

    public void unbind() {
        if (mAdCardStyleStrategy != null) {
            mAdCardStyleStrategy.unBindAdView();
        }
    }

    private final FeedsAdCardWidgetStrategyFactory.CardAdListener mCardAdListener = new FeedsAdCardWidgetStrategyFactory.CardAdListener() {
        @Override
        public void onADClicked(@Nullable NameHolder unit) {
            RemoteLogger.debug("AD", TAG, "FeedsAdCard onADClicked 广告id "
                    + getAdId());
            if (mCardData != null) {
                AdsCardTracker.trackAdsCardClick(String.valueOf(mCardData.getPriority()), String.valueOf(mChannelId), mCardData.getId(),
                        mCardData.getRecoid(), getAdPos(), getAdId());
            }
            AudioFocusHelper2.requestAudioFocus(getContext());
            // A missing unit opens an empty link string rather than passing null.
            AdLinkOpener.openAdLink(unit == null ? "" : unit.getName(), 201);
        }

        @Override
        public void onADLoaded() {
            RemoteLogger.debug("AD", TAG, "FeedsAdCard onADLoaded 广告id "
                    + getAdId());
            if (mCardData != null) {
                AdsCardTracker.trackAdsCardExposure(String.valueOf(mCardData.getPriority()), String.valueOf(mChannelId),
                        mCardData.getId(), mCardData.getRecoid(), getAdPos(), getAdId());
            }

            if (mAdMonitorTracker != null) {
                mAdMonitorTracker.reportResult(true, "0", "");
            }
        }

        @Override
        public void onNoAD(StatusInfo adError) {
            // A null error is dropped before any logging, tracking or monitor report.
            if (adError == null) {
                return;
            }
            RemoteLogger.debug("AD", TAG, "FeedsAdCard onNoAD: 广告id " +
                    getAdId() + " 错误信息： " + adError.getMessage());
            if (mCardData != null) {
                AdsCardTracker.trackAdsCardError(String.valueOf(mCardData.getPriority()), String.valueOf(mChannelId),
                        mCardData.getId(), mCardData.getRecoid(), getAdPos(), false, adError.getMessage(), getAdId());
            }

            if (mAdMonitorTracker != null) {
                mAdMonitorTracker.reportResult(false, String.valueOf(adError.getCode()), adError.getMessage());
            }
        }

        @Override
        public void startLoadAd() {
            if (mAdMonitorTracker != null) {
                mAdMonitorTracker.reportStart();
            }
        }
    };
}
