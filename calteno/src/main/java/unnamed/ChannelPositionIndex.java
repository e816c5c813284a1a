/*
 * Keeps a map from item key to position in the inherited fixedList, so callers can find where an
 * article sits. It also refreshes ranks and exposure extras once the list is final. Keys come from
 * getItemKey, which formats the date of an ArticleItem2's selected related calendar entry; items
 * without one are not indexed. indexItem stores only the first position seen for a key, so
 * duplicate keys resolve to their earliest index. The index is filled by rebuildIndex or
 * rebuildIndexFrom and shifted by shiftIndex when items are placed at the front. getPositionOf
 * rebuilds it when a stored position no longer holds the same key, and fixedData runs the parent
 * step, then ranks, then exposure data.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.president.feeds.IArticleExtraDataProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 建立文章的位置索引
 */
public
class ChannelPositionIndex extends ChannelRefProxy {
    private static transient IpChange $ipChange;

    /**
     * Source of the base exposure extras; while it is null, applyExposureData does nothing.
     */
    @Nullable
    public IArticleExtraDataProvider extraDataProvider;

    /**
     * Maps each key to its first index in fixedList, in insertion order. shiftIndex replaces this
     * map with a new one, so a reference held across that call goes stale.
     */
    @NonNull
    public Map<String, Integer> channelPositions = new LinkedHashMap<>(4);


    public ChannelPositionIndex(
            @NonNull ChannelItem channelItem,
            long requestType,
            boolean isPreload,
            ChannelArticleModel channelArticleModel) {
        super(channelItem, requestType, isPreload, channelArticleModel);
    }


    /**
     * 扩展position索引，从start的位置开始，给当前新增数据索引值
     *
     * @param start 开始的地方
     */
    public void rebuildIndexFrom(int start) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28335")) {
            change.ipc$dispatch("28335", new Object[]{this, start});
        } else {
            // Entries for items before start are kept. Because indexItem never overwrites, a key
            // repeated in the new range keeps its older position. A start at or past
            // fixedList.size() indexes nothing.
            for (int i = start; i < this.fixedList.size(); i++) {
                this.indexItem(this.channelPositions, i);
            }

        }
    }

    /**
     * 经过了fixedData的数据，一定是最终的顺序了，因此基本上这个时候可以更新rank值了
     */
    @Override
    public void fixedData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28345")) {
            change.ipc$dispatch("28345", new Object[]{this});
        } else {
            // Ranks and exposure data are written only after the parent call, onto the list as it
            // stands once that call returns.
            super.fixedData();
            this.updatePositions();
            this.applyExposureData();
        }
    }

    /**
     * 列表通用索引获取逻辑<br>
     * 位置与key不匹配时重建索引
     *
     * @param key 对应的key
     * @return 第一个位置，不存在返回-1
     */
    public int getPositionOf(@Nullable String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28354")) {
            return (Integer) change.ipc$dispatch("28354", new Object[]{this, key});
        } else if (StringUtils5.isEmpty(key)) {
            return -1;
        } else {
            // Example: with {k:2}, if item 2 still has key k, 2 is returned. If item 2 now has key
            // j, the mismatch is asserted, the whole index is rebuilt, and the new position of k
            // (or -1) is returned.
            Integer position = this.channelPositions.get(key);
            if (position == null) {
                return -1;
            } else if (position >= 0 && position < this.fixedList.size()) {
                String itemKey = this.getItemKey(this.fixedList.get(position));
                if (!StringUtils5.isEqual(key, itemKey)) {
                    AssertUtil.failWith(key + ", pos:" + position + ", not match, bug here.");
                    this.rebuildIndex();
                    Integer newPosition = this.channelPositions.get(key);
                    return newPosition != null ? newPosition : -1;
                } else {
                    return position;
                }
            } else {
                return -1;
            }
        }
    }

    @Nullable
    public final String getItemKey(@NonNull FeedItemWrapper listItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28384")) {
            return (String) change.ipc$dispatch("28384", new Object[]{this, listItem});
        } else {
            try {
                Object content = listItem.getContent();
                if (content instanceof ArticleItem2) {
                    // A null relatedCalendar, or any other throwable in this chain, makes the
                    // method return null instead of propagating.
                    DateInfo dateInfo = ((ArticleItem2) listItem.getContent()).relatedCalendar.getSelected();
                    if (dateInfo != null) {
                        // The formatted date is the key, so items with the same selected date
                        // share a key and only the first of them is indexed.
                        return DateUtils3.formatDateMillis(dateInfo.dateTime);
                    }
                }
            } catch (Throwable e) {
                return null;
            }

            return null;
        }
    }

    /**
     * 移动索引，所有已有索引往后移动offset个位置<br>
     * 前offset个位置的数据重新建立索引
     *
     * @param offset 移动的位置，大于0是向后移动（如移动3个元素就移动3个位置）
     */
    public void shiftIndex(int offset) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28420")) {
            change.ipc$dispatch("28420", new Object[]{this, offset});
        } else {
            // oldData points to the current map, so the loop below shifts the old entries in place
            // before the field is replaced.
            Map<String, Integer> oldData = this.channelPositions;
            Iterator iterator = this.channelPositions.entrySet().iterator();

            int i;
            while (iterator.hasNext()) {
                Entry<String, Integer> entry = (Entry) iterator.next();
                // Example: offset 3 turns {a:0, b:1} into {a:3, b:4}.
                entry.setValue(entry.getValue() + offset);
            }

            this.channelPositions = new LinkedHashMap<>();

            // Only the first offset items, the ones now at the front, are indexed fresh. A zero or
            // negative offset indexes none, and the size bound stops at a shorter list.
            for (i = 0; i < offset && i < this.fixedList.size(); ++i) {
                this.indexItem(this.channelPositions, i);
            }

            for (Iterator oldIterator = oldData.entrySet().iterator(); oldIterator.hasNext(); ) {
                Entry<String, Integer> temp = (Entry) oldIterator.next();
                // A fresh front entry takes precedence over a shifted old entry with the same key,
                // so a key that moved to the front keeps its new, lower position.
                if (!this.channelPositions.containsKey(temp.getKey())) {
                    ((Map) this.channelPositions).put(temp.getKey(), temp.getValue());
                }
            }

        }
    }

    public final void indexItem(@NonNull Map<String, Integer> target, int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28448")) {
            change.ipc$dispatch("28448", new Object[]{this, target, index});
        } else {
            String key = this.getItemKey(this.fixedList.get(index));
            // Null or empty keys are skipped, and an existing key is never overwritten, so the
            // first index wins.
            if (!TextUtils.isEmpty(key) && !target.containsKey(key)) {
                target.put(key, index);
            }
        }
    }

    /**
     * 给原信息流每一篇文产生一个index
     */
    public void rebuildIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28477")) {
            change.ipc$dispatch("28477", new Object[]{this});
        } else {
            // Clearing first drops keys of items that have left the list.
            this.channelPositions.clear();
            if (!this.fixedList.isEmpty()) {
                for (int i = 0; i < this.fixedList.size(); ++i) {
                    this.indexItem(this.channelPositions, i);
                }

            }
        }
    }

    public final void updatePositions() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28499")) {
            change.ipc$dispatch("28499", new Object[]{this});
        } else {
            for (int i = 0; i < this.fixedList.size(); ++i) {
                // Each item's rank equals its index in the final list, starting at 0.
                this.fixedList.get(i).setRank(i);
            }

        }
    }

    public final void applyExposureData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28511")) {
            change.ipc$dispatch("28511", new Object[]{this});
        } else if (this.extraDataProvider != null) {
            if (!CollectionUtils3.isCollectionEmpty(this.fixedList)) {
                // Each FeedItem gets its own copy of the base extras with its show_time added, so
                // no two items share one map.
                Map baseExtra = this.extraDataProvider.getExtraData();
                Iterator iterator = this.fixedList.iterator();

                while (iterator.hasNext()) {
                    FeedItemWrapper item = (FeedItemWrapper) iterator.next();
                    // Only FeedItem entries get extras; other wrappers are left as they are.
                    if (item instanceof FeedItem) {
                        FeedItem feedItem = (FeedItem) item;
                        Map itemExtra = new HashMap<>(baseExtra);
                        itemExtra.put("show_time", ((ArticleItem2) feedItem.getContent()).showTime);
                        feedItem.putExtra("Exposure_extra_data", itemExtra);
                    }
                }
            }

        }
    }
}
