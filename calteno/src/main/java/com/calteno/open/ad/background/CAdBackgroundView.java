/*
 * Wraps a LiveBgAdView in a FrameLayout so it can act as an IBackgroundAdView. The constructor
 * builds the inner view and its listener at once. setAdId and setAdsContent store values that
 * loadAd later passes to fetchAndShowIn, so they must be set before loadAd to take effect. Load
 * results go to the optional listener and are reported through AdEventReporter as BACKGROUND_TYPE.
 * onPause, onResume and destroy forward to the inner view, and after destroy loadAd does nothing.
 */
package com.calteno.open.ad.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvofen.ads.ad.AdViewListener;
import com.dalvofen.ads.ad.LiveBgAdView;
import com.calteno.open.service.module.services.ad.background.CBackgroundAdListener;
import com.calteno.open.service.module.services.ad.background.IBackgroundAdView;

import unnamed.AdEventReporter;
import unnamed.StatusInfo;
import unnamed.NameHolder;
import unnamed.Logger;

/**
 * 广源介质 支持 直播背景广告
 */

public class CAdBackgroundView extends FrameLayout implements IBackgroundAdView {

    private static final String TAG = "CAdBannerView";

    @Nullable
    private CBackgroundAdListener mListener;

    private String mAdId;

    /**
     * Passed to fetchAndShowIn with the ad id; it stays null until setAdsContent is called.
     */
    private String mAdsContent;

    @Nullable
    private LiveBgAdView mBgAd;

    public CAdBackgroundView(@NonNull Context context, String oid, @Nullable CBackgroundAdListener listener) {
        super(context);
        this.mAdId = oid;
        this.mListener = listener;
        initView();
    }

    @Override
    public void destroy() {
        // The listener is cleared first, so callbacks that fire later reach no listener, but the
        // reporter calls still run.
        mListener = null;
        if (mBgAd != null) {
            mBgAd.onDestroy();
            mBgAd = null;
        }
    }

    @Override
    public String getAdId() {
        return mAdId;
    }

    public void initView() {
        mBgAd = new LiveBgAdView(getContext());
        mBgAd.setListener(new AdViewListener() {
            @Override
            public void onNoAD(StatusInfo status) {
                // A null status is dropped: neither the listener nor the reporter learns of the
                // failure.
                if (status == null) {
                    return;
                }

                if (mListener != null) {
                    mListener.onNoAd();
                }

                // The numeric code is sent as text, e.g. code 3 becomes "3".
                AdEventReporter.reportNoAd(mAdId, "BACKGROUND_TYPE", String.valueOf(status.getCode()), status.getMessage());
            }

            @Override
            public void onADLoaded() {
                if (mListener != null) {
                    mListener.onAdLoaded(mAdId);
                }

                AdEventReporter.reportAdLoaded(mAdId, "BACKGROUND_TYPE");
            }

            @Override
            public void onADClicked(NameHolder clickInfo) {
            }
        });

        // The ad fills this frame in both directions.
        addView(mBgAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadAd() {
        // Once destroy has cleared the inner view, this returns silently.
        if (mBgAd == null) return;

        Logger.log(TAG, "startLoad - " + mAdId);

        mBgAd.fetchAndShowIn(mAdId, mAdsContent);

        AdEventReporter.reportAdLoadStart(mAdId, "BACKGROUND_TYPE");
    }

    @Override
    public void onPause() {
        if (mBgAd != null) {
            mBgAd.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mBgAd != null) {
            mBgAd.onResume();
        }
    }

    @Override
    public void setAdId(String id) {
        // The callbacks read mAdId when they fire, so after a change their reports use the new id.
        mAdId = id;
    }

    @Override
    public void setAdsContent(String data) {
        mAdsContent = data;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the wrapper frame, not the inner ad, so the caller adds both to its layout
        // together.
        return this;
    }
}
