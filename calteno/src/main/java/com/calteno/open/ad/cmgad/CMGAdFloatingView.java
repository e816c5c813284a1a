/*
 * Shows a floating ad on top of BaseAdFloatingView. inflateView inflates the layout, finds the
 * BaseAdView and the close button, and creates a MonitorTimer for the floating ad position.
 * loadAd, run from the constructor, requests an ad for that position and wires a BaseAdListener.
 * Load, no-ad and click results go to the CMGADViewListener, and load and no-ad results also go to
 * the MonitorTimer as success or failure. The close button sets mHadClose and notifies the
 * listener, and show records an exposure built from mTabId and mChannelId.
 */
package com.calteno.open.ad.cmgad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvofen.ads.ad.BaseAdListener;
import com.dalvofen.ads.ad.BaseAdView;
import com.calteno.open.ad.floating.BaseAdFloatingView;

import unnamed.AdSdkManager;
import unnamed.AudioFocusHelper2;
import unnamed.FloatingBallTracker;
import unnamed.LayoutRes10;
import unnamed.MonitorTimer;
import unnamed.NameHolder;
import unnamed.StatusInfo;
import unnamed.AdPosConfig;
import unnamed.AppLogger;
import unnamed.ViewIds15;

/**
 * 悬浮广告
 */
public class CMGAdFloatingView extends BaseAdFloatingView {

    private static final String TAG = "CMGAdFloatingView";
    private CMGADViewListener mListener;
    private BaseAdView mAdView;
    private MonitorTimer mAdMonitorTracker;

    public CMGAdFloatingView(@NonNull Context context, CMGADViewListener listener) {
        super(context);
        mListener = listener;
        loadAd();
    }

    private void loadAd() {
        // Without an ad view nothing is requested, no listener is set and no start is reported.
        if (mAdView == null) return;
        // 不显示广告角标
        mAdView.setLogoVisibility(false);
        mAdView.fetchAndShowIn(AdPosConfig.getFloating());

        mAdView.setListener(new BaseAdListener() {
            @Override
            public void onADLoaded() {
                AppLogger.debug(TAG, " onADLoaded");
                if (mListener != null) {
                    mListener.onAdLoaded();
                }

                if (mAdMonitorTracker != null) {
                    // Success is reported with code "0" and an empty message.
                    mAdMonitorTracker.reportResult(true,"0","");
                }
            }

            @Override
            public void onNoAD(StatusInfo statusInfo) {
                AppLogger.debug(TAG, " onNoAD");
                if (mListener != null) {
                    mListener.onNoAd();
                }

                // A failure is reported only when a status is present, and its numeric code is
                // sent as text.
                if (mAdMonitorTracker != null && statusInfo != null) {
                    mAdMonitorTracker.reportResult(false,String.valueOf(statusInfo.getCode()),statusInfo.getMessage());
                }
            }

            @Override
            public void onADClicked(NameHolder clickUrl) {
                AppLogger.debug(TAG, " onADClicked");
                if (mListener != null) {
                    mListener.onADClicked(clickUrl == null ? "" : clickUrl.getName());
                }
                // Audio focus is requested after every click, whether or not a listener is set.
                AudioFocusHelper2.requestAudioFocus(getContext());
            }

            // Tick updates are ignored.
            @Override
            public void onADTick(long l) {
            }

        });

        // The timer exists only after inflateView has created it, so without that no start is
        // reported.
        if (mAdMonitorTracker != null) {
            mAdMonitorTracker.reportStart();
        }
    }

    @Override
    public void inflateView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so it fills this view with
        // MATCH_PARENT in both directions.
        View mainView = LayoutInflater.from(context).inflate(LayoutRes10.layout_cmg_ad_view, this, false);
        addView(mainView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AppLogger.debug(TAG, " fetchAndShowIn");
        mAdView = mainView.findViewById(ViewIds15.cmg_ad_view);
        //关闭广告
        ImageView closeBtn = mainView.findViewById(ViewIds15.btn_close);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only sets the base-class flag and tells the listener; this class
                // removes no view itself.
                mHadClose = true;
                if (mListener != null) {
                    mListener.onClickCloseBtn();
                }
            }
        });

        //初始化广告监控Tracker
        mAdMonitorTracker = new MonitorTimer(
                AdPosConfig.getFloating(), "3", AdSdkManager.getInstance().getVersion());

    }

    @Override
    public void show() {
        super.show();
        // Each call to show records one exposure event, after the base class's show has run.
        FloatingBallTracker.trackAdsCardExposure(FloatingBallTracker.buildAdsParams(mTabId, mChannelId));
    }

    /**
     * Callbacks from the floating ad. onADClicked receives an empty string when the click holder
     * is null.
     */
    public interface CMGADViewListener {
        void onAdLoaded();

        void onNoAd();

        void onADClicked(@Nullable String url);

        /**
         * 点击关闭按钮
         */
        void onClickCloseBtn();
    }

}
