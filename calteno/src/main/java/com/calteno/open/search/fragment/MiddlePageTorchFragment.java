/*
 * Runs the search middle page, a RecyclerView whose list keeps two fixed slots, hot words at index
 * 0 and history at index 1, followed by recommendation groups. onCreate builds those slots;
 * onCreateView builds the view and the injected adapter, then registers LiveData observers that
 * replace slots or append groups. A click on a group of depth 2 or 4 is reported and posted as
 * event code 0 on the search view model's event LiveData, and this fragment's own observer of that
 * LiveData then starts the search. Exposure is scheduled through PeriodicExposureHelper, using
 * counts stored from the latest recommendation batch.
 */
package com.calteno.open.search.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.search.arch.middlePage.MiddlePageViewModel;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.EventListener;
import com.calteno.open.search.utils.MiddlePageDiffCallBack;
import com.calteno.open.search.utils.SoftKeyBoardUtils;
import com.calteno.open.search.widget.recycle.CommonAdapter;
import com.calteno.open.search.widget.recycle.WrapContentLinearLayoutManager;
import com.calteno.open.search.widget.recycle.adapter.AbstractExposureCommonAdapter;
import com.calteno.open.seer.annotation.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.PeriodicExposureHelper;
import unnamed.DebugLog2;
import unnamed.SearchLogger;
import unnamed.ScreenUtils;
import unnamed.SearchReporter;
import unnamed.TagInfo2;
import unnamed.GroupItem;
import unnamed.KeyedValue;
import unnamed.ReversedItemList;
import unnamed.HotSubjectItem;
import unnamed.EmotionListModel;
import unnamed.SearchParams;
import unnamed.RecommendData;
import unnamed.ResHelper;
import unnamed.TrackingParams;
import unnamed.ViewIds24;
import unnamed.ServiceLocator3;
import unnamed.CollectionUtil2;
import unnamed.LayoutRes13;
import unnamed.HotSearchHelper;

/**
 * 搜索中间页
 *
 */
@Page(bizPage = "search_mid_page")
public class MiddlePageTorchFragment extends SearchBaseFragment {
    /**
     * 是否开启item出现的渐进动画
     */
    private static final boolean ENABLE_ANIMATION = true;
    private RecyclerView mRecyclerView;
    /**
     * Supplied by the injected SearchAdapter service in initAdapter; dealList and the recommend
     * observer push mList into it and then notify it.
     */
    private CommonAdapter mMultyAdapter;
    /**
     * 用于曝光统计
     */
    private PeriodicExposureHelper mExposureUtils;
    /**
     * Slot 0 holds hot words and slot 1 holds history from initData; recommendation groups follow,
     * and clearTopic trims back to the two slots before each new batch.
     */
    private List<GroupItem> mList;
    /**
     * 缓存热词
     */
    private List<SearchParams> mHotWordsList = new ArrayList<>();
    /**
     * 缓存历史词
     */
    private List<SearchParams> mHistoryList = new ArrayList<>();
    //记录二楼容器位置size
    private int mTopListCount = 0;
    //记录一楼容器位置size
    private int mNormalListCount = 0;

    /**
     * Both listeners end in uploadSeerEvent, which does nothing while the page is hidden.
     */
    private void addListener() {
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Skips layouts that happen before an adapter is attached.
                if (mRecyclerView.getAdapter() == null) {
                    return;
                }
                uploadSeerEvent(mRecyclerView);
            }
        });
        // 监听滑动事件,触发曝光事件
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当RecyclerView停止滑动时,上报曝光
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reporting only once the scroll comes to rest avoids scheduling exposure on
                    // every scroll frame.
                    uploadSeerEvent(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 只保留最上层的热词与历史词
     */
    private void clearTopic() {
        // subList returns a view over the first two elements of the previous list, and later
        // addAll goes through that view; it needs at least two entries, which initData provides,
        // or it throws IndexOutOfBoundsException.
        mList = mList.subList(0, 2);
    }

    private void dealList(GroupItem list) {
        // LiveData observers are bound to the fragment's view lifecycle; updates arriving while this
        // fragment is detached are dropped.
        if (!isAdded() || list == null || mMultyAdapter == null) {
            return;
        }
        // Depth doubles as the slot index, e.g. a group of depth 1 replaces mList[1] and only row
        // 1 is rebound; any depth other than 0 or 1 is ignored.
        int position = list.getDepth();
        switch (position) {
            case 0:
                mList.set(position, list);
                mMultyAdapter.replaceDatas(mList);
                mMultyAdapter.notifyItemChanged(0);
                break;
            case 1:
                mList.set(position, list);
                mMultyAdapter.replaceDatas(mList);
                mMultyAdapter.notifyItemChanged(1);
                break;
            default:
                break;
        }
    }

    /**
     * With no Tools service registered, the keyboard is left as it is.
     */
    private void hideSoftKeyboard() {
        ConvertInterface.Tools service =
                ServiceLocator3.getService(ConvertInterface.Tools.class);
        if (service != null) {
            service.hideKeyboard(getActivity(), mRecyclerView);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Throws if no SearchAdapter service is registered or it returns no adapter, so the page
        // never runs without one.
        ConvertInterface.SearchAdapter service =
                ServiceLocator3.getService(ConvertInterface.SearchAdapter.class);
        if (service == null) {
            throw new IllegalStateException("请先注入SearchAdapter的具体实现");
        }
        mMultyAdapter = service.getMiddlePageAdapter(getActivity(), mList, mSearchOptions);
        if (mMultyAdapter == null) {
            throw new IllegalArgumentException("SearchAdapter实现返回的MiddlePageAdapter为null");
        }
        mMultyAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GroupItem list = mList.get(position);
                int itemGroupType = list.getDepth();
                // Only groups of depth 2 or 4 react to clicks; other rows ignore them here.
                if (itemGroupType == 2 || itemGroupType == 4) {
                    SearchParams item = new SearchParams(mList.get(position).getItemName());
                    TrackingParams trackData = new TrackingParams();
                    trackData.setKeyWords(item.getKeyWord());
                    trackData.setPage("search_mid_page");
                    trackData.setModule(SearchReporter.getInstance().getSearchTypeName(list.getDepth()));
                    trackData.setElementPos(String.valueOf(list.getKind()));
                    trackData.setModulePos(String.valueOf(list.getDepth()));
                    // This overrides the keyword set from the SearchParams above, so the reported
                    // keyword is the one from list.getItem().
                    trackData.setKeyWords(list.getItem().getKeyWord());
                    trackData.setTermType(list.getLabel());
                    // Depth 2 reports the top count and depth 4 the normal count, e.g. a depth-4
                    // click with mNormalListCount 8 reports "8".
                    trackData.setCounts(String.valueOf(itemGroupType == 2 ? mTopListCount : mNormalListCount));
                    SearchReporter.getInstance().reportClick(trackData, mSearchOptions);
                    // Word type 3 and source "search_mid" travel with the click to the event
                    // observer, which logs the word type and passes the tag to loadUrl.
                    TagInfo2 tagInfo = new TagInfo2(list.getLabel(), 3, "search_mid");
                    String hotSearchText = HotSearchHelper.getHotSearchText(list.getItem());
                    KeyedValue event = new KeyedValue(0, hotSearchText, tagInfo);
                    // Code 0 routes the click into the observer in middleObserver, which hides the
                    // keyboard and hands the hot-search text to the EventListener.
                    getSearchViewModel().getEventLiveData().setValue(event);
                }
            }
        });
    }

    /**
     * Both caches are cleared before being wrapped, so the two slots start empty until their
     * LiveData delivers.
     */
    private void initData() {
        mList = new ArrayList<>();
        mHotWordsList.clear();
        mList.add(new EmotionListModel(mHotWordsList));
        mHistoryList.clear();
        mList.add(new ReversedItemList(mHistoryList));
    }

    /**
     * Runs from onCreate, before initView creates mExposureUtils, hence the null checks; the min
     * offset follows the keyboard height while shown and returns to 0 when hidden.
     */
    private void initSoftKeyBoardListener() {
        SoftKeyBoardUtils.setListener(getActivity(),
                new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardHide(int height) {
                        //当键盘收起的时候，会回调BoardListener的keyBoardHide方法
                        if (mExposureUtils != null) {
                            mExposureUtils.setMinOffset(0);
                        }
                    }

                    @Override
                    public void keyBoardShow(int height) {
                        //当键盘开启的时候，会回调这个方法
                        if (mExposureUtils != null) {
                            mExposureUtils.setMinOffset(height);
                        }
                    }
                });
    }

    /**
     * The adapter must exist before the exposure helper is attached to it and before setAdapter,
     * and the listeners are added last.
     */
    private void initView(View view) {
        mRecyclerView = view.findViewById(ViewIds24.middleRecyclerView);
        ConvertInterface.IPageBackgroundColor backgroundColor = ServiceLocator3
                .getService(ConvertInterface.IPageBackgroundColor.class);
        if (backgroundColor != null) {
            mRecyclerView.setBackgroundColor(ResHelper.getColor(backgroundColor.getMiddlePageBgColor()));
        }
        initAdapter();
        mExposureUtils = new PeriodicExposureHelper();
        // Max offset is the full screen height; the min offset is set separately by the keyboard
        // listener.
        mExposureUtils.setMaxOffset(ScreenUtils.getScreenHeight(getActivity()));
        // Only exposure-capable adapters receive the helper; other adapters work without it.
        if (mMultyAdapter instanceof AbstractExposureCommonAdapter) {
            ((AbstractExposureCommonAdapter) mMultyAdapter).setExposureUtils(mExposureUtils);
        }
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isPageShow) {
                    hideSoftKeyboard();
                }
                // Returning false leaves the touch unconsumed, so scrolling and item clicks still
                // work; the keyboard is hidden only while the page is shown.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mMultyAdapter);
        addListener();
    }

    /**
     * 注册中间页数据与事件的观察
     */
    private void middleObserver() {
        // Hot words and history are loaded and observed only if the injected element controller
        // includes them; with no controller neither is, while recommendations and events are
        // observed in every case.
        FragmentActivity activity = getActivity();
        ConvertInterface.IMiddlePageElementController element =
                ServiceLocator3.getService(ConvertInterface.IMiddlePageElementController.class);
        if (element != null) {
            // 是否显示热词
            if (element.containHotWordList()) {
                // The load is started with the activity before observing; each delivered list goes
                // to dealList.
                getViewMode().observeHotWords(activity);
                getViewMode().getHotWordsLiveData().observe(getViewLifecycleOwner(),
                        new Observer<EmotionListModel>() {
                            @Override
                            public void onChanged(@Nullable EmotionListModel list) {
                                dealList(list);
                            }
                        });
            }
            // 获取热搜榜数据
            if (element.containHotSearchList(mSearchOptions)) {
                getViewMode().loadHotSearchList();
            }
            // 获取历史词数据
            if (element.containHistorySearchList(mSearchOptions)) {
                getSearchViewModel().loadHistory(activity);
                getSearchViewModel().getHistoryLiveData().observe(getViewLifecycleOwner(),
                        new Observer<ReversedItemList>() {
                            @Override
                            public void onChanged(@Nullable ReversedItemList list) {
                                dealList(list);
                            }
                        });
            }
        }
        getViewMode().getRecommendLiveData().observe(getViewLifecycleOwner(), new Observer<RecommendData>() {
            @Override
            public void onChanged(@Nullable RecommendData recommend) {
                if (recommend == null) {
                    return;
                }
                // A null adapter or an empty batch leaves the current list and counts untouched.
                if (mMultyAdapter == null || !CollectionUtil2.isNotEmpty(recommend.items)) {
                    return;
                }
                // Counts are stored before the list changes, so click tracking and exposure use
                // this batch's values.
                mTopListCount = recommend.topListCount;
                mNormalListCount = recommend.normalListCount;
                // Trimming first keeps batches from piling up, e.g. two slots plus 5 old groups,
                // then a batch of 3, leaves 5 entries.
                clearTopic();
                mList.addAll(recommend.items);
                mMultyAdapter.replaceDatas(mList);
                // A full refresh is used because the length and content past slot 1 both change.
                mMultyAdapter.notifyDataSetChanged();
            }
        });
        getSearchViewModel().getEventLiveData().observe(getViewLifecycleOwner(), new Observer<KeyedValue>() {
            @Override
            public void onChanged(@Nullable KeyedValue keyedValue) {
                if (keyedValue == null) {
                    return;
                }
                // Codes 0, 3 and 5 are handled; any other code is ignored.
                switch (keyedValue.getCode()) {
                    case 0:
                        hideSoftKeyboard();
                        // 点击搜索跳转
                        String str = keyedValue.getExtra();
                        TagInfo2 traceId = null;
                        // Only a TagInfo2 value carries the word type; otherwise traceId stays
                        // null and the log shows an empty type.
                        if (keyedValue.getValue() instanceof TagInfo2) {
                            traceId = (TagInfo2) keyedValue.getValue();
                        }

                        SearchLogger.logSearchEvent("触发搜索，搜索词类型是：" + (traceId == null ? "" : String.valueOf(traceId.getWordType())));
                        EventListener listener = getEventListener();
                        // Without an EventListener the keyboard is still hidden but no search
                        // starts.
                        if (listener != null) {
                            listener.setEditTextView(str);
                            listener.loadUrl(str, traceId);
                        }
                        break;
                    case 3:
                        // 中间页pv曝光
                        uploadSeerEvent(mRecyclerView);
                        break;
                    case 5:
                        // 点击热搜跳转
                        int position = (Integer) keyedValue.getValue();
                        HotSubjectItem list = (HotSubjectItem) keyedValue.getKey();
                        SearchParams item = (SearchParams) list.getItems().get(position);
                        navigateToCommWebView(position, item, list);
                        break;

                }
            }
        });

    }

    /**
     * 点击跳转网页
     */
    private void navigateToCommWebView(int position, SearchParams item, HotSubjectItem listGroupBean) {
        // Items without a URL are ignored entirely, including the click report.
        if (item == null || TextUtils.isEmpty(item.url)) {
            return;
        }

        TrackingParams trackData = new TrackingParams();
        trackData.setKeyWords(item.getKeyWord());
        trackData.setPage("search_mid_page");
        // The module name is always that of type 3, while the module position comes from the
        // group's own depth.
        trackData.setModule(SearchReporter.getInstance().getSearchTypeName(3));
        trackData.setElementPos(String.valueOf(position));
        trackData.setModulePos(String.valueOf(listGroupBean.getDepth()));
        trackData.setTermType(listGroupBean.getLabel());
        trackData.setCounts(String.valueOf(listGroupBean.getItemCount()));
        SearchReporter.getInstance().reportClick(trackData, mSearchOptions);

        ConvertInterface.Schema service = ServiceLocator3
                .getService(ConvertInterface.Schema.class);
        // The click is reported before this check, so it counts even when no Schema service can
        // open the page; reset runs only after a jump.
        if (service != null) {
            service.jumpWebView(getActivity(), Uri.parse(item.url));
            SearchReporter.getInstance().reset();
        }
    }

    private void uploadSeerEvent(RecyclerView recyclerView) {
        if (isPageShow) {
            // Passes the whole mList and both counts from the latest recommendation batch.
            mExposureUtils.scheduleListExposure(recyclerView, mList, mTopListCount, mNormalListCount,
                    mSearchOptions);
        }
    }

    /**
     * Diff算法 刷新Adapter
     */
    public void diff(CommonAdapter adapter, final List<GroupItem> oldList, final List<GroupItem> newList) {
        //使用DiffUtil的calculateDiff()对新老数据经行对比
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new MiddlePageDiffCallBack(oldList, newList));
        //更新数据源
        adapter.replaceDatas(newList);
        //将差异更新到界面上
        diffResult.dispatchUpdatesTo(adapter);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes13.fragment_middle;
    }

    /**
     * 获取ViewModel
     */
    public MiddlePageViewModel getViewMode() {
        // Scoped to the activity, so the same MiddlePageViewModel is shared with others in that
        // activity and outlives this fragment's view.
        return ViewModelProviders.of(getActivity()).get(MiddlePageViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog2.logSearch("onCreate MiddlePageTorchFragment");
        // mList must exist before onCreateView builds the adapter around it.
        initData();
        initSoftKeyBoardListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call's return value is discarded; mFragmentView is used instead.
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog2.logSearch("onCreateView MiddlePageTorchFragment");
        initView(mFragmentView);
        // Observers are registered after initView so the adapter exists when values arrive.
        middleObserver();
        String bizType = "search";
        // Without a stat handler the page is tracked with type "search" and no extra arguments.
        Map<String, String> bizArgs = null;
        ConvertInterface.IStatCustomHandler statCustomHandler =
                ServiceLocator3.getService(ConvertInterface.IStatCustomHandler.class);
        if (statCustomHandler != null) {
            bizArgs = statCustomHandler.getMiddlePvExtraBizArgs(mSearchOptions);
            bizType = statCustomHandler.getBizType();
        }

        mSearchSeerTracker.trackPage(mFragmentView, "search_mid", "search_mid_page",
                bizType, bizArgs);
        return mFragmentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.logSearch("onDestroy MiddlePageTorchFragment");
        // Clears the shared reporter singleton when the fragment is destroyed.
        SearchReporter.getInstance().reset();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        if (mRecyclerView != null) {
            // Each showing starts the list back at the top.
            mRecyclerView.scrollToPosition(0);
        }
        ConvertInterface.Tools service =
                ServiceLocator3.getService(ConvertInterface.Tools.class);
        // Hot search data is refreshed only while attached and online, and the reporter is reset
        // only in that case as well.
        if (isAdded() && service != null && service.isNetworkConnected()) {
            ConvertInterface.IMiddlePageElementController controller =
                    ServiceLocator3.getService(ConvertInterface.IMiddlePageElementController.class);
            if (controller != null && controller.containHotSearchList(mSearchOptions)) {
                getViewMode().refreshLoad();
            }
            SearchReporter.getInstance().reset();
        }
    }
}
