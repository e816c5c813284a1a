/*
 * Shows one channel as a list of items fetched from the channel URL, with a grid of large images
 * as a list header and more pages loaded as the user scrolls to the end. The base class drives
 * loading: activityCreated calls initData, and the start and success callbacks pass cached or
 * fresh JSON to fillData. fillData resets paging state, refills allItems and bigImages, and calls
 * initViewData to bind the adapter. refreshList then appends later pages from the list URL in that
 * response, with isRefresh and isRefreshDone keeping scrolling from starting a request while one
 * is pending or after the end is found. A theme flag read from shared preferences picks divider
 * and background colors on resume and on theme change.
 */
package cn.tallafen.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.BanSlidingGridAdapter;
import cn.tallafen.adapter.SearchAdapter;
import cn.tallafen.view.UnScrollableGridView;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ItemImages;
import cn.tallafen.entity.SecondPage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FloatingActionButton;
import cn.tallafen.work.RefreshStrategy;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

@NBSInstrumented
public class FocusAskFragment extends MainChannelFragment {
    /**
     * Created lazily by initViewData or refreshList on the first data, so it stays null until then
     * and callers test it before use.
     */
    protected SearchAdapter listViewAdapter;
    private MyListView myListView;
    private GridView myGridView;
    private FloatingActionButton toTop;
    private String askUrl;
    private String loadMoreUrl;
    private SecondPage page;
    /**
     * The one list handed to the adapter; fillData clears and refills it, refreshList appends to
     * it, and list click positions index into it after skipping headers.
     */
    private List<Item> allItems;
    /**
     * Header grid entries, replaced by each fillData; grid clicks index into it directly.
     */
    private List<SecondPageItem> bigImages;
    private View footRootView, mHeadRootView;
    private TextView tvListViewFoot;

    private View.OnClickListener onClickListener;
    /**
     * Values 0 and 2 select day colors, 1 and 3 night colors; any other value leaves views
     * unchanged.
     */
    private int themeFlag;

    @Override
    protected String getLevel() {
        return "second_news";
    }

    protected int setContentLayout() {
        return 0;
    }

    protected void initVariable() {
        super.initVariable();
        // When the config is disabled this returns before allItems and askUrl are set, and the
        // null checks on allItems elsewhere cover that case.
        if (!MainConfig.isEnable())
            return;
        // The channel is read from the arguments under its class name as key; if absent, askUrl
        // stays null.
        mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
        allItems = new ArrayList<Item>();
        if (mChannelItem != null) {
            askUrl = mChannelItem.getUrl();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        // The first load uses the URL captured in initVariable.
        initData(askUrl);
    }

    /**
     * Last page number requested: fillData resets it to 1, and refreshList increments before
     * building the URL, so the first load-more asks for p=2.
     */
    private int pagenum;
    /**
     * Item count reported by the latest page response; 0 means the response did not give one.
     */
    protected int total;
    /**
     * True while a page request is pending; set by the scroll listener and cleared by the
     * refreshList callbacks, loadMoreComplete and fillData.
     */
    private boolean isRefresh;
    /**
     * True once the end of the list is found; only fillData clears it, so a reload re-enables
     * paging.
     */
    private boolean isRefreshDone;

    private void refreshList() {
        pagenum++;
        // Example: list URL "X" and pagenum going from 1 to 2 gives "X&p=2&n=20", twenty items per
        // page.
        String newUrl = loadMoreUrl + "&p=" + pagenum + "&n=20";
        finalHttp.get(newUrl, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if (result != null && result.length() > 0) {
                        JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
                        // optInt yields 0 when "total" is missing, which the scroll listener
                        // treats as an unknown total.
                        total = jsonbject.optInt("total");
                        List<Item> tempData = ParseUtil.parseDataToCollection(jsonbject, "itemList", Item.class);
                        if (tempData != null && tempData.size() > 0) {
                            allItems.addAll(tempData);
                            if (listViewAdapter == null) {
                                listViewAdapter = new SearchAdapter(getActivity(), allItems, false, false);
                                myListView.setAdapter(listViewAdapter);
                            } else {
                                listViewAdapter.setData(allItems);
                                listViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page is taken as the end of the list.
                            loadMoreComplete();
                        }
                    } else {
                        loadMoreComplete();
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    // A parse error also ends paging until fillData runs again.
                    loadMoreComplete();
                } finally {
                    // Clears the pending flag on every path so the next scroll to the end can
                    // request again.
                    isRefresh = false;
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Rolling back the page number makes the next attempt ask for the same page;
                // isRefreshDone is untouched, so scrolling to the end retries.
                pagenum--;
                isRefresh = false;
                Toast.makeText(mContext, R.string.network_exception,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the end of paging, detaches the footer and shows a toast each time it runs;
     * initViewData can attach the footer again.
     */
    private void loadMoreComplete() {
        isRefresh = false;
        isRefreshDone = true;
        if (myListView.getFooterViewsCount() > 0) {
            myListView.removeFooterView(footRootView);
        }
        MyToast.showToast(mContext, R.string.loaded_already, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme may have changed while paused, so the divider is reapplied before rows are
        // redrawn.
        setThemeMode();
        if (listViewAdapter != null && allItems != null) {
            listViewAdapter.notifyAdDataChanged();
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets only the divider; listviewNotifyDataSetChanged recolors headers, footer and grid as
     * well.
     */
    private void setThemeMode() {
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",
                mContext, 0);

        switch (themeFlag) {
            case 0:

                setViewResource(R.color.listview_divider);
                break;
            case 1:

                setViewResource(R.color.black);
                break;
            case 2:

                setViewResource(R.color.listview_divider);
                break;
            case 3:

                setViewResource(R.color.black);
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        // Pull-to-refresh clears the playing row and reloads the channel URL; the result comes
        // back through initDataOnSucess or initDataOnFailure, which both end the refresh
        // animation.
        myListView.setOnRersh(new OnRersh() {

            @Override
            public void OnRershListen() {
                if (listViewAdapter != null) {
                    listViewAdapter.setCurrentPlay(-1);
                }
                initData(mChannelItem.getUrl(), false);
            }
        });
        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                setPlayComplete();
                // Fires when the last row is visible, e.g. first visible 30, 5 visible, 35 total;
                // totalItemCount also counts the two headers and any footer.
                if (totalItemCount != 0 && (firstVisibleItem + visibleItemCount) == totalItemCount
                        && !isRefreshDone && !isRefresh) {
                    // With no total, paging continues while at least one full page of 20 is held;
                    // otherwise until allItems reaches total. Example: total 45 with 40 items
                    // loads more, total 0 with 12 items ends paging.
                    if ((allItems.size() >= 20 && total == 0)
                            || (allItems.size() < total)) {
                        isRefresh = true;
                        refreshList();
                    } else {
                        loadMoreComplete();
                    }
                }


            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {
                switch (state) {
                    // Only the idle state is handled: play the item in view, and show the
                    // back-to-top button unless the first header is the first visible row.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        onItemClickToPlay();
                        if (myListView.getFirstVisiblePosition() != 0) {
                            toTopView.show();
                        } else {
                            toTopView.hide();
                        }
                        break;
                }
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // skip the two list header views
                int finalposition = position - 2;
                // Negative positions are header taps and a position equal to the size is the
                // footer, so both are ignored.
                if (finalposition >= 0 && finalposition < allItems.size()) {
                    Item dataItem = allItems.get(finalposition);
                    // The read flag is set on the shared Item, so it stays in allItems when rows
                    // are redrawn.
                    dataItem.setRead(true);
                    baseActivity.turnToActivity(dataItem.getItemType(), dataItem);

                    MobileAppTracker.trackEvent(dataItem.getItemTitle(), "列表", "焦点爱问", 15, dataItem.getItemID(), "图文浏览", mContext);

                    // Example: item id "123" gives the label realsight={'itemId':'123'}.
                    String label = String.format("realsight={'itemId':'%s'}", dataItem.getItemID());
                    NeuService.onEvent(mContext, "_R_BROWSE", label);
                }
                NBSEventTraceEngine.onItemClickExit();

            }
        });
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The grid has no headers, so the position maps straight onto bigImages.
                int finalposition = position;
                if (finalposition >= 0 && finalposition < bigImages.size()) {
                    SecondPageItem dataItem = bigImages.get(finalposition);
                    // Copies the grid entry into an Item so turnToActivity gets the same type as
                    // list clicks; this Item is not stored, so its read flag is not kept anywhere.
                    Item headItem = new Item();
                    headItem.setItemTitle(dataItem.getItemTitle());
                    headItem.setDetailUrl(dataItem.getDetailUrl());
                    headItem.setItemImage(new ItemImages(dataItem.getItemImage()));
                    headItem.setItemType(dataItem.getItemType());
                    headItem.setItemID(dataItem.getItemID());
                    headItem.setRead(true);
                    baseActivity.turnToActivity(dataItem.getItemType(), headItem);

                    MobileAppTracker.trackEvent(headItem.getItemTitle(), "大图推荐", "焦点爱问", 15, headItem.getItemID(), "图文浏览", mContext);

                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // One listener serves the loading views and the back-to-top button, dispatched by view id.
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    case R.id.tv_msg_error:
                    case R.id.ll_ask_loading:
                    case R.id.iv_loading_text:
                    case R.id.iv_loading_earth:
                        // Tapping any loading or error view retries the first load, but only when
                        // the channel URL is not empty.
                        setTextIsLoading();
                        if (!TextUtils.isEmpty(mChannelItem.getUrl())) {
                            initData(mChannelItem.getUrl());
                        }
                        break;
                    case R.id.iv_toTop:
                        // Jumps to the first row and hides the button; the scroll listener shows
                        // it again when idle away from the top.
                        myListView.setSelection(0);
                        toTop.hide();
                        break;

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        toTop.setOnClickListener(onClickListener);
        loadingLayout.setOnClickListener(onClickListener);
        loading_text.setOnClickListener(onClickListener);
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        myListView = (MyListView) rootView.findViewById(R.id.listview_ask);
        toTop = (FloatingActionButton) rootView.findViewById(R.id.iv_toTop);

        // 添加搜索栏
        View mSearchHeadView = View.inflate(mContext,
                R.layout.news_search_header, null);
        // The search header is added first and takes position 0, and the image grid takes position
        // 1, which is why list clicks subtract two.
        myListView.addHeaderView(mSearchHeadView, null, true);
        // 加载大图
        mHeadRootView = View.inflate(mContext,
                R.layout.activity_focusask_headergrid, null);
        myListView.addHeaderView(mHeadRootView);
        myGridView = (UnScrollableGridView) mHeadRootView.findViewById(R.id.ask_gridview);
        // The footer is only inflated here; initViewData attaches it.
        footRootView = View.inflate(mContext, R.layout.secondpage_list_foot,
                null);
        tvListViewFoot = (TextView) footRootView.findViewById(R.id.tvListViewFoot);
        // The loading layout is shown while the list adapter has no rows.
        myListView.setEmptyView(loadingLayout);

    }

    public void initViewData() {
        super.initViewData();
        if (allItems != null) {
            if (listViewAdapter == null) {
                listViewAdapter = new SearchAdapter(getActivity(), allItems, false, false);
                myListView.setAdapter(listViewAdapter);
            } else {
                listViewAdapter.setData(allItems);
                listViewAdapter.notifyDataSetChanged();
            }
            // The footer is attached only once the list holds at least 10 items and none is
            // attached yet, so repeated calls add no duplicates.
            if (allItems.size() >= 10 && myListView.getFooterViewsCount() == 0) {
                myListView.addFooterView(footRootView);
            }

        }
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        // Cached data is shown first with a null URL, so the refresh strategy is not marked
        // successful for a cached result.
        fillData(null, cacheResult);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        fillData(url, result);
        // The pull-to-refresh indicator is stopped after the list is refilled, and also on failure
        // below.
        myListView.endRefresh();
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        myListView.endRefresh();
    }

    private void fillData(String url, String result) {
        // Paging state is reset first so a fresh load allows load-more again from page 2; an empty
        // result leaves the list unchanged without a message.
        isRefreshDone = false;
        isRefresh = false;
        pagenum = 1;
        try {
            if (result != null && result.length() > 0) {
                JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
                // Expects a "data" object holding the list URL for later pages, the large images
                // and the first page of items.
                page = ParseUtil.parseDataToEntity(jsonbject, "data", SecondPage.class);
                if (page != null) {
                    loadMoreUrl = page.getListUrl();
                    bigImages = page.getBigImg();
                    List<Item> tempData = page.getItemList();
                    // Either images or items is enough to show the page; both empty is handled as
                    // a failure.
                    if ((bigImages != null && bigImages.size() != 0) ||
                            (tempData != null && tempData.size() != 0)) {
                        // The grid is filled only for the "focusask_flag" channel type; other
                        // types hide it.
                        if (mChannelItem.getItemType().equals("focusask_flag")) {
                            myGridView.setAdapter(new BanSlidingGridAdapter(mContext, bigImages));
                        } else {
                            myGridView.setVisibility(View.GONE);
                        }
                        if (allItems != null) {
                            // Cleared in place, so the same list object given to the adapter stays
                            // in use before the new first page is added.
                            allItems.clear();
                        }
                        if (tempData != null) {
                            allItems.addAll(tempData);
                        }
                        initViewData();
                        if (!TextUtils.isEmpty(url)) {
                            // Only a network result with a URL marks that URL's refresh strategy
                            // as successful.
                            RefreshStrategy.get(url).setShowSuccess(true);
                        }
                    } else {
                        setTextFailedOnException(url);
                        myGridView.setVisibility(View.GONE);
                    }
                } else {
                    setTextFailedOnException(url);
                }
            }
        } catch (Exception e) {
            setTextFailedOnException(url);
            ThrowableExtension.printStackTrace(e);
        } finally {
            isRefresh = false;
        }
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_focusask_listview, container, true);
    }

    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
        super.listviewNotifyDataSetChanged(isNight);
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",
                mContext, 0);

        switch (themeFlag) {
            case 0:
                myListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
                footRootView.setBackgroundResource(R.color.whole_bg);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
                myGridView.setBackgroundResource(R.color.whole_bg);
                setViewResource(R.color.listview_divider);
                break;
            case 1:
                myListView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
                footRootView.setBackgroundResource(
                        R.color.whole_bg_night);
                myGridView.setBackgroundResource(R.color.whole_bg_night);
                setViewResource(R.color.black);
                break;
            case 2:
                myListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
                footRootView.setBackgroundResource(R.color.whole_bg);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
                myGridView.setBackgroundResource(R.color.whole_bg);
                setViewResource(R.color.listview_divider);
                break;
            case 3:
                myListView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
                footRootView.setBackgroundResource(
                        R.color.whole_bg_night);
                myGridView.setBackgroundResource(R.color.whole_bg_night);
                setViewResource(R.color.black);
                break;
            default:
                break;
        }

        if (allItems != null && listViewAdapter != null) {
            listViewAdapter.setData(allItems);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    private void setViewResource(int divider_color) {
        // -1 skips the change; the callers in this class pass color resource ids.
        if (divider_color != -1) {
            myListView.setDivider(new ColorDrawable(mContext.getResources().getColor(divider_color)));
            myListView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.listview_divider_height));
        }

    }

}
