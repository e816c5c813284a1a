/*
 * Wraps a LiveBannerAdView in a FrameLayout as an IBannerAdView. The constructor sets up the inner
 * banner with a close button, a close listener and a load and click listener. The ad id and the
 * string from setAdsContent are stored and passed to fetchAndShowIn when loadAd runs. Load results
 * go to the optional listener and are reported as BANNER_TYPE. Clicks and closes go only to the
 * listener. onPause, onResume and destroy forward to the banner, and after destroy loadAd does
 * nothing.
 */
package com.calteno.open.ad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvofen.ads.ad.AdCloseListener;
import com.dalvofen.ads.ad.AdViewListener;
import com.dalvofen.ads.ad.LiveBannerAdView;
import com.calteno.open.service.module.services.ad.banner.CBannerAdListener;
import com.calteno.open.service.module.services.ad.banner.IBannerAdView;

import unnamed.AdEventReporter;
import unnamed.StatusInfo;
import unnamed.NameHolder;
import unnamed.Logger;

/**
 * 广源介质 支持 直播banner
 */

public class CAdBannerView extends FrameLayout implements IBannerAdView {

    private static final String TAG = "CAdBannerView";

    @Nullable
    private CBannerAdListener mListener;

    /**
     * Filled only by setAdsContent and null until then; it becomes the second argument of
     * fetchAndShowIn.
     */
    private String mLiveRoomId;

    private String mAdId;

    @Nullable
    private LiveBannerAdView mBannerAd;

    public CAdBannerView(@NonNull Context context, String oid, @Nullable CBannerAdListener listener) {
        super(context);
        this.mAdId = oid;
        this.mListener = listener;
        initView();
    }

    @Override
    public void destroy() {
        // Clearing the listener first stops later close, click and load callbacks from reaching
        // it, though load reports still go out.
        mListener = null;
        if (mBannerAd != null) {
            mBannerAd.onDestroy();
            mBannerAd = null;
        }
    }

    @Override
    public String getAdId() {
        return mAdId;
    }

    public void initView() {
        mBannerAd = new LiveBannerAdView(getContext());
        // Shows the banner's close button; the close listener below reacts to it.
        mBannerAd.setShowClose(true);

        mBannerAd.setCloseListener(new AdCloseListener() {
            @Override
            public void onADClosed() {
                // The close goes to the listener with the current ad id and is not reported.
                if (mListener != null) {
                    mListener.onAdClose(mAdId);
                }
            }
        });

        mBannerAd.setListener(new AdViewListener() {
            @Override
            public void onNoAD(StatusInfo status) {
                // A null status is dropped before the listener or reporter sees it.
                if (status == null) {
                    return;
                }

                if (mListener != null) {
                    mListener.onNoAd();
                }

                AdEventReporter.reportNoAd(mAdId, "BANNER_TYPE", String.valueOf(status.getCode()), status.getMessage());
            }

            @Override
            public void onADLoaded() {
                if (mListener != null) {
                    mListener.onAdLoaded(mAdId);
                }

                AdEventReporter.reportAdLoaded(mAdId, "BANNER_TYPE");
            }

            @Override
            public void onADClicked(NameHolder clickInfo) {
                if (mListener != null) {
                    // A null click info reaches the listener as an empty string rather than null.
                    mListener.onAdClick(mAdId, clickInfo == null ? "" : clickInfo.getName());
                }
            }
        });

        // The banner fills this frame both ways.
        addView(mBannerAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadAd() {
        // Returns silently after destroy has cleared the banner.
        if (mBannerAd == null) return;

        Logger.log(TAG, "startLoad - " + mAdId);

        mBannerAd.fetchAndShowIn(mAdId, mLiveRoomId);

        AdEventReporter.reportAdLoadStart(mAdId, "BANNER_TYPE");
    }

    @Override
    public void onPause() {
        if (mBannerAd != null) {
            mBannerAd.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mBannerAd != null) {
            mBannerAd.onResume();
        }
    }

    @Override
    public void setAdId(String id) {
        mAdId = id;
    }

    @Override
    public void setAdsContent(String data) {
        // The content string is stored as the live room id, e.g. after setAdsContent("room42"),
        // loadAd calls fetchAndShowIn(mAdId, "room42").
        mLiveRoomId = data;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the wrapper frame, so callers add the banner together with this frame.
        return this;
    }
}
