/*
 * Wraps a VideoAd inside a FrameLayout and exposes it as an IVideoAdView whose loading and showing
 * are separate steps. The id comes in through the constructor and the content through
 * setAdContent. loadAd attaches a fresh listener, sets up a MonitorTimer when it can, and fetches
 * without displaying; showAd then displays the fetched ad. Ad events flow to the optional
 * CVideoAdListener, to AdEventReporter and, for load outcomes, to the timer. destroy releases the
 * VideoAd and drops the listener.
 */
package com.calteno.open.ad.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvofen.ads.video.VideoAd;
import com.dalvofen.ads.video.VideoAdListener;
import com.calteno.open.service.module.services.ad.video.CVideoAdListener;
import com.calteno.open.service.module.services.ad.video.IVideoAdView;

import unnamed.AdEventReporter;
import unnamed.StatusInfo;
import unnamed.AdSdkManager;
import unnamed.NameHolder;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.MonitorTimer;

public class CAdVideoView extends FrameLayout implements IVideoAdView {

    private static final String TAG = "CAdVideo";
    /**
     * Key code that cancelMute hands to onAdKeyDown, together with a null event.
     */
    private static final int CANCEL_MUTE = 24;
    private String mAdId;
    private String mAdContent;
    @Nullable
    private VideoAd mAdView;
    @Nullable
    private CVideoAdListener mListener;

    /**
     * Created only in loadAd when the id is non-empty and a listener exists; null before that, and
     * every use is null-checked.
     */
    private MonitorTimer mAdMonitorTracker;

    public CAdVideoView(@NonNull Context context, String adId, @Nullable CVideoAdListener listener) {
        super(context);
        this.mAdId = adId;
        this.mListener = listener;
        initView(context);
    }

    @Override
    public void cancelMute() {
        if (mAdView != null) {
            mAdView.onAdKeyDown(CANCEL_MUTE, null);
        }
    }

    @Override
    public void destroy() {
        if (mAdView != null) {
            mAdView.release();
            mAdView.removeCallbacks(null);
        }
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    public String getAdContent() {
        return mAdContent;
    }

    @Override
    public String getAdId() {
        return mAdId;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    public void initView(Context context) {
        mAdView = new VideoAd(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mAdView, params);
        // 黑色背景色
        setVideoBackgroundColor(0xFF000000);
    }

    @Override
    public void loadAd() {
        if (mAdView == null) {
            return;
        }
        // A new listener is set on each load, replacing any earlier one, so the callbacks always
        // read the current fields.
        mAdView.setListener(new VideoAdListener() {
            /*
             * 广告加载成功
             */
            @Override
            public void onADLoaded(String id) {
                Logger4.log(TAG, "onADLoaded - " + id);
                if (mListener != null) {
                    // The listener gets the id supplied by the ad, while the reporter still uses
                    // mAdId.
                    mListener.onAdLoaded(id);
                }
                if (mAdMonitorTracker != null) {
                    mAdMonitorTracker.reportResult(true, "0", "");
                }
                AdEventReporter.reportAdLoaded(mAdId, "VIDEO_TYPE");
            }

            @Override
            public void onNoAD(StatusInfo statusInfo) {
                // The listener is told before the null check, so it hears of every failure;
                // reporting and the monitor result need a status and are skipped without one.
                if (mListener != null) {
                    mListener.onNoAd();
                }
                if (statusInfo == null) {
                    return;
                }
                AdEventReporter.reportNoAd(mAdId, "VIDEO_TYPE", String.valueOf(statusInfo.getCode()),
                        statusInfo.getMessage());
                Logger4.log(TAG, "onNoAD - " + statusInfo.getCode() + "  " + statusInfo.getMessage());
                if (mAdMonitorTracker != null) {
                    mAdMonitorTracker.reportResult(false, String.valueOf(statusInfo.getCode()), statusInfo.getMessage());
                }
            }

            @Override
            public void onADClicked(NameHolder name) {
                if (mListener != null) {
                    mListener.onAdClick(name == null ? "" : name.getName());
                }
            }

            /**
             * 视频开始播放
             */
            @Override
            public void onADVideoStartsPlaying() {
                Logger4.log(TAG, "onADVideoStartsPlaying");
                if (mListener != null) {
                    // Playback start is what the listener sees as the ad being shown.
                    mListener.onAdShow();
                }
            }

            @Override
            public void onADDismissed() {
                Logger4.log(TAG, "onADDismissed");
                if (mListener != null) {
                    mListener.onAdDismissed();
                }
            }

            @Override
            public void onSkipClick() {
                // 点击了跳过
                if (mListener != null) {
                    mListener.onAdSkipClick();
                }
            }

        });
        Logger4.log(TAG, "startLoad - " + mAdId);
        if (!StringUtils5.isEmpty(mAdId)) {
            if (mListener != null) {
                // The monitor type is picked from the listener: "7" when isTinyVideo is true,
                // otherwise "6".
                String type = mListener.isTinyVideo() ? "7" : "6";
                Logger4.log(TAG, "init - " + mAdId);
                mAdMonitorTracker = new MonitorTimer(mAdId, type, AdSdkManager.getInstance().getVersion());
            }
        }
        // Only fetches, and showAd does the display; call setAdContent before loadAd, since
        // mAdContent is read here.
        mAdView.fetchAdOnly(mAdId, mAdContent);
        AdEventReporter.reportAdLoadStart(mAdId, "VIDEO_TYPE");
        if (mAdMonitorTracker != null) {
            // The timer starts after the fetch is requested, and onADLoaded or onNoAD later closes
            // it through reportResult.
            mAdMonitorTracker.reportStart();
        }
    }

    @Override
    public void pause() {
        if (mAdView != null) {
            mAdView.onPause();
        }
    }

    @Override
    public void resume() {
        if (mAdView != null) {
            mAdView.onResume();
        }
    }

    @Override
    public void setAdContent(String adContent) {
        this.mAdContent = adContent;
    }

    @Override
    public void setAdId(String id) {
        this.mAdId = id;
    }

    @Override
    public void setVideoBackgroundColor(int color) {
        if (mAdView != null) {
            mAdView.setVideoBackColor(color);
        }
    }

    @Override
    public void showAd() {
        if (mAdView != null) {
            // Shown is reported only when an ad view exists, right after showAd is requested, not
            // on a confirmed display.
            mAdView.showAd();
            AdEventReporter.reportAdShown(mAdId, "VIDEO_TYPE");
        }
    }
}
