/*
 * Supplies channel pages to a RecycleViewPager, one page per entry in channelList. Each page is
 * built by the pager factory and given its tab index and channel item. Pages of type
 * AbsPagerItemView also get the listener and gesture settings held in the fields. The page is then
 * registered with the pager and added to the container, and destroyItem undoes these steps. When
 * an observer is set, creating or destroying a page sends it an event, and handleEvent forwards
 * any event it receives to that observer; the adapter also hands itself to the factory for each
 * new page. canReusePage rebinds a recycled page to a new position instead of building another,
 * and the remaining methods look up channels by position or id with bounds checks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.pager.IChannelPagerFactory;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.framework.pager.RecycleViewPager;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelPagerAdapter extends RecycleViewPager.RecyclePageAdapter implements IObserver {
    /**
     * Passed to each AbsPagerItemView page when it is created; pages that already exist keep the
     * value they were given.
     */
    public int gestureMode = 3;

    /**
     * Applied to AbsPagerItemView pages only at creation.
     */
    public boolean autoPageView = true;

    /**
     * Positions index this list, which is held by reference. Most methods treat null as empty, but
     * getItemPosition, getItemViewType and destroyItem with an observer set need it to be
     * non-null.
     */
    public List<ChannelItem> channelList;

    public Context context;

    public AbsPullToRefreshListView.ReadyForPullStartDeterminator readyForPullStartDeterminator;

    public AbsPullToRefreshView.OnPullDownProgressListener pullDownProgressListener;

    public AbsListView.OnScrollListener scrollListener;

    /**
     * Receives the page creation and destruction events and every event passed to handleEvent;
     * when it is null, none of these are sent.
     */
    public IObserver observer;

    /**
     * Builds the pages and decides their view types.
     */
    public IChannelPagerFactory pagerFactory;
    /**
     * Handed unchanged to the factory for every page; it is null when the three-argument
     * constructor is used.
     */
    public ChannelInitConfig pagerItemProvider;

    /**
     * Takes the factory from FeedsUiEntryImpl and uses no ChannelInitConfig.
     */
    public ChannelPagerAdapter(Context context, AbsListView.OnScrollListener scrollListener, IObserver observer) {
        this(context, scrollListener, FeedsUiEntryImpl.obtainInstance().getChannelPagerFactory(), null, observer);
    }

    /**
     * Also takes the factory from FeedsUiEntryImpl, but passes the given config on to each page.
     */
    public ChannelPagerAdapter(Context context, AbsListView.OnScrollListener scrollListener, ChannelInitConfig pagerItemProvider, IObserver observer) {
        this(context, scrollListener, FeedsUiEntryImpl.obtainInstance().getChannelPagerFactory(), pagerItemProvider, observer);
    }


    public ChannelPagerAdapter(Context context, AbsListView.OnScrollListener scrollListener, IChannelPagerFactory channelPagerFactory,
                               ChannelInitConfig config, IObserver observer) {
        this.context = context;
        this.scrollListener = scrollListener;
        this.observer = observer;
        this.pagerFactory = channelPagerFactory;
        this.pagerItemProvider = config;
    }

    /**
     * Only IPagerItemView pages are handled, and the container must be the RecycleViewPager. The
     * page is taken out of the view tree and the pager before destroyTabView runs.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object pageView) {
        if (pageView instanceof IPagerItemView) {
            container.removeView((View) pageView);
            ((RecycleViewPager) container).deletePagerItemView((IPagerItemView) pageView);

            IPagerItemView pagerItemView = (IPagerItemView) pageView;
            pagerItemView.destroyTabView();

            if (observer == null) {
                return;
            }

            // Event 217 goes out only while the position still indexes the list, and the bundle
            // carries the item now at that position.
            if (position < channelList.size() && position >= 0) {

                RecyclableBundle event = RecyclableBundle.obtain()
                        .put(ExposureParamKeys.CHANNEL_ITEM, channelList.get(position));

                observer.handleEvent(217, event, null);
                // The bundle is recycled as soon as handleEvent returns, so an observer must not
                // keep a reference to it.
                event.recycle();
            }

        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return channelList == null ? 0 : channelList.size();
    }

    /**
     * Finds a page's current index by its channel id, so the pager can keep the page after the
     * list changes. The first match wins when ids repeat. A page whose channel is gone, or any
     * other object, gets POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof IPagerItemView) {
            long objIndex = ((IPagerItemView) object).getChannelId();
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getId() == objIndex) {
                    return i;
                }
            }
        }

        return POSITION_NONE;
    }

    /**
     * The factory decides the type from the position and its item, so position must be inside the
     * list.
     */
    @Override
    public int getItemViewType(int position) {
        return pagerFactory.getViewType(position, channelList.get(position));
    }

    @Override
    public int getViewTypeCount() {
        return pagerFactory.getViewTypeCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Logger4.log("STChannelAdapter instantiateItem position = ", "" + position);
        //空检测
        if (channelList == null || position >= channelList.size()) {

            // A null list or a position past the end reports an assertion failure and returns null
            // in place of a page.
            AssertUtil.failWith("the channel view list is null or empty");
            return null;
        }

        ChannelItem item = channelList.get(position);

        if (item == null) {

            AssertUtil.failWith("the channel view item " + position + " is null");
            return null;
        }
        // The factory may return null, in which case nothing is added or announced and null is
        // returned.
        IPagerItemView pageView = pagerFactory.createPagerItem(context, getItemViewType(position), pagerItemProvider, this);

        if (pageView != null) {

            // The index and item are set before the page is registered and shown, so the page
            // already has its data when it is added.
            pageView.setTabIndex(position);
            pageView.initByChannelItem(item);
            // Pages that are not AbsPagerItemView get only the index and item, not the listeners,
            // auto-page or gesture settings.
            if (pageView instanceof AbsPagerItemView) {
                AbsPagerItemView absPageView = (AbsPagerItemView) pageView;
                absPageView.setAutoPageView(autoPageView);

                absPageView.setScrollListener(scrollListener);
                absPageView.setPullDownProgressUpdateListener(pullDownProgressListener);
                absPageView.setReadyForPullStartDeterminator(readyForPullStartDeterminator);

                absPageView.setGestureMode(gestureMode);
            }
            ((RecycleViewPager) container).addPagerItemView(pageView);
            container.addView((View) pageView);

            if (observer == null) {
                return pageView;
            }

            // Event 220 carries the channel id, the position and the page itself; the bundle is
            // recycled once handleEvent returns.
            if (position < channelList.size() && position >= 0) {

                RecyclableBundle event = RecyclableBundle.obtain()
                        .put(ExposureParamKeys.CHANNEL_ID, channelList.get(position).id)
                        .put(ExposureParamKeys.POSITION, position)
                        .put(ExposureParamKeys.PAGE_VIEW, pageView);
                observer.handleEvent(220, event, null);
                event.recycle();
            }
        }
        return pageView;
    }

    /**
     * Returns false when there is no observer; otherwise it returns whatever the observer returns.
     */
    @Override
    public boolean handleEvent(int msgId, RecyclableBundle indata, RecyclableBundle outdata) {
        if (observer == null) {
            return false;
        }
        return observer.handleEvent(msgId, indata, outdata);
    }

    /**
     * Rebinds a recycled page to the item at newPos and returns true only after the page has been
     * updated; anything that is not an IPagerItemView gets false.
     */
    @Override
    public boolean canReusePage(Object pageView, int oldPos, int newPos) {
        Logger4.log("STChannelAdapter updateItem oldPos = ", oldPos + " newPos =" + newPos);
        if (pageView instanceof IPagerItemView) {

            if (channelList == null) {

                AssertUtil.failWith("the channel view list is null");
                return false;
            }

            // A newPos past the end reports an assertion failure and declines reuse.
            if (newPos >= channelList.size()) {

                AssertUtil.failWith("the newPos is out of index, newPos:" + newPos + " size:" + channelList.size());
                return false;
            }
            // Both items must be non-null for reuse, though only the new one is bound to the page.
            ChannelItem itemOld = channelList.get(oldPos);
            ChannelItem itemNew = channelList.get(newPos);

            if (itemNew == null) {

                AssertUtil.failWith("the channel view item " + newPos + " is null");
                return false;
            }

            if (itemOld == null) {

                AssertUtil.failWith("the channel view item " + oldPos + " is null");
                return false;
            }

            ((IPagerItemView) pageView).setTabIndex(newPos);

            ((IPagerItemView) pageView).setChannelItemAndUpdateView(itemNew);
            return true;
        }

        return false;
    }

    /**
     * Returns -1 for an index outside the list or when there is no list.
     */
    public long getChannelId2(int i) {
        if (i >= 0 && channelList != null && i < channelList.size()) {

            return channelList.get(i).getId();
        }
        return -1;
    }

    public ChannelItem getChannelItem(int i) {
        if (i < 0 || channelList == null || i >= channelList.size()) {
            return null;
        }
        return channelList.get(i);
    }

    /**
     * Returns -1 when the index is out of range or there is no list.
     */
    public int getChannelItemType2(int i) {
        if (i >= 0 && channelList != null && i < channelList.size()) {

            return channelList.get(i).getChannelItemType();
        }
        return -1;
    }

    /**
     * Reads the item's current channel id, or returns -1 for an index out of range or no list.
     */
    public long getCurrentChannelId2(int i) {
        if (i >= 0 && channelList != null && i < channelList.size()) {
            return channelList.get(i).getCurrentChannelId();
        }
        return -1;
    }

    /**
     * Returns the item's current channel item, or null for an index out of range or no list.
     */
    @Nullable
    public ChannelItem getCurrentChannelItem2(int i) {
        if (i >= 0 && channelList != null && i < channelList.size()) {

            return channelList.get(i).getCurrentChannelItem();
        }
        return null;
    }

    /**
     * Also matches ids held inside an item, not only the item's own id.
     */
    public int indexOfChannelId(long channelId) {
        return indexOfChannelIdInItem(channelId, true);
    }

    /**
     * Returns the first index whose item has this id, or, when isIdInItem is true, an item for
     * which isIdInChannelItem reports it. Both kinds of match count equally, so the earliest of
     * either wins. Null items are skipped, and -1 means no match.
     */
    public int indexOfChannelIdInItem(long channelId, boolean isIdInItem) {
        int result = -1;

        if (channelList != null && channelList.size() > 0) {
            for (int i = 0, size = channelList.size(); i < size; i++) {
                ChannelItem item = channelList.get(i);

                if (item != null) {
                    if (item.getId() == channelId) {
                        return i;
                    } else if (isIdInItem && item.isIdInChannelItem(channelId)) {
                        return i;
                    }
                }

            }
        }
        return result;
    }

    /**
     * Collects every index matched by the same rule as indexOfChannelIdInItem, in ascending order.
     * When there is no list it returns an immutable empty list, so callers must not add to the
     * result.
     */
    @NonNull
    public List<Integer> findAllIndexes(long channelId, boolean isIdInItem) {
        if (channelList != null && channelList.size() > 0) {
            List<Integer> result = new ArrayList<>();
            for (int i = 0, size = channelList.size(); i < size; i++) {
                ChannelItem item = channelList.get(i);
                if (item != null) {
                    if (item.getId() == channelId) {
                        result.add(i);
                    } else if (isIdInItem && item.isIdInChannelItem(channelId)) {
                        result.add(i);
                    }
                }
            }
            return result;
        }
        return Collections.emptyList();
    }

    /**
     * Stores the caller's list by reference, so later edits to that list change what the adapter
     * reports.
     */
    public void setChannelList(List<ChannelItem> channelList) {
        this.channelList = channelList;
    }

    /**
     * Only pages created after this call get the new mode.
     */
    public void setGestureMode(int gestureMode) {
        this.gestureMode = gestureMode;
    }

    /**
     * Only pages created afterwards get this listener.
     */
    public void setPullDownProgressListener(AbsPullToRefreshView.OnPullDownProgressListener listener) {
        this.pullDownProgressListener = listener;
    }

    /**
     * Only pages created afterwards get this determinator.
     */
    public void setReadyForPullStartDeterminator(AbsPullToRefreshListView.ReadyForPullStartDeterminator readyForPullStartDeterminator) {
        this.readyForPullStartDeterminator = readyForPullStartDeterminator;
    }

    /**
     * Only pages created afterwards get this listener.
     */
    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Copies the current channel id and name onto the first list item with the same id; other
     * fields are left as they are, and no page is refreshed here.
     */
    public void updateChannelItem(ChannelItem channelItem) {
        if (channelItem != null && channelList != null && !channelList.isEmpty()) {
            for (ChannelItem item : channelList) {
                if (item.getId() == channelItem.getId()) {
                    item.setCurrentChannelId(channelItem.getCurrentChannelId());
                    item.setCurrentChannelName(channelItem.getCurrentChannelName());
                    break;
                }
            }
        }
    }

}
