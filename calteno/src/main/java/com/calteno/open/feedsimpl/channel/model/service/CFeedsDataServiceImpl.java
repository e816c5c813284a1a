/*
 * Keeps the feed channel state that sits on top of ChannelListManager: the single local (city)
 * channel, a cold-guess flag for subscribe channels, and the follow state of authors in cached
 * articles. Channel-list callbacks and filtering go through saveLocalChannel, which records the
 * first local channel of the NEWS list and announces it through LocalChannelModel; NEWS lists also
 * feed the president service. Article reads and requests for the local channel get that channel's
 * adcode written into the request first. Responses for subscribe channels set coldGuess and stamp
 * it on every item before the caller's callback runs. EventBus events on the main thread update
 * follow states, the chosen district and subscriptions; the constructor registers for them and
 * release unregisters.
 */
package com.calteno.open.feedsimpl.channel.model.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;
import com.calteno.open.feedsimpl.channel.local.bean.CityInfo;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.president.IPresidentService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleCache;
import unnamed.ArticleItem2;
import unnamed.ArticleResponseData;
import unnamed.ChannelArticleModel;
import unnamed.ChannelArticleRequest;
import unnamed.ChannelController;
import unnamed.ChannelDataImpl;
import unnamed.ChannelItemUtils2;
import unnamed.ChannelListManager;
import unnamed.CityChoice;
import unnamed.CollectionUtils3;
import unnamed.FeedCardUtils;
import unnamed.FeedItemWrapper;
import unnamed.FlaggedText;
import unnamed.ItemListHolder;
import unnamed.StringUtils5;
import unnamed.SubscribeGroup;
import unnamed.WeMediaAuthor;

/**
 * Overrides the manager's list, filter and article entry points so that its own bookkeeping runs
 * around the inherited behaviour; the controllers it walks come from the inherited
 * channelControllers map.
 */
public class CFeedsDataServiceImpl extends ChannelListManager {
    /**
     * Every method first passes this field and its own key to AndroidInstantRuntime.support; when
     * that returns true, the call goes to ipc$dispatch with this and the arguments, and the method
     * body below is skipped, returning the dispatched result where there is one.
     */
    private static transient IpChange $ipChange;

    // Set once a subscribe-channel response contains a cold-start guess card (types 52 / 104)
    public boolean coldGuess;

    /**
     * A CopyOnWriteArrayList lets notifyLocalChannelConfirmed iterate while a listener adds or
     * removes listeners inside its callback, without a ConcurrentModificationException; the loop
     * sees the list as it was when iteration began.
     */
    @NonNull
    public final List<ILocalChannelConfirmedListener> localChannelListeners = new CopyOnWriteArrayList<>();
    /**
     * Set by saveLocalChannel (possibly to null) and by setLocalChannel; onConfirmDistrictEvent
     * changes this same object's adcode and name in place, so every list that holds this item sees
     * the new city.
     */
    public ChannelItem localChannel;

    /**
     * Looked up once here and may be null; applyPresidentConfig does nothing in that case.
     */
    public IPresidentService presidentService;

    public CFeedsDataServiceImpl() {
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presidentService = ServiceManager.instance.getService(IPresidentService.class);
    }

    /**
     * Runs as the callback of readChannelData2 after stored articles are read. A null holder or an
     * empty item list leaves the channel untouched; otherwise the items get their follow state
     * rewritten in place and are written back as the channel's articles.
     */
    private void applyFollowStateToChannel(Map<String, Boolean> map, ChannelArticleModel articleModel,
                                           ChannelItem channelItem, ItemListHolder holder) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39547")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39547",
                    new Object[] {this, map, articleModel, channelItem, holder});
            return;
        }
        if (holder != null && !CollectionUtils3.isCollectionEmpty(holder.getItems())) {
            applyFollowStateToItems((List) holder.getItems(), map);
            articleModel.replaceChannelArticles(channelItem.id, (List) holder.getItems());
        }
    }

    @Override
    public ChannelController createChannelController(ChannelType channelType) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39512")) {
            return (ChannelController) CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39512",
                    new Object[] {this, channelType});
        }
        return new ChannelDataImpl(channelType);
    }

    @Override
    public boolean checkAndReplaceChannelList(ChannelType channelType,
                                              IChannelListDataCallback channelListDataCallback) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39502")) {
            return (Boolean) CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39502",
                    new Object[] {this, channelType, channelListDataCallback});
        }
        // Wraps the caller's callback, which may be null, so that the local channel and the
        // president config are updated before the caller sees the list.
        return super.checkAndReplaceChannelList(channelType, new IChannelListDataCallback() {
            private static transient IpChange $ipChange = null;

            @Override // com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback
            public void onChannelListData(boolean z, List<ChannelItem> list) {
                if (AndroidInstantRuntime
                        .support($ipChange, "39318")) {
                    $ipChange.ipc$dispatch("39318", new Object[] {this, z, list});
                    return;
                }
                // Runs before the caller's callback, so localChannel already reflects this list
                // when the caller reacts to it.
                CFeedsDataServiceImpl.this.saveLocalChannel(channelType, list);
                // Only the NEWS channel list carries the president guide settings.
                if (FeedsChannelType.NEWS.equals(channelType)) {
                    CFeedsDataServiceImpl.this.applyPresidentConfig(list);
                }
                if (channelListDataCallback != null) {
                    channelListDataCallback.onChannelListData(z, list);
                }
            }

            @Override // com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback
            public void onChannelListRequestError(String str, String str2) {
                if (AndroidInstantRuntime
                        .support($ipChange, "39332")) {
                    $ipChange.ipc$dispatch("39332", new Object[] {this, str, str2});
                    return;
                }
                // Errors pass straight through; localChannel keeps whatever value it had.
                if (channelListDataCallback != null) {
                    channelListDataCallback.onChannelListRequestError(str, str2);
                }
            }
        });
    }

    @Override
    public List<ChannelItem> filterChannelList(ChannelType channelType, List<ChannelItem> list) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39626")) {
            return (List) CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39626",
                    new Object[] {this, channelType, list});
        }
        // The local channel is looked up in the filtered result, not in the raw input, so a local
        // item that the filter drops also clears localChannel.
        List<ChannelItem> filterChannelList = super.filterChannelList(channelType, list);
        saveLocalChannel(channelType, filterChannelList);
        return filterChannelList;
    }

    public final void markColdGuess(@NonNull InfoFlowResponse infoFlowResponse) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39522")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39522", new Object[] {this, infoFlowResponse});
        } else if (!this.coldGuess) {
            List<FeedItemWrapper> articles = infoFlowResponse.getArticles();
            if (!CollectionUtils3.isCollectionEmpty(articles)) {
                for (FeedItemWrapper feedItemWrapper : articles) {
                    if (feedItemWrapper.getInvalidIndex() == 52
                            || feedItemWrapper.getInvalidIndex() == 104) {
                        this.coldGuess = true;
                        return;
                    }
                }
            }
        }
    }

    public final void handleInfoFlowResponse(@NonNull InfoFlowResponse infoFlowResponse) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39531")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39531", new Object[] {this, infoFlowResponse});
            return;
        }
        // markColdGuess must come first: the response that first carries the card then already has
        // its own items stamped true by markColdGuessOnItems.
        markColdGuess(infoFlowResponse);
        markColdGuessOnItems(infoFlowResponse);
    }

    /**
     * Compares a request's itemType with the SUBSCRIBE channel item type.
     */
    public final boolean isSubscribeType(int i) {
        return AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39538")
                ? ((Boolean) CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39538",
                new Object[] {this, Integer.valueOf(i)})).booleanValue()
                : i == ChannelItemType.SUBSCRIBE.type;
    }

    /**
     * Builds a weMediaId to isFollowed map, skipping entries with an empty id, and applies it to
     * the cached articles of every channel of every controller. A later duplicate id overwrites an
     * earlier one: [{A,true},{"",false},{A,false}] gives {A=false}. An empty list or an empty
     * controller map does nothing.
     */
    public final void applySubscribeChanges(@NonNull List<SubscribeInfo> list) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39558")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39558", new Object[] {this, list});
        } else if (!CollectionUtils3.isCollectionEmpty(list)
                && !CollectionUtils3.isMapEmpty(channelControllers)) {
            // The initial capacity of 8 is only a hint; the map grows for larger lists.
            HashMap hashMap = new HashMap(8);
            for (SubscribeInfo subscribeInfo : list) {
                if (!StringUtils5.isEmpty(subscribeInfo.weMediaId)) {
                    hashMap.put(subscribeInfo.weMediaId, subscribeInfo.isFollowed);
                }
            }
            for (ChannelController channelController : channelControllers.values()) {
                if (channelController != null) {
                    ChannelModel channelModel = channelController.getChannelModel();
                    if (channelModel != null) {
                        ChannelArticleModel articleModel = channelController.getArticleModel();
                        if (articleModel != null) {
                            // Only channels with an ArticleCache are visited; a channel with no
                            // cache state is skipped entirely.
                            List<ChannelItem> channelItems = channelModel.getChannelList(channelModel.mChannelType);
                            if (!CollectionUtils3.isCollectionEmpty(channelItems)) {
                                for (ChannelItem channelItem : channelItems) {
                                    ArticleCache channelState =
                                            articleModel.getChannelState(channelItem.id);
                                    if (channelState != null) {
                                        List<FeedItemWrapper> articles =
                                                channelState.getArticles();
                                        // The in-memory articles are changed in place first; an
                                        // empty list makes this call a no-op.
                                        applyFollowStateToItems(articles, hashMap);
                                        if (CollectionUtils3.isCollectionEmpty(articles)) {
                                            // Nothing cached in memory: apply once the stored data is read
                                            articleModel.readChannelData2(channelItem.id,
                                                    holder -> applyFollowStateToChannel(hashMap,
                                                            articleModel, channelItem, holder));
                                        } else {
                                            // Writes the updated in-memory list back as the
                                            // channel's articles.
                                            articleModel.replaceChannelArticles(channelItem.id,
                                                    articles);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks one article recursively: its single author, each non-null author in its author list,
     * and then every non-null sub item in the same way, so nested cards at any depth get the same
     * follow state.
     */
    public final void applyFollowStateToArticle(@NonNull ArticleItem2 articleItem2,
                                                @NonNull Map<String, Boolean> map) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39578")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39578", new Object[] {this, articleItem2,
                            map});
            return;
        }
        WeMediaAuthor weMediaAuthor = articleItem2.wmAuthor;
        if (weMediaAuthor != null) {
            applyFollowStateToAuthor(weMediaAuthor, map);
        }
        if (!CollectionUtils3.isCollectionEmpty(articleItem2.wmAuthors)) {
            for (WeMediaAuthor weMediaAuthor2 : articleItem2.wmAuthors) {
                if (weMediaAuthor2 != null) {
                    applyFollowStateToAuthor(weMediaAuthor2, map);
                }
            }
        }
        if (!CollectionUtils3.isCollectionEmpty(articleItem2.sub_items)) {
            for (ArticleItem2 subItem : articleItem2.sub_items) {
                if (subItem != null) {
                    applyFollowStateToArticle(subItem, map);
                }
            }
        }
    }

    /**
     * Delivered on the main thread; null events and events with empty text are ignored, and the
     * text is later compared with item ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelFollowedStateChange(FlaggedText flaggedText) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39606")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39606", new Object[] {this, flaggedText});
        } else if (flaggedText != null && !StringUtils5.isEmpty(flaggedText.text)) {
            updateTrumpCardFollowState(flaggedText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmDistrictEvent(CityChoice cityChoice) {
        ChannelItem channelItem;
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39612")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39612", new Object[] {this, cityChoice});
        } else if ((channelItem = this.localChannel) != null && cityChoice != null) {
            CityInfo cityInfo = cityChoice.city;
            if (cityInfo != null && cityInfo.isValid()) {
                channelItem.localAdcode = cityChoice.city.getAdCode();
                channelItem.name = cityChoice.city.getName();
                ChannelType channelTypeBelongsTo = channelItem.getChannelTypeBelongsTo();
                AssertUtil.assertNotNull(channelTypeBelongsTo);
                // Cached articles are cleared only when the city was selected; otherwise the
                // existing articles stay.
                if (channelTypeBelongsTo != null && cityChoice.selected) {
                    clearChannelArticleData(channelTypeBelongsTo, true, channelItem.id);
                }
                ChannelController channelController =
                        this.channelControllers.get(channelTypeBelongsTo);
                AssertUtil.assertNotNull(channelController);
                // The refresh time is written whether or not the city was selected, as long as the
                // controller and its channel model exist.
                if (!(channelController == null
                        || channelController.getChannelModel() == null)) {
                    channelController.getChannelModel().saveChannelRefreshTime(channelItem.id, 1L);
                }
                // Listeners run last, after the channel item and the stored data are already
                // updated, and get the selected flag from the event.
                notifyLocalChannelConfirmed(channelItem, cityChoice.selected);
            }
        }
    }

    /**
     * EventBus delivers to higher-priority subscribers first within the same posting, so the
     * cached articles already carry the new follow state when other SubscribeGroup subscribers
     * run.
     */
    @Subscribe(priority = Integer.MAX_VALUE, threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChangedEvent(SubscribeGroup subscribeGroup) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39633")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39633", new Object[] {this, subscribeGroup});
        } else if (!CollectionUtils3.isCollectionEmpty(subscribeGroup.subscribeInfos)) {
            applySubscribeChanges(subscribeGroup.subscribeInfos);
        }
    }

    /**
     * Only authors whose wmId is in the map change: with {A=true}, an author with id A gets
     * hasFollowState true and isFollowed true, while an author with id B keeps its fields as they
     * were.
     */
    public final void applyFollowStateToAuthor(@NonNull WeMediaAuthor weMediaAuthor,
                                               @NonNull Map<String, Boolean> map) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39571")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39571",
                    new Object[] {this, weMediaAuthor, map});
            return;
        }
        Boolean bool = map.get(weMediaAuthor.wmId);
        if (bool != null) {
            weMediaAuthor.hasFollowState = true;
            weMediaAuthor.isFollowed = bool;
        }
    }

    /**
     * A null or empty list does nothing; wrappers whose content is not an ArticleItem2 are
     * skipped.
     */
    public final void applyFollowStateToItems(@Nullable List<FeedItemWrapper> list,
                                              @NonNull Map<String, Boolean> map) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39588")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39588", new Object[] {this, list, map});
        } else if (CollectionUtils3.isCollectionEmpty(list)) {
        } else {
            for (FeedItemWrapper feedItemWrapper : list) {
                if (feedItemWrapper.getContent() instanceof ArticleItem2) {
                    applyFollowStateToArticle((ArticleItem2) feedItemWrapper.getContent(), map);
                }
            }
        }
    }

    /**
     * Calls each non-null listener in registration order on the caller's thread, which for
     * onConfirmDistrictEvent is the main thread.
     */
    public final void notifyLocalChannelConfirmed(@NonNull ChannelItem channelItem, boolean z) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39595")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39595", new Object[] {this,
                    channelItem, Boolean.valueOf(z)});
            return;
        }
        for (ILocalChannelConfirmedListener next : localChannelListeners) {
            if (next != null) {
                next.onLocalChannelConfirmed(channelItem, z);
            }
        }
    }

    /**
     * For a local-channel request, the request's adcode is overwritten in place with the local
     * channel's adcode before reading stored articles; if no local channel is known, the request
     * keeps its own adcode.
     */
    @Override
    public void readLocalChannelArticles(ChannelType channelType,
                                         ChannelArticleRequest channelArticleRequest, boolean z,
                                         IChannelArticleDataCallback channelArticleDataCallback) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39639")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39639",
                    new Object[] {this, channelType, channelArticleRequest, Boolean.valueOf(z),
                            channelArticleDataCallback});
            return;
        }
        if (channelArticleRequest != null
                && channelArticleRequest.itemType == ChannelItemType.LOCAL_CHANNEL.type) {
            ChannelItem channelItem = this.localChannel;
            if (channelItem != null) {
                channelArticleRequest.adcode = channelItem.localAdcode;
            }
        }
        super.readLocalChannelArticles(channelType, channelArticleRequest, z,
                channelArticleDataCallback);
    }

    /**
     * Applies the same adcode rule as readLocalChannelArticles, then wraps the callback so that
     * subscribe responses are marked before the caller sees them.
     */
    @Override
    public void requestChannelArticle(ChannelType channelType,
                                      ChannelArticleRequest channelArticleRequest,
                                      IChannelArticleDataCallback channelArticleDataCallback) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39652")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39652",
                    new Object[] {this, channelType, channelArticleRequest,
                            channelArticleDataCallback});
            return;
        }
        if (channelArticleRequest != null
                && channelArticleRequest.itemType == ChannelItemType.LOCAL_CHANNEL.type) {
            ChannelItem channelItem = this.localChannel;
            if (channelItem != null) {
                channelArticleRequest.adcode = channelItem.localAdcode;
            }
        }
        super.requestChannelArticle(channelType, channelArticleRequest,
                new IChannelArticleDataCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onChannelArticleDataCallback(long j,
                                                     InfoFlowResponse infoFlowResponse) {
                if (AndroidInstantRuntime
                        .support($ipChange, "39284")) {
                    $ipChange.ipc$dispatch("39284", new Object[] {this, Long.valueOf(j),
                                    infoFlowResponse});
                    return;
                }
                // The callback captures the original request, so its itemType and loadMode are
                // read when the response arrives, not when the call was made.
                ChannelArticleRequest channelArticleRequest2 = channelArticleRequest;
                if (channelArticleRequest2 != null
                        && CFeedsDataServiceImpl.this
                        .isSubscribeType(channelArticleRequest2.itemType)) {
                    // loadMode -1 or 1 keeps the current flag, and any other mode starts fresh.
                    // With loadMode 0 the flag is reset to false and then decided by this response
                    // alone; with loadMode 1, a true flag from an earlier response stays, and
                    // these items are stamped true as well.
                    int i = channelArticleRequest.loadMode;
                    if (!(i == -1 || i == 1)) {
                        CFeedsDataServiceImpl.this.coldGuess = false;
                    }
                    CFeedsDataServiceImpl.this.handleInfoFlowResponse(infoFlowResponse);
                }
                // The caller receives the response only after the items carry their is_cold_guess
                // extra.
                if (channelArticleDataCallback != null) {
                    channelArticleDataCallback.onChannelArticleDataCallback(j, infoFlowResponse);
                }
            }

            @Override
            public boolean validateResponse(ArticleResponseData articleResponseData) {
                if (AndroidInstantRuntime
                        .support($ipChange, "39297")) {
                    return ((Boolean) $ipChange.ipc$dispatch("39297",
                            new Object[] {this, articleResponseData})).booleanValue();
                }
                // Validation is entirely up to the caller; with no caller callback this returns
                // false.
                if (channelArticleDataCallback != null) {
                    return channelArticleDataCallback.validateResponse(articleResponseData);
                }
                return false;
            }
        });
    }

    /**
     * Clears all local channel listeners and stops event delivery; the constructor is the only
     * place that registers, so an object that has been released does not receive events again.
     */
    public void release() {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39621")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39621", new Object[] {this});
            return;
        }
        localChannelListeners.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void addLocalChannelListener(@NonNull ILocalChannelConfirmedListener iLocalChannelConfirmedListener) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39647")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39647",
                    new Object[] {this, iLocalChannelConfirmedListener});
        } else if (!localChannelListeners.contains(iLocalChannelConfirmedListener)) {
            localChannelListeners.add(iLocalChannelConfirmedListener);
        }
    }

    /**
     * Replaces what saveLocalChannel last found; the next NEWS list save overwrites this value
     * again.
     */
    public void setLocalChannel(@NonNull ChannelItem channelItem) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39657")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39657", new Object[] {this, channelItem});
            return;
        }
        AssertUtil.assertTrue(channelItem.isLocalChannel());
        this.localChannel = channelItem;
    }

    public void removeLocalChannelListener(@NonNull ILocalChannelConfirmedListener iLocalChannelConfirmedListener) {
        if (AndroidInstantRuntime
                .support(CFeedsDataServiceImpl.$ipChange, "39664")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39664",
                    new Object[] {this, iLocalChannelConfirmedListener});
        } else {
            // Removing a listener that is not registered leaves the list unchanged.
            localChannelListeners.remove(iLocalChannelConfirmedListener);
        }
    }

    /**
     * Called after a district confirmation; the flag is the event's selected value, which also
     * decides whether the channel's articles were cleared.
     */
    public interface ILocalChannelConfirmedListener {
        void onLocalChannelConfirmed(@NonNull ChannelItem channelItem, boolean z);
    }

    /**
     * Looks only at the TRUMP_CARD controller. Every cached item in its channels whose id equals
     * the event text, whose content is an ArticleItem2 and whose index is 58 gets is_followed set
     * to the event flag. The cached objects are changed in place, so every matching item in every
     * channel is updated, not only the first one.
     */
    public final void updateTrumpCardFollowState(@NonNull FlaggedText flaggedText) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39671")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39671", new Object[] {this,
                            flaggedText});
            return;
        }
        if (channelControllers != null) {
            ChannelController channelController =
                    channelControllers.get(FeedsChannelType.TRUMP_CARD);
            if (channelController != null) {
                ChannelArticleModel articleModel = channelController.getArticleModel();
                if (articleModel != null) {
                    ChannelModel channelModel = channelController.getChannelModel();
                    if (channelModel != null) {
                        List<ChannelItem> channelItems = channelModel.getChannelList(channelModel.mChannelType);
                        if (!CollectionUtils3.isCollectionEmpty(channelItems)) {
                            for (ChannelItem channelItem : channelItems) {
                                ArticleCache channelState = articleModel.getChannelState(channelItem.id);
                                if (channelState != null) {
                                    List<FeedItemWrapper> articles = channelState.getArticles();
                                    if (!CollectionUtils3.isCollectionEmpty(articles)) {
                                        for (FeedItemWrapper feedItemWrapper : articles) {
                                            // TextUtils.equals also treats two null values as
                                            // equal, but an empty text never reaches this method.
                                            if (TextUtils.equals(feedItemWrapper.getId(),
                                                    flaggedText.text)
                                                    && (feedItemWrapper.getContent()
                                                    instanceof ArticleItem2)
                                                    && feedItemWrapper.getInvalidIndex() == 58) {
                                                ((ArticleItem2) feedItemWrapper.getContent()).is_followed =
                                                        flaggedText.flag;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only for a channel type whose type number equals NEWS; other types leave localChannel
     * unchanged. It records the first local channel of the list and dispatches either
     * recv_local_channel with that item or no_local_channel with null.
     */
    public void saveLocalChannel(ChannelType channelType, @Nullable List<ChannelItem> list) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39681")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39681",
                    new Object[] {this, channelType, list});
        } else if (channelType != null && channelType.type == FeedsChannelType.NEWS.type) {
            // Assigned even when nothing is found, so a NEWS list without a local channel clears a
            // previous value.
            localChannel = ChannelItemUtils2.findFirstLocalChannel(list);
            if (localChannel != null) {
                LocalChannelModel.getInstance().dispatch("recv_local_channel", localChannel);
            } else {
                LocalChannelModel.getInstance().dispatch("no_local_channel", null);
            }
        }
    }

    /**
     * Uses only the first item that FeedCardUtils recognises as a president guide, passing its
     * display type and jump text to the service. An empty list, a null service or a list without
     * such an item changes nothing.
     */
    public final void applyPresidentConfig(@Nullable List<ChannelItem> list) {
        if (!AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39685")) {
            if (CollectionUtils3.isCollectionEmpty(list)) {
                return;
            }
            if (presidentService == null) {
                return;
            }
            for (ChannelItem channelItem : list) {
                if (FeedCardUtils.isPresidentGuide(channelItem)) {
                    presidentService.updateEnterAnimConfig(channelItem.display_type);
                    presidentService.updateJumpText(channelItem.jump_text);
                    return;
                }
            }
        } else {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39685", new Object[] {this, list});
        }
    }

    /**
     * Stamps every article of the response with the current flag under is_cold_guess, false
     * included, replacing any earlier value under that key if putExtra behaves as a map; an empty
     * response does nothing.
     */
    public final void markColdGuessOnItems(@NonNull InfoFlowResponse infoFlowResponse) {
        if (AndroidInstantRuntime.support(CFeedsDataServiceImpl.$ipChange, "39691")) {
            CFeedsDataServiceImpl.$ipChange.ipc$dispatch("39691",
                    new Object[] {this, infoFlowResponse});
            return;
        }
        List<FeedItemWrapper> articles = infoFlowResponse.getArticles();
        if (!CollectionUtils3.isCollectionEmpty(articles)) {
            for (FeedItemWrapper feedItemWrapper : articles) {
                feedItemWrapper.putExtra("is_cold_guess", Boolean.valueOf(coldGuess));
            }
        }
    }
}
