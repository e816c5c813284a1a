/*
 * Keeps the locally stored channel list in step with channel lists from the API, working through
 * an IChannelListDao. mergeChannelListSync reads the stored list and copies each user's edit state
 * onto the matching API items. It then puts user-placed items back at their local positions,
 * renumbers and re-sorts the list, and replaces the stored rows with the result.
 * replaceChannelList and saveChannelList skip the merge; they carry refresh times over from stored
 * rows by id before writing. The allowEmptyChannelList flag decides whether an empty list may
 * reach the database in the merge and replace paths.
 */
package unnamed;

import android.util.SparseArray;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemEx;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.feeds.model.database.manager.api.IChannelsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelListRepository implements IChannelsRepository {

    public IChannelListDao channelDao;

    /**
     * 初始化频道是否允许为空，默认是false，即不允许为空
     */
    public boolean allowEmptyChannelList = false;

    public ChannelListRepository(IChannelListDao channelDao) {
        this.channelDao = channelDao;
    }

    /**
     * Removes every item in toAddList from target (by equals), then reinserts each one at its key,
     * appending it when the key is past the current end. SparseArray iterates keys in ascending
     * order, so earlier inserts fill lower slots first. Example: target [A,B,C,D] with {0:D}
     * becomes [A,B,C], then [D,A,B,C]; with key 5 instead, D is appended.
     */
    public final void applyItemsAt(SparseArray<ChannelItem> toAddList, List<ChannelItem> target) {
        // 先移除这些频道，再按记录的位置插回
        for (int i = 0; i < toAddList.size(); ++i) {
            target.remove(toAddList.get(toAddList.keyAt(i)));
        }
        for (int i = 0; i < toAddList.size(); ++i) {
            int size = target.size();

            int keyAt = toAddList.keyAt(i);
            ChannelItem item = toAddList.get(keyAt);
            if (keyAt < size) {
                target.add(keyAt, item);
            } else {
                target.add(item);
            }
        }
    }

    /**
     * True only when both items exist, the API item has force_insert set, and its force-insert
     * time is strictly later. For example, 200 against 100 gives true, while equal times give
     * false.
     */
    public boolean isForceInsertNewer(ChannelItem inDB, ChannelItem fromApi) {
        if (inDB == null || fromApi == null) {
            return false;
        }
        if (fromApi.force_insert) {
            return fromApi.getForce_insert_time() > inDB.getForce_insert_time();
        }
        return false;
    }

    /**
     * Sorts in place, with fixed channels first. Fixed channels compare as equal to one another,
     * and Collections.sort is stable, so they keep their current relative order. Non-fixed
     * channels are ordered old first, then default, then by ascending order value.
     */
    public final void sortChannelList(List<ChannelItem> list) {
        Collections.sort(list, new Comparator<ChannelItem>() {
            @Override
            public int compare(ChannelItem lhs, ChannelItem rhs) {
                boolean lfix = lhs.is_fixed;
                boolean rfix = rhs.is_fixed;

                if (lfix == rfix) {
                    //are both fixed order
                    return lfix ? 0 : compareByOrder(lhs, rhs);
                }

                return lfix ? -1 : 1;
            }

            public final int compareByOrder(ChannelItem lhs, ChannelItem rhs) {
                if (lhs.isOld() == rhs.isOld()) {
                    if (lhs.is_default() == rhs.is_default()) {
                        // Ascending by order: orders 3 and 5 give -2, so the item with order 3
                        // comes first.
                        return lhs.getOrder() - rhs.getOrder();
                    } else {
                        return lhs.is_default() ? -1 : 1;
                    }
                } else {
                    return lhs.isOld() ? -1 : 1;
                }
            }
        });
    }

    /**
     * 按用户的需求合并频道
     *
     * @param local    本地频道，含用户频道操作状态
     * @param fromApi  从API接口获取的频道
     */
    public final void mergeEditedChannels(List<ChannelItem> local, List<ChannelItem> fromApi) {
        // Maps each user-edited item's index in local to the API item that should go back to that
        // index. It is filled in the loop and applied once the loop ends.
        SparseArray<ChannelItem> reinsertItems = new SparseArray<>();

        // An empty stored list leaves fromApi completely untouched, not even sorted.
        if (CollectionUtils3.isCollectionEmpty(local)) return;

        // Sorting first makes the server's arrangement the base into which user-placed items are
        // reinserted.
        sortChannelList(fromApi);

        for (ChannelItem item : local) {
            if (null == item) continue;

            // Matching between the two lists relies on ChannelItem equality. A duplicate in local
            // resolves to its first index.
            int localIndex = local.indexOf(item);
            int apiIndex = fromApi.indexOf(item);

            //api 返回的数据没有包含此频道时，此频道不参与本次合并
            if (apiIndex > -1) {
                ChannelItem apiItem = fromApi.get(apiIndex);
                ChannelItemEx localInfo = item.localInfo;

                if (localInfo.isEditByUser) {
                    //用户编辑过频道，保留默认状态, 保留localInfo再写入数据库
                    apiItem.is_default = item.is_default;
                    apiItem.localInfo = localInfo;

                    // A user-edited channel takes one of three paths. A newer forced insert keeps
                    // the server position. A channel that is fixed on the server but not locally
                    // is made default and also keeps the server position. Any other edited channel
                    // is queued to return to its local index.
                    if (isForceInsertNewer(item, apiItem)) {//后台要求强制插入
                        //按服务端返回插入
                    } else if (!item.is_fixed && apiItem.is_fixed) {
                        //本地频道不固定而服务端返回固定频道，设为默认状态
                        apiItem.is_default = true;
                    } else {
                        //记录本地位置，稍后按此位置插回
                        reinsertItems.append(localIndex, apiItem);
                    }
                } else {
                    apiItem.localInfo = localInfo;
                }
            }
        }

        // Once the user-placed items are back, order is set to each item's final index. The second
        // sort therefore keeps this arrangement within each old/default group.
        applyItemsAt(reinsertItems, fromApi);
        //重新设置频道顺序
        for (int next = 0; next < fromApi.size(); ++next) {
            ChannelItem item = fromApi.get(next);
            item.setOrder(next);
        }

        // Collections.sort may throw IllegalArgumentException when a comparator breaks its
        // contract. Here it is reported instead of being thrown to the caller.
        try {
            //在上面重设了顺序后再排序，保证固定频道总是在最前面
            sortChannelList(fromApi);
        } catch (IllegalArgumentException e) {
            LogReporter.reportException(e);
        }
    }

    public final void mergeChannelsIfNotEmpty(List<ChannelItem> local, List<ChannelItem> fromApi) {
        // When fromApi counts as empty, no merge or sort is done.
        if (CollectionUtils3.isCollectionEmpty(fromApi)) return;

        mergeEditedChannels(local, fromApi);
    }

    /**
     * Indexes source by id, then copies refresh_time onto each target item whose id is found.
     * Unmatched target items keep their own value. A duplicate id in source resolves to its last
     * occurrence. The method does nothing if source is null or empty, or if target is null.
     */
    public final void copyRefreshTime(List<ChannelItem> target, List<ChannelItem> source) {
        if (source != null && source.size() > 0 && target != null) {
            final Map<Object, Object> map = new HashMap<>();
            for (int i = 0; i < source.size(); i++) {
                final ChannelItem item = source.get(i);
                map.put(item.getId(), item);
            }

            for (int i = 0; i < target.size(); i++) {
                final ChannelItem item = target.get(i);
                if (map.containsKey(item.getId())) {
                    item.setRefresh_time(((ChannelItem) map.get(item.getId())).getRefresh_time());
                }
            }
        }
    }

    @Override
    public boolean isAllowEmptyChannelList() {
        return allowEmptyChannelList;
    }

    @Override
    public void mergeChannelList(List<ChannelItem> apiChannels, DataCallback<List<ChannelItem>> callback) {
        callback.onDataCallback(mergeChannelListSync(apiChannels));
    }

    @Override
    public List<ChannelItem> mergeChannelListSync(List<ChannelItem> apiChannels) {
        // With empty lists disallowed, an empty API list is returned as is and never written, so
        // the stored channels stay.
        if (!allowEmptyChannelList && CollectionUtils3.isCollectionEmpty(apiChannels)) {
            return apiChannels;
        }

        List<ChannelItem> local = channelDao.queryChannelList();
        // A missing stored list becomes empty. The merge then returns early and the API list is
        // stored unchanged.
        if (null == local) local = new ArrayList<>();

        mergeChannelsIfNotEmpty(local, apiChannels);
        // The API list was merged in place, so the same list is both stored and returned.
        channelDao.clearAndBatchInsert(apiChannels);
        return apiChannels;
    }

    @Override
    public long readChannelArticlesRefreshTime(long channelId) {
        return channelDao.queryChannelArticlesRefreshTime(channelId);
    }

    @Override
    public void readChannelList(DataCallback<List<ChannelItem>> callback) {
        callback.onDataCallback(channelDao.queryChannelList());
    }

    @Override
    public List<ChannelItem> readChannelListSync() {
        return channelDao.queryChannelList();
    }

    @Override
    public long readSubChannelRefreshTime(long parentId, long childId) {
        return channelDao.querySubChannelArticlesRefreshTime(parentId, childId);
    }

    @Override
    public void replaceChannelList(List<ChannelItem> channelItems, DataCallback<List<ChannelItem>> callback) {
        // Unlike mergeChannelListSync, this path hands null to the callback when an empty list is
        // rejected.
        if (!allowEmptyChannelList && CollectionUtils3.isCollectionEmpty(channelItems)) {
            callback.onDataCallback(null);
            return;
        }

        //本地频道填充刷新时间
        final List<ChannelItem> oldChannelList = channelDao.queryChannelList();
        copyRefreshTime(channelItems, oldChannelList);

        channelDao.clearAndBatchInsert(channelItems);

        callback.onDataCallback(channelItems);
    }

    @Override
    public void saveChannelArticlesRefreshTime(long channelId, long refreshTime) {
        channelDao.updateChannelArticlesRefreshTime(channelId, refreshTime);
    }

    @Override
    public void saveChannelList(List<ChannelItem> channelItems, DataCallback<List<ChannelItem>> callback) {
        // This check ignores allowEmptyChannelList, so a null or empty list is never saved here.
        if (null == channelItems || channelItems.size() <= 0) {
            callback.onDataCallback(null);
            return;
        }

        //本地频道填充刷新时间
        final List<ChannelItem> oldChannelList = channelDao.queryChannelList();
        if (null != oldChannelList) {
            copyRefreshTime(channelItems, oldChannelList);
        }

        //重设频道顺序（方便按频道顺序排列）
        for (int i = 0; i < channelItems.size(); ++i) {
            channelItems.get(i).setOrder(i);
        }

        channelDao.clearAndBatchInsert(channelItems);

        callback.onDataCallback(channelItems);
    }

    @Override
    public void saveSubChannelRefreshTime(long parentId, long childId, long refreshTime) {
        channelDao.updateSubChannelArticlesRefreshTime(parentId, childId, refreshTime);
    }

    @Override
    public void setAllowEmptyChannelList(boolean allowEmpty) {
        allowEmptyChannelList = allowEmpty;
    }

    @Override
    public void updateChannelItem(ChannelItem channelItem) {
        channelDao.updateChannelItem(channelItem);
    }

    @Override
    public void updateCurrentSelectedSubChannel(ChannelItem item) {
        channelDao.updateCurrentSelectedSubChannel(item);
    }

    @Override
    public void cleanChannelArticlesRefreshTime(DataCallback<Void> callback) {
        channelDao.cleanChannelArticlesRefreshTime();
        // The callback is optional here, unlike in the other callback methods.
        if (null != callback) callback.onDataCallback(null);
    }
}
