/*
 * Shows a BannerAdView as a carousel item. Loaded banners are kept in AdViewCacheManager, so a
 * rebind with the same key reuses the view instead of loading again. bindData builds the cache
 * key, then either creates and loads a new banner in the container from createMainView or moves a
 * cached banner into it, and it registers a lifecycle observer on the hosting activity. The shared
 * ADListener sends exposure, error and click events to AdsCardTracker, reports results to the
 * MonitorTimer and caches the banner after a successful load. Activity resume and stop, commands
 * 22 and 23, and unbind pass resume or pause on to the banner.
 */
package com.calteno.open.ad.cmgad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.feedsimpl.channel.ui.card.carousel.BaseCarouseItemWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.AdLinkOpener;
import unnamed.AdSdkManager;
import unnamed.AdViewCacheManager;
import unnamed.AdsCardTracker;
import unnamed.ArticleItem2;
import unnamed.AudioFocusHelper2;
import unnamed.ContextUtils2;
import unnamed.FeedItem;
import unnamed.MonitorTimer;
import unnamed.RecyclableBundle;
import unnamed.StringUtils5;
import unnamed.ViewUtils3;

public class CMGCarouselAdWidget extends BaseCarouseItemWidget {

    private static final String TAG = "CMGCarouselAdWidget";
    private BannerAdView mAdView;
    private String posId;
    private String mItemId;
    private long mChannelId;
    private String mCacheKey; //Banner广告，添加一层缓存
    @Nullable
    private FeedItem mArticle;
    private FrameLayout mContainer;
    private MonitorTimer mAdMonitorTracker; //广告监控Tracker
    /**
     * One listener instance serves every banner this widget binds, so each callback reads whatever
     * mArticle, mItemId and posId hold when it fires.
     */
    @NonNull
    private BannerAdView.ADListener mADListener = new BannerAdView.ADListener() {
        @Override
        public void onADLoaded() {
            if (mArticle != null) {
                AdsCardTracker.trackAdsCardExposure(String.valueOf(mArticle.getPriority()), String.valueOf(mArticle.getTimestamp())
                        , mItemId, mArticle.getRecoid(), "4", posId);
                // A banner enters the cache only after it loads, and only while an article is
                // bound.
                addCache();
            }

            if (mAdMonitorTracker != null){
                mAdMonitorTracker.reportResult(true,"0","");
            }
        }

        @Override
        public void onNoAD(int code, @Nullable String msg) {
            if (mArticle != null) {
                // The error event is sent with false and the SDK message; the code goes only to
                // the monitor below.
                AdsCardTracker.trackAdsCardError(String.valueOf(mArticle.getPriority()), String.valueOf(mChannelId)
                        , mItemId, mArticle.getRecoid(), "4", false, msg, posId);
            }

            if (mAdMonitorTracker != null){
                mAdMonitorTracker.reportResult(false,String.valueOf(code),msg);
            }
        }

        @Override
        public void onADClicked(String s) {
            if (mArticle != null) {
                AdsCardTracker.trackAdsCardClick(String.valueOf(mArticle.getPriority()), String.valueOf(mArticle.getTimestamp())
                        , mItemId, mArticle.getRecoid(), "4", posId);
                // Audio focus is requested only when an article is bound, but the link is opened
                // in either case.
                AudioFocusHelper2.requestAudioFocus(getContext());
            }
            // The URL may be an empty string when the banner had no click holder.
            AdLinkOpener.openAdLink(s, 201);
        }
    };

    public CMGCarouselAdWidget(@NonNull Context context, @NonNull IObserver observer) {
        super(context, observer);
    }


    private void addCache() {
        // Nothing is cached without a view, a context or a non-empty key.
        if (mAdView == null || getContext() == null || StringUtils5.isEmpty(mCacheKey)) {
            return;
        }
        RemoteLogger.debug("AD", TAG, "FeedsAdCard cache,mCacheKey=" + mCacheKey);
        // Stored under the channel and the key, so a later bindData that builds the same key gets
        // this view back.
        AdViewCacheManager.getInstance().putView(getContext(), mChannelId, mCacheKey, mAdView);
    }

    /**
     * Links the banner's shown state to the activity: resume marks it shown and stop marks it
     * hidden. It is added in bindData and removed in unbind.
     */
    public DefaultLifecycleObserver mLifecycleObserver = new DefaultLifecycleObserver() {

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            if (mAdView != null) {
                mAdView.onResume();
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            if (mAdView != null) {
                mAdView.onPause();
            }
        }
    };

    @Override
    public void bindData(FeedItem article, ArticleItem2 articleItem, int position) {
        // Nothing changes when either item is null, so the previous binding stays in place.
        if (article == null || articleItem == null) {
            return;
        }
        mArticle = article;
        // posId is empty without an ad config. In that case no tracker is made and no new banner
        // is loaded.
        posId = articleItem.adConfig != null ? articleItem.adConfig.ad_type : "";
        mItemId = articleItem.id;
        // The article timestamp is used as the channel value for both the cache key and the cache
        // lookup.
        mChannelId = article.getTimestamp();
        // The context hash keeps views apart between contexts. With hash 12345, channel 7, card id "3",
        // item "a1" and posId "p", the key is "12345_7_3_a1_p".
        mCacheKey = getContext().hashCode() + "_" + mChannelId + "_" + article.getId() + "_" + mItemId + "_" + posId;
        // 初始化广告监控Tracker
        if (!TextUtils.isEmpty(posId)) {
            // The tracker is replaced only when posId is set; with an empty posId an earlier
            // tracker stays.
            mAdMonitorTracker = new MonitorTimer(posId, "5", AdSdkManager.getInstance().getVersion());
        }

        // A hit exists only if putView was called earlier for this channel and key, as addCache
        // does after a load.
        View view = AdViewCacheManager.getInstance().getView(getContext(), mChannelId, mCacheKey);
        RemoteLogger.debug("AD", TAG, "FeedsAdCard loadAd,itemid=" + articleItem.id + " posId=" + posId + ", cache is null=" + (view == null));
        // A new banner is built only on a cache miss with a container and a posId. A hit that is
        // not a BannerAdView, or a missing container, leaves the old mAdView in place.
        if (view == null && mContainer != null && !TextUtils.isEmpty(posId)) {
            //缓存为空，重新构建
            mAdView = new BannerAdView(getContext());
            mAdView.setAdListener(mADListener);
            mAdView.loadAd(posId);
            // Clears any view left from an earlier binding before the new banner is added.
            mContainer.removeAllViews();
            mContainer.addView(mAdView);

            if (mAdMonitorTracker != null) {
                mAdMonitorTracker.reportStart();
            }
        } else if (view instanceof BannerAdView && mContainer != null) {
            // A view can have only one parent, so the cached view is detached first. Its listener
            // is then replaced so callbacks reach this widget, and onResume marks it shown.
            ViewUtils3.removeViewFromParent(view);
            mAdView = (BannerAdView) view;
            mAdView.setAdListener(mADListener);
            mAdView.onResume();
            mContainer.removeAllViews();
            mContainer.addView(view);
        }

        Activity activity = ContextUtils2.getActivity(getContext());
        // Only a ComponentActivity host gets the observer; other hosts get no pause or resume
        // driven by the lifecycle.
        if (activity instanceof ComponentActivity) {
            //监听广告UI是否展示在屏幕中
            ComponentActivity componentActivity = (ComponentActivity) activity;
            componentActivity.getLifecycle().addObserver(mLifecycleObserver);
        }

    }

    @Override
    public View createMainView() {
        // bindData loads nothing while this container is null, so it must be created before
        // binding.
        mContainer = new FrameLayout(getContext());
        return mContainer;
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle inArguments, RecyclableBundle outArguments) {
        if (mAdView != null) {
            // 23: 暂停，22: 恢复
            if (command == 23) {
                mAdView.onPause();
            } else if (command == 22) {
                mAdView.onResume();
            }
        }
        // Returns false whether or not a command was acted on.
        return false;
    }

    @Override
    public void unbind() {
        super.unbind();
        Activity activity = ContextUtils2.getActivity(getContext());
        if (activity instanceof ComponentActivity) {
            //取消监听广告UI是否展示在屏幕中
            ComponentActivity componentActivity = (ComponentActivity) activity;
            // Removing the observer stops activity events from reaching the banner after unbind.
            componentActivity.getLifecycle().removeObserver(mLifecycleObserver);
        }

        // The banner is paused and its listener cleared, but mAdView and its cache entry are left
        // as they are.
        if (mAdView != null) {
            mAdView.onPause();
            mAdView.setAdListener(null);
        }

    }
}
