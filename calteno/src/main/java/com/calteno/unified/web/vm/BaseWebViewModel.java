/*
 * View model for a web detail page that holds the page's feed data, URL, item id and type, and the
 * "more" panel configuration. It keeps a per-item cache of favorite state that is filled
 * asynchronously from the favorite service and updated after each toggle. It builds the share info
 * and action plugins for the more panel and publishes them, together with toasts, through
 * single-fire live events. It also offers a font-size plugin. It registers as a font-size listener
 * when constructed and unregisters in onCleared. Favorite-state writes expect the item's cache
 * entry to exist first, so setMoreData creates the entry before starting the query.
 */
package com.calteno.unified.web.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.mvvm.livedata.pojo.Value3;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.database.table.ArticleFavoriteTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.js.pojo.InteractionInfo;
import com.calteno.open.js.pojo.More;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.unified.web.manager.FontSizeManager;
import com.calteno.unified.web.pojo.InteractionResult;
import com.calteno.unified.web.share.IWebPageInfoProvider;
import com.calteno.unified.web.share.ShareService;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.BizStyleController;
import unnamed.BrowseHistoryFactory;
import unnamed.CollectionUtils3;
import unnamed.ChannelUrlUtils;
import unnamed.EventDispatcher;
import unnamed.CollectActionPlugin;
import unnamed.FeedsDetailTracker;
import unnamed.FontConfig2;
import unnamed.FontSizePlugin;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PluginUtils2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.StringIds;
import unnamed.StringUtils5;
import unnamed.UnifiedWebConfig;

/**
 * IObserver is satisfied by handleEvent, which handles nothing here, and the font-size listener
 * role lasts from the constructor until onCleared.
 */
public class BaseWebViewModel extends BaseViewModel implements IObserver, FontSizeManager.IFontSizeChangeListener {

    /**
     * Sentinel for "no item type passed in"; getItemType also returns -1 when no fallback exists,
     * so callers cannot tell the two cases apart.
     */
    private static final int INVALID_ITEM_TYPE = -1;
    static final String TAG = BaseWebViewModel.class.getSimpleName();
    /**
     * 用于控制页面提示
     */
    @NonNull
    public SingleLiveEvent<String> mToastLiveEvent = new SingleLiveEvent<>();
    /**
     * 点击更多，通知页面显示更多面板
     */
    @NonNull
    public SingleLiveEvent<Value3<WebpageShareInfo, List<BaseActionPlugin>, Value2<String, Map<String, String>>>> mMoreClickLiveEvent = new SingleLiveEvent<>();
    /**
     * 收藏等交互动作结果数据暂存，以 itemId 为键
     */
    @NonNull
    public final Map<String, InteractionResult> mInteractionResultMap = new HashMap<>();
    /**
     * 界面数据
     */
    @Nullable
    public FeedsDetail mData;
    /**
     * Only assigned through setWebViewLayoutProvider; this class never reads it.
     */
    public BizStyleController mWebViewLayoutProvider;
    /**
     * 直接传入的 itemType
     */
    public int mItemType = INVALID_ITEM_TYPE;
    /**
     * Tri-state flag where null counts as false in enableWebGoBack(); it is set through
     * enableWebGoBack(Boolean).
     */
    private Boolean mEnableWebGoBack;
    /**
     * Returned unchanged by getH5HandleBackPressed, so callers may receive null as well as true or
     * false.
     */
    private Boolean mH5HandleBackPressed;
    /**
     * Url used to load web
     */
    public String mUrl;
    /**
     * 直接传入的 itemId
     */
    public String mItemId;

    /**
     * May be null; it is still passed to every tracker call, and clickMore merges the more-panel
     * business args into it.
     */
    @Nullable
    public FeedsDetailStat mFeedsDetailStat;
    /**
     * Used for share info only when mMore is null.
     */
    @Nullable
    public IWebPageInfoProvider mWebPageInfoProvider;
    /**
     * Supplies fallback item id and type, the favorite entry, business args and share info; it is
     * set through setMoreData.
     */
    @Nullable
    public More mMore;

    /**
     * Registration with the font-size singleton is undone in onCleared; without that, the
     * singleton would keep calling back into a cleared view model.
     */
    public BaseWebViewModel(@NonNull Application application) {
        super(application);
        FontSizeManager.getInstance().addListener(this);
    }

    /**
     * Copies the parent's like, favorite, share, cast, report and switch settings onto every
     * non-null sub item, but only when the global config flag is on; null sub items are skipped.
     */
    private void syncSwitchToSubItemsWithItem(@NonNull FeedsDetail item) {
        if (!UnifiedWebConfig.getInstance().isSyncSwitchToSubItems()) {
            return;
        }
        List<FeedsDetail> subItems = item.subItems;
        if (subItems == null) {
            return;
        }
        for (FeedsDetail detail : subItems) {
            if (detail == null) {
                continue;
            }
            detail.likeEnable = item.likeEnable;
            detail.switchOptions = item.switchOptions;
            detail.favEnable = item.favEnable;
            detail.shareEnable = item.shareEnable;
            detail.castScreenEnable = item.castScreenEnable;
            detail.shareInfo = item.shareInfo;
            detail.isReportEnable = item.isReportEnable;
        }
    }

    /**
     * Queries the favorite state and, on the main thread, stores it in the cache and calls the
     * updateFavoriteUi hook; the subscription is bound through bindUntilDestroy.
     */
    public void asyncFavoriteState(final @NonNull String itemId) {
        asyncFavoriteStateObservable(itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        Logger4.info(TAG, "syncFavoriteState = " + aBoolean);
                        // A null emission counts as not favorite. updateFavoriteState asserts when
                        // the id has no cache entry, so putInteractionResult must run first, as
                        // setMoreData does.
                        updateFavoriteState(itemId, Boolean.TRUE.equals(aBoolean));
                        updateFavoriteUi(itemId, Boolean.TRUE.equals(aBoolean));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // On error the cache entry keeps its previous value, which may still be
                        // null (unknown).
                        Logger4.error(TAG, "syncFavoriteState", throwable);
                    }
                });
    }

    /**
     * 异步从内存或接口查询收藏状态
     *
     * @param itemId 被查询项的itemId
     * @return 该项是否被收藏的Observable
     */
    @NonNull
    public Observable<Boolean> asyncFavoriteStateObservable(final @NonNull String itemId) {
        // An entry whose isFavorite is null means the state is not known yet, so it falls through
        // to the service query instead of answering false.
        final InteractionResult result = getInteractionResult(itemId);
        Logger4.info(TAG, "asyncFavoriteStateObservable..." + result);
        if (result != null && result.isFavorite != null) {
            return Observable.just(result.isFavorite);
        } else {
            // When the service is missing, it raises an assertion and also returns an error
            // Observable, so subscribers still reach their error path.
            IInteraction interaction = ServiceManager.instance.getService(IInteractionFav.class);
            if (interaction == null) {
                AssertUtil.failWith("Didn't find favorite interface.");
                return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
            }
            // The result is cached only into the entry that existed when this method was called;
            // with no entry, every call queries the service again.
            return interaction.isAdd(itemId).doOnNext(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Throwable {
                    if (result != null) {
                        result.isFavorite = Boolean.TRUE.equals(aBoolean);
                    }
                }
            });
        }
    }

    @Nullable
    public WebpageShareInfo buildWebpageShareInfo() {
        // Share info from the more-panel config takes priority over the page-info provider.
        if (mMore != null) {
            return mMore.buildWebpageShareInfo();
        }
        return ShareService.createShareInfoFromProvider(mWebPageInfoProvider);
    }

    public void clickLikeStat(boolean likeEnable, long interactionCount) {
        FeedsDetailTracker.trackLikeClick(mFeedsDetailStat, likeEnable, interactionCount);
    }

    public void clickMore() {
        clickMore(null);
    }

    /**
     * 直接处理收藏操作的插件，收藏图标状态切换，追踪，展示toast，更新收藏界面状态.
     */
    @NonNull
    public BaseActionPlugin createFavPlugin(final @NonNull String titleType,
                                            final int titleId,
                                            final boolean isFavoriteCallback) {
        // Wraps the browse-history record for this title in a favorite table and delegates to the
        // table-based overload.
        return createFavPlugin(new ArticleFavoriteTable(BrowseHistoryFactory.create(titleType, titleId)), isFavoriteCallback);
    }

    @Nullable
    public BaseActionPlugin createFontSizePlugin() {
        // Returns null when font size is disabled for this page, no config exists, or the config
        // lists no sizes, so callers must handle a missing plugin.
        final FontConfig2 fontSizeInfo = getFontSizeInfo();
        if (!enableFontSize() || fontSizeInfo == null
                || CollectionUtils3.isCollectionEmpty(fontSizeInfo.fontSizes)) {
            return null;
        }

        return new FontSizePlugin(fontSizeInfo) {
            @Override
            public void onFontSelected(@NonNull FontConfig2.FontSize fontSize) {
                // A selection without an id is ignored entirely: nothing is stored, fired or
                // tracked.
                if (StringUtils5.isEmpty(fontSize.id)) {
                    return;
                }
                // Order: the stored size is updated first, then the page receives
                // "OnFontSizeChange" with JSON such as {"fontId":"large"}, then the choice is
                // tracked.
                FontSizeManager.getInstance().setFontSize(fontSize.id);
                // 将字体类型通知给页面
                Map<String, Object> map = Collections.singletonMap("fontId", fontSize.id);
                EventDispatcher.getInstance().fireEvent("OnFontSizeChange",
                        PluginUtils2.mapToJsonString(map));
                // 记日志：记录用户选择的字体
                FeedsDetailTracker.trackClick(mFeedsDetailStat, "toolbar_top", "adjust_font_btn",
                        Collections.singletonMap("font_type", fontSize.id));
            }
        };
    }

    /**
     * Runs login first when an account service exists and ignores login's emitted value; isAdded
     * is the current state, so true deletes the favorite and false adds it. The work is subscribed
     * on a new thread.
     */
    public Observable<Boolean> doClickFavoriteAction(final @NonNull ArticleFavoriteTable table, final boolean isAdded) {
        // 先登录再进行收藏操作
        final IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        return (accountService == null ?

                Observable.<String>create(emitter -> {
                    emitter.onNext("");
                    emitter.onComplete();
                })

                : accountService.login(AppContextHolder3.getContext()))
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String o) throws Throwable {
                        // The favorite service is looked up only when login emits, not when this
                        // method is called.
                        IInteractionFav service = ServiceManager.instance.getService(IInteractionFav.class);
                        if (service != null) {
                            if (isAdded) {
                                return service.delete(table.itemId);
                            } else {
                                return service.add(table);
                            }
                        }
                        return Observable.error(new IllegalAccessException("Didn't find favorite interface."));
                    }
                })
                .subscribeOn(RxSchedulers.getNewThread());
    }

    public boolean enableFontSize() {
        // All three conditions are needed: data present, onOff equal to 1, and the data's own
        // font-size switch.
        return mData != null && isDataValid() && mData.isEnableFontSize();
    }

    public void enableWebGoBack(@Nullable Boolean enableWebGoBack) {
        mEnableWebGoBack = enableWebGoBack;
    }

    @NonNull
    public Map<String, String> feedsDetailStatArgs() {
        // Returns an empty map rather than null when no stat object is set.
        return mFeedsDetailStat == null ? Collections.emptyMap() : mFeedsDetailStat.args();
    }

    @Nullable
    public FeedsDetailStat getFeedsDetailStat() {
        return mFeedsDetailStat;
    }

    @Nullable
    public FontConfig2 getFontSizeInfo() {
        return FontSizeManager.getInstance().getConfig();
    }

    /**
     * 获取是否允许h5劫持后退事件
     */
    public Boolean getH5HandleBackPressed() {
        return mH5HandleBackPressed;
    }

    @Nullable
    public InteractionResult getInteractionResult(@NonNull String itemId) {
        return mInteractionResultMap.get(itemId);
    }

    @Nullable
    public String getItemId() {
        // Resolution order: explicit mItemId, then mMore.favorite.itemId, then null. For example,
        // an empty mItemId with favorite.itemId "a1" yields "a1".
        if (StringUtils5.isNotEmpty(mItemId)) {
            return mItemId;
        } else if (mMore != null && mMore.favorite != null) {
            return mMore.favorite.itemId;
        }
        return null;
    }

    public int getItemType() {
        // Same fallback order as getItemId, using -1 as the "not set" value.
        if (mItemType != INVALID_ITEM_TYPE) {
            return mItemType;
        } else if (mMore != null && mMore.favorite != null) {
            return mMore.favorite.itemType;
        }
        return -1;
    }

    @NonNull
    public SingleLiveEvent<Value3<WebpageShareInfo, List<BaseActionPlugin>, Value2<String, Map<String, String>>>> getMoreClickLiveEvent() {
        return mMoreClickLiveEvent;
    }

    @NonNull
    public List<BaseActionPlugin> getSharePanelExtraActionPluginList() {
        // The favorite plugin is offered only when the more config shows favorite. Its starting
        // state comes from isFavorite(), which resolves the id through getItemId.
        if (mMore != null && mMore.showFavorite()) {
            // Arrays.asList gives a fixed-size list, which is why clickMore copies it into an
            // ArrayList before adding extras.
            return Arrays.asList(createFavPlugin(new ArticleFavoriteTable(InteractionInfo.create(mMore.favorite)), isFavorite()));
        } else {
            return Collections.emptyList();
        }
    }

    @NonNull
    public SingleLiveEvent<String> getToastLiveEvent() {
        return mToastLiveEvent;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 传入的数据是否是合法的
     *
     * @return true 合法
     */
    public boolean isDataValid() {
        // Only an onOff value of exactly 1 is valid; any other value, or missing data, is invalid.
        return mData != null && mData.onOff == 1;
    }

    /**
     * 指定项是否已收藏，查找不到返回为false
     */
    public boolean isFavorite(@Nullable String itemId) {
        // A null or empty id returns false, and so does an id whose entry is missing or whose
        // state is still unknown (null).
        if (StringUtils5.isEmpty(itemId)) {
            return false;
        }
        final InteractionResult result = getInteractionResult(itemId);
        return result != null && Boolean.TRUE.equals(result.isFavorite);
    }

    /**
     * 是否已添加，查找不到返回为false
     */
    public boolean isFavorite() {
        // Same check as isFavorite(String), but the id comes from getItemId().
        final String itemId = getItemId();
        if (StringUtils5.isEmpty(itemId)) {
            return false;
        }
        final InteractionResult result = getInteractionResult(itemId);
        Logger4.info(TAG, "isFavorite..." + result);
        return result != null && Boolean.TRUE.equals(result.isFavorite);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        FontSizeManager.getInstance().removeListener(this);
    }

    @Override
    public void onFontSizeChange(@NonNull String fontId) {
        // Keeps the config's selected id in step with the manager; the change is ignored while
        // font size is disabled for this page.
        FontConfig2 fontSizeInfo = getFontSizeInfo();
        if (enableFontSize() && fontSizeInfo != null) {
            fontSizeInfo.selectedId = fontId;
        }
    }

    /**
     * 默认不处理事件
     *
     * @return true 已处理，false 未处理
     */
    @Override
    public boolean handleEvent(int eventType, RecyclableBundle data, @Nullable RecyclableBundle reply) {
        // Subclasses override this to handle events; returning false reports the event as
        // unhandled.
        return false;
    }

    public void putInteractionResult(final @NonNull String itemId) {
        // Existing entries are never replaced, so a state already loaded survives repeated calls
        // with the same id.
        if (!mInteractionResultMap.containsKey(itemId)) {
            mInteractionResultMap.put(itemId, new InteractionResult(itemId));
        }
    }

    public void setData(@NonNull FeedsDetail data) {
        // The sub-item switches are synced from the item just stored, so sub items reflect this
        // data's settings.
        mData = data;
        syncSwitchToSubItemsWithItem(data);
    }

    public void setFeedsDetailStat(@Nullable FeedsDetailStat feedsDetailStat) {
        this.mFeedsDetailStat = feedsDetailStat;
    }

    public void setH5HandleBackPressed(@Nullable Boolean h5HandleBackPressed) {
        mH5HandleBackPressed = h5HandleBackPressed;
    }

    public void setMoreData(@Nullable More more) {
        mMore = more;
        // The cache entry is created before the query starts. Both the doOnNext caching and
        // updateFavoriteState need it, and the latter asserts without it. If a state is already
        // cached, the query answers from the cache at once.
        if (more != null && more.showFavorite()) {
            putInteractionResult(mMore.favorite.itemId);
            asyncFavoriteState(mMore.favorite.itemId);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setWebPageInfoProvider(@Nullable IWebPageInfoProvider provider) {
        mWebPageInfoProvider = provider;
    }

    public void setWebViewLayoutProvider(@NonNull BizStyleController provider) {
        mWebViewLayoutProvider = provider;
    }

    public void updateFavoriteState(@NonNull String itemId, boolean isFavorite) {
        final InteractionResult result = getInteractionResult(itemId);
        if (result != null) {
            // Only an existing entry is updated; a missing id triggers an assertion and nothing is
            // stored.
            result.isFavorite = isFavorite;
        } else {
            AssertUtil.failWith(itemId + "不在mInteractionResultMap中，无法更新点赞状态");
        }
    }

    /**
     * 针对收藏显隐更新UI
     */
    public void updateFavoriteUi(@NonNull String itemId, boolean isFavorite) {
    }

    /**
     * 准备更多面板需要的数据，并通知页面显示
     *
     * @param extras 额外由外部传入的插件
     */
    public void clickMore(@Nullable List<BaseActionPlugin> extras) {
        Map<String, String> args;
        if (mMore != null) {
            // Business args come from the more config; without one, an empty map is used.
            args = mMore.getBizArgs();
        } else {
            args = Collections.emptyMap();
        }
        if (mFeedsDetailStat != null) {
            // The merge happens before feedsDetailStatArgs() is read at the end of this method.
            mFeedsDetailStat.addArgs(args);
        }
        WebpageShareInfo info = buildWebpageShareInfo();
        // 因为这个集合会进行修改操作，所以每次都需新生成
        List<BaseActionPlugin> plugins = new ArrayList<>(getSharePanelExtraActionPluginList());
        if (extras != null) {
            // Extras follow the favorite plugin, so the panel order is the favorite plugin first,
            // then the caller's plugins.
            plugins.addAll(extras);
        }
        // 通知页面展示更多面板
        mMoreClickLiveEvent.setValue(new Value3<WebpageShareInfo, List<BaseActionPlugin>, Value2<String, Map<String, String>>>(info, plugins, new Value2<>("toolbar_top", feedsDetailStatArgs())));
    }

    /**
     * 是否允许web内返回
     */
    public boolean enableWebGoBack() {
        // Web back is allowed when the flag is TRUE or when the URL's channel parameter equals
        // "feeds_with_close" in any letter case; a null flag alone gives false.
        return Boolean.TRUE.equals(mEnableWebGoBack) || "feeds_with_close".equalsIgnoreCase(
                ChannelUrlUtils.extractChannelParam(mUrl));
    }

    /**
     * 创建收藏插件，点击时切换收藏状态、提示并更新界面
     */
    @NonNull
    public BaseActionPlugin createFavPlugin(final @NonNull ArticleFavoriteTable table,
                                            final boolean isFavorite) {
        // isFavorite is captured when the plugin is built. On click, a true value sends a delete
        // and shows the cancel toast, and false sends an add.
        return new CollectActionPlugin(isFavorite) {
            @Override
            public void onClick() {
                // The intended new state is tracked before the request, so the click is recorded
                // even if the request fails.
                FeedsDetailTracker.trackShareFavoriteClick(mFeedsDetailStat, !isFavorite);
                doClickFavoriteAction(table, isFavorite)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(bindUntilDestroy())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean favResult) throws Throwable {
                                Logger4.info(TAG, "createFavPlugin " + favResult);
                                mToastLiveEvent.setValue(
                                        isFavorite ? ResHelper.getString3(StringIds.toast_cancel_fav)
                                                : ResHelper.getString3(StringIds.toast_fav));
                                // With a null item id, the cache and UI updates are skipped, but
                                // the toast and plugin display still change.
                                if (table.itemId != null) {
                                    updateFavoriteState(table.itemId, !isFavorite);
                                    updateFavoriteUi(table.itemId, !isFavorite);
                                }
                                // Switches the plugin's own display to the new state.
                                updatePluginInfo(!isFavorite);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // On failure it only logs: no toast appears and the cached state
                                // stays unchanged.
                                Logger4.warn(TAG, "createFavPlugin ", throwable);
                            }
                        });
            }
        };
    }

    /**
     * Empty hook with no effect here; subclasses can override it to react to the web view's
     * back-navigation state.
     */
    public void notifyWebViewCanGoBack(boolean isCanGoBack) {
    }
}
