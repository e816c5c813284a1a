/*
 * Filters cards reported as visible down to ones not seen before and passes them on for exposure
 * tracking. onCardItemShow drops items with an empty id or an id starting with "f".
 * collectNewCards then records each remaining card's recoid_id key in shownKeys, so a card counts
 * once for the life of this observer. When report is true, the new cards go to the tracker's
 * exposure call and to the observer as event 8. Monitor tracking runs for them whether or not
 * report is set.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.biz.cardshow.STCardShowObserver;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算卡片曝光的逻辑，分发出曝光的卡片
 */
public class FeedCardShowObserver implements STCardShowObserver {

    /**
     * Grows by one key per new card and is never cleared here. contains scans it linearly.
     */
    public List<String> shownKeys = new ArrayList<>();

    public IObserver observer;
    public IChannelContentCallback channelCallback;
    public IFeedsCardTracker cardTracker;

    public FeedCardShowObserver(IObserver observer, @NonNull IChannelContentCallback channelCallback, IFeedsCardTracker cardTracker) {
        this.observer = observer;
        this.channelCallback = channelCallback;
        this.cardTracker = cardTracker;
    }

    public final String buildCardKey(FeedItemWrapper item) {
        // For recoid "r1" and id "42", the key is "r1_42".
        return item.getRecoid() + "_" + item.getId();
    }

    public final void reportExposure(List<FeedItemWrapper> list) {
        if (channelCallback != null) {
            if (cardTracker != null) {
                if (list != null) {
                    for (FeedItemWrapper item : list) {
                        cardTracker.trackCardExposure(channelCallback.getChannelType(), item, null);
                    }
                }
            }
        } else {
            AssertUtil.failWith("channel content callback empty.");
        }

        // Dispatched after the tracking branch and independent of it, so the observer gets event 8
        // with the list even without a tracker.
        RecyclableBundle.obtain().put(EventKeys.CARD_LIST, list).dispatchEvent(8, observer).recycle();
    }

    public final void collectNewCards(List<FeedItemWrapper> mNewList, FeedItemWrapper item) {
        String cardKey = buildCardKey(item);
        if (!shownKeys.contains(cardKey)) {
            shownKeys.add(cardKey);
            // A card with timestamp 2019 is still marked seen, so later calls skip it too, but it
            // never enters the new list.
            if (item.getTimestamp() != 2019L) {
                mNewList.add(item);
            }
            if (AppContextHolder.isDebug()) {
                Logger.d("CardShow", "onCardItemShow: " + cardKey);
            }
        }
    }

    @Override
    public void onCardItemShow(List<FeedItemWrapper> datas, boolean report) {
        if (CollectionUtils.isCollectionEmpty(datas))
            return;
        List<FeedItemWrapper> newCards = new ArrayList<>();
        for (FeedItemWrapper item : datas) {
            if (TextUtils.isEmpty(item.getId()) || item.getId().startsWith("f")) continue;
            collectNewCards(newCards, item);
        }
        if (newCards.isEmpty())
            return;

        if (report) {
            reportExposure(newCards);
        }
        // Runs after the report step and regardless of the report flag.
        if (channelCallback != null && cardTracker != null) {
            for(FeedItemWrapper item : newCards) {
                cardTracker.monitorTrackCardExposure(channelCallback.getChannelType(), item);
            }
        }
    }

    @Override
    public void upload() {
    }
}
