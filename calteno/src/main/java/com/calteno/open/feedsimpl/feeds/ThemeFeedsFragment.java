/*
 * Builds a feeds page whose view is a root frame holding a header background image and a content
 * container. onCreateView inflates that frame, adds a top bar when needTopBar allows, appends the
 * base class's channel content view, sizes the header and applies the theme. Theme signals come
 * from the op-resource wrapper, configuration changes and the base class; they pass through
 * onThemeChanged or go straight to doChangeTheme, which refreshes the header, channel content view
 * and top bar. Tab and channel callbacks read ids from a bundle, look up a neighbouring channel
 * and may post a ChannelSwitchEvent on the default EventBus; the stored event also decides which
 * channel id onThemeChanged checks.
 */
package com.calteno.open.feedsimpl.feeds;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.framework.theme.ICurrentOpResListener;
import com.calteno.open.framework.ui.bitmap.CropBitmapTransformation;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.ITopBar;
import com.calteno.open.service.module.services.theme.IHomeThemeService;

import org.greenrobot.eventbus.EventBus;

import unnamed.AguaManagerImpl;
import unnamed.ChannelSwitchEvent;
import unnamed.ColorResources5;
import unnamed.EmptyCardController;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.ImageCropTransformation;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import unnamed.OpResLogger;
import unnamed.RecyclableBundle;
import unnamed.StatusBarUtils;
import unnamed.SystemInfoHolder;
import unnamed.TaggedCropTransformation;
import unnamed.ThemeWrapper2;
import unnamed.TopBarServiceLoader;
import unnamed.FeedsCommonConfigProvider;
import unnamed.ResourceUtils;
import unnamed.ViewIds9;

public class ThemeFeedsFragment extends BaseFeedsFragment {
    private static final String TAG = ThemeFeedsFragment.class.getSimpleName();

    /**
     * Last switch event kept by onTabSelected; onChannelReplaced and onTabPagerChanged set it to
     * null, and while it is set onThemeChanged uses its channelId instead of
     * getCurrentChannelId().
     */
    @Nullable
    private ChannelSwitchEvent mChannelSwitchEvent;

    @Nullable
    public ViewGroup mRootView;

    @Nullable
    public ViewGroup mContentContainer;

    @Nullable
    public ImageView mHeaderBgView;

    @Nullable
    public ITopBar mTopBar;

    /**
     * Built in a field initializer, so getOpResScope() runs during construction, before any
     * subclass fields are initialized; an override must return a value without relying on instance
     * state. Both listener callbacks go through onThemeChanged, so the target check runs whether a
     * resource became ready or none exists.
     */
    @Nullable
    public ThemeWrapper2 mOpThemeWrapper = new ThemeWrapper2("home", getOpResScope(), FeedsCommonConfigProvider
            .getInstance().getThemePriority(), new ICurrentOpResListener() {
        @Override
        public void onResourceReady(@NonNull String name) {
            OpResLogger.logInfo(TAG, "Change opRes theme to " + name);
            ThemeFeedsFragment.this.onThemeChanged();
        }

        @Override
        public void onWithoutResource() {
            OpResLogger.logInfo(TAG, "Current without resource, reset theme.");
            ThemeFeedsFragment.this.onThemeChanged();
        }
    });

    /**
     * Scope handed to the op-resource wrapper at construction; subclasses override it to select a
     * different resource scope.
     */
    public String getOpResScope() {
        return "channel";
    }

    @CallSuper
    public void addChannelContentViewToContainer(@Nullable View contentV) {
        if (mContentContainer != null && contentV != null) {
            mContentContainer.addView(contentV);
        }
    }

    /**
     * headerBar must be non-null; initTopBar calls this only after the top bar's view has been
     * added and mTopBar set.
     */
    public void addStatusBarPadding(ITopBar headerBar) {
        StatusBarUtils.applyStatusBarPadding(headerBar.getView(), getContext());
    }

    /**
     * Called before the channel content is added in onCreateView, so the top bar is the first
     * child of the container.
     */
    public void addTopBarToContainer(@Nullable View topV) {
        if (mContentContainer != null && topV != null) {
            mContentContainer.addView(topV);
        }
    }

    @NonNull
    public CFeedsListStateView createFeedsStateView() {
        CFeedsListStateView stateV = new CFeedsListStateView(getContext(), null, 0, false);
        stateV.init(context -> new FeedsListEmptyView(getContext(), null) {
            @NonNull
            @Override
            public FeedItemWrapper createEmptyItem(int screenHeight) {
                return new EmptyCardController();
            }
        });
        stateV.setOnClickListener((clickedView, stateType) -> {
            // State 1: reset the state view and reload the channel list.
            if (stateType == 1) {
                stateV.onInit();
                if (mChannelContentController != null) {
                    mChannelContentController.refreshChannelList();
                }
            }
        });
        stateV.setNeedEmptyContentView(false);
        stateV.onInit();
        mRootView.addView(stateV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Must follow addView, because updateFeedsStateViewTopMargin casts the layout params that
        // addView attached to FrameLayout.LayoutParams.
        updateFeedsStateViewTopMargin(stateV);
        stateV.setVisibility(View.GONE);
        return stateV;
    }

    /**
     * Order matters: the header is refreshed first, then the channel content view and the top bar,
     * each only if currently present.
     */
    public void doChangeTheme() {
        updateHeaderBackgroundImage();

        if (mChannelContentController != null && mChannelContentController.getChannelContentView() != null) {
            mChannelContentController.getChannelContentView().onThemeChanged();
        }

        if (mTopBar != null) {
            mTopBar.onThemeChanged();
        }
    }

    /**
     * attachToRoot is false because the root is returned from onCreateView and attached by the
     * fragment system; the header and container lookups stay null if the layout lacks those ids.
     */
    private void inflateFrame(LayoutInflater inflater, ViewGroup container) {
        mRootView = (ViewGroup) inflater.inflate(LayoutRes7.main_feeds_layout, container, false);
        mHeaderBgView = mRootView.findViewById(ViewIds9.header_bg_v);
        mContentContainer = mRootView.findViewById(ViewIds9.ll_container);
    }

    /**
     * A top bar whose view is null is dropped, so mTopBar stays null and later height and theme
     * code treat the page as having no bar.
     */
    public void initTopBar() {
        if (needTopBar()) {
            ITopBar topBar = TopBarServiceLoader.createTopBar(getContext(), getTopBarStyle());
            if (topBar != null && topBar.getView() != null) {
                addTopBarToContainer(topBar.getView());
                mTopBar = topBar;

                // Tab info is built on each call, so it reflects the sub-channel selected at that
                // moment: title holds the channel id and iconUrl its search_scope, or title "-1"
                // with iconUrl left unset when no sub-channel is selected.
                topBar.setHostTabInfoProvider(new IHostTabInfoProvider() {
                    @NonNull
                    @Override
                    public TabInfo getCurrentTabInfo() {
                        TabInfo tabInfo = new TabInfo();
                        tabInfo.tabId = String.valueOf(getNavigationType().type);
                        ChannelItem item = getCurrentSubChannelItem();
                        if (item != null) {
                            tabInfo.title = String.valueOf(item.id);
                            tabInfo.iconUrl = String.valueOf(item.search_scope);
                        } else {
                            tabInfo.title = String.valueOf(-1);
                        }
                        return tabInfo;
                    }
                });

                addStatusBarPadding(mTopBar);
            }
        }
    }

    /**
     * Clearing the bitmap first lets the solid theme colour show through instead of a previously
     * loaded image.
     */
    private void updateHeaderBackgroundColor() {
        if (mHeaderBgView != null) {
            mHeaderBgView.setImageBitmap(null);
            mHeaderBgView.setBackgroundColor(ResourceUtils.getColor(ColorResources5.theme_header_background_color));
        }
    }

    private void updateHeaderBackgroundImage() {
        // Falls back to the theme colour when no drawable resolves or the resource lookup throws
        // NotFoundException. Crop style comes from remote config with default 1: value 0 picks
        // TaggedCropTransformation, every other value ImageCropTransformation.
        try {
            int bkgResId = getTabHeaderBackgroundId();
            Drawable drawable = mOpThemeWrapper != null ? mOpThemeWrapper.getDrawable(bkgResId) : ResourceUtils
                    .getDrawable(bkgResId);

            if (drawable != null) {
                Logger4.debug(TAG, "updateHeaderBackgroundImage has skin drawable");
                // Stays true unless the synchronous crop below produces a bitmap, in which case
                // the Glide load is skipped.
                boolean doTransformation = true;

                int cropStyle = AguaManagerImpl
                        .getInstance().getDictValue("feed_common_config", "home_header_crop_type", 1);
                CropBitmapTransformation headerBgTransformation;
                switch (cropStyle){
                    case 0:
                        headerBgTransformation = new TaggedCropTransformation(true);
                        break;
                    case 1:
                    default:
                        headerBgTransformation = new ImageCropTransformation(true);
                        break;
                }
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null) {
                        // Target size is the full screen width by the header height, e.g. 1080 by
                        // 216, so the image is scaled and cropped to exactly the area the header
                        // covers.
                        int width = SystemInfoHolder.systemInfo.getScreenWidth(getContext());
                        // This height is set by updateHeaderBgViewHeight, which onCreateView calls
                        // before the first doChangeTheme.
                        int height = mHeaderBgView.getLayoutParams().height;
                        if (width > 0 && height > 0) {
                            // Crop and resize bitmap.
                            Bitmap headerBgBitmap = headerBgTransformation.scaleAndCrop(Glide.get(getContext())
                                    .getBitmapPool(), bitmap, width, height, true,cropStyle);
                            if (headerBgBitmap != null) {
                                mHeaderBgView.setImageBitmap(headerBgBitmap);
                                doTransformation = false;
                            }
                        }
                    }
                }
                // Reached for non-bitmap drawables, a null bitmap, a non-positive size or a null
                // crop result; Glide then loads the same drawable asynchronously with the same
                // transformation.
                if (doTransformation) {
                    Glide.with(mHeaderBgView).load(drawable).priority(Priority.IMMEDIATE
                    ).transform(headerBgTransformation).into(mHeaderBgView);
                }
            } else {
                Logger4.debug(TAG, "updateHeaderBackgroundImage-drawable:NULL");
                updateHeaderBackgroundColor();
            }
        } catch (Resources.NotFoundException e) {
            updateHeaderBackgroundColor();
        }
    }

    private void updateHeaderBgViewHeight() {
        // Header height is status bar plus top bar plus header bar, e.g. 72 + 144 + 0 gives 216
        // pixels; with no top bar its share is 0.
        int deviceStatusBarHeight = SystemUtil.getStatusBarHeight(getActivity());
        int topBarHeight = mTopBar != null ? mTopBar.getHeight() : 0;
        int totalHeight = deviceStatusBarHeight + topBarHeight + getHeaderBarHeight();
        if (mHeaderBgView != null) {
            ViewGroup.LayoutParams lp = mHeaderBgView.getLayoutParams();
            lp.height = totalHeight;
            mHeaderBgView.setLayoutParams(lp);
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onChannelReplaced(RecyclableBundle bundle) {
        super.onChannelReplaced(bundle);
        if (mChannelContentController != null) {
            int newTab = bundle.getValueOrDefault(EventKeys.TAB_INDEX, -1);
            long prevChannelId = bundle.getValueOrDefault(EventKeys.PREV_CHANNEL_ID, -1L);
            long currentChannelId = bundle.getValueOrDefault(EventKeys.CURRENT_CHANNEL_ID, -1L);
            int switchSource = bundle.getValueOrDefault(EventKeys.SWITCH_SOURCE, -1);
            //消息总线上报
            long nextChannelId = mChannelContentController.getChannelContentView().getChannelIdByTab(newTab + 1);
            Logger4.debug(TAG, String.format("onChannelReplaced, tabIndex:%d, prevChannelId:%d, newTab:%d, currentChannelId:%d, " + "nextChannelId:" + "%d", getTabIndex(), prevChannelId, newTab, currentChannelId, nextChannelId));

            // The event is posted and then cleared at once, so a later onThemeChanged falls back
            // to getCurrentChannelId() rather than this event.
            mChannelSwitchEvent = new ChannelSwitchEvent(getTabIndex(), prevChannelId, currentChannelId, nextChannelId, switchSource, isPageShow());
            EventBus.getDefault().post(mChannelSwitchEvent);
            mChannelSwitchEvent = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doChangeTheme();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        inflateFrame(inflater, container);
        initTopBar();
        addChannelContentViewToContainer(super.onCreateView(inflater, container, savedInstanceState));
        updateHeaderBgViewHeight();
        Logger4.debug(TAG, "onCreateView: doChangeTheme");
        doChangeTheme();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTopBar != null) {
            mTopBar.onHostDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTopBar != null) {
            mTopBar.onHostDestroy();
            mTopBar = null;
        }
        if (mOpThemeWrapper != null) {
            mOpThemeWrapper.refresh();
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        if (mTopBar != null) {
            mTopBar.onHostHide();
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onTabPagerChanged(RecyclableBundle bundle) {
        super.onTabPagerChanged(bundle);
        if (mChannelContentController != null) {
            int newTab = bundle.getValueOrDefault(EventKeys.TAB_INDEX, -1);
            int oldTabId = bundle.getValueOrDefault(EventKeys.OLD_TAB_ID, -1);
            long prevChannelId = bundle.getValueOrDefault(EventKeys.PREV_CHANNEL_ID, -1L);
            long currentChannelId = bundle.getValueOrDefault(EventKeys.CURRENT_CHANNEL_ID, -1L);

            int switchSource = bundle.getValueOrDefault(EventKeys.SWITCH_SOURCE, -1);
            int navigationPos = newTab + (newTab > oldTabId ? 1 : -1);
            long nextChannelId = mChannelContentController.getChannelContentView().getChannelIdByTab(navigationPos);
            Logger4.debug(TAG, String.format("onTabPagerChanged, tabIndex:%d, oldTabId:%d, prevChannelId:%d, " +
                    "newTab:%d, currentChannelId:%d, nextChannelId:%d", getTabIndex(), oldTabId, prevChannelId,
                    newTab, currentChannelId, nextChannelId));

            mChannelSwitchEvent = null;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onTabSelected(RecyclableBundle bundle) {
        super.onTabSelected(bundle);

        if (mChannelContentController != null) {
            int newTab = bundle.getValueOrDefault(EventKeys.TAB_INDEX, -1);
            int oldTabId = bundle.getValueOrDefault(EventKeys.OLD_TAB_ID, -1);
            long prevChannelId = bundle.getValueOrDefault(EventKeys.PREV_CHANNEL_ID, -1L);
            long currentChannelId = bundle.getValueOrDefault(EventKeys.CURRENT_CHANNEL_ID, -1L);

            int switchSource = bundle.getValueOrDefault(EventKeys.SWITCH_SOURCE, -1);
            int navigationPos = newTab + (newTab > oldTabId ? 1 : -1);
            long nextChannelId = mChannelContentController.getChannelContentView().getChannelIdByTab(navigationPos);
            Logger4.debug(TAG, String.format("onTabSelected, tabIndex:%d, oldTabId:" + "%d, prevChannelId:%d, " +
                    "newTab:%d, currentChannelId:%d, nextChannelId:%d", getTabIndex(), oldTabId, prevChannelId,
                    newTab, currentChannelId, nextChannelId) + ", pageShown:" + isPageShow());

            mChannelSwitchEvent = new ChannelSwitchEvent(getTabIndex(), prevChannelId, currentChannelId, nextChannelId
                    , switchSource, isPageShow());
            EventBus.getDefault().post(mChannelSwitchEvent);
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        IHomeThemeService service = ServiceManager.instance.getService(IHomeThemeService.class);
        long channelId = mChannelSwitchEvent != null ? mChannelSwitchEvent.channelId : getCurrentChannelId();
        Logger4.debug(TAG, "onThemeChanged, tab:" + getNavigationType().name + ", channelId:" + channelId + ", " +
                "mChannelSwitchEvent:" + mChannelSwitchEvent);

        if (service == null || !service.hasApplyTheme() || service.isTarget(getTabIndex(), channelId)) {
            if (service != null) {
                Logger4.debug(TAG, "onThemeChanged, tab:" + getNavigationType().name + ", current applied theme:" + service
                        .hasApplyTheme() + ", call doChangeTheme");
            } else {
                Logger4.debug(TAG, "onThemeChanged, tab:" + getNavigationType().name + ", call doChangeTheme");
            }
            doChangeTheme();
        }
    }

    /**
     * Puts the state view just below the header by using the header height as its top margin;
     * stateV must already carry FrameLayout.LayoutParams or the cast fails.
     */
    public void updateFeedsStateViewTopMargin(@NonNull CFeedsListStateView stateV) {
        if (mHeaderBgView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) stateV.getLayoutParams();
            lp.topMargin = mHeaderBgView.getLayoutParams().height;
            stateV.setLayoutParams(lp);
        }
    }

    /**
     * Style passed to TopBarServiceLoader when creating the bar; 0 unless overridden.
     */
    public int getTopBarStyle() {
        return 0;
    }

    /**
     * Subclasses returning false get no top bar, so mTopBar stays null and contributes 0 to the
     * header height.
     */
    public boolean needTopBar() {
        return true;
    }
}
