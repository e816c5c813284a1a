/*
 * Handles clicks and numbered commands from feed channel cards: opening articles, sharing,
 * following, subscription changes and voice playback. Article opens go through navigateSchema,
 * which hands a FeedJumpInfo to the IFeedsSchemaNavigator service and needs mContext to be an
 * Activity. processCommand maps command codes to handler methods, reads their inputs from a
 * RecyclableBundle and passes codes it does not handle to the base class. Sharing builds share
 * data from a FeedItem, records a click event and shows a ShareMenuPanel whose dismiss callback
 * can reopen the menu. Subscription commands use the optional weMediaDataService, and playVoice
 * starts, pauses or resumes audio through IAudioBizService.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.feedsimpl.channel.model.bean.STClientEventItem;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.ISTWeMediaDataService;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STSubscriptionChangedListener;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.PlayItemModel;
import com.calteno.open.service.module.services.feeds.IFeedsNewsDetailNavigator;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 频道点击事件处理
 */
public class ChannelClickHandler extends BaseClickHandler {
    /**
     * Each method reads this field first. When AndroidInstantRuntime.support accepts it for the
     * method's id, the arguments go to ipc$dispatch and its result is returned instead of running
     * the method body.
     */
    private static transient IpChange $ipChange;

    /**
     * Every log call in this class uses this tag, and getLogTag returns it.
     */
    public static final String LOG_TAG = "ek1";
    /**
     * Looked up in each constructor and may be null. Every use in processCommand checks it first,
     * so subscription commands do nothing when the service is absent.
     */
    @Nullable
    public ISTWeMediaDataService weMediaDataService;

    /**
     * Both constructors look up the we-media service the same way; this one also passes a card
     * tracker to the base class.
     */
    public ChannelClickHandler(Context context
        , IChannelContentCallback callback
        , IFeedsCardTracker tracker) {
        super(context, callback, tracker);
        weMediaDataService = ServiceLocator.getService(
            ISTWeMediaDataService.class);
    }


    public ChannelClickHandler(Context context, IChannelContentCallback callback) {
        super(context, callback);
        weMediaDataService = ServiceLocator.getService(
            ISTWeMediaDataService.class);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static String buildCardDesc(FeedJumpInfo jumpInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43049")) {
            return (String) change.ipc$dispatch("43049", new Object[]{jumpInfo});
        }

        // With no article, the text shows only the card. Otherwise the labels itemType and
        // styleType carry the values of getInvalidId and getInvalidIndex.
        return jumpInfo.article == null ?
                "card = " + jumpInfo.card :
                "title = " + jumpInfo.article.getTitle()
                    + " ,id = " + jumpInfo.article.getId()
                    + " ,itemType = " + jumpInfo.article.getInvalidId()
                    + " ,styleType = " + jumpInfo.article.getInvalidIndex()
                    + " ,url = " + jumpInfo.article.getUrl()
                    + " ,card = " + jumpInfo.card;
    }

    /**
     * Runs when the share panel closes, with the params the panel hands back.
     */
    private void onPosterShareDismissed(WebpageShareInfo pageShareInfo
        , FragmentActivity fragmentActivity
        , FeedsDetailStat feedsDetailStat
        , PosterViewState posterParams) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43072")) {
            change.ipc$dispatch("43072", new Object[] { this, pageShareInfo, fragmentActivity,
                feedsDetailStat, posterParams });
            return;
        }

        // Without poster params nothing changes and the menu stays closed.
        if (posterParams == null) {
            return;
        }

        if ( pageShareInfo instanceof PageShareInfoWrapper) {
            ((PageShareInfoWrapper) pageShareInfo).posterShareParams = posterParams;
        }

        // When currentIndex is 1, the share menu opens again with the same share info, stat and
        // activity. That new menu has the same dismiss callback, so this can repeat.
        if (posterParams.currentIndex == 1) {
            showShareMenu(fragmentActivity, feedsDetailStat, pageShareInfo);
        }
    }

    //region 分享数据的组装
    /**
     * 构造分享信息页面数据
     */
    @NonNull
    public final PageShareInfoWrapper buildShareInfo(@NonNull FeedItem feedItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43036")) {
            return (PageShareInfoWrapper) change.ipc$dispatch("43036", new Object[]{this, feedItem});
        }

        // Title, description, link and thumbnail all come from the article item's share getters.
        // The poster params are built from the same item and keep it as extraInfo.
        final ArticleItem2 adInfo2 = feedItem.getArticleItem();
        WebpageShareInfo pageShareInfo = new WebpageShareInfo();
        pageShareInfo.title = adInfo2.getShareTitle();
        pageShareInfo.description = adInfo2.getShareDesc();
        pageShareInfo.url = adInfo2.getShareUrl();
        pageShareInfo.thumbUrl = adInfo2.getShareThumbUrl();

        PosterViewState params = PosterHelper.createPosterParamsFromItem(adInfo2);

        // 分享时间戳
        PosterShareInfo posterShareInfo = params.helper;
        // The poster timestamp is set only when the params include a helper; otherwise the params
        // are returned without one.
        if (posterShareInfo != null) {
            posterShareInfo.posterTimestamp = FeedCardUtils.getPublishTime(adInfo2);
        }

        params.extraInfo = adInfo2;

        // The returned PageShareInfoWrapper is built by copy from the basic share info plus the
        // poster params.
        return PageShareInfoWrapper.copy(pageShareInfo, params, true);
    }
    //endregion


    //region ListItemClicked
    @Override
    public boolean onHandleListItemClicked(FeedJumpInfo jumpInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43083")) {
            return (Boolean) change.ipc$dispatch("43083", new Object[]{this, jumpInfo});
        }

        // The time fill and the read mark run before navigation, so they take effect even when
        // navigateSchema returns false. The method returns whatever navigateSchema returns.
        Logger4.debug(LOG_TAG, "onHandleListItemClicked..." + buildCardDesc(jumpInfo));

        // 兜底手段：卡片没有创建时间时，用频道点击的时间
        fillMissingTime(jumpInfo);
        // 如直接点击该卡片，如直接将阅读状态更改为已阅
        markCardRead(jumpInfo);
        return navigateSchema(jumpInfo);
    }

    //region   自定义行为埋点       ClickReadData 的处理
    @NonNull
    public final Map<String, String> buildTrackArgs(ClickReadData clickData
            , @NonNull String bizScene) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43041")) {
            return (Map) change.ipc$dispatch("43041", new Object[]{this, clickData, bizScene});
        }

        // clickData is read without a null check; playVoice, the caller shown here, returns on
        // null before calling this.
        Map<String, String> args = new HashMap<>();
        STClientEventItem item = new STClientEventItem();
        // The event time is taken when the args are built, not when the card was clicked.
        item.setEventTime(System.currentTimeMillis());
        item.setRecoId(clickData.recoId);
        item.setChId(clickData.chId);
        item.setArticleId(clickData.articleId);
        item.setItemType(clickData.itemType);
        item.setItemTitle(clickData.itemTitle);
        item.setItemUrl(clickData.itemUrl);
        item.setTabId(clickData.tabId);
        item.setContentSource(clickData.contentSource);
        args.putAll(item.toMap());
        // "play_scene" is put after the event map, so it replaces any entry with the same key from
        // toMap.
        args.put("play_scene", bizScene);

        return args;
    }

    public final void showSharePanel(RecyclableBundle params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43053")) {
            change.ipc$dispatch("43053", new Object[]{this, params});
            return;
        }

        // The context under EventKeys.CONTEXT must be a FragmentActivity, because the menu is
        // shown as a fragment. The entry under FEED_ITEM must be a FeedItem. If either check
        // fails, the method logs and returns without showing anything.
        Context context = (Context) params.getValue(EventKeys.CONTEXT);
        if (!(context instanceof FragmentActivity)) {
            Logger4.info(LOG_TAG, "showSharePanel, context is not a FragmentActivity");
            return;
        }

        FeedItemWrapper feedItemWrapper = (FeedItemWrapper) params.getValue(EventKeys.FEED_ITEM);
        if (!(feedItemWrapper instanceof FeedItem)) {
            Logger4.info(LOG_TAG, "need card data");
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) context;

        FeedItem feedItem = (FeedItem) feedItemWrapper;
        // This jump info exists only to build the detail stat: sourceId is the item URL and
        // channelId takes the item's timestamp.
        FeedJumpInfo jumpInfo = new FeedJumpInfo();
        jumpInfo.sourceId = feedItem.getUrl();
        jumpInfo.article = feedItem;
        jumpInfo.channelId = feedItem.getTimestamp();
        final FeedsDetailStat stat = FeedsDetailStats.buildFeedsDetailStat(jumpInfo);
        // The share click is tracked before the menu opens, using the same stat args that the menu
        // receives.
        trackShareClick(stat, feedItem.getUrl());
        PageShareInfoWrapper pageShareInfo = buildShareInfo(feedItem);
        showShareMenu(fragmentActivity, stat, pageShareInfo);
    }

    public final void handleFollow(RecyclableBundle params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43058")) {
            change.ipc$dispatch("43058", new Object[]{this, params});
            return;
        }

        // Returns quietly when params are null, the item is not a FeedItem, or the item has no
        // related channel.
        if (params == null) {
            return;
        }

        FeedItemWrapper feedItemWrapper = (FeedItemWrapper) params.getValue(EventKeys.FEED_ITEM);

        if (!(feedItemWrapper instanceof FeedItem)) {
            return;
        }
        FeedItem feedItem = (FeedItem) feedItemWrapper;

        if (feedItem.getRelatedChannel() == null || feedItem.getRelatedChannel() == null) {
            return;
        }

        // The item's current followed state goes to fetchWithFlag unchanged. The callbacks only
        // log: they use this flag to choose between follow and cancel-follow messages and treat
        // response code 0 as success.
        final boolean follow = feedItem.isFollowed();

        RequestRepository.getInstance().fetchWithFlag(feedItem.getRelatedChannel(), follow)
            .subscribe(new Consumer<CommonCallback.Response>() {
                // Each anonymous callback has its own dispatch field with its own id.
                private static transient IpChange $ipChange;

                @Override
                public void accept(CommonCallback.Response response) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "43010")) {
                        change1.ipc$dispatch("43010", new Object[]{this, response});
                        return;
                    }

                    if (response.getCode() == 0) {
                        Logger4.debug(LOG_TAG, follow ? "Follow success" : "Cancel follow success");
                    } else {
                        Logger4.debug(LOG_TAG, follow ? "Follow failure"
                            : "Cancel follow failure");
                    }
                }
            }, new Consumer<Throwable>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(Throwable throwable) throws Throwable {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "43018")) {
                        change1.ipc$dispatch("43018", new Object[]{this, throwable});
                        return;
                    }

                    Logger4.debug(LOG_TAG, (follow ? "Follow" : "Cancel follow") + " error: "
                        + Logger4.getStackTraceString(throwable));
                }
            });

    }

    public final void handleDirectCardClick(RecyclableBundle params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43063")) {
            change.ipc$dispatch("43063", new Object[]{this, params});
            return;
        }

        // Ends the call for null params, or for a bundle that FeedJumpInfo.fromParams cannot turn
        // into a jump info. Otherwise the jump info is preprocessed and opened through
        // navigateSchema, and its boolean result is dropped.
        if (params == null) {
            return;
        }
        FeedJumpInfo feedJumpInfo = FeedJumpInfo.fromParams(params);
        if (feedJumpInfo == null) {
            return;
        }
        preprocessJumpInfo(feedJumpInfo);
        navigateSchema(feedJumpInfo);
    }

    public final void handleOpenNewsDetail(RecyclableBundle params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43067")) {
            change.ipc$dispatch("43067", new Object[]{this, params});
            return;
        }

        // Unlike handleDirectCardClick, this opens through IFeedsNewsDetailNavigator instead of
        // the schema navigator. It returns without action when that service is not registered.
        FeedJumpInfo feedJumpInfo = FeedJumpInfo.fromParams(params);
        if (feedJumpInfo == null) {
            return;
        }
        preprocessJumpInfo(feedJumpInfo);
        IFeedsNewsDetailNavigator feedsNewsDetailNavigator = ServiceManager.instance.getService(
            IFeedsNewsDetailNavigator.class);
        if (feedsNewsDetailNavigator == null) {
            return;
        }

        feedsNewsDetailNavigator.navigate(feedJumpInfo);
    }

    @Override
    public boolean processCommand(int use_case, RecyclableBundle params, RecyclableBundle options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43088")) {
            return (Boolean) change.ipc$dispatch("43088", new Object[]{this, use_case, params, options});
        }

        // Each handled case sets processed to true even when it does nothing, such as 1004 with no
        // author or 1002 while offline. Those codes therefore never reach the base class. Codes
        // not listed fall to default and go to super.processCommand.
        boolean processed = false;
        switch (use_case) {

            // 展示分享面板
            case 1201: {
                showSharePanel(params);
                processed = true;
                break;
            }
            // 点击关注
            case 1314: {
                handleFollow(params);
                processed = true;
                break;
            }
            // 语音播报
            case 112: {
                // bizScene defaults to "107" when the bundle has no BIZ_SCENE entry. A null
                // ClickReadData is accepted here, and playVoice then returns early.
                ClickReadData clickReadData = (ClickReadData) params.getValue(EventKeys.CLICK_READ_DATA);
                String bizScene = params.getValueOrDefault(EventKeys.BIZ_SCENE,
                    "107");
                playVoice(bizScene, clickReadData);
                processed = true;
                break;
            }
            // 我关注的订阅号
            case 1005:
                // Routes by path alone; nothing is read from the bundle.
                CRouter.postcardForPath("/wemedia/myfollowed")
                    .navigation();
                processed = true;
                break;
            case 1004: {
                /* 跳转到订阅号详情页 */
                WeMediaAuthor author = params.getValueOrDefault(EventKeys.WEMEDIA_AUTHOR, null);
                if (author != null) {
                    // The author's type is sent as a string, and toc_source_id is always
                    // "subscription".
                    CRouter.postcardForPath("/wemedia/home")
                        .withString("wemedia_id", author.wmId)
                        .withString("wemedia_type", String.valueOf(author.wmType))
                        .withString("toc_source_id", "subscription")
                        .navigation();
                }
                processed = true;
            }
            break;
            // 视为已处理，无额外动作
            case 1006:
                processed = true;
                break;
            case 1002: {
                /* 订阅号关注状态改变 */
                if (!NetworkStatus.isNetworkConnected()) {
                    ToastManager.getInstance().showText(
                        ResHelper.getString3(StringResources8.st_feeds_wemedia_error_tips_network), 1);
                    processed = true;
                    break;
                }
                WeMediaAuthor wemediaAuthor = (WeMediaAuthor) params.getValue(EventKeys.WEMEDIA_AUTHOR);
                boolean isFollowed = params.getValueOrDefault(EventKeys.FOLLOWED, false);
                // Only the first entry of the converted list gets the new followed flag, so get(0)
                // requires the list to hold at least one entry. The null second argument means
                // changeSubscription gets no callback.
                List<WeMediaFollowInfo> weMediaFollowInfoList = WeMediaConverter.toSingleInfoList(wemediaAuthor);
                weMediaFollowInfoList.get(0).followed = isFollowed;
                if (weMediaDataService != null) weMediaDataService.changeSubscription(weMediaFollowInfoList, null);
                processed = true;
            }
            break;
            case 1000:
                /* 监听订阅号订阅关系变化 */
                STSubscriptionChangedListener listener = (STSubscriptionChangedListener) params.getValue(EventKeys.SUBSCRIPTION_LISTENER);
                // A null listener is reported through AssertUtil.assertNotNull before registration
                // is tried.
                AssertUtil.assertNotNull(listener);
                if (weMediaDataService != null) weMediaDataService.registerSubscriptionChangedListener(listener);
                processed = true;
                break;
            case 1001:
                /* 反注册订阅号监听器 */
                STSubscriptionChangedListener listener2 = (STSubscriptionChangedListener)params.getValue(EventKeys.SUBSCRIPTION_LISTENER);
                // Unregistering reads the same bundle key as registering, so callers pass the
                // listener instance they registered earlier.
                AssertUtil.assertNotNull(listener2);
                if (weMediaDataService != null) weMediaDataService.unRegisterSubscriptionChangedListener(listener2);
                processed = true;
                break;
            // 打开新闻详情页
            case 1316:
                handleOpenNewsDetail(params);
                processed = true;
                break;
            // 直接点击卡片
            case 1315:
                handleDirectCardClick(params);
                processed = true;
                break;
            default:
                break;
        }
        // A handled code returns true; any other code returns the base class's answer.
        return processed ? processed : super.processCommand(use_case, params, options);
    }

    /**
     * 处理文章打开行为
     */
    public final boolean navigateSchema(FeedJumpInfo jumpInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43094")) {
            return (Boolean) change.ipc$dispatch("43094", new Object[]{this, jumpInfo});
        }

        // An empty source id returns false at once. The jump happens only when the navigator
        // service exists and mContext is an Activity. A non-Activity context is reported through
        // AssertUtil.failWith, and the method returns false.
        if (StringUtils5.isEmpty(jumpInfo.getSourceId())) {
            return false;
        }

        boolean jumped = false;
        IFeedsSchemaNavigator schemaNavigator = ServiceManager.instance
            .getService(IFeedsSchemaNavigator.class);
        if (schemaNavigator != null) {
            if (mContext instanceof Activity) {
                jumped = schemaNavigator.navigate((Activity) mContext, jumpInfo);
            } else {
                AssertUtil.failWith("ChannelClickHandler mContext is not Activity");
            }
        }
        return jumped;
    }
    //endregion

    //region onHandleClickHyperlink
    @Override
    public boolean onHandleClickHyperlink(String sourceId,
                                          FeedItemWrapper relatedArticle,
                                          FeedItemWrapper itemWrapper,
                                          Map<String, String> args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43075")) {
            return (Boolean) change.ipc$dispatch("43075",
                new Object[]{this, sourceId, relatedArticle, itemWrapper, args});
        }

        FeedJumpInfo jumpInfo = new FeedJumpInfo();
        jumpInfo.sourceId = sourceId;
        jumpInfo.article = itemWrapper;
        jumpInfo.relatedArticle = relatedArticle;

        // Tracking is on by default. An "auto_track" entry sets it through Boolean.parseBoolean,
        // which gives true only for "true" in any case: "TRUE" keeps tracking, while "1", "yes" or
        // a null value turn it off.
        boolean autoTrack = true;
        if (!CollectionUtils3.isMapEmpty(args) && args.containsKey("auto_track")) {
            try {
                autoTrack = Boolean.parseBoolean(args.get("auto_track"));
            } catch (Exception e) {
                Logger4.error(LOG_TAG, Logger4.getStackTraceString(e));
            }
        }

        // A card click is tracked only when the tracker, the item and the callback are all
        // present. It uses the callback's channel type and the original args.
        if (autoTrack && mTracker != null && itemWrapper != null && mCallback != null) {
            mTracker.trackCardClick(mCallback.getChannelType(), itemWrapper, args);
        }

        Logger4.debug(LOG_TAG, "onHandleClickHyperlink" + buildCardDesc(jumpInfo));

        return navigateSchema(jumpInfo);
    }
    //endregion

    //region showShareMenu
    public final void showShareMenu(@NonNull FragmentActivity fragmentActivity
        , @NonNull final FeedsDetailStat stat
        , @NonNull final WebpageShareInfo shareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43097")) {
            change.ipc$dispatch("43097", new Object[]{this, fragmentActivity, stat, shareInfo});
            return;
        }

        ShareMenuPanel menu = new ShareMenuPanel(fragmentActivity, fragmentActivity, shareInfo);
        // Stat args go to the panel under the "feeds" module.
        menu.setShareStatInfo("feeds", stat.args());

        // On dismiss, the panel's params go to onPosterShareDismissed with the same share info and
        // stat, which may reopen this menu.
        menu.setDismissCallBack(params -> {
            onPosterShareDismissed(shareInfo, fragmentActivity, stat, params);
        });

        // The panel is shown through the activity's support fragment manager under the tag
        // "ShareFragment".
        menu.show(fragmentActivity.getSupportFragmentManager(), "ShareFragment");
    }
    //endregion

    //region trackShareClick
    public final void trackShareClick(@NonNull final FeedsDetailStat stat, String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43101")) {
            change.ipc$dispatch("43101", new Object[]{this, stat, url});
            return;
        }

        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setElement("share_btn");

        Map<String, String> args = new HashMap<>(8);
        // is_entry and page_url are put first and the stat args after, so a stat arg with the same
        // key replaces them. A stat map that CollectionUtils3.isMapEmpty reports as empty adds
        // nothing.
        args.put("is_entry", "0");
        args.put("page_url", url);
        if (!CollectionUtils3.isMapEmpty(stat.args())) {
            args.putAll(stat.args());
        }
        clickEvent.setBizArgs(args);

        Seer.getTracker().click(clickEvent);
    }
    //endregion

    public final void trackVoiceButtonClick(boolean isVoicePause, Map<String, String> args) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43106")) {
            change.ipc$dispatch("43106", new Object[]{this, isVoicePause, args});
            return;
        }
        // true selects the pause button element and false the play element. playVoice passes true
        // only on the branch where it pauses.
        final String element = isVoicePause ? "voice_pause_btn" : "voice_play_btn";
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds").setElement(element)
            .setBizArgs(args);
        Seer.getTracker().click(clickEvent);
    }

    public final void fillMissingTime(FeedJumpInfo jumpInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43112")) {
            change.ipc$dispatch("43112", new Object[]{this, jumpInfo});
            return;
        }

        // -1 marks a missing time on both sides. For example, channelId 5000 with item timestamp
        // -1 sets the timestamp to 5000. An item with timestamp 1200 keeps it, and channelId -1
        // changes nothing.
        if (jumpInfo.article instanceof FeedItem
            && jumpInfo.channelId != -1L) {
            FeedItem feedItem = (FeedItem) jumpInfo.article;
            if (feedItem.getTimestamp() == -1L) {
                // 如果没时间用频道的
                feedItem.setTimestamp(jumpInfo.channelId);
            }
        }
    }

    public final void markCardRead(FeedJumpInfo jumpInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43119")) {
            change.ipc$dispatch("43119", new Object[]{this, jumpInfo});
            return;
        }

        // Only FeedItem articles are marked. When a card view is present, it refreshes its read
        // status after the expose flag is set.
        if (jumpInfo.article instanceof FeedItem) {
            jumpInfo.article.setExposeFlag(true);
            if (jumpInfo.card != null) {
                jumpInfo.card.updateReadStatus();
            }
        }
    }

    public final void playVoice(@NonNull String bizScene, @Nullable ClickReadData itemClickData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43123")) {
            change.ipc$dispatch("43123", new Object[]{this, bizScene, itemClickData});
            return;
        }

        // The guards run in order: no click data or an empty item URL, no network (shows a toast),
        // then no audio service. Each one returns without playing or tracking.
        if (itemClickData == null || TextUtils.isEmpty(itemClickData.itemUrl)) {
            return;
        }

        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance().showText(ResHelper.getString3(StringResources8.network_invalidate_check_toast_tips)
                , 0);
            return;
        }

        IAudioBizService audioService = ServiceManager.instance.getService(IAudioBizService.class);
        if (audioService == null) {
            return;
        }

        Map<String, String> args = buildTrackArgs(itemClickData, bizScene);

        // The state is read for the clicked article id and logged before any action is taken.
        int playState = audioService.getPlayState(itemClickData.articleId);
        TrackerLogger2
                .info("audio", "iflow_tts")
                .message("feed voice enter click, playState:"
                        + playState + " bizScene:" + bizScene
                        + " itemid:" + itemClickData.articleId)
                .commit();
        // 2: 暂停中，1: 播放中
        if (playState == 2) {
            audioService.start();
            trackVoiceButtonClick(false, args);
        } else if (playState == 1) {
            audioService.pause();
            trackVoiceButtonClick(true, args);
        } else {
            // Any state other than 2 or 1 starts a new playback. Scene "201" builds a model with
            // business 6, the media url, umsId and a router link to "/feeds/detail" carrying the
            // article URL. Every other scene uses business 4 and stores bizScene "107" whatever
            // was passed. For example, bizScene "305" plays with model scene "107", while the
            // track args still carry play_scene "305".
            if (TextUtils.equals(bizScene, "201")) {
                PlayItemModel audioModel = new PlayItemModel();
                audioModel.name = itemClickData.itemTitle;
                audioModel.business = 6;
                audioModel.cycleMode = 1;
                audioModel.itemId = itemClickData.articleId;
                audioModel.bizScene = "201";
                audioModel.articleUrl = itemClickData.itemUrl;
                audioModel.url = itemClickData.url;
                audioModel.umsId = itemClickData.umsId;
                audioModel.routerUrl = CRouter.buildPageUri("/feeds/detail", Collections.singletonMap("url", audioModel.articleUrl)).toString();
                audioService.play(audioModel, args);
                trackVoiceButtonClick(false, args);
            } else {
                PlayItemModel audioModel = new PlayItemModel();
                audioModel.name = itemClickData.itemTitle;
                audioModel.business = 4;
                audioModel.cycleMode = 1;
                audioModel.itemId = itemClickData.articleId;
                audioModel.bizScene = "107";
                audioModel.articleUrl = itemClickData.itemUrl;
                audioService.play(audioModel, args);
                trackVoiceButtonClick(false, args);
            }
            // Only the new-playback branch notifies TtsPlayListManager; resume and pause do not.
            TtsPlayListManager.getInstance().onVoiceClick(bizScene, itemClickData);
        }
    }
}
