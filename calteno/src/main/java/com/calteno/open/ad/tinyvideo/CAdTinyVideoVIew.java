/*
 * Wraps a ListVideoAd inside a FrameLayout so callers get a tiny-video ad as an ITinyVideoAdView.
 * The constructor builds the ad view and wires one listener. That listener forwards each ad event
 * to the optional CTinyVideoAdListener and reports loads and failures through AdEventReporter. The
 * constructor takes no id, so callers must call setAdId before loadAd, and they forward pause and
 * resume. destroy drops the listener and the ad, after which load, pause and resume do nothing.
 */
package com.calteno.open.ad.tinyvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvofen.ads.video.ListVideoAd;
import com.dalvofen.ads.video.ListVideoAdListener;
import com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdView;

import unnamed.AdEventReporter;
import unnamed.StatusInfo;
import unnamed.NameHolder;
import unnamed.Logger4;

public class CAdTinyVideoVIew extends FrameLayout implements ITinyVideoAdView {
    private static final String TAG = "CAdBannerView";
    @Nullable
    private CTinyVideoAdListener mListener;
    /**
     * Read when each callback runs, not captured at load, so every event reports whatever id is
     * current; null until setAdId is called.
     */
    private String mAdId;
    @Nullable
    private ListVideoAd mListVideoAd;

    public CAdTinyVideoVIew(@NonNull Context context, @Nullable CTinyVideoAdListener listener) {
        super(context);
        this.mListener = listener;
        initView();
    }

    @Override
    public void destroy() {
        // Clearing the listener first means any event the ad raises during or after onDestroy is
        // dropped by the null checks in the callbacks.
        mListener = null;
        if (mListVideoAd != null) {
            mListVideoAd.onDestroy();
            // Nulling the field turns loadAd, onPause and onResume into no-ops from here on.
            mListVideoAd = null;
        }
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

    /**
     * Called from the constructor; each call adds another full-size ListVideoAd child and points
     * mListVideoAd at the newest one.
     */
    public void initView() {
        mListVideoAd = new ListVideoAd(getContext());
        mListVideoAd.setAdListener(new ListVideoAdListener() {
            /*
             * 广告加载成功
             */
            @Override
            public void onADLoaded(String id) {
                if (mListener != null) {
                    // The id the ad passes in is ignored; the listener and the reporter both get
                    // mAdId.
                    mListener.onAdLoaded(mAdId);
                }
                AdEventReporter.reportAdLoaded(mAdId, "TINY_VIDEO_TYPE");
            }

            /*
             * 广告展示失败
             */
            @Override
            public void onNoAD(StatusInfo statusInfo) {
                // A null status returns before the listener and the reporter, so neither learns of
                // that failure.
                if (statusInfo == null) {
                    return;
                }
                if (mListener != null) {
                    mListener.onNoAd();
                }
                AdEventReporter.reportNoAd(mAdId, "TINY_VIDEO_TYPE", String.valueOf(statusInfo.getCode()),
                        statusInfo.getMessage());
            }

            /*
             * 广告点击
             */
            @Override
            public void onADClicked(NameHolder name) {
                if (mListener != null) {
                    // A missing name holder is passed on as an empty string rather than null.
                    mListener.onAdClick(mAdId, name == null ? "" : name.getName());
                }
            }

            /*
             * 视频自动播放完成
             */
            @Override
            public void onADVideoCompleted() {
                if (mListener != null) {
                    mListener.onADVideoCompleted();
                }
            }

            /*
             * 视频开始播放
             */
            @Override
            public void onADVideoStartsPlaying() {
                if (mListener != null) {
                    mListener.onADVideoStartsPlaying();
                }
            }

            /*
             * 广告关闭
             */
            @Override
            public void onADDismissed() {
                if (mListener != null) {
                    mListener.onADDismissed();
                }
            }

            /*
             * 图片展示完成
             */
            @Override
            public void onADImageDisplayCompleted() {
                if (mListener != null) {
                    mListener.onADImageDisplayCompleted();
                }
            }
        });
        addView(mListVideoAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void loadAd() {
        if (mListVideoAd == null) {
            return;
        }
        Logger4.log(TAG, "startLoad - " + mAdId);
        // Without an earlier setAdId this fetches with a null id; the load start is reported right
        // after the fetch is requested, whatever its outcome.
        mListVideoAd.fetchAd(mAdId);
        AdEventReporter.reportAdLoadStart(mAdId, "TINY_VIDEO_TYPE");
    }

    @Override
    public void onPause() {
        if (mListVideoAd != null) {
            mListVideoAd.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mListVideoAd != null) {
            mListVideoAd.onResume();
        }
    }

    @Override
    public void setAdId(String id) {
        this.mAdId = id;
    }

}
