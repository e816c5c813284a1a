/*
 * Turns one feed JSON answer into reference lists and id-keyed lookup maps. parse fills the
 * "items", "headers" and "banners" lists of id/map refs. resolveItems then looks each ref up in
 * the answer's "articles", "modules" or "ads" object and parses it into the shared articleMap,
 * moduleMap or adMap. An id already in a map is skipped, so the first list to name an id decides
 * its entry. Only the items pass expands group cards, by appending refs for their sub-items.
 * Flags, remove ids and extra info are read after the lists, and getAllIds and getTotalCount
 * summarise the result.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedResponse implements InfoFlowJsonConstDef {

    /**
     * Refs from the "headers" array. This stays null when that array is missing or empty, because
     * the setter is then never called. resolveItems parses these refs with isAd true, so group
     * cards here are not expanded.
     */
    public List<ArticleRef> headers;
    
    /**
     * Refs from the "banners" array, null in the same cases as headers and resolved the same way.
     */
    public List<ArticleRef> banners;
    
    /**
     * Parsed articles keyed by ref id and shared by all three lists. The field is null until
     * getArticleMap creates it, so read it through that getter.
     */
    public Map<String, ArticleItem2> articleMap;
    
    /**
     * Modules keyed by ref id, each holding its own parsed article copies built by parseModule;
     * created lazily like articleMap.
     */
    public Map<String, ItemCardInfo> moduleMap;
    
    /**
     * Ads keyed by ref id, parsed with ArticleItem2.parse like articles but kept in a separate
     * map.
     */
    public Map<String, ArticleItem2> adMap;
    
    /**
     * Refs from the "items" array, plus refs appended for the sub-items of any group card those
     * refs point to.
     */
    public List<ArticleRef> items;
    
    /**
     * Raw value of "is_clean_cache", stored as 0 when the key is absent; isCleanCache counts only
     * 1 as true.
     */
    public int cleanCache;
    
    /**
     * This field and cleanBanner follow the cleanCache rule, read from "is_clean_header" and
     * "is_clean_banner".
     */
    public int cleanHeader;
    
    public int cleanBanner;
    
    public int loadControl;
    
    /**
     * Value of "update_time", 0 when absent; parse logs it only when it is positive.
     */
    public long updateTime;
    
    /**
     * From "load_next_before", and -1 when the key is absent, so an absent key and a sent 0 can be
     * told apart.
     */
    public int loadNextBefore;
    
    /**
     * Read like loadNextBefore from "sub_load_next_before", with the same -1 default.
     */
    public int subLoadNextBefore;
    
    public FeedExtraInfo extraInfo;
    /** Null unless the answer names its source. */
    public SourceInfo sourceInfo;
    
    /**
     * Non-empty strings from "remove_ids". After parse this is an empty list, not null, when that
     * array is missing.
     */
    public List<String> removeIds;

    
    /**
     * The list parsers must run in this order. Items share articleMap with headers and banners,
     * and an id already in the map is skipped. Parsing items first therefore lets a group card
     * named in both items and headers still expand its sub-items. jsonObject must be non-null,
     * because parseRemoveIds reads from it without a check.
     */
    public static FeedResponse parse(JSONObject jsonObject) {
        final FeedResponse responseData = new FeedResponse();

        parseItems(jsonObject, responseData);
        parseHeaders(jsonObject, responseData);
        parseBanners(jsonObject, responseData);
        parseRemoveIds(jsonObject, responseData);
        
        responseData.setCleanCache(jsonObject.optInt("is_clean_cache"));
        responseData.setCleanHeader(jsonObject.optInt("is_clean_header"));
        responseData.setCleanBanner(jsonObject.optInt("is_clean_banner"));

        responseData.setLoadControl(jsonObject.optInt("load_control"));

        final long updateTime = jsonObject.optLong("update_time");
        if (updateTime > 0) {
            Logger4.log("ResponseData", "updateTime:" + updateTime);
        }

        responseData.setUpdateTime(updateTime);
        responseData.setLoadNextBefore(jsonObject.optInt("load_next_before", -1));
        responseData.setSubLoadNextBefore(jsonObject.optInt("sub_load_next_before", -1));
        // It receives responseData after every list, map and flag above has been set.
        FeedExtraInfo.parse(jsonObject, responseData);

        return responseData;
    }
    
    /**
     * Sets items only when parseNodeList returns a list, then resolves them with isAd false. This
     * is the one pass that expands group cards.
     */
    public static void parseItems(JSONObject response, FeedResponse responseData) {
        if (response == null) {
            return;
        }

        List<ArticleRef> items = parseNodeList(response, "items");
        if (items == null) {
            return;
        }
        responseData.setItems(items);

        resolveItems(items, response, responseData, false);
    }

    /**
     * Same as parseItems but for "headers", resolved with isAd true, so group cards are parsed
     * without adding sub-item refs.
     */
    public static void parseHeaders(JSONObject response, FeedResponse responseData) {
        if (response == null) {
            return;
        }
        
        List<ArticleRef> items = parseNodeList(response, "headers");
        if (items == null) {
            return;
        }
        responseData.setHeaders(items);
        resolveItems(items, response, responseData, true);
    }

    public static void parseBanners(JSONObject response, FeedResponse responseData) {
        if (response == null) {
            return;
        }

        List<ArticleRef> items = parseNodeList(response, "banners");
        if (items == null) {
            return;
        }

        responseData.setBanners(items);
        resolveItems(items, response, responseData, true);
    }

    /**
     * Looks each ref up by id in the object its map names and parses it into the matching map.
     * isAd only decides whether group cards add sub-item refs; it does not select adMap. Refs
     * whose map names nothing known, or whose object is missing, stay unresolved.
     */
    public static void resolveItems(List<ArticleRef> items, JSONObject response, FeedResponse responseData, boolean isAd) {
        if (items != null && items.size() > 0) {
            final JSONObject joArticles = response.optJSONObject("articles");
            response.optJSONObject("specials");
            final JSONObject joModules = response.optJSONObject("modules");
            final JSONObject joAds = response.optJSONObject("ads");

            final Map<String, ArticleItem2> articleItemMap = responseData.getArticleMap();
            final Map<String, ItemCardInfo> moduleMap = responseData.getModuleMap();
            final Map<String, ArticleItem2> adItemMap = responseData.getAdMap();

            List<ArticleRef> groupItems = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                final ArticleRef item = items.get(i);

                // "articles" must match exactly here, while "modules" and "ads" match in any case.
                if ("articles".equals(item.getMap()) && joArticles != null) {
                    final JSONObject jo = joArticles.optJSONObject(item.getId());

                    // An id already present keeps its first parse and is not parsed or expanded
                    // again.
                    if (jo != null && !articleItemMap.containsKey(item.getId())) {
                        final ArticleItem2 articleItem2 = ArticleItem2.parse(jo);
                        if (!isAd) {
                            // Sub-item refs go to groupItems before the article is stored. Only
                            // refs are added, not entries in articleMap.
                            collectGroupItems(articleItem2, groupItems, articleItemMap);
                        }
                        articleItemMap.put(item.getId(), articleItem2);
                    }

                } else if ("modules".equalsIgnoreCase(item.getMap()) && joModules != null) {
                    final JSONObject jo = joModules.optJSONObject(item.getId());

                    if (jo != null && !moduleMap.containsKey(item.getId())) {
                        // The module gets its own article parses from joArticles, and these are
                        // not put into articleMap.
                        final ItemCardInfo itemCardInfo = parseModule(jo, joArticles);
                        moduleMap.put(item.getId(), itemCardInfo);
                    }


                } else if ("ads".equalsIgnoreCase(item.getMap()) && joAds != null) {
                    final JSONObject jo = joAds.optJSONObject(item.getId());

                    if (jo != null && !adItemMap.containsKey(item.getId())) {
                        final ArticleItem2 articleItem2 = ArticleItem2.parse(jo);
                        adItemMap.put(item.getId(), articleItem2);
                    }

                }
            }
            // Appending after the loop keeps the index walk on the original refs, so the appended
            // sub-item refs are not resolved in this pass. Example: items [g], where g is a group
            // card with sub-items s1 and s2, ends as [g, s1, s2] unless items.contains already
            // reports one of them.
            if (groupItems.size() > 0) {
                for (ArticleRef ref : groupItems) {
                    if (!items.contains(ref)) {
                        items.add(ref);
                    }
                }
            }
        }
    }
    
    public static void collectGroupItems(ArticleItem2 articleItem2, List<ArticleRef> groupItems, Map<String, ArticleItem2> articleItemMap) {
        // Only cards that the group card detector accepts by style_type add refs.
        if (!FeedsModelEntryImpl.getInstance().getGroupCardDetector().isGroupCard(articleItem2.style_type)) {
            return;
        }

        addSubItems(articleItemMap, groupItems, articleItem2);
    }

    /**
     * m.items is always a new list, empty when "items" is missing. Only refs whose map is
     * "articles" in any case, and whose id has an object in articles, are parsed, in ref order.
     */
    public static ItemCardInfo parseModule(JSONObject jsonObject, JSONObject articles) {
        ItemCardInfo m = new ItemCardInfo();
        m.id = jsonObject.optString("id");
        m.title = jsonObject.optString("title");
        m.iconUrl = jsonObject.optString("icon_url");
        m.recoid = jsonObject.optString("recoid");

        final List<ArticleRef> subItems = parseNodeList(jsonObject, "items");
        m.items = new ArrayList<>();
        if (subItems != null) {
            for (ArticleRef item : subItems) {
                if ("articles".equalsIgnoreCase(item.getMap())
                        && articles != null && articles.optJSONObject(item.getId()) != null) {
                    m.items.add(ArticleItem2.parse(articles.optJSONObject(item.getId())));
                }
            }
        }

        return m;
    }

    /**
     * Empty strings are dropped, so ["a", "", "b"] gives [a, b]. The list is set even when it is
     * empty.
     */
    public static void parseRemoveIds(JSONObject json, FeedResponse data) {
        final List<String> ids = new ArrayList<>();

        final JSONArray jsonArray = json.optJSONArray("remove_ids");
        if (null != jsonArray && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                String id = jsonArray.optString(i);
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id);
                }
            }
        }
        data.setRemoveIds(ids);
    }    
    
    /**
     * Each sub-item becomes an "articles" ref with its own id. No duplicate check happens here;
     * resolveItems filters refs later with items.contains.
     */
    public static void addSubItems(final Map<String, ArticleItem2> articleItemMap, List<ArticleRef> groupItems, ArticleItem2 articleItem2) {
        // add sub items
        final List<ArticleItem2> subItems = articleItem2.sub_items;
        if (subItems != null && subItems.size() > 0) {
            for (ArticleItem2 subItem : subItems) {
                ArticleRef item = new ArticleRef();
                item.setId(subItem.id);
                item.setMap("articles");
                groupItems.add(item);
            }
        }
    }

    /**
     * Returns null for a null json, a missing or non-array key, or an empty array. Entries that
     * are not objects are skipped, so an array holding only such entries yields an empty list
     * rather than null. An absent id or map becomes an empty string.
     */
    @Nullable
    public static List<ArticleRef> parseNodeList(JSONObject json, final String key) {
        if (json == null) {
            return null;
        }
        JSONArray jsonArray = json.optJSONArray(key);
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<ArticleRef> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject node = jsonArray.optJSONObject(i);
            if (node == null) {
                continue;
            }
            ArticleRef item = new ArticleRef();
            item.setId(node.optString("id"));
            item.setMap(node.optString("map"));
            items.add(item);
        }
        return items;
    }

    /**
     * Covers only articleMap; ad and module ids are not included.
     */
    public List<String> getAllIds() {
        final List<String> allIds = new ArrayList<>();

        addIds(allIds, getArticleMap());

        return allIds;
    }

    /**
     * A group card's sub-item ids come before its own id, so group g with sub-items s1 and s2 adds
     * [s1, s2, g]. Order follows map iteration, not feed order, and ids are not deduplicated.
     */
    public final void addIds(@NonNull List<String> allIds, @Nullable Map<String, ArticleItem2> itemMap) {
        if (CollectionUtils3.isMapEmpty(itemMap)) {
            return;
        }

        Iterator<ArticleItem2> iterator = itemMap.values().iterator();
        while (iterator.hasNext()) {
            ArticleItem2 item = iterator.next();

            if (FeedsModelEntryImpl.getInstance().getGroupCardDetector().isGroupCard(item.style_type)) {
                List<ArticleItem2> subItems = item.sub_items;
                if (!CollectionUtils3.isCollectionEmpty(subItems)) {
                    for (ArticleItem2 subItem : subItems) {
                        allIds.add(subItem.id);
                    }
                }
            }
            allIds.add(item.id);
        }
    }

    /**
     * Lazy creation lets resolveItems put entries into the map without a null check. getArticleMap
     * and getModuleMap work the same way.
     */
    public Map<String, ArticleItem2> getAdMap() {
        if (adMap == null) {
            adMap = new HashMap<>();
        }
        return adMap;
    }

    public Map<String, ArticleItem2> getArticleMap() {
        if (articleMap == null) {
            articleMap = new HashMap<>();
        }
        return articleMap;
    }

    public List<ArticleRef> getBanners() {
        return banners;
    }

    public List<ArticleRef> getHeaders() {
        return headers;
    }

    /**
     * Counts refs, not parsed entries, and includes appended sub-item refs. For example, items [g,
     * s1, s2], headers null and one banner give 4.
     */
    public int getTotalCount() {
        int cnt = 0;

        cnt += items == null ? 0 : items.size();
        cnt += headers == null ? 0 : headers.size();
        cnt += banners == null ? 0 : banners.size();

        return cnt;
    }

    public List<ArticleRef> getItems() {
        return items;
    }

    public int getLoadControl() {
        return loadControl;
    }

    public int getLoadNextBefore() {
        return loadNextBefore;
    }

    public Map<String, ItemCardInfo> getModuleMap() {
        if (moduleMap == null) {
            moduleMap = new HashMap<>();
        }
        return moduleMap;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public FeedExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public List<String> getRemoveIds() {
        return removeIds;
    }

    public int getSubLoadNextBefore() {
        return subLoadNextBefore;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Only exactly 1 counts, so a value of 2 gives false. The other two clean checks use the same
     * rule.
     */
    public boolean isCleanBanner() {
        return cleanBanner == 1;
    }

    public boolean isCleanCache() {
        return cleanCache == 1;
    }

    public boolean isCleanHeader() {
        return cleanHeader == 1;
    }

    
    public void setBanners(List<ArticleRef> banners) {
        this.banners = banners;
    }

    public void setCleanBanner(int cleanBanner) {
        this.cleanBanner = cleanBanner;
    }

    public void setCleanCache(int cleanCache) {
        this.cleanCache = cleanCache;
    }

    public void setCleanHeader(int cleanHeader) {
        this.cleanHeader = cleanHeader;
    }

    public void setHeaders(List<ArticleRef> headers) {
        this.headers = headers;
    }

    public void setItems(List<ArticleRef> items) {
        this.items = items;
    }

    public void setLoadControl(int loadControl) {
        this.loadControl = loadControl;
    }

    public void setLoadNextBefore(int loadNextBefore) {
        this.loadNextBefore = loadNextBefore;
    }

    public void setExtraInfo(FeedExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRemoveIds(List<String> removeIds) {
        this.removeIds = removeIds;
    }

    public void setSubLoadNextBefore(int subLoadNextBefore) {
        this.subLoadNextBefore = subLoadNextBefore;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }    
    
}
