/*
 * Singleton that decides when the floating ad with floating-view id 3 shows and keeps it in step
 * with home tab and channel changes. bindAd takes an ad configuration. It builds or reuses either
 * an SDK-backed CMGAdFloatingView or a plain AdFloatingView, then tries to show it. EventBus
 * events on the main thread, delivered once registerEventBus has run, update the current tab and
 * channel and the ignored-fragment flag. Each one re-runs canShow to show or hide the ad. The view
 * listeners set hasAdData and record close clicks. showAd also keeps the ad hidden for a safe time
 * after the user closes it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.ad.cmgad.CMGAdFloatingView;
import com.calteno.open.ad.floating.AdFloatingView;
import com.calteno.open.ad.floating.BaseAdFloatingView;
import com.calteno.open.framework.router.CRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingAdManager {
    private static transient IpChange $ipChange;

    /**
     * Last configuration passed to bindAd. It is null before the first bind and after reset, and
     * canShow returns false while it is null.
     */
    @Nullable
    public SdkConfigHolder adBean;
    /**
     * View built in bindAd and reused while the ad source kind stays the same. showAd does nothing
     * while it is null.
     */
    @Nullable
    public BaseAdFloatingView floatingView;

    /**
     * Window config that configFactory builds on every bindAd. showAd requires it to be non-null.
     */
    public FloatingWindowConfig adConfig;
    public FloatingAdViewFactory configFactory;

    /**
     * Current tab, set only by updateChannel. canShow reads it, and the SDK click and close
     * trackers report it.
     */
    public int tabIndex;
    public long channelId;
    public long channelItemType;
    /**
     * True once there is content to show: cached data for the plain view, or an onAdLoaded
     * callback for the SDK view. showAd returns early while it is false.
     */
    public boolean hasAdData;
    /**
     * Set by the enter event and cleared by the exit event. While it is true, canShow returns
     * false.
     */
    public boolean ignoringFragment;

    /**
     * Callbacks from the plain AdFloatingView. Clicks open the URL through the router.
     */
    public final AdFloatingView.IAdFloatingListener floatingListener = new AdFloatingView.IAdFloatingListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onAdClick(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "13556")) {
                ipChange.ipc$dispatch("13556", new Object[]{this, url});
                return;
            }

            // A URL that does not parse, or that maps to no route, is dropped without navigating.
            Uri uri = Uri.parse(url);
            if (uri == null) return;

            Postcard postcard = CRouter.postcardForUri(uri);
            if (postcard == null) return;

            postcard.withString("toc_source_id", String.valueOf(214));
            postcard.navigation();
        }

        @Override
        public void onClickCloseBtn() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "13569")) {
                ipChange.ipc$dispatch("13569", new Object[]{this});
                return;
            }

            recordCloseClick();
        }
    };

    /**
     * Callbacks from the SDK view. These are the only place hasAdData changes for SDK ads after
     * bindAd.
     */
    public final CMGAdFloatingView.CMGADViewListener cmgListener = new CMGAdFloatingView.CMGADViewListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onADClicked(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "13607")) {
                ipChange.ipc$dispatch("13607", new Object[]{this, url});
                return;
            }

            // The click is tracked with the current tab and channel before the link opens.
            FloatingBallTracker.trackAdsCardClick(FloatingBallTracker.buildAdsParams(tabIndex, channelId));
            AdLinkOpener.openAdLink(url, 214);
        }

        @Override
        public void onAdLoaded() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "13621")) {
                ipChange.ipc$dispatch("13621", new Object[]{this});
                return;
            }

            // hasAdData must be set first, because showAd returns at once while it is false.
            hasAdData = true;
            if (canShow())
                showAd();
        }

        @Override
        public void onClickCloseBtn() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "13655")) {
                ipChange.ipc$dispatch("13655", new Object[]{this});
                return;
            }

            recordCloseClick();
            FloatingBallTracker.trackCloseClick(FloatingBallTracker.buildAdsParams(tabIndex, channelId));
        }

        @Override
        public void onNoAd() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "13713")) {
                ipChange.ipc$dispatch("13713", new Object[]{this});
                return;
            }

            // Clears the data flag and hides the view, so a later showAd call stays a no-op until
            // another onAdLoaded arrives.
            hasAdData = false;
            hideFloating();
        }
    };

    /**
     * Entering an ignored fragment sets the flag and hides the view, and canShow stays false until
     * the exit event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEnterIgnoreFragment(ServiceEvent other) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13751")) {
            ipChange.ipc$dispatch("13751", new Object[]{this, other});
            return;
        }

        Logger4.debug("AdFloatingManager", "OnEnterIgnoreFragment");
        ignoringFragment = true;
        hideFloating();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnExitIgnoreFragment(ExitIgnoreFragmentEvent other) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13818")) {
            ipChange.ipc$dispatch("13818", new Object[]{this, other});
            return;
        }

        Logger4.debug("AdFloatingManager", "OnExitIgnoreFragment");
        // The flag is cleared before canShow, so the check can pass again. If the channel still
        // does not match, the view is hidden.
        ignoringFragment = false;
        if (canShow()) {
            showAd();
        } else {
            hideFloating();
        }
    }

    /**
     * Needs a bound ad, a channel item type other than DefaultConfig.DEFAULT_VALUE, and no ignored
     * fragment. If adBean.prefetchItems is empty, every channel passes. Otherwise the loop returns
     * true at the first entry whose matchesChannel accepts the current tabIndex and channelId.
     * Example: with two entries where neither matches, the loop ends and the result is false.
     */
    public boolean canShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13828")) {
            return (Boolean) ipChange.ipc$dispatch("13828", new Object[]{this});
        }

        Logger4.debug("AdFloatingManager", "canShow, mTabIndex=" + tabIndex + ",mChannelId=" + channelId + ",mChannelItemType=" + channelItemType);
        if (adBean != null && channelItemType != DefaultConfig.DEFAULT_VALUE && !ignoringFragment) {
            if (!CollectionUtils3.isCollectionEmpty(adBean.prefetchItems)) {
                for (SkinConfig2.SkinItem.SkinChannel channelBean : adBean.prefetchItems) {
                    Logger4.debug("AdFloatingManager", "canShow, ChannelBean: tabIndex=" + channelBean.tabIndex + ",channelIds=" + channelBean.channelIds);
                    if (channelBean.matchesChannel(tabIndex, channelId))
                        return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides view id 3. recordCloseClick instead closes the same id.
     */
    public void hideFloating() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13839")) {
            ipChange.ipc$dispatch("13839", new Object[]{this});
            return;
        }

        FloatingViewManager.getInstance().hideFloatingViewById(3);
    }

    /**
     * The holder class is initialized on first access, so the JVM runs the private constructor
     * once and every call returns that one instance.
     */
    public static FloatingAdManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13939")) {
            return (FloatingAdManager) ipChange.ipc$dispatch("13939", new Object[0]);
        }
        return FloatingAdManager.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final FloatingAdManager INSTANCE = new FloatingAdManager();

        private SingletonHolder() {
        }

        public static FloatingAdManager getInstance() {
            return INSTANCE;
        }
    }

    private FloatingAdManager() {
        configFactory = new FloatingAdViewFactory();
    }

    /**
     * Closes view id 3 and stores the current wall-clock time in the "FLOATING_ADS_MODULE"
     * preferences. showAd reads that time back.
     */
    public final void recordCloseClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13873")) {
            ipChange.ipc$dispatch("13873", new Object[]{this});
            return;
        }

        FloatingViewManager.getInstance().closeFloatingView(3);
        SharedPrefsProvider.getPreferencesByName("FLOATING_ADS_MODULE")
                .putLong("clicked_close_time", System.currentTimeMillis());
    }

    /**
     * Forwards the event's tab, current item type and channel to updateChannel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelSwitch(ChannelSwitchEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13989")) {
            ipChange.ipc$dispatch("13989", new Object[]{this, event});
            return;
        }

        Logger4.debug("AdFloatingManager", "onChannelSwitch-event.tabIndex:" + event.tabIndex);
        Logger4.debug("AdFloatingManager", "onChannelSwitch-event.currentChannelItemType:" + event.currentChannelItemType);
        updateChannel(event.tabIndex, event.currentChannelItemType, event.channelId);
    }

    /**
     * Passes the event's channelPosition as the item-type argument of updateChannel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTabSwitch(ChannelTabState event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14040")) {
            ipChange.ipc$dispatch("14040", new Object[]{this, event});
            return;
        }

        Logger4.debug("AdFloatingManager", "onHomeTabSwitch-event.tabIndex:" + event.tabIndex);
        Logger4.debug("AdFloatingManager", "onHomeTabSwitch-event.currentChannelItemType:" + event.channelPosition);
        updateChannel(event.tabIndex, event.channelPosition, event.channelId);
    }

    /**
     * EventBus throws when an object registers twice, so the isRegistered check makes repeated
     * calls harmless.
     */
    public void registerEventBus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13886")) {
            ipChange.ipc$dispatch("13886", new Object[]{this});
            return;
        }

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Clears the ad state only. adConfig, configFactory and the tab and channel fields are kept,
     * so the next bindAd starts from the current position.
     */
    public void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14140")) {
            ipChange.ipc$dispatch("14140", new Object[]{this});
            return;
        }

        hideFloating();
        hasAdData = false;
        adBean = null;
        floatingView = null;
    }

    /**
     * Checks run in a fixed order: data present, safe time over, then view and config both set.
     * Only then is the view shown, with a permission check.
     */
    public final void showAd() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14152")) {
            ipChange.ipc$dispatch("14152", new Object[]{this});
            return;
        }

        if (!hasAdData) return;

        // A stored value of -1 means no close was recorded. getSafeTime() is multiplied by 1000 to
        // compare with milliseconds. Example: a safe time of 60 and a close 30,000 ms ago gives
        // 30000 < 60000, so the ad stays hidden. The check only runs when adBean has an sdkConfig.
        long clickCloseTime = SharedPrefsProvider.getPreferencesByName("FLOATING_ADS_MODULE")
                .getLong("clicked_close_time", -1L);
        Logger4.debug("AdFloatingManager", "show, lastClickCloseTime=" + clickCloseTime + ",  mAdBean.config.safeTime=" + (adBean != null ? adBean.getSafeTime() : ""));
        // Stay hidden while still within the safe time after the user closed the ad
        if (clickCloseTime > -1L && adBean != null && adBean.sdkConfig != null && (System.currentTimeMillis() - clickCloseTime) < adBean.getSafeTime() * 1000L)
            return;

        // reset clears floatingView but keeps adConfig, so after a reset this returns here until
        // bindAd runs again.
        if (floatingView == null || adConfig == null)
            return;

        Logger4.debug("AdFloatingManager", "show");
        FloatingViewManager.getInstance().showWithPermissionCheck(floatingView, adConfig);
    }


    /**
     * Stores the configuration, picks the view kind, builds a fresh window config, pushes the
     * current position into the view, and tries to show. The parameter adConfig is the
     * SdkConfigHolder; this.adConfig is the window config built below.
     */
    public void bindAd(Context context, @NonNull SdkConfigHolder adConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14148")) {
            ipChange.ipc$dispatch("14148", new Object[]{this, context, adConfig});
            return;
        }

        this.adBean = adConfig;
        // The SDK view is used only when an sdkConfig exists and isSdkEnabled returns true.
        // Otherwise the plain view is used.
        boolean useSdk = adConfig.sdkConfig != null && adConfig.isSdkEnabled();
        if (useSdk) {
            // A new SDK view resets hasAdData, since only its onAdLoaded callback can set the flag
            // again. Reusing an existing SDK view leaves the flag unchanged.
            if (floatingView == null || !(floatingView instanceof CMGAdFloatingView)) {
                hasAdData = false;
                floatingView = new CMGAdFloatingView(context, cmgListener);
            }
        } else {
            if (floatingView == null || !(floatingView instanceof AdFloatingView)) {
                floatingView = new AdFloatingView(context, floatingListener);
            }
            // For the plain view, hasAdData simply mirrors whether cached data was supplied.
            if (adConfig.cacheConfig != null) {
                hasAdData = true;
                ((AdFloatingView) floatingView).setData(adConfig.cacheConfig);
            } else {
                hasAdData = false;
            }
        }
        this.adConfig = configFactory.createConfig(3);

        floatingView.setConfig(this.adConfig);

        // Passes the stored position so a newly created view starts with the current tab and
        // channel.
        floatingView.setCurrentTabAndChannel(tabIndex, channelItemType, channelId);

        showAd();
    }

    /**
     * Stores the new position before canShow, so the check sees it. Then it shows or hides. With
     * no ad bound, canShow is false and the view is hidden.
     */
    public final void updateChannel(int newTabId, long newItemType, long newChannelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14201")) {
            ipChange.ipc$dispatch("14201", new Object[]{this, newTabId, newItemType, newChannelId});
            return;
        }

        tabIndex = newTabId;
        channelId = newChannelId;
        channelItemType = newItemType;
        if (floatingView != null)
            floatingView.setCurrentTabAndChannel(newTabId, newItemType, newChannelId);
        if (canShow())
            showAd();
        else
            hideFloating();
    }
}
