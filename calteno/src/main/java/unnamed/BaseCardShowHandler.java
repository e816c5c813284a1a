/*
 * Turns feed events into card-exposure reports. processCommand routes command ids to handlers.
 * View and list events pass a view to a CardShowTracker, whose FeedCardShowObserver does the
 * reporting. Info-flow and single-item events hand FeedItemWrapper lists straight to that
 * observer. handleEvent answers the one event that marks a list of article ids as exposed through
 * the callback's data service. The tracker, observer and callback are built in the constructor and
 * shared by all these paths, and visibleRect is scratch space reused by every visibility check.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.biz.cardshow.STCardShowObserver;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片曝光处理的基类
 */

public abstract class BaseCardShowHandler implements IHandler, IObserver {

    private static transient IpChange $ipChange;
    /**
     * The constructor registers cardShowObserver on it, so reportCardShow results reach that
     * observer.
     */
    public CardShowTracker cardTracker;
    public STCardShowObserver cardShowObserver;
    /**
     * Scratch rectangle overwritten by each isViewVisible call; its contents only mean something
     * right after that call.
     */
    public Rect visibleRect = new Rect();
    /**
     * May be null; handleEvent checks it before use, but the observer receives it as is.
     */
    public IChannelContentCallback callback;

    /**
     * Order matters: callback is stored first because the observer is built from this.callback.
     */
    public BaseCardShowHandler(IChannelContentCallback contentCallback, IFeedsCardTracker feedsCardTracker) {
        this.callback = contentCallback;

        this.cardTracker = new CardShowTracker();

        //卡片曝光统计的监听器
        FeedCardShowObserver observer = new FeedCardShowObserver(this, this.callback, feedsCardTracker);
        this.cardShowObserver = observer;

        this.cardTracker.addObserver(observer);
    }

    /**
     * Uses the IFeedsCardTracker registered in TrackerManager and passes it to the observer
     * unchecked.
     */
    public BaseCardShowHandler(IChannelContentCallback contentCallback) {
        this(contentCallback, TrackerManager.getInstance().getTracker(IFeedsCardTracker.class));
    }


    /**
     * 检测视图是否在屏幕可见区域内
     *
     * @param view 指定视图
     * @return true 曝光, false 未曝光
     */
    public final boolean isViewVisible(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30169")) {
            return ((Boolean) ipChange.ipc$dispatch("30169", new Object[]{this, view})).booleanValue();
        }

        //空直接返回false
        if (view == null) {
            return false;
        }

        //获取全局矩形框
        if (!view.getGlobalVisibleRect(visibleRect)) {
            // getGlobalVisibleRect returns false when no part of the view is visible, for example
            // when it is fully clipped, and visibleRect is then not usable.
            return false;
        }


        // The clipped rectangle is then tested against the screen: left must be below the screen
        // width, right above 0, top below the device height and bottom above 0. On a 1080-wide
        // screen, left 1080 fails, while left 1079 with right 1200 passes.
        boolean isVisible = false;

        //矩形与屏幕区域有交集即视为可见
        if (visibleRect.left < SystemInfoHolder.systemInfo.getScreenWidth(view.getContext()) && visibleRect.right > 0
                && visibleRect.top < SystemInfoHolder.systemInfo.getDeviceHeight(view.getContext()) && visibleRect.bottom > 0
                ) {
            isVisible = true;
        }
        return isVisible;
    }


    /**
     * 响应到达事件
     *
     * @param bundle bundle 数据
     */
    public final void onViewExposed(RecyclableBundle bundle) {
        // A null bundle is ignored. The VIEW value is read as a View, and a null value fails the
        // visibility check. A visible view is cast to ViewGroup for reportCardShow, so it must be
        // a ViewGroup or the cast throws.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30181")) {
            ipChange.ipc$dispatch("30181", new Object[]{this, bundle});
            return;
        }

        //如果 bundle 为空,直接终止这个事件的处理
        if (bundle != null) {
            //获取了上下文的 cardTab
            View cardTab = (View) bundle.getValue(EventKeys.VIEW);

            //不可见时不上报
            if (!isViewVisible(cardTab)) {
                return;
            }

            //上报卡片曝光事件
            cardTracker.reportCardShow((ViewGroup) cardTab);
        }
    }


    /**
     * 列表曝光处理
     *
     * @param data 数据
     */
    public final void onListExposed(RecyclableBundle data) {
        // Only ListView and RecyclerView are reported; a null value or any other ViewGroup fails
        // instanceof and is skipped. The VIEW value must be a ViewGroup or null, or the cast
        // throws. No visibility check is made here, unlike onViewExposed.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30215")) {
            ipChange.ipc$dispatch("30215", new Object[]{this, data});
            return;
        }

        //获取到对应的列表视图
        ViewGroup adapterView = (ViewGroup) data.getValue(EventKeys.VIEW);

        //仅处理列表视图
        if (adapterView instanceof ListView || adapterView instanceof RecyclerView) {
            cardTracker.reportCardShow(adapterView);
        }
    }

    /**
     * 响应信息流加载数据
     *
     * @param bundle bundle 数据
     */
    public final void onInfoFlowLoaded(RecyclableBundle bundle) {
        // Reads the INFO_FLOW_RESPONSE value and delegates to handleLocalResponse, which
        // dereferences it, so the bundle must carry a response.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30257")) {
            ipChange.ipc$dispatch("30257", new Object[]{this, bundle});
            return;
        }

        //获取对应的后台数据
        InfoFlowResponse response = (InfoFlowResponse) bundle.getValue(EventKeys.INFO_FLOW_RESPONSE);

        //处理设备本地曝光
        handleLocalResponse(response);
    }

    /**
     * 响应单个Item加载数据
     *
     * @param data data 数据
     */
    public final void onCardShown(FeedItemWrapper data) {
        // Wraps the single item in a one-element list and reports it with the flag true, whereas
        // handleLocalResponse passes false.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30290")) {
            ipChange.ipc$dispatch("30290", new Object[]{this, data});
            return;
        }

        List<FeedItemWrapper> dataList = new ArrayList<>();
        dataList.add(data);

        cardShowObserver.onCardItemShow(dataList, true);
    }


    /**
     * 处理本地数据的曝光
     *
     * @param response 信息流
     */
    public final void handleLocalResponse(InfoFlowResponse response) {
        // Only responses whose channelMethod equals LOCAL are handled; a null channelMethod fails
        // equals and returns. From a non-empty article list, only items whose isExposed() is true
        // are collected, so three articles flagged true, false, true give a two-item list. If none
        // qualify, the empty list is still passed to the observer.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30270")) {
            ipChange.ipc$dispatch("30270", new Object[]{this, response});
            return;
        }

        //不是本地的不进行处理
        if (!NetConstDef.ChannelMethodType.LOCAL.equals(response.channelMethod)) {
            return;
        }

        List<FeedItemWrapper> dataList = response.getArticles();

        //避免空指向
        if (CollectionUtils3.isCollectionEmpty(dataList)) {
            return;
        }

        //封装所有需要曝光的内容
        List<FeedItemWrapper> exposedItems = new ArrayList<>();

        //对所有的进行遍历,判断是否需要进行曝光
        for (FeedItemWrapper item : dataList) {
            if (item.isExposed()) {
                exposedItems.add(item);
            }
        }

        //上报本地数据中的卡片曝光
        cardShowObserver.onCardItemShow(exposedItems, false);
    }


    @Override
    public boolean handleEvent(int eventId, RecyclableBundle inputBundle, RecyclableBundle outputBundle) {
        // Only event 8 is handled, by marking the ARTICLE_IDS list as exposed for the callback's
        // channel type. It returns true even when callback or its data service is null and nothing
        // is marked. Any other id returns false.
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "30135")) {
            switch (eventId) {
                case 8:
                    List cardIds = (List) inputBundle.getValue(EventKeys.ARTICLE_IDS);
                    if (callback != null) {
                        IFeedsDataService feedsDataService = callback.getFeedsDataService();
                        if (feedsDataService != null) {
                            feedsDataService.markArticlesExposed(callback.getChannelType(), cardIds);
                        }
                    }
                    return true;
            }
            return false;
        }
        return ((Boolean) ipChange.ipc$dispatch("30135", new Object[]{this, Integer.valueOf(eventId), inputBundle, outputBundle})).booleanValue();
    }


    /**
     * 处理事件
     *
     * @param eventId      事件 id
     * @param inputBundle  输入数据
     * @param outputBundle 输出数据
     * @return 是否处理
     */
    @Override
    public boolean processCommand(int eventId, RecyclableBundle inputBundle, RecyclableBundle outputBundle) {
        // Maps command ids to handlers: 9 to onInfoFlowLoaded, 12 and 15 both to onCardShown with
        // the FEED_ITEM value, 43 to onViewExposed, and 46 to onListExposed. Any other id leaves
        // needProcess false, so the return value tells the caller whether the id was recognised.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30230")) {
            return ((Boolean) ipChange.ipc$dispatch("30230", new Object[]{this, Integer.valueOf(eventId), inputBundle, outputBundle})).booleanValue();
        }

        boolean needProcess = true;
        switch (eventId) {
            case 9://获取信息流数据
                onInfoFlowLoaded(inputBundle);
                break;
            case 12://获取单Item的信息流数据
                onCardShown((FeedItemWrapper) inputBundle.getValue(EventKeys.FEED_ITEM));
                break;
            case 15: //获取单Item的信息流数据
                onCardShown((FeedItemWrapper) inputBundle.getValue(EventKeys.FEED_ITEM));
                break;
            case 43:
                onViewExposed(inputBundle);
                break;
            case 46:
                onListExposed(inputBundle);
                break;
            default:
                needProcess = false;
        }
        return needProcess;
    }
}
