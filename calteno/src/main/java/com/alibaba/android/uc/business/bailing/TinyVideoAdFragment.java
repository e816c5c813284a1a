/*
 * Shows one ad page inside the tiny-video pager. On creation it reads a position, the video data
 * and a feeds stat from the arguments. onCreateView builds an empty full-size FrameLayout and
 * takes the host activity's player manager. Sliding in (state 1) creates the ad view through the
 * ad service, adds it to the root, loads the ad and stops the shared player; sliding out (state 2)
 * cancels any pending finish notice and destroys the view. When an ad completes or is dismissed,
 * the hosting context is told through OnAdFinishListener with the video id, and a host-activity
 * lifecycle observer pauses and resumes the ad.
 */
package com.alibaba.android.uc.business.bailing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.tracker.BailingTracker;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersivePlayerManager;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdService;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdView;
import com.calteno.open.tinyvideo.OnAdFinishListener;
import com.calteno.open.tinyvideo.TinyVideoActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdLinkOpener;
import unnamed.AdsEventReporter;
import unnamed.ContextUtils;
import unnamed.RecyclableBundle;

/**
 * TinyVideo详情页pageFragment
 */
public class TinyVideoAdFragment extends ITinyVideoFragment implements IObserver {
    /**
     * Read at the start of every method: when AndroidInstantRuntime.support accepts the method's
     * key, the call is handed to ipc$dispatch and the method's own body does not run.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "TinyVideoFragment";

    /**
     * parseArg reads "position" and "video_data" as literals that equal these first two keys, so
     * changing a constant here does not change what parseArg reads.
     */
    public static final String KEY_VIDEO_DATA = "video_data";
    public static final String KEY_STAT_POSITION = "position";
    public static final String KEY_STAT_FEEDS_DETAIL = "feeds";
    /**
     * Passed as both of the first two arguments of the exposure track call in onPageShow.
     */
    @Nullable
    private String mPosition;
    /**
     * Built by updateStatInfo; stays null when there is no feeds stat argument or mVideoData was
     * null when that ran.
     */
    @Nullable
    private Map<String, String> mStatMap;
    @Nullable
    private VideoData mVideoData;
    /**
     * Starts at 0, so the first onSwitchFragment with state 1 or 2 acts; a repeat of the current
     * state is ignored.
     */
    private int mCurrentSlidingState;
    /**
     * Makes onPageShow track exposure only once per fragment instance, however many times the page
     * is shown.
     */
    private boolean isFirstExposure = true;
    /**
     * Assigned in onCreateView; initAdView, unBindVideoView and onDestroyView add or remove the ad
     * view here, so they rely on onCreateView having run.
     */
    private FrameLayout rootView;
    /**
     * Set only when the host is a TinyVideoActivity with a non-null player manager and video data
     * was parsed; otherwise bindVideoViewIfNeed skips stopping the player.
     */
    private ImmersivePlayerManager mImmersivePlayerManager;
    /**
     * Non-null from initAdView until unBindVideoView or onDestroyView destroys it and clears this
     * reference.
     */
    @Nullable
    private ITinyVideoAdView mTinyVideoAdView;

    /**
     * Tells the host about a dismissal 500 ms later by posting mRunnable on the fragment's view;
     * with no view nothing is posted and the host is not told.
     */
    private void adDismissAction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12726")) {
            ipChange.ipc$dispatch("12726", new Object[]{this});
            return;
        } else if (getView() != null) {
            getView().postDelayed(mRunnable, 500);
        }
    }

    /**
     * Each call asks the service for a new ad view and stores it in mTinyVideoAdView, replacing
     * any earlier reference; a null service leaves the field unchanged.
     */
    private void initAdView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13063")) {
            ipChange.ipc$dispatch("13063", new Object[]{this});
            return;
        }
        ITinyVideoAdService tinyVideoAdService = ServiceManager.INSTANCE.getService(ITinyVideoAdService.class);
        if (tinyVideoAdService != null) {
            mTinyVideoAdView = tinyVideoAdService.getTinyVideoAdView(getActivity(), new CTinyVideoAdListener() {
                private static transient IpChange $ipChange;

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onADImageDisplayCompleted() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12583")) {
                        ipChange.ipc$dispatch("12583", new Object[]{this});
                        return;
                    }
                    // Image completion notifies the host at once, unlike a dismissal, which goes
                    // through the 500 ms delay; nothing happens if the context is not an
                    // OnAdFinishListener or there is no video data.
                    Context context = TinyVideoAdFragment.this.getContext();
                    if ((context instanceof OnAdFinishListener) && TinyVideoAdFragment.this.mVideoData != null) {
                        ((OnAdFinishListener) context).onAdFinish(TinyVideoAdFragment.this.mVideoData.id);
                    }
                }

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onADVideoCompleted() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12590")) {
                        ipChange.ipc$dispatch("12590", new Object[]{this});
                        return;
                    }
                    Context context = TinyVideoAdFragment.this.getContext();
                    if ((context instanceof OnAdFinishListener) && TinyVideoAdFragment.this.mVideoData != null) {
                        ((OnAdFinishListener) context).onAdFinish(TinyVideoAdFragment.this.mVideoData.id);
                    }
                }

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onADDismissed() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12572")) {
                        ipChange.ipc$dispatch("12572", new Object[]{this});
                        return;
                    }
                    // Goes through adDismissAction so the finish notice is delayed and can still
                    // be cancelled by sliding out.
                    TinyVideoAdFragment.this.adDismissAction();
                }

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onAdClick(String adId, String adUrl) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12600")) {
                        ipChange.ipc$dispatch("12600", new Object[]{this, adId, adUrl});
                        return;
                    }
                    // Reports the click with the ad id first, then opens the ad URL.
                    AdsEventReporter.reportAdsCardClick("6", adId);
                    AdLinkOpener.openAdLink(adUrl, 202);
                }

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onAdLoaded(String adId) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12608")) {
                        ipChange.ipc$dispatch("12608", new Object[]{this, adId});
                        return;
                    }
                    // A loaded ad counts as an exposure and is reported with its id.
                    AdsEventReporter.reportAdsCardExposure("6", adId);
                }

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onADVideoStartsPlaying() {
                    IpChange ipChange = $ipChange;
                    // Only acts when the runtime accepts this key; otherwise it returns with no
                    // effect.
                    if (!AndroidInstantRuntime.support(ipChange, "12597")) {
                        return;
                    }
                    ipChange.ipc$dispatch("12597", new Object[]{this});
                }

                @Override // com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener
                public void onNoAd() {
                    // Has no body of its own beyond the dispatch check.
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "12632")) {
                        ipChange.ipc$dispatch("12632", new Object[]{this});
                    }
                }
            });
        }
        // the ad service or its view may be unavailable
        if (this.mTinyVideoAdView != null) {
            // Both -1 values are MATCH_PARENT, so the ad view fills the FrameLayout root.
            this.rootView.addView(this.mTinyVideoAdView.getView(), new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * Kept as one field so adDismissAction's postDelayed and onSwitchFragment's removeCallbacks
     * refer to the same Runnable.
     */
    private Runnable mRunnable = new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "12286")) {
                ipChange.ipc$dispatch("12286", new Object[]{this});
                return;
            }
            Context context = TinyVideoAdFragment.this.getContext();
            // By the time this runs the fragment may be detached, in which case getContext gives
            // null and the instanceof check skips the notice.
            if ((context instanceof OnAdFinishListener) && TinyVideoAdFragment.this.mVideoData != null) {
                ((OnAdFinishListener) context).onAdFinish(TinyVideoAdFragment.this.mVideoData.id);
            }
        }
    };
    @NonNull
    private final LifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {
        private static transient IpChange $ipChange;

        @Override // androidx.lifecycle.DefaultLifecycleObserver
        public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "12367")) {
                ipChange.ipc$dispatch("12367", new Object[]{this, lifecycleOwner});
            } else if (TinyVideoAdFragment.this.mTinyVideoAdView != null && TinyVideoAdFragment.this.mAdPauseWhenStop) {
                TinyVideoAdFragment.this.mAdPauseWhenStop = false;
                TinyVideoAdFragment.this.mTinyVideoAdView.onResume();
            }
        }

        @Override // androidx.lifecycle.DefaultLifecycleObserver
        public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "12428")) {
                ipChange.ipc$dispatch("12428", new Object[]{this, lifecycleOwner});
                return;
            }
            // The flag is set even when no ad view exists yet, so a view created later is resumed
            // on the next onResume.
            TinyVideoAdFragment.this.mAdPauseWhenStop = true;
            if (TinyVideoAdFragment.this.mTinyVideoAdView != null) {
                TinyVideoAdFragment.this.mTinyVideoAdView.onPause();
            }
        }
    };
    /**
     * Set by the observer's onStop and cleared by its onResume.
     */
    private boolean mAdPauseWhenStop;

    /**
     * No arguments are set here; parseArg reads whatever Bundle ensureArguments returns.
     */
    public static TinyVideoAdFragment newInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13228")) {
            return (TinyVideoAdFragment) ipChange.ipc$dispatch("13228", new Object[0]);
        }
        return new TinyVideoAdFragment();
    }

    private void parseArg() {
        FeedsDetailStat feedsDetailStat;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13889")) {
            ipChange.ipc$dispatch("13889", new Object[]{this});
            return;
        }
        Bundle arg = ensureArguments();
        if (arg.containsKey("position")) {
            this.mPosition = arg.getString("position");
        }
        if (arg.containsKey("video_data")) {
            this.mVideoData = (VideoData) arg.getParcelable("video_data");
        }
        // The feeds stat is read after video_data because updateStatInfo only builds the stat map
        // when mVideoData is already set.
        if (arg.containsKey(KEY_STAT_FEEDS_DETAIL) && (feedsDetailStat = (FeedsDetailStat) arg.getParcelable(KEY_STAT_FEEDS_DETAIL)) != null) {
            updateStatInfo(feedsDetailStat);
        }
    }

    /**
     * Runs on slide-in and reads mVideoData.mAdConfig.ad_type; onSwitchFragment only calls it once
     * mVideoData is non-null.
     */
    @Override
    public void bindVideoViewIfNeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12734")) {
            ipChange.ipc$dispatch("12734", new Object[]{this});
            return;
        }
        initAdView();
        ITinyVideoAdView iTinyVideoAdView = this.mTinyVideoAdView;
        if (iTinyVideoAdView != null) {
            iTinyVideoAdView.setAdId(this.mVideoData.mAdConfig.ad_type);
            this.mTinyVideoAdView.loadAd();
        }
        // The shared immersive player is stopped once the ad is requested.
        ImmersivePlayerManager immersivePlayerManager = this.mImmersivePlayerManager;
        if (immersivePlayerManager != null) {
            immersivePlayerManager.stop();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13352")) {
            ipChange.ipc$dispatch("13352", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are parsed right after super.onCreate, before onCreateView checks mVideoData
        // to decide whether to take the player manager.
        parseArg();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13405")) {
            return (View) ipChange.ipc$dispatch("13405", new Object[]{this, inflater, container, savedInstanceState});
        }
        // The root starts empty; the ad view is only added when the page slides in.
        this.rootView = new FrameLayout(getContext());
        FragmentActivity activity = getActivity();
        if (activity instanceof TinyVideoActivity) {
            TinyVideoActivity tinyVideoActivity = (TinyVideoActivity) activity;
            if (!(this.mVideoData == null || tinyVideoActivity.getPlayerManager() == null)) {
                this.mImmersivePlayerManager = tinyVideoActivity.getPlayerManager();
            }
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13502")) {
            ipChange.ipc$dispatch("13502", new Object[]{this});
            return;
        }
        // Destroys the ad view and detaches it from the root before clearing the reference, the
        // same steps as unBindVideoView.
        super.onDestroyView();
        ITinyVideoAdView iTinyVideoAdView = this.mTinyVideoAdView;
        if (iTinyVideoAdView != null) {
            iTinyVideoAdView.destroy();
            this.rootView.removeView(iTinyVideoAdView.getView());
            this.mTinyVideoAdView = null;
        }
        // The observer is removed from the activity found from the context, matching the activity
        // it was added to in onPageInit.
        Activity findActivity = ContextUtils.findActivity(getContext());
        if (findActivity instanceof ComponentActivity) {
            ((ComponentActivity) findActivity).getLifecycle().removeObserver(this.mLifecycleObserver);
        }
    }

    /**
     * Sets the ad id and registers the lifecycle observer only when an ad view and video data both
     * exist; if this runs before slide-in creates the view, the observer is not registered and
     * stop and resume are not forwarded.
     */
    @Override
    public void onPageInit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13563")) {
            ipChange.ipc$dispatch("13563", new Object[]{this});
            return;
        }
        super.onPageInit();
        if (this.mTinyVideoAdView != null && this.mVideoData != null) {
            ImmersiveLogger.d(TAG, "onPageInit, " + this.mVideoData.toSimpleString());
            this.mTinyVideoAdView.setAdId(this.mVideoData.mAdConfig.ad_type);
            Activity findActivity = ContextUtils.findActivity(getContext());
            if (findActivity instanceof ComponentActivity) {
                ((ComponentActivity) findActivity).getLifecycle().addObserver(this.mLifecycleObserver);
            }
        }
    }

    /**
     * Exposure is tracked only when an ad view and video data exist, and only on the first
     * qualifying show.
     */
    @Override
    public void onPageShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13673")) {
            ipChange.ipc$dispatch("13673", new Object[]{this});
            return;
        }
        super.onPageShow();
        if (this.mTinyVideoAdView != null && this.mVideoData != null) {
            ImmersiveLogger.d(TAG, "onPageShow, " + this.mVideoData.toSimpleString());
            if (this.isFirstExposure) {
                this.isFirstExposure = false;
                String str = this.mPosition;
                BailingTracker.trackExposure(str, str, this.mStatMap);
            }
        }
    }

    @Override
    public void onSwitchFragment(int slidingState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13831")) {
            ipChange.ipc$dispatch("13831", new Object[]{this, Integer.valueOf(slidingState)});
        } else if (this.mVideoData != null && this.mCurrentSlidingState != slidingState) {
            this.mCurrentSlidingState = slidingState;
            if (1 == slidingState) {
                ImmersiveLogger.d(TAG, "onSwitchFragment SLIDING_IN, " + this.mVideoData.toSimpleString());
                bindVideoViewIfNeed();
            } else if (2 == slidingState) {
                ImmersiveLogger.d(TAG, "onSwitchFragment SLIDING_OUT, " + this.mVideoData.toSimpleString());
                if (getView() != null) {
                    // Cancels a finish notice still waiting from a dismissal so a page that has
                    // slid away does not report it.
                    getView().removeCallbacks(this.mRunnable);
                }
                // unBindVideoView does not read isChanged, so the false passed here changes
                // nothing.
                unBindVideoView(false);
            }
        }
    }

    @Override
    public void unBindVideoView(boolean isChanged) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14003")) {
            ipChange.ipc$dispatch("14003", new Object[]{this, Boolean.valueOf(isChanged)});
            return;
        }
        // Safe to call repeatedly: once the reference is cleared, later calls do nothing.
        ITinyVideoAdView iTinyVideoAdView = this.mTinyVideoAdView;
        if (iTinyVideoAdView != null) {
            iTinyVideoAdView.destroy();
            this.rootView.removeView(this.mTinyVideoAdView.getView());
            this.mTinyVideoAdView = null;
        }
    }

    /**
     * Copies the stat args into a new map and then puts four content keys, overwriting any args
     * with the same names; for example, args {"from":"feed","content_id":"x"} with video id "42"
     * end with content_id "42" and from "feed".
     */
    public void updateStatInfo(@NonNull FeedsDetailStat feedsDetailStat) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14058")) {
            ipChange.ipc$dispatch("14058", new Object[]{this, feedsDetailStat});
            return;
        }
        VideoData videoData = this.mVideoData;
        if (videoData != null) {
            // A new HashMap is built, so later puts do not write into the map that args()
            // returned.
            this.mStatMap = new HashMap<>(feedsDetailStat.args());
            this.mStatMap.put("content_id", this.mVideoData.id);
            this.mStatMap.put("content_type", String.valueOf(this.mVideoData.itemType));
            this.mStatMap.put("content_title", this.mVideoData.title);
            this.mStatMap.put("page_url", videoData.getShareUrl());
        }
    }

    /**
     * Reports false for every event unless the runtime dispatch handles it.
     */
    @Override // com.calteno.open.foundation.utils.event.IObserver
    public boolean handleEvent(int id, RecyclableBundle event, @Nullable RecyclableBundle tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12792")) {
            return ((Boolean) ipChange.ipc$dispatch("12792", new Object[]{this, Integer.valueOf(id), event, tag})).booleanValue();
        }
        return false;
    }

    /**
     * Has no body of its own beyond the dispatch check.
     */
    @Override
    public void notifyLoadingChanged(boolean isLoading) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13342")) {
            ipChange.ipc$dispatch("13342", new Object[]{this, Boolean.valueOf(isLoading)});
        }
    }

    /**
     * Has no body of its own beyond the dispatch check.
     */
    @Override
    public void onSlideFragmentComplete(int currentSlideState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13717")) {
            ipChange.ipc$dispatch("13717", new Object[]{this, Integer.valueOf(currentSlideState)});
        }
    }
}
