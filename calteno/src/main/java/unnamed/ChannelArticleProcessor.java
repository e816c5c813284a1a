/*
 * Turns one channel's feed response into display wrappers and merges them into that channel's
 * article cache. mergeChannelData drives the flow. It picks refresh and insert position from the
 * request method type, optionally clears the cache and deletes removed ids. It then gathers
 * headers, banners and regular items through collectItems and hands them to mergeItems, which
 * deduplicates against the cache's indexes, inserts, and rebuilds the indexes. The cache's article
 * list, its by-id map, its by-group map and its shown and viewed id lists are shared mutable state
 * that most steps edit in place, so the indexes must be rebuilt whenever the list changes. Every
 * method first checks the static $ipChange hook and, when support accepts the method's key,
 * forwards the call there instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.group.IGroupCardDetector;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ChannelArticleProcessor {
    /**
     * Static hook read at the top of each method. When AndroidInstantRuntime.support accepts it
     * for the method's string key, the method hands its arguments, packed in an Object array, to
     * ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    public static List<FeedItemWrapper> processChannelResponse(@NonNull ArticleResponseData articleResponse, @NonNull FeedResponse response, Map<String, Integer> exposeInfos, @NonNull ChannelFeedCache cache) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39368")) {
            return (List) change.ipc$dispatch("39368", new Object[]{articleResponse, response, exposeInfos, cache});
        }
        // Looks up the per-channel cache entry by the response's channel id through
        // getOrCreateItem, and takes the channel type from the feed cache rather than from the
        // response.
        return mergeChannelData(articleResponse, response, exposeInfos, cache.getOrCreateItem(articleResponse.getChannelId()), cache.getChannelType());
    }

    /**
     * Appends the display wrappers for one article-map entry to items and returns the objects
     * belonging to it, so callers can flag them. A group-card style yields a header, one card per
     * sub item and a footer; with no sub items it returns null and adds nothing. Any other style
     * yields a single card. The returned list holds the FeedItems given to addCardItem, while
     * items receives CardMatcher's results, so a card the matcher drops still appears in the
     * returned list.
     */
    public static List<FeedItemWrapper> buildArticleItems(@NonNull FeedResponse response
                                                            , @Nullable Map<String, Integer> exposeInfos
                                                            , String artId, List<FeedItemWrapper> items, @NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39123")) {
            return (List) change.ipc$dispatch("39123", new Object[]{response, exposeInfos, artId, items, channelType});
        }
        List<FeedItemWrapper> artItem = new ArrayList<>();
        // artId must be a key of the article map; collectItems and processSections check
        // containsKey before calling.
        ArticleItem2 articleItem = response.getArticleMap().get(artId);
        int artStyle = articleItem.style_type;
        if (FeedsModelEntryImpl.peekInstance().getGroupCardDetector().isGroupCard(artStyle)) {
            List<ArticleItem2> subItems = articleItem.sub_items;
            if (subItems == null || subItems.size() <= 0) {
                // 返回值为null,直接丢弃
                return null;
            }
            // The parent article wrapped as a FeedItem supplies the header, the footer, and the
            // group title, id, type and style copied onto each child card.
            FeedItem categoryCard = new FeedItem(articleItem);
            HeaderCard2 artHeader = HeaderCard2.fromCardSource(categoryCard);
            artItem.add(artHeader);
            items.add(artHeader);
            for (ArticleItem2 subArticle : subItems) {
                FeedItem owner = new FeedItem(subArticle);
                // withCategory true makes addCardItem stamp each child with the parent's group id,
                // which later puts it in the cache's by-group index instead of the by-id index.
                addCardItem(items, owner, categoryCard, exposeInfos, channelType, true);
                artItem.add(owner);
            }
            // 底部更多
            FooterCardItem cardFooter = FooterCardItem.fromCard(categoryCard);
            // The footer closes the group in items, so a group occupies header, cards, footer in
            // that order.
            items.add(cardFooter);
            artItem.add(cardFooter);
        } else {
            FeedItem owner = new FeedItem(articleItem);
            addCardItem(items, owner, null, exposeInfos, channelType, false);
            artItem.add(owner);
        }
        return artItem;
    }

    /**
     * Wraps a module from the response's module map in an ItemListController, applies exposure
     * values, and appends its header, matched entries and footer to items. The returned list holds
     * only the controller itself, so flags that processSections sets on the returned objects reach
     * the controller, not the appended entries.
     */
    public static List<FeedItemWrapper> buildModuleItems(@NonNull FeedResponse response, @Nullable Map<String, Integer> exposeInfos, String artId, List<FeedItemWrapper> items, @NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39135")) {
            return (List) change.ipc$dispatch("39135", new Object[]{response, exposeInfos, artId, items, channelType});
        }
        List<FeedItemWrapper> artItem = new ArrayList<>();
        // 增加呈现标记
        ItemListController listController = new ItemListController(response.getModuleMap().get(artId));
        List<ArticleBase> articleBases = listController.getItems();
        if (exposeInfos != null) {
            for (ArticleBase base : articleBases) {
                if (base == null) continue;
                // setExposeFlag is called on the controller once per listed entry that has an
                // exposure record, in list order, not on the entry itself.
                if (exposeInfos.containsKey(base.id)) {
                    listController.setExposeFlag(exposeInfos.get(base.id));
                }
            }
        }
        List<FeedItemWrapper> simpleItems = buildAggregatedItems(listController, channelType);
        // buildAggregatedItems returns null when the module has no usable entries; then nothing is
        // appended, but the controller is still returned.
        if (simpleItems != null) items.addAll(simpleItems);
        artItem.add(listController);
        return artItem;
    }

    @NonNull
    public static List<FeedItemWrapper> filterDisplayItems(ArticleCache cacheHolder, List<FeedItemWrapper> source, ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39146")) {
            return (List) change.ipc$dispatch("39146", new Object[]{cacheHolder, source, channelType});
        }
        List<FeedItemWrapper> newItems = new ArrayList<>();
        applyRemovedIds(cacheHolder);
        for (FeedItemWrapper articleBase : source) {
            // Because applyRemovedIds already emptied the viewed list, an on-top item not yet in
            // the shown ids is added there, and one already shown is added to the viewed ids
            // instead.
            if (articleBase.isOnTop()) {
                if (!cacheHolder.getShownIds().contains(articleBase.getId())) {
                    cacheHolder.markShown(articleBase.getId());
                } else if (!cacheHolder.getViewedIds().contains(articleBase.getId())) {
                    cacheHolder.markViewed(articleBase.getId());
                }
            }

            if (articleBase instanceof HeaderCard2) {
                newItems.add(articleBase);
            } else if (articleBase instanceof FooterCardItem) {
                // 底部分割线
                boolean withMore = FeedsModelEntryImpl.peekInstance().getGroupCardDetector().isWithMoreFootStyle
                        (articleBase.getAggregatedStyle());
                // The footer view type depends on the group's style: styles the detector reports
                // as having a more-style foot get footerTypeWithMore, all others the plain
                // footerType.
                articleBase.setIndex(withMore ?
                        FeedsModelEntryImpl.peekInstance().getCardTypeDef().footerTypeWithMore() : FeedsModelEntryImpl.peekInstance().getCardTypeDef()
                        .footerType());
                newItems.add(articleBase);
            } else if (articleBase instanceof FeedItem) {
                // The matcher runs again with this channel type; a null result drops the item from
                // the display list.
                FeedItemWrapper matchResult = CardMatcher.getInstance().match(articleBase, channelType);
                if (matchResult != null) {
                    newItems.add(matchResult);
                }
            }
        }
        return newItems;
    }

    /**
     * Gathers all wrappers from one response in display order: on refresh, the header section,
     * then the banner section, then the regular item refs. Each ref is routed by its map name,
     * compared case-insensitively, to articles, modules or ads, and only when that map exists and
     * holds the id. Null refs, empty ids and unknown map names are skipped.
     */
    @NonNull
    public static List<FeedItemWrapper> collectItems(@Nullable ArticleCache cacheHolder, boolean refresh, @NonNull FeedResponse response,
                                                      @Nullable Map<String, Integer> expose, @NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39153")) {
            return (List) change.ipc$dispatch("39153", new Object[]{cacheHolder, refresh, response, expose, channelType});
        }
        List<FeedItemWrapper> tempItems = new ArrayList<>();
        // header data
        if (refresh) {
            // Section 2 selects the response's headers, and any other value selects banners.
            // Headers run first so they precede banners in tempItems; both passes also update the
            // cache's shown and viewed ids and remove stale local copies.
            processSections(cacheHolder, response, expose, channelType, tempItems, 2);
            // banner data
            processSections(cacheHolder, response, expose, channelType, tempItems, 1);
        }
        // store article data
        List<ArticleRef> refs = response.getItems();
        if (null != refs && refs.size() > 0) {
            for (ArticleRef articleRef : refs) {
                if (null == articleRef) continue;
                String artId = articleRef.getId();
                if (TextUtils.isEmpty(artId)) continue;
                if ("articles".equalsIgnoreCase(articleRef.getMap()) && response.getArticleMap() != null &&
                        response.getArticleMap().containsKey(artId)) {
                    // The return value is ignored here: regular items are only appended to
                    // tempItems and are not flagged on top.
                    buildArticleItems(response, expose, artId, tempItems, channelType);
                } else if ("modules".equalsIgnoreCase(articleRef.getMap()) && response.getModuleMap() != null &&
                        response.getModuleMap().containsKey(artId)) {
                    buildModuleItems(response, expose, artId, tempItems, channelType);
                } else if ("ads".equalsIgnoreCase(articleRef.getMap()) && response.getAdMap() != null &&
                        response.getAdMap().containsKey(artId)) {
                    // An ad is wrapped directly as a single ungrouped card.
                    addCardItem(tempItems, new FeedItem
                                    (response.getAdMap().get(artId)), null
                            , expose, channelType, false);
                }
            }
        }
        return tempItems;
    }

    /**
     * Clears the on-top flag of every cached entry or group whose key is in the viewed ids, then
     * empties the viewed list. Nothing happens when that list is already empty.
     */
    public static void applyRemovedIds(ArticleCache articleCache) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39166")) {
            change.ipc$dispatch("39166", new Object[]{articleCache});
            return;
        }
        List<String> viewedIds = articleCache.getViewedIds();
        if (viewedIds.size() > 0) {
            unmarkItems(articleCache, viewedIds);
            articleCache.clearViewed();
        }
    }

    /**
     * Same as applyRemovedIds but for the shown ids: unflags the matching cached entries or
     * groups, then empties the shown list.
     */
    public static void applyAddedIds(ArticleCache articleCache) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39173")) {
            change.ipc$dispatch("39173", new Object[]{articleCache});
            return;
        }
        List<String> shownIds = articleCache.getShownIds();
        if (!CollectionUtils3.isCollectionEmpty(shownIds)) {
            unmarkItems(articleCache, shownIds);
            articleCache.clearShown();
        }
    }

    /**
     * Removes from cachedData every cached entry that a new item duplicates and returns how many
     * cached entries were removed. A new item with a group id removes the whole cached group under
     * that id; otherwise its own id is looked up in the by-id index. Matched keys are dropped from
     * the indexes, so a second new item with the same key removes nothing more. Example: cached
     * group g holds 3 cards and two new cards carry group id g; the first removes all 3 for a
     * count of 3, and the second finds no key. The whole pass is skipped when both indexes are
     * empty.
     */
    public static int removeDuplicates(List<FeedItemWrapper> newItems, List<FeedItemWrapper> cachedData, HashMap<String,
            FeedItemWrapper> articleById, HashMap<String, List<FeedItemWrapper>> articleByCategory) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39188")) {
            return (Integer) change.ipc$dispatch("39188", new Object[]{newItems, cachedData, articleById, articleByCategory});
        }
        int size = 0;
        if (articleById.size() > 0 || articleByCategory.size() > 0) {
            for (FeedItemWrapper articleBase : newItems) {
                if (!TextUtils.isEmpty(articleBase.getAggregatedId())) {
                    if (articleByCategory.containsKey(articleBase.getAggregatedId())) {
                        AppLogger.warn(TAG, "Found repeated item, aggregated id: " + articleBase.getAggregatedId());
                        List<FeedItemWrapper> repeated = articleByCategory.get(articleBase.getAggregatedId());
                        for (FeedItemWrapper base : repeated) {
                            cachedData.remove(base);
                            size++;
                        }
                        articleByCategory.remove(articleBase.getAggregatedId());
                    }
                } else {
                    if (articleById.containsKey(articleBase.getId())) {
                        AppLogger.warn(TAG, "Found repeated article, article id: " + articleBase.getId());
                        cachedData.remove(articleById.get(articleBase.getId()));
                        articleById.remove(articleBase.getId());
                        size++;
                    }
                }
            }
            // After removals, a separator left at either end of the cached list is trimmed, at
            // most one per call.
            removeEdgeSeparator(cachedData);
        }
        return size;
    }

    /**
     * Appends one section of the response to dataSet and records it in the cache. Section 2 reads
     * the headers and uses the shown ids; any other value reads the banners and uses the viewed
     * ids. With a cache, the matching id list is first reset through applyAddedIds or
     * applyRemovedIds. Each listed id's previous local copy is removed before the new one is
     * built, so a reloaded header or banner replaces rather than repeats.
     */
    public static void processSections(@Nullable ArticleCache articleHolder, @NonNull FeedResponse response
            , @Nullable Map<String, Integer> expose, @NonNull ChannelType channelType, List<FeedItemWrapper> dataSet, int section) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39200")) {
            change.ipc$dispatch("39200", new Object[]{articleHolder, response, expose, channelType, dataSet, section});
            return;
        }
        boolean isHeader = section == 2;
        List<ArticleRef> ref = isHeader ? response.getHeaders() :
                response.getBanners();
        if (null != articleHolder) {
            if (isHeader)
                applyAddedIds(articleHolder);
            else
                applyRemovedIds(articleHolder);
        }
        if (null != ref && ref.size() > 0) {
            IGroupCardDetector groupCardDetector = FeedsModelEntryImpl.peekInstance().getGroupCardDetector();
            for (ArticleRef articleRef : ref) {
                if (null == articleRef) continue;
                String artId = articleRef.getId();
                if (TextUtils.isEmpty(artId)) continue;
                if (null != articleHolder) {
                    // Deletes the cached entry or group with this id so that the version from this
                    // response is the only copy.
                    removeLocalItem(articleHolder, artId);
                }
                List<FeedItemWrapper> artItems = null;

                if ("articles".equalsIgnoreCase(articleRef.getMap()) && response.getArticleMap() != null &&
                        response.getArticleMap().containsKey(artId)) {
                    artItems = buildArticleItems(response, expose, artId, dataSet, channelType);
                    if (null != articleHolder) {
                        ArticleItem2 article = response.getArticleMap().get(artId);
                        // For a group card, the ids recorded are those of its sub items, not the
                        // group's own id; a group with no sub items records nothing.
                        if (groupCardDetector.isGroupCard(article.style_type)) {
                            List<ArticleItem2> sub = article.sub_items;
                            if (sub != null && sub.size() > 0) {
                                for (int i = 0; i < sub.size(); i++) {
                                    if (isHeader) {
                                        articleHolder.markShown(sub.get(i).id);
                                    } else {
                                        articleHolder.markViewed(sub.get(i).id);
                                    }
                                }
                            }
                        } else {
                            if (isHeader) {
                                articleHolder.markShown(artId);
                            } else {
                                articleHolder.markViewed(artId);
                            }
                        }
                    }
                } else if ("modules".equalsIgnoreCase(articleRef.getMap()) && response.getModuleMap() != null &&
                        response.getModuleMap().containsKey(artId)) {
                    artItems = buildModuleItems(response, expose, artId, dataSet, channelType);
                    if (null != articleHolder) {
                        if (isHeader) {
                            articleHolder.markShown(artId);
                        } else {
                            articleHolder.markViewed(artId);
                        }
                    }
                } else if ("ads".equalsIgnoreCase(articleRef.getMap()) && response.getAdMap() != null &&
                        response.getAdMap().containsKey(artId)) {
                    // Ads leave artItems null, so the flagging loop below does not touch them,
                    // although their id is still recorded.
                    addCardItem(dataSet, new FeedItem
                                    (response.getAdMap().get(artId)), null
                            , expose, channelType, false);
                    if (null != articleHolder) {
                        if (isHeader) {
                            articleHolder.markShown(artId);
                        } else {
                            articleHolder.markViewed(artId);
                        }
                    }
                }
                // Each returned object is tagged with the section number as its card category and
                // flagged on top; for a module this is the controller only.
                if (null != artItems && artItems.size() > 0) {
                    for (FeedItemWrapper next : artItems) {
                        next.setCardCategory(section);
                        next.setOnTop(true);
                    }
                }
            }
        }

    }

    @NonNull
    public static List<FeedItemWrapper> copyItems(ArticleCache cacheHolder, List<FeedItemWrapper> articleBases) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39226")) {
            return (List) change.ipc$dispatch("39226", new Object[]{cacheHolder, articleBases});
        }
        // Returns a new list holding the same wrapper objects; the elements are shared, not
        // copied.
        return new ArrayList<>(articleBases);
    }

    /*
    * 合并数据
    * */
    public static int mergeItems(long channelId, ArticleCache articleHolder, boolean insertToHeader, List<FeedItemWrapper> dataSet) {
        // Merges dataSet into the cache and returns the number of duplicates found. It returns 0
        // with no change when dataSet is null or empty or the cache is null. It works on a copy,
        // so the caller's list keeps any duplicates. The steps run in this order: deduplicate
        // against the current indexes, notify with the new items, insert them, notify with the
        // full list, then rebuild both indexes because the list changed.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39236")) {
            return (Integer) change.ipc$dispatch("39236", new Object[]{channelId, articleHolder, insertToHeader, dataSet});
        }
        if (null == dataSet || dataSet.size() <= 0) {
            return 0;
        }
        if (null == articleHolder) {
            return 0;
        }
        List<FeedItemWrapper> newItems = new ArrayList<>(dataSet);
        List<FeedItemWrapper> articleBases = articleHolder.getArticles();
        HashMap<String, FeedItemWrapper> artMap = articleHolder.getArticlesById();
        HashMap<String, List<FeedItemWrapper>> artCategroyMap = articleHolder.getArticlesByCategory();
        int size = deduplicateItems(newItems, articleBases, artMap, artCategroyMap);
        // The boolean given to dispatch is false for the incoming batch and true for the whole
        // cached list after insertion.
        EventDispatcher3.getInstance().dispatch(newItems, channelId, false);
        insertItems(channelId, articleHolder, insertToHeader, newItems, articleBases);
        EventDispatcher3.getInstance().dispatch(articleBases, channelId, true);
        // 刷新缓存索引
        indexItems(articleBases, artMap, artCategroyMap);
        return size;
    }

    /**
     * Removes the first separator in the cached list, but only when the cache is non-empty and
     * more than one new item is about to go in at its head.
     */
    public static void removeSeparatorIfMultiple(List<FeedItemWrapper> articleBases,
                                                  List<FeedItemWrapper> newItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39251")) {
            change.ipc$dispatch("39251", new Object[]{articleBases, newItems});
            return;
        }
        if (articleBases.size() > 0 && newItems.size() > 1)
            removeSeparator(articleBases);
    }

    /**
     * Inserts newItems at the head of the cached list when insertToHeader is true, otherwise
     * appends a copy at the tail. A head insert first may drop one separator from the cache and
     * afterwards calls trimOldest with 200; tail appends are not trimmed. The logged counts are
     * taken after the insert.
     */
    public static void insertItems(long channelId
            , ArticleCache articleHolder
            , boolean insertToHeader, List<FeedItemWrapper> newItems, List<FeedItemWrapper> articleBases) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39260")) {
            change.ipc$dispatch("39260", new Object[]{channelId, articleHolder, insertToHeader, newItems, articleBases});
            return;
        }
        if (insertToHeader) {
            if (newItems.size() > 0) {
                removeSeparatorIfMultiple(articleBases, newItems);
                articleBases.addAll(0, newItems);
                articleHolder.trimOldest(200);
            }
            AppLogger.warn(TAG, "Insert " + newItems.size() + " newer articles, Now I have " + articleBases.size() + " articles!!!");
        } else {
            List<FeedItemWrapper> copied = copyItems(articleHolder, newItems);
            if (copied.size() > 0) articleBases.addAll(articleBases.size(), copied);
            AppLogger.warn(TAG, "Insert " + newItems.size() + " older articles, Now I have " +
                    articleBases.size() + " articles!!!");
        }
    }

    /**
     * Turns a module controller into a header, matched entries and a footer. Returns null when the
     * controller is null, has no items, or none of its entries survives matching. Each entry gets
     * the controller id as its group id before wrapping, so the cache indexes it under that group.
     * Ranks start at 1 after the header. Example: three entries with one rejected by the matcher
     * give the header, the first match with rank 1, the second match with rank 2, and the footer.
     */
    @Nullable
    public static List<FeedItemWrapper> buildAggregatedItems(ItemListController listController, ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39270")) {
            return (List) change.ipc$dispatch("39270", new Object[]{listController, channelType});
        }
        // 返回null,直接将其丢弃
        if (listController == null) return null;
        if (listController.hasItems()) {
            List<FeedItemWrapper> artItems = new ArrayList<>();
            HeaderCard2 listHeader = HeaderCard2.fromPlainCard(listController);
            artItems.add(listHeader);
            for (ArticleBase articleBase : listController.getItems()) {
                if (null == articleBase) continue;
                articleBase.aggregatedId = listController.getId();
                FeedItemWrapper massageResult = WrapperFactory.wrap(articleBase);
                FeedItemWrapper matchResult = CardMatcher.getInstance().match(massageResult, channelType);
                if (null != matchResult)
                    artItems.add(matchResult);
            }
            // A list holding only the header means every entry was null or rejected by the
            // matcher.
            if (artItems.size() == 1) return null;
            // 设置排名
            for (int i = 1; i < artItems.size(); i++) {
                artItems.get(i).setRank(i);
            }
            FooterCardItem footerCardItem = FooterCardItem.fromSimpleCard
                    (listController);
            artItems.add(footerCardItem);
            return artItems;
        } else {
            // 返回null,直接将其丢弃
            return null;
        }
    }

    /**
     * Applies any exposure value for the card's id, matches the card to a display wrapper for the
     * channel type and appends it to items; a null match adds nothing. With withCategory and a
     * non-null categoryCard, the group title, id, type and style are copied from the category
     * card, with getInvalidId and getInvalidIndex supplying the type and style. For article
     * content, card options are pushed down into its sub items.
     */
    public static void addCardItem(List<FeedItemWrapper> items, @NonNull FeedItem cardInfo, FeedItem categoryCard, Map<String, Integer> expose, ChannelType channelType, boolean withCategory) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39278")) {
            change.ipc$dispatch("39278", new Object[]{items, cardInfo, categoryCard, expose, channelType, withCategory});
            return;
        }
        // The exposure value is set before matching, so the matcher receives the card with its
        // flag already set.
        if (null != expose && expose.containsKey(cardInfo.getId())) {
            cardInfo.setExposeFlag(expose.get(cardInfo.getId()));
        }
        FeedItemWrapper matchResult = CardMatcher.getInstance().match(cardInfo, channelType);
        if (null != matchResult) {
            if (withCategory && categoryCard != null) {
                matchResult.setAggregatedTitle(categoryCard.getTitle());
                matchResult.setAggregatedId(categoryCard.getId());
                matchResult.setAggregateType(categoryCard.getInvalidId());
                matchResult.setAggregatedStyle(categoryCard.getInvalidIndex());
            }
            ArticleBase articleBase = matchResult.getContent();
            if (articleBase instanceof ArticleItem2) {
                propagateCardOptions((ArticleItem2) articleBase);
            }
            items.add(matchResult);
        }
    }

    /**
     * Builds wrappers from a JSON array, keeping only the sub items of each element. Each element
     * is parsed as a FeedItem and each of its sub items becomes its own FeedItem; the element
     * itself is not added. Elements without sub items contribute nothing. The matcher is called
     * with a null channel type and its result is discarded, so the list holds the FeedItems as
     * built.
     */
    @NonNull
    public static List<FeedItemWrapper> parseJsonItems(@NonNull JSONArray jsonArray) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39287")) {
            return (List) change.ipc$dispatch("39287", new Object[]{jsonArray});
        }
        List<FeedItemWrapper> feedItems = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject yields null for an index whose value is not a JSON object.
            FeedItem feedItem = FeedItem.fromJson(jsonArray.optJSONObject(i));
            if (!CollectionUtils3.isCollectionEmpty(feedItem.getSubItems())) {
                for (ArticleItem item : feedItem.getSubItems()) {
                    FeedItem item1 = new FeedItem(item);
                    CardMatcher.getInstance().match(item1, null);
                    feedItems.add(item1);
                }
            }
        }
        return feedItems;
    }

    /**
     * Rebuilds both indexes from source after clearing them. Entries with no group id are keyed by
     * their own id, so a later entry with the same id replaces an earlier one. Grouped entries are
     * collected into one list per group id, in source order.
     */
    public static void indexItems(List<FeedItemWrapper> source, HashMap<String, FeedItemWrapper> articleById,
                                   HashMap<String, List<FeedItemWrapper>> articleByCategory) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39295")) {
            change.ipc$dispatch("39295", new Object[]{source, articleById, articleByCategory});
            return;
        }
        articleById.clear();
        articleByCategory.clear();
        // recreate index
        for (FeedItemWrapper articleBase : source) {
            // 简单的文章
            if (TextUtils.isEmpty(articleBase.getAggregatedId())) {
                articleById.put(articleBase.getId(), articleBase);
            } else {
                List<FeedItemWrapper> items = articleByCategory.get(articleBase.getAggregatedId());
                if (null == items) {
                    items = new ArrayList<>();
                    articleByCategory.put(articleBase.getAggregatedId(), items);
                }
                items.add(articleBase);
            }
        }
    }

    /**
     * First removes cached entries duplicated by the new items, then removes repeats inside the
     * new items themselves. The returned total adds both counts, so it mixes removed cached
     * entries with dropped new items.
     */
    public static int deduplicateItems(List<FeedItemWrapper> newItems, List<FeedItemWrapper> articleBases, HashMap<String, FeedItemWrapper> artMap, HashMap<String, List<FeedItemWrapper>> artCategroyMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39303")) {
            return (Integer) change.ipc$dispatch("39303", new Object[]{newItems, articleBases, artMap, artCategroyMap});
        }
        int numDuplicates = removeDuplicates(newItems, articleBases, artMap, artCategroyMap);
        // remove duplicates for brand new articles
        numDuplicates += removeDuplicateEntries(newItems);
        return numDuplicates;
    }

    /**
     * Rewrites newItems in place. It keeps the first occurrence of each ungrouped item, as judged
     * by equals, and keeps every grouped item even when repeated, then returns how many items were
     * dropped. Example: a, b, a, then grouped g twice keeps a, b, g, g and returns 1.
     */
    public static int removeDuplicateEntries(List<FeedItemWrapper> newItems) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39312")) {
            return (Integer) change.ipc$dispatch("39312", new Object[]{newItems});
        }
        List<FeedItemWrapper> distinctList = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        int dups = 0;
        for (FeedItemWrapper base : newItems) {
            if (!distinctList.contains(base) || !TextUtils.isEmpty(base.getAggregatedId())) {
                distinctList.add(base);
                ids.add(base.getId());
            } else dups++;
        }
        if (AppContextHolder3.isDebug()) {
            distinctList.size();
            newItems.size();
        }
        // The list is cleared and refilled instead of replaced, so callers holding newItems see
        // the result.
        newItems.clear();
        newItems.addAll(distinctList);
        return dups;
    }

    /**
     * Used by processSections to drop a header or banner's earlier copy before rebuilding it.
     */
    public static void removeLocalItem(@NonNull ArticleCache articleHolder, @NonNull String artId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39319")) {
            change.ipc$dispatch("39319", new Object[]{articleHolder, artId});
            return;
        }
        removeLocalItemById(articleHolder, artId);
    }

    /**
     * Removes the cached entry with this id, or, if there is none, every member of the group with
     * this id, from the list and from the matching index. The by-id index is checked first, so a
     * key present in both maps removes only the single entry. Unknown ids change nothing.
     */
    public static void removeLocalItemById(@NonNull ArticleCache articleHolder, @NonNull String artId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39325")) {
            change.ipc$dispatch("39325", new Object[]{articleHolder, artId});
            return;
        }
        List<FeedItemWrapper> articleList = articleHolder.getArticles();
        HashMap<String, FeedItemWrapper> artMap = articleHolder.getArticlesById();
        HashMap<String, List<FeedItemWrapper>> artCategroyMap = articleHolder.getArticlesByCategory();
        // clear local data for static header & banner
        if (artMap.containsKey(artId)) {
            articleList.remove(artMap.get(artId));
            artMap.remove(artId);
            AppLogger.warn(TAG, "Remove local data, id: " + artId);
        } else if (artCategroyMap.containsKey(artId)) {
            List<FeedItemWrapper> artByCategory = artCategroyMap.get(artId);
            for (FeedItemWrapper artBase : artByCategory) {
                articleList.remove(artBase);
            }
            artCategroyMap.remove(artId);
        }
    }

    /**
     * Clears the on-top flag for each id: the single entry if the id is in the by-id index,
     * otherwise every member of a group with that id. Ids in neither index are ignored, and the
     * list itself is not changed.
     */
    public static void unmarkItems(ArticleCache articleHolder, List<String> ids) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39334")) {
            change.ipc$dispatch("39334", new Object[]{articleHolder, ids});
            return;
        }
        HashMap<String, FeedItemWrapper> artMap = articleHolder.getArticlesById();
        HashMap<String, List<FeedItemWrapper>> artCategroyMap = articleHolder.getArticlesByCategory();
        for (String id : ids) {
            if (artMap.containsKey(id)) {
                FeedItemWrapper articleBase = artMap.get(id);
                articleBase.setOnTop(false);
            } else if (artCategroyMap.containsKey(id)) {
                List<FeedItemWrapper> categoryArt = artCategroyMap.get(id);
                for (FeedItemWrapper base : categoryArt) {
                    base.setOnTop(false);
                }
            }
        }
    }

    /**
     * Removes only the first entry whose view type equals the separator type. Removing through the
     * iterator avoids a concurrent-modification failure while looping, and the loop stops right
     * after.
     */
    public static void removeSeparator(List<FeedItemWrapper> source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39338")) {
            change.ipc$dispatch("39338", new Object[]{source});
            return;
        }
        if (source.isEmpty()) return;

        Iterator<FeedItemWrapper> iterator = source.iterator();
        int separatorType = FeedsModelEntryImpl.peekInstance().getCardTypeDef().separatorType();

        while (iterator.hasNext()) {
            FeedItemWrapper item = iterator.next();
            if (separatorType == item.getIndex()) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Deletes from the cache every id the response lists for removal. For a NEW request, a
     * clean-header flag also removes all shown ids and a clean-banner flag all viewed ids, so
     * earlier headers and banners leave before new ones are collected. Each id is looked up in the
     * by-id index first, then as a group id, and ids in neither are ignored. The shown and viewed
     * lists themselves are not emptied here.
     */
    public static void removeDeletedItems(@NonNull FeedResponse response, @NonNull ArticleResponseData articleRsp, ArticleCache articleHolder) {
        // handle remove ids
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39342")) {
            change.ipc$dispatch("39342", new Object[]{response, articleRsp, articleHolder});
            return;
        }
        List<String> removeIds = response.getRemoveIds();
        // A null removal list is replaced by an empty one so the clean flags can still add ids to
        // it.
        if (removeIds == null) removeIds = new ArrayList<>();
        if (response.isCleanHeader() &&
                NetConstDef.ChannelMethodType.NEW.equals(articleRsp.getMethodType())) {
            removeIds.addAll(articleHolder.getShownIds());
        }
        if (response.isCleanBanner() &&
                NetConstDef.ChannelMethodType.NEW.equals(articleRsp.getMethodType())) {
            removeIds.addAll(articleHolder.getViewedIds());
        }

        if (null != removeIds && removeIds.size() > 0) {
            List<FeedItemWrapper> articleList = articleHolder.getArticles();
            HashMap<String, FeedItemWrapper> artById = articleHolder.getArticlesById();
            HashMap<String, List<FeedItemWrapper>> artByCategory = articleHolder.getArticlesByCategory();
            for (String artId : removeIds) {
                if (artById.containsKey(artId)) {
                    articleList.remove(artById.get(artId));
                    artById.remove(artId);
                    AppLogger.warn(TAG, "Remove local data, id: " + artId);
                } else if (artByCategory.containsKey(artId)) {
                    List<FeedItemWrapper> artItems = artByCategory.get(artId);
                    for (FeedItemWrapper artBase : artItems) {
                        articleList.remove(artBase);
                    }
                    artByCategory.remove(artId);
                }
            }
        }
    }

    /**
     * Removes at most one separator: the first entry if it is a separator, otherwise the last
     * entry if it is. Example: separator, a, separator loses only the leading one.
     */
    public static void removeEdgeSeparator(List<FeedItemWrapper> source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39350")) {
            change.ipc$dispatch("39350", new Object[]{source});
            return;
        }
        if (source.isEmpty()) return;
        int separatorType = FeedsModelEntryImpl.peekInstance().getCardTypeDef().separatorType();
        if (separatorType == source.get(0).getIndex()) {
            source.remove(0);
        } else if (separatorType == source.get(source.size() - 1).getIndex()) {
            source.remove(source.size() - 1);
        }
    }

    /**
     * Walks the sub-item tree depth first. Each child without card options takes its parent's,
     * then passes them on to its own children. Example: a parent has options O and its child and
     * grandchild have none; the child gets O, then the grandchild gets O from the child. A child
     * with its own options keeps them and passes those down.
     */
    public static void propagateCardOptions(@NonNull ArticleItem2 articleItem2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39354")) {
            change.ipc$dispatch("39354", new Object[]{articleItem2});
            return;
        }
        if (!CollectionUtils3.isCollectionEmpty(articleItem2.sub_items)) {
            for (ArticleItem2 item2 : articleItem2.sub_items) {
                if (item2.cardOptions == null && articleItem2.cardOptions != null) {
                    item2.cardOptions = articleItem2.cardOptions;
                }
                propagateCardOptions(item2);
            }
        }
    }

    /**
     * Handles one channel response end to end and returns the wrappers collected from it before
     * deduplication, since mergeItems works on a copy. NEW requests reload headers and banners and
     * insert at the head. BACK requests insert at the head without reloading, and any other method
     * appends at the tail. The duplicate count is logged remotely when above zero and always
     * stored on the response data.
     */
    @SuppressLint("DefaultLocale")
    public static List<FeedItemWrapper> mergeChannelData(@NonNull ArticleResponseData articleRsp, @NonNull FeedResponse response, Map<String, Integer> expose, @NonNull ArticleCache articleHolder, @NonNull ChannelType channelType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39376")) {
            return (List) change.ipc$dispatch("39376", new Object[]{articleRsp, response, expose, articleHolder, channelType});
        }

        long channelId = articleRsp.getChannelId();
        boolean cleanCache = response.isCleanCache();

        boolean refresh = false;
        boolean insertToHeader = false;

        switch (articleRsp.getMethodType()) {
            case NEW:
                refresh = true;
                insertToHeader = true;
                break;
            case BACK:
                insertToHeader = true;
                break;
            default:
                break;
        }
        // Clearing comes before deletion and collection, so a clean response is merged into a
        // cleared cache.
        if (cleanCache) {
            articleHolder.clear();
        }

        // This must run before collectItems, because the header and banner passes empty the shown
        // and viewed id lists that the clean flags read here.
        removeDeletedItems(response, articleRsp, articleHolder);
        List<FeedItemWrapper> newItems = collectItems(articleHolder, refresh, response, expose, channelType);
        int size = mergeItems(channelId, articleHolder, insertToHeader, newItems);
        if (size > 0) {
            String msg = String.format("%d条重复数据", size);
            AppContextHolder3.isDebug();
            RemoteLogger.warn("feeds", TAG, msg + ", channelId:" + channelId);
        }
        articleRsp.setDuplicateCount(size);
        return newItems;
    }

    private static final String TAG = "ChannelArticleProcessor";
}
