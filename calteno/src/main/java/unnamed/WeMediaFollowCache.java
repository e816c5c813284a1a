/*
 * Keeps media-account authors in memory, indexed by the key WeMediaConverter.buildKey makes from
 * wmId and wmType, alongside a follow list sorted by follow time. setFollowList loads the list and
 * marks the cache initialized, mergeFollowStates folds follow and unfollow results into both
 * structures, and splitCachedAndRemote routes lookups between this cache and a remote source.
 */
package unnamed;

import android.text.TextUtils;

import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaQueryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注状态的收录、缓存，查询
 */

public class WeMediaFollowCache {
    /**
     * Becomes true only in setFollowList and is never reset here; queryFollowList passes it into
     * the CallbackHolder.
     */
    public boolean initialized;
    //媒体号数据缓存，以 wmId 与 wmType 组合的键索引
    public Map<String, WeMediaAuthor> itemsByKey = new HashMap<>(40);
    //关注列表，用户时序维护
    public List<WeMediaAuthor> followList = new ArrayList<>(30);

    /**
     * Returns the cached author for each input, in input order, after updating a known author's
     * follow flag and timestamp or converting and caching an unknown one. A followed key is
     * prepended unless already in followList, an unfollowed key removes its first match, and the
     * list is re-sorted ascending by followTimeStamp after each input. Example: with [A at 5], B
     * followed at 9 goes to index 0, then the sort gives [A, B]; Collections.sort is stable, so
     * equal timestamps keep their order.
     */
    public List<WeMediaAuthor> mergeFollowStates(List<WeMediaFollowInfo> models) {
        List<WeMediaAuthor> result = new ArrayList<>();
        if (CollectionUtils3.isCollectionEmpty(models)) {
            return result;
        }

        for (WeMediaFollowInfo model : models) {
            String key = WeMediaConverter.buildKey(model.wmId, model.wmType);
            WeMediaAuthor item = itemsByKey.get(key);
            if (item != null) {
                item.isFollowed = model.followed;
                item.followTimeStamp = model.followTimestamp;
                result.add(item);
            } else {
                WeMediaAuthor newItem = WeMediaConverter.toEntity(model);
                item = newItem;
                itemsByKey.put(key, item);
                result.add(item);
            }

            List<WeMediaAuthor> insertService = new ArrayList<>();
            List<WeMediaAuthor> removeService = new ArrayList<>();

            if (model.followed) {
                //插入的判断逻辑，如果存在关注列表缓存中，则不插入
                boolean hasIn = false;
                for (WeMediaAuthor cacheBean : followList) {
                    String cacheKey = WeMediaConverter.buildKey(cacheBean.wmId, cacheBean.wmType);
                    if (TextUtils.equals(cacheKey, key)) {
                        hasIn = true;
                        break;
                    }
                }
                if (!hasIn) {
                    insertService.add(item);
                }
            } else {
                for (WeMediaAuthor cacheBean : followList) {
                    String cacheKey = WeMediaConverter.buildKey(cacheBean.wmId, cacheBean.wmType);
                    if (TextUtils.equals(cacheKey, key)) {
                        removeService.add(cacheBean);
                        break;
                    }
                }
            }

            followList.addAll(0, insertService);
            followList.removeAll(removeService);
            Collections.sort(followList, new Comparator<WeMediaAuthor>() {
                @Override
                public int compare(WeMediaAuthor o1, WeMediaAuthor o2) {
                    return Long.compare(o1.followTimeStamp, o2.followTimeStamp);
                }
            });
        }
        return result;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Hands out clones of the followed authors rather than the cached objects, wrapped in a
     * CallbackHolder marked pending and carrying the initialized flag; a null callback does
     * nothing.
     */
    public void queryFollowList(STWeMediaDataCallback<CallbackHolder> callback) {
        if (callback == null) {
            return;
        }
        RecoAuthorsModel resp = new RecoAuthorsModel();
        resp.authors = new ArrayList<>();
        for (WeMediaAuthor authorBean : followList) {
            resp.authors.add(authorBean.clone());
        }

        CallbackHolder restoreObject = new CallbackHolder(initialized);
        restoreObject.setPending(true);
        restoreObject.setCallback(resp);
        callback.onDataCallback(restoreObject);
    }

    public void putFollowMap(Map<String, WeMediaAuthor> model) {
        if (CollectionUtils3.isMapEmpty(model)) {
            return;
        }
        itemsByKey.putAll(model);
    }

    /**
     * Replaces the whole list without sorting it or touching itemsByKey; a null list throws from
     * addAll after the list has already been cleared.
     */
    public void setFollowList(List<WeMediaAuthor> model) {
        initialized = true;
        followList.clear();
        followList.addAll(model);
    }

    //命中缓存的交给缓存回调，未命中或指定远程查询的交给远程回调
    public void splitCachedAndRemote(List<WeMediaFollowInfo> queryList, STWeMediaDataCallback<Map<String, WeMediaAuthor>> hitCacheCallback, STWeMediaDataCallback<List<WeMediaFollowInfo>> remoteCallback, STWeMediaQueryType type) {
        // An empty query triggers neither callback, and REMOTE sends every item remote even when
        // cached. The cache callback, if given, always runs, possibly with an empty map; the
        // remote one runs only when the hit map is smaller than the query list.
        if (CollectionUtils3.isCollectionEmpty(queryList)) {
            return;
        }

        Map<String, WeMediaAuthor> cacheMap = new HashMap<>(20);
        List<WeMediaFollowInfo> remoteList = new ArrayList<>();
        for (WeMediaFollowInfo model : queryList) {
            String key = WeMediaConverter.buildKey(model.wmId, model.wmType);
            WeMediaAuthor target = itemsByKey.get(key);
            if (target == null || type == STWeMediaQueryType.REMOTE) {
                remoteList.add(model);
            } else {
                cacheMap.put(key, target);
            }
        }

        if (hitCacheCallback != null) {
            hitCacheCallback.onDataCallback(cacheMap);
        }

        if (remoteCallback != null) {
            if (queryList.size() != cacheMap.size()){
                remoteCallback.onDataCallback(remoteList);
            }
        }
    }

    /**
     * Only indexes the authors into itemsByKey; followList and initialized stay unchanged.
     */
    public void addFollowList(List<WeMediaAuthor> model) {
        if (CollectionUtils3.isCollectionEmpty(model)) {
            return;
        }
        itemsByKey.putAll(WeMediaConverter.indexByKey(model));
    }
}
