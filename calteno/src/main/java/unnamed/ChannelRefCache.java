/*
 * Keeps one channel reference per channel id, created through the IChannelRef source for each
 * channel and sub-channel, and counts two kinds of use per id: holders and prefetchers. When a
 * count falls, releaseIfUnused has the source recycle the data if only prefetchers remain, or
 * clean it if none remain. pause defers these releases and resume sweeps every counted id.
 * setChannels wraps its rebuild of the reference map in that pair.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.IChannelRefProxy;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feeds.model.innermodel.article.IChannelRef;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class ChannelRefCache {

    public IChannelRef channelRefSource;
    public HashMap<Long, ChannelRefProxy> refs = new HashMap<>();
    /**
     * Entries are set to zero but never removed, so these key sets keep every id ever counted.
     */
    public HashMap<Long, Integer> holdCounts = new HashMap<>();
    public HashMap<Long, Integer> prefetchCounts = new HashMap<>();
    public boolean paused;

    public ChannelRefCache(IChannelRef iChannelRef) {
        channelRefSource = iChannelRef;
    }

    public final void pause() {
        paused = true;
    }

    /**
     * Even ids already at zero are swept, so each unused one gets recycleData or cleanData again.
     */
    public final void resume() {
        paused = false;
        for (Long entry : prefetchCounts.keySet()){
            releaseIfUnused(entry);
        }
        for (Long entry : holdCounts.keySet()){
            releaseIfUnused(entry);
        }
    }

    public void acquire(long id) {
        incrementCount(id, true);
    }

    public void release(long id) {
        decrementCount(id, true);
    }

    /**
     * A missing or negative count restarts at 1, otherwise it grows by one: absent gives 1, 2
     * gives 3, -1 gives 1.
     */
    public void incrementCount(long id, boolean isHolder) {
        HashMap<Long, Integer> counts = isHolder ? holdCounts : prefetchCounts;
        Integer count = counts.get(id);
        if (count != null && count >= 0) {
            counts.put(id, ++count);
        } else {
            counts.put(id, 1);
        }
    }

    /**
     * Never goes below zero: 3 gives 2, while 1, 0 or a missing count all give 0. Unless paused,
     * the id is then checked for release at once.
     */
    public void decrementCount(long id, boolean isHolder) {
        HashMap<Long, Integer> counts = isHolder ? holdCounts : prefetchCounts;
        Integer count = counts.get(id);
        if (count != null && count > 1) {
            counts.put(id, --count);
        } else {
            counts.put(id, 0);
        }
        if(!paused)
            releaseIfUnused(id);
    }

    /**
     * An id with no count in either map is treated as unused and goes to cleanData.
     */
    public final void releaseIfUnused(long id) {
        Integer prefetchCount = prefetchCounts.get(id);
        Integer holdCount = holdCounts.get(id);
        if(holdCount != null && holdCount > 0){
            //被持有
            return;
        }else if(prefetchCount != null && prefetchCount > 0){
            //被预取
            channelRefSource.recycleData(id);
        }else{
            channelRefSource.cleanData(id);
        }
    }

    public void addChannel(ChannelItem channel) {
        ChannelRefProxy iChannelRef = channelRefSource.createChannelRef(channel, channel.getId(), false);
        refs.put(channel.getId(), iChannelRef);
        if (channel.hasSubChannel()) {
            for (ChannelItem item: channel.getSub_channels()) {
                    iChannelRef = channelRefSource.createChannelRef(item, item.getId(), false);
                    refs.put(item.getId(), iChannelRef);
            }
        }
    }

    public void setChannels(List<ChannelItem> list){
        // While paused, decrementCount only lowers counts. resume then sweeps all ids, and it runs
        // on both the empty-list path and the normal path.
        pause();
        for (IChannelRefProxy value: refs.values()) {
            value.destroyRef();
        }
        refs.clear();
        if (CollectionUtils3.isCollectionEmpty(list)) {
            resume();
            return;
        }
        for (ChannelItem item : list) {
            ChannelRefProxy iChannelRef = channelRefSource.createChannelRef(item, item.getId(), false);;
            refs.put(item.getId(), iChannelRef);
            if(item.hasSubChannel()){
                for (ChannelItem sub:item.sub_channels){
                    iChannelRef = channelRefSource.createChannelRef(sub, sub.getId(), false);;
                    refs.put(sub.getId(), iChannelRef);
                }
            }
        }
        resume();
    }
}
