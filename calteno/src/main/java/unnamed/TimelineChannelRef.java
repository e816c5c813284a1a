/*
 * Channel data source for the 24-hours timeline feed. After the parent's fixedData, it filters
 * header cards and feed items by configured style types, then inserts TimelineCardData timeline
 * cards into fixedList. insertTimelineCards walks fixedList, renumbering ranks and inserting a
 * card before the first item of each new day. The leading card goes at index 0 and is flagged
 * using firstPage. updateChannelItem keeps the filter labels of cards already inserted in step
 * with the channel item.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feedsimpl.channel.hours24.TimelineCardData;

import java.util.List;

public class TimelineChannelRef extends ChannelRefProxy {
    private static transient IpChange $ipChange;
    /**
     * 是否是首屏
     */
    public boolean firstPage;

    public TimelineChannelRef(final ChannelItem channelItem, final long n, final boolean b, final ChannelArticleModel channelArticleModel) {
        super(channelItem, n, b, channelArticleModel);
    }

    public final void insertTimelineCards() {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17694")) {
            $ipChange.ipc$dispatch("17694", new Object[]{this});
            return;
        }
        // 遍历资讯信息流数据，根据资讯信息流的发布日期，插入时间线卡片 (若有Header标签卡片，需要先操作Header标签卡片，再插入时间线卡片)
        if (TimelineChannelRef.this.fixedList == null) {
            return;
        }
        if (!TimelineChannelRef.this.fixedList.isEmpty()) {
            final FeedItemWrapper feedItemWrapper = TimelineChannelRef.this.fixedList.get(0);
            // The first item gets a leading card unless it is already a TimelineCardData or has
            // invalid index 146; its rank is then raised by one because it now sits at index 1.
            if (!(feedItemWrapper instanceof TimelineCardData) && feedItemWrapper.getInvalidIndex() != 146) {
                this.addTimelineCard(DateFilterUtils.getItemTime(feedItemWrapper), 0, TimelineChannelRef.this.firstPage, feedItemWrapper.getDisplayType());//data发布时间时间戳
                feedItemWrapper.setRank(feedItemWrapper.getRank() + 1);
            }
        }

        // Example: for [C, A day1, B day1, D day2], i=1 ranks A, and the scan ranks B (same day)
        // and stops at D with n=3. A card goes in at 3, then i=3 and ++i resumes at D, now at
        // index 4, which starts the next group.
        for (int i = 1; i < TimelineChannelRef.this.fixedList.size(); ++i) {
            final FeedItemWrapper feedItemWrapper2 = TimelineChannelRef.this.fixedList.get(i);
            feedItemWrapper2.setRank(i);
            int n = i + 1;
            final long n2 = DateFilterUtils.getItemTime(feedItemWrapper2);
            long itemTime;
            // 向后查找第一条与当前数据不在同一天的数据
            for (itemTime = 0L; n < TimelineChannelRef.this.fixedList.size(); ++n) {
                final FeedItemWrapper feedItemWrapper3 = TimelineChannelRef.this.fixedList.get(n);
                feedItemWrapper3.setRank(n);
                // Timeline cards and items with index 146 are ranked but not compared, so they
                // never end a group.
                if (!(feedItemWrapper3 instanceof TimelineCardData) && feedItemWrapper3.getInvalidIndex() != 146) {
                    itemTime = DateFilterUtils.getItemTime(feedItemWrapper3);
                    if (TimeUtils2.isSameDayMillis(n2, itemTime)) {
                        continue;
                    }
                    break;
                }
            }
            // A card is added only when the scan stopped on a later item from another day;
            // reaching the end of the list adds nothing.
            if (itemTime != 0L && n < TimelineChannelRef.this.fixedList.size()) {
                this.addTimelineCard(itemTime, n, false, feedItemWrapper2.getDisplayType());
            }
            i = n;
        }
    }

    /**
     * 去除不受支持的styleType。 插入Timeline卡
     */
    @Override
    public void fixedData() {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17705")) {
            $ipChange.ipc$dispatch("17705", new Object[]{this});
            return;
        }
        super.fixedData();
        // Header cards are checked from the end, so removing index i does not shift entries not
        // yet visited. All mismatches are collected into one message, which is reported once
        // through both trackers.
        if (!CollectionUtils3.isCollectionEmpty(TimelineChannelRef.this.headerCardDataList)) {
            final StringBuilder sb = new StringBuilder();
            for (int i = TimelineChannelRef.this.headerCardDataList.size() - 1; i >= 0; --i) {
                final FeedItemWrapper feedItemWrapper = TimelineChannelRef.this.headerCardDataList.get(i);
                if (!this.isStyleAllowed(feedItemWrapper.getInvalidIndex())) {
                    sb.append("header styleType not match, styleType: ").append(feedItemWrapper.getInvalidIndex());
                    sb.append("\n");
                    TimelineChannelRef.this.headerCardDataList.remove(i);
                }
            }
            final String string = sb.toString();
            if (StringUtils5.isNotEmpty(string)) {
                TrackerLogger2.error("feeds", "time_line").point("header_filter").message(string + " , support styleTypes: " + FeedsCommonConfigProvider.getInstance().getHeaderCardSupportStyleTypes()).send();
                BizExceptionTracker.report("feeds", "time_line", "header_filter", null, string);
            }
        }
        // Removes items whose style type appears in the hours24 unsupported list; an empty or null
        // list keeps everything. This filtering runs before insertTimelineCards so that the cards
        // are placed against the final list.
        for (int j = TimelineChannelRef.this.fixedList.size() - 1; j >= 0; --j) {
            if (!this.isStyleBlocked(TimelineChannelRef.this.fixedList.get(j).getInvalidIndex())) {
                TimelineChannelRef.this.fixedList.remove(j);
            }
        }
        this.insertTimelineCards();
    }

    public final void addTimelineCard(final long n, final int n2, final boolean b, final int displayType) {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17759")) {
            $ipChange.ipc$dispatch("17759", new Object[]{this, n, n2, b, displayType});
            return;
        }
        // The second argument is 0 when b is true, otherwise 1 at index 0 and 0 elsewhere; for
        // example, addTimelineCard(t, 3, false, d) passes 0.
        final TimelineCardData timelineCardData = new TimelineCardData(n, b ? 0 : (n2 == 0 ? 1 : 0));
        timelineCardData.setRank(n2);
        timelineCardData.setTimestamp(TimelineChannelRef.this.channelId);
        timelineCardData.setDisplayType(displayType);
        if (TimelineChannelRef.this.channelItem != null) {
            timelineCardData.setFilterLabels(TimelineChannelRef.this.channelItem.filter_label);
        }
        // Insertion shifts later entries up by one, which insertTimelineCards relies on when it
        // resumes after the card.
        TimelineChannelRef.this.fixedList.add(n2, timelineCardData);
    }

    /**
     * 判断Header卡片的styleType是否受支持
     */
    public final boolean isStyleAllowed(final int n) {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17816")) {
            return (boolean) $ipChange.ipc$dispatch("17816", new Object[]{this, n});
        }
        final List<Integer> list = FeedsCommonConfigProvider.getInstance().getHeaderCardSupportStyleTypes();
        // An empty or null supported list rejects every header style, so fixedData then removes
        // all header cards.
        return !CollectionUtils3.isCollectionEmpty(list) && list.contains(n);
    }

    public final boolean isStyleBlocked(final int n) {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17868")) {
            return (boolean) $ipChange.ipc$dispatch("17868", new Object[]{this, n});
        }
        final List<Integer> list = FeedsCommonConfigProvider.getInstance().getHours24NotSupportStyleTypes();
        return CollectionUtils3.isCollectionEmpty(list) || !list.contains(n);
    }

    public void setFirstPage(final boolean firstPage) {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17940")) {
            $ipChange.ipc$dispatch("17940", new Object[]{this, firstPage});
            return;
        }
        this.firstPage = firstPage;
    }

    @Override
    public void updateChannelItem(@NonNull final ChannelItem channelItem) {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17977")) {
            $ipChange.ipc$dispatch("17977", new Object[]{this, channelItem});
            return;
        }
        super.updateChannelItem(channelItem);
        // After the parent updates channelItem, cards already inserted receive its new
        // filter_label so that they match it.
        if (TimelineChannelRef.this.channelItem != null && !CollectionUtils3.isCollectionEmpty(TimelineChannelRef.this.fixedList)) {
            for (final FeedItemWrapper feedItemWrapper : TimelineChannelRef.this.fixedList) {
                if (feedItemWrapper instanceof TimelineCardData) {
                    ((TimelineCardData) feedItemWrapper).setFilterLabels(TimelineChannelRef.this.channelItem.filter_label);
                }
            }
        }
    }

    @Override
    public boolean shouldSplitHeaderCardData() {
        final IpChange $ipChange = TimelineChannelRef.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "17928")) {
            return (boolean) $ipChange.ipc$dispatch("17928", new Object[]{this});
        }
        return true;
    }
}
