/*
 * Shows a paged news timeline read from a configured URL with "&p=" and a page number appended. A
 * pull on the list goes through onRefreshListener to doRequestData, which resets to page 1 and
 * calls the base initData. That call's cache, success and failure callbacks end in fillData or
 * initDataOnFailure. Scrolling to the last row calls refreshList for the next page. allItems,
 * currentPage, total, isRefresh and isRefreshDone are shared by both paths, so only one load runs
 * at a time and paging stops once allItems reaches total. A date header opens a year/month/day
 * picker that leads to a one-day screen.
 */
package cn.tallafen.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.activity.TimelineInOneDayActivity;
import cn.tallafen.adapter.TimeLineAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Item;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.LunarDate;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.FloatingActionButton;
import cn.tallafen.view.MarketView;
import cn.tallafen.work.RefreshStrategy;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 时间链页面
 */
@NBSInstrumented
public class TimeLineFragment extends MainChannelFragment implements MarketView.OnMarketEventListener {
    protected MyListView listView = null;
    protected View footRootView = null;
    protected FloatingActionButton toTop = null;
    /**
     * Read once when the fragment is built. If it is empty, a pull only ends the refresh and
     * refreshOnVisible does nothing.
     */
    protected String timeLineUrl = MainConfig.getConfigData("timeLineUrl");//时间链url
    protected ArrayList<Item> allItems = new ArrayList<>();
    /**
     * One-based. Whenever it is 1, fillData clears allItems before adding parsed items.
     */
    protected int currentPage = 1;
    /**
     * Set from the server's "total" field. onScroll asks for more pages only while this is greater
     * than allItems.size(), and does nothing while it is 0.
     */
    protected int total = 0;
    /**
     * 是否在刷新数据
     */
    boolean isRefresh = false;
    /**
     * Set once onScroll finds every item loaded, which stops further page requests and repeat
     * toasts. doRequestData resets it.
     */
    protected boolean isRefreshDone = false;
    protected boolean isFristVisible = true;

    protected TimeLineAdapter timeLineAdapter;
    protected MarketView marketView;
    private ViewGroup headContainer;
    protected View ivNoData;

    /**
     * The default is 20 * 60 * 1000 = 1,200,000 ms. fillData replaces it with the server's
     * "refresh" value when that is positive, and refreshOnVisible passes it to
     * RefreshStrategy.isTimeout.
     */
    private long mInterval = 20 * 60 * 1000; //记录此接口的刷新时间

    @Override
    protected String getLevel() {
        return "";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.frag_timeline;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When MainConfig.isEnable() is false, it returns before the page-start call.
        if (!MainConfig.isEnable()) return;
        if (isFristVisible) {
            isFristVisible = false;
            NeuService.onPageStart(mContext, "时间链");
            Log.e("cxf", "时间链：onCreate: " + isFristVisible);
        }
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);

        // With a connection, the list starts a pull and the market header loads. Without one, the
        // loading view stays and shows the failure text.
        setLoadingViewVisibility(View.GONE);
        if (NetUtil.isNetConnect(mContext)) {
            listView.doPullOnce();
            requestMarketData();
        } else {
            setLoadingViewVisibility(View.VISIBLE);
            setTextLoadingFailed();
        }
    }

    @Override
    protected void onNetConnected() {
        super.onNetConnected();
        // Starts a new pull once the connection comes back.
        listView.doPullOnce();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips this; onHiddenChanged runs the same check when it is shown
        // again.
        if (!isHidden()) {
            refreshOnVisible();
        }
    }

    /**
     * Set by an item click or a valid date pick, and cleared at the end of refreshOnVisible, so it
     * suppresses exactly one refresh check.
     */
    boolean isFromDeeper; //是否来自二级页面的返回，true则不刷新数据

    void refreshOnVisible() {

        // Runs only for a non-empty URL that does not contain "pubTime".
        if (!isFromDeeper && this instanceof TimeLineFragment
                && !TextUtils.isEmpty(timeLineUrl) && !timeLineUrl.contains("pubTime")) {
            // The page-1 URL is the same string doRequestData builds, so the refresh timeout is
            // tracked against the first page's URL.
            String url = timeLineUrl + "&p=" + 1;//请求新闻的Url
            // A timeout only counts when no load is running and the device is online.
            boolean isTimeout = !isRefresh && NetUtil.isNetConnect(mContext) && RefreshStrategy.isTimeout(url, mInterval);

            if (isTimeout) {
                if (allItems != null) {
                    // The stale list is emptied and redrawn before the reload, so old rows are not
                    // shown while page 1 is fetched.
                    allItems.clear(); //清掉旧的缓存数据
                    timeLineAdapter.notifyDataSetChanged();
                }

                onRefreshListener.OnRershListen();

            } else if (timeLineAdapter != null && allItems.size() > 0) {
                // No reload is needed, but the redraw picks up changes made elsewhere, such as
                // items marked read on a detail screen.
                timeLineAdapter.notifyDataSetChanged();
            }

        }
        // Cleared on every path, including when the outer check fails.
        isFromDeeper = false;
    }

    protected ViewGroup dateContainer;
    protected TextView tvYear;
    protected TextView tvMonth;
    protected TextView tvDay;
    protected TextView tvDayInWeek;
    protected TextView tvLunar;
    protected ViewGroup timePickerContainer;

    protected TimePickerView timePickerView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // findViews makes a new adapter for each view, so the old one stops listening here.
        timeLineAdapter.removeListener();
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        listView = (MyListView) rootView.findViewById(R.id.lv_timeline);
        // The adapter is built around allItems, so every change to that list needs
        // notifyDataSetChanged.
        timeLineAdapter = new TimeLineAdapter(getActivity(), allItems, this);
        // The market view is wrapped in a FrameLayout and added as a header before setAdapter. The
        // header shifts item positions, which onItemClick corrects with getHeaderViewsCount.
        if (isShowMarketView()) {
            marketView = new MarketView(mContext);
            headContainer = new FrameLayout(mContext);
            headContainer.addView(marketView);
            listView.addHeaderView(headContainer);
        }
        listView.setAdapter(timeLineAdapter);

        toTop = (FloatingActionButton) rootView.findViewById(R.id.iv_toTop);
        dateContainer = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_date_timeline, null);
        // Inflated once and reused. addFooterView and removeFooterView attach and detach this
        // single instance.
        footRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);

        tvYear = (TextView) dateContainer.findViewById(R.id.tv_year);
        tvMonth = (TextView) dateContainer.findViewById(R.id.tv_month);
        tvDay = (TextView) dateContainer.findViewById(R.id.tv_day);
        tvDayInWeek = (TextView) dateContainer.findViewById(R.id.tv_week_day);
        tvLunar = (TextView) dateContainer.findViewById(R.id.tv_lunar_date);
        timePickerContainer = (ViewGroup) dateContainer.findViewById(R.id.layout_time_picker);

        // The date header is inflated with no parent and then placed in the base class's content
        // container.
        subclassCententView.addView(dateContainer);

        ivNoData = rootView.findViewById(R.id.iv_nodata);
        initDatePicker();
    }


    protected boolean isShowMarketView() {
        return true;
    }

    private void initDatePicker() {
        // 设置当前时间
        final Calendar selectedDate = Calendar.getInstance();
        timePickerView = new TimePickerView.Builder(getActivity(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Valid dates open the one-day screen, and isFromDeeper keeps the timeline
                        // from reloading on return. Other dates only show a toast.
                        if (isSelectedValid(date)) {
                            TimelineInOneDayActivity.skip(mContext, date.getTime());
                            isFromDeeper = true;
                        } else {
                            ToastUtil.showToast(mContext, "您选择的日期暂没有新闻内容，请选择其他日期。");
                        }
                    }
                })
                .setLayoutRes(R.layout.time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // returnData passes the wheel's date to onTimeSelect above before
                                // the dialog closes.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                timePickerView.dismiss();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        // Consumes taps on the picker's blank area.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 避免点击控件空白部分也消失
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)// 是否显示为对话框样式
                .setLabel("", "", "", "", "", "")// 设置空字符串以隐藏单位提示
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)// 默认选中当前时间
                .setBackgroundId(0)//设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), only the two buttons can close the dialog.
        timePickerView.setKeyBackCancelable(false);
    }

    /**
     * Accepts a date strictly after the fixed start and strictly before the start of the day after
     * the first listed item's date, or after tomorrow when the list is empty.
     */
    private boolean isSelectedValid(Date selectedDate) {

        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so 06 is July. Seconds and milliseconds keep their
        // current values because this set call leaves them alone.
        start.set(2013, 06, 16, 0, 0);
        Date startDate = start.getTime();

        long endMills;
        if (allItems != null && allItems.size() > 0) {
            String seconds = allItems.get(0).getPubDate();
            // A 10-character pubDate is taken as seconds, any other length as milliseconds. For
            // example, "1500000000" becomes 1500000000000.
            if (10 == seconds.length()) {
                endMills = Long.valueOf(seconds) * 1000;
            } else {
                endMills = Long.valueOf(seconds);
            }
        } else {
            // No items: the end day is tomorrow.
            endMills = System.currentTimeMillis() + (1000 * 60 * 60 * 24);
        }

        Calendar end = Calendar.getInstance();
        end.setTime(new Date(endMills));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        // Calendar is lenient by default, so second 60 rolls into the next minute. 23:59:60
        // therefore becomes 00:00:00 of the following day.
        end.set(Calendar.SECOND, 60);
        Date endDate = end.getTime();

        // Date.compareTo returns -1, 0 or 1, so a date equal to either bound is rejected.
        return selectedDate.compareTo(startDate) == 1 && selectedDate.compareTo(endDate) == -1;
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                listView.setSelection(0);
                toTop.hide();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        listView.setOnRersh(onRefreshListener);
        dateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                timePickerView.show();
                NBSEventTraceEngine.onClickEventExit();
            }

            private String getTime(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return format.format(date);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //判断当前滚动位置是否在顶部
                        if (listView.getFirstVisiblePosition() > 0) {//当前不在顶部
                            toTop.show();
                        } else {// 在顶部
                            toTop.hide();
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only when the last row is visible and no load is running or finished. For
                // example, with total 25 and 20 items loaded, it adds the footer and fetches the
                // next page. With total 20 and 20 items, it marks the list done and shows the
                // loaded toast once.
                if (total > 0 && totalItemCount > 0) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !isRefresh && !isRefreshDone) {
                        if (total > allItems.size()) {
                            isRefresh = true;
                            addFooterView();
                            refreshList();
                        } else if (!isRefreshDone) {//加载完毕
                            isRefreshDone = true;
                            isRefresh = false;
                            removeFooterView();
                            MyToast.showToast(mContext, R.string.loaded_already, MyToast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Clicks less than 1000 ms apart are dropped. The exit call still runs so each
                // enter call stays paired.
                if (BaseUtil.isFastClick(1000)) {
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // Headers are subtracted. A footer click gives an index of at least
                // allItems.size() and is ignored.
                int finalposition = position - listView.getHeaderViewsCount();
                if (finalposition >= 0 && finalposition < allItems.size()) {
                    //语音播报
                    if (NewsFragment.cusSpeechView != null) {
                        NewsFragment.cusSpeechView.setDatas(allItems);
                    }

                    Item item = allItems.get(finalposition);
                    item.setHeaderBarTitle("时间链");
                    item.setRead(true);

                    // The item is marked read, given the whole list and opened by its item type.
                    // isFromDeeper then skips the reload when the user comes back.
                    item.isShowListennews = true;
                    item.setAllItems(allItems);
                    baseActivity.turnToActivity(item.getItemType(), item, null, null, new Object[]{false});
                    MobileAppTracker.trackEvent(item.getItemTitle(), "", "时间链", 15,
                            item.getItemID(), "图文浏览", mContext);

                    String label = String.format("realsight={'itemId':'%s'}", item.getItemID());
                    NeuService.onEvent(mContext, "_R_BROWSE", label);

                    isFromDeeper = true;
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * isRefresh is set before initData so a scroll or a second pull cannot start another load
     * until fillData's finally block runs.
     */
    public void doRequestData() {
        currentPage = 1;
        isRefreshDone = false;
        isRefresh = true;
        String url = timeLineUrl + "&p=" + currentPage;
        initData(url, false);
    }

    public void requestMarketData() {
        if (marketView != null && isShowMarketView())
            marketView.requestData();
    }

    OnRersh onRefreshListener = new OnRersh() {
        @Override
        public void OnRershListen() {
            // Offline, the pull spinner is stopped right away.
            if (!NetUtil.isNetConnect(mContext)) {
                ToastUtil.showToast(mContext, R.string.error_net_exception);
                listView.endRefresh();
                return;
            }
            // While any load is running, the pull is ended without a new request.
            if (!TextUtils.isEmpty(timeLineUrl) && !isRefresh) {//时间链的上拉加载还是RefreshList，下拉刷新则为doRequestData
                doRequestData();
                requestMarketData();
            } else {
                listView.endRefresh();
            }
        }
    };


    /**
     * 加载时间链更多消息
     */
    private void refreshList() {
        // The page is advanced before the request. onFailure rolls it back so the next scroll asks
        // for the same page again. Success passes a null URL to fillData, so RefreshStrategy is
        // not marked.
        currentPage++;
        String url = timeLineUrl + "&p=" + currentPage;
        finalHttp.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String strResult) {
                super.onSuccess(strResult);
                fillData(null, strResult);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                currentPage--;
                isRefresh = false;
                MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        // Cached data is shown with a null URL. currentPage is still 1 here, so the later network
        // result clears and replaces it.
        fillData(null, cacheResult);
    }

    @Override
    protected void initDataOnSucess(String url, String strResult) {
        super.initDataOnSucess(url, strResult);
        fillData(url, strResult);
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        listView.endRefresh();
        MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
    }

    protected void addFooterView() {
        // The count checks keep the footer added at most once and make removal a no-op when it is
        // absent.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footRootView);
        }
    }

    protected void removeFooterView() {
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footRootView);
        }
    }

    protected void setDateView(long requestMills) {
        int year = DateUtil.getSpecilTimeNum(requestMills, Calendar.YEAR);
        int month = DateUtil.getSpecilTimeNum(requestMills, Calendar.MONTH);
        int day = DateUtil.getSpecilTimeNum(requestMills, Calendar.DAY_OF_MONTH);
        int dayOfWeek = DateUtil.getSpecilTimeNum(requestMills, Calendar.DAY_OF_WEEK);
        tvYear.setText(year + "");
        // Calendar.MONTH is zero-based, so 1 is added for display and for the lunar lookup.
        tvMonth.setText((month + 1) + "");
        tvDay.setText(day + "");
        tvDayInWeek.setText(getDayOfWeekStr(dayOfWeek));
        tvLunar.setText(LunarDate.oneDay(year, month + 1, day));
        dateContainer.setVisibility(View.VISIBLE);
    }

    public void refreshDateView(long requestMills) {
        // A negative value is ignored. When the list is at its top row, the first item's pubDate
        // replaces the given time, using the same seconds-or-milliseconds rule as isSelectedValid.
        if (requestMills < 0) {
            return;
        } else {
            if (listView.getFirstVisiblePosition() == 0) {
                if (allItems != null && allItems.size() > 0) {
                    String seconds = allItems.get(0).getPubDate();
                    if (10 == seconds.length()) {
                        requestMills = Long.valueOf(seconds) * 1000;
                    } else {
                        requestMills = Long.valueOf(seconds);
                    }
                }
            }

            setDateView(requestMills);
        }
    }

    private String getDayOfWeekStr(int index) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Any other value gives an
        // empty label.
        switch (index) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "";
        }
    }

    protected void fillData(String url, String strResult) {
        // Page 1 is cleared before parsing, so a failed parse of page 1 leaves the list empty.
        if (currentPage == 1) {
            allItems.clear();
        }
        try {
            if (null != strResult && strResult.length() > 0) {
                JSONObject jsonbject = NBSJSONObjectInstrumentation.init(strResult);
                List<Item> itemList = ParseUtil.parseDataToCollection(
                        jsonbject, "itemList", Item.class);
                total = jsonbject.optInt("total");

                // optInt gives 0 when "refresh" is missing, which keeps the current interval.
                long interval = jsonbject.optInt("refresh"); //未返回时沿用默认的20分钟
                if (interval > 0) {
                    mInterval = interval;
                }

                if (null != itemList && itemList.size() > 0) {
                    //对新闻列表进行已读未读渲染
                    setItemRead(itemList);

                    allItems.addAll(itemList);
                    ivNoData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    timeLineAdapter.notifyDataSetChanged();

                    // 如果第一页的item小于10，同时显示已加载完毕字样
                    if (currentPage == 1 && allItems.size() < 10) {
                        removeFooterView();
                        MyToast.showToast(mContext, R.string.loaded_already, MyToast.LENGTH_SHORT);
                    }
                } else {
                    removeFooterView();

                    // An empty page shows the no-data image when nothing was ever loaded.
                    // Otherwise it only means the end was reached.
                    if (total == 0 || allItems.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {

                        MyToast.showToast(mContext, R.string.loaded_already, MyToast.LENGTH_SHORT);
                    }
                }

                // Only the initDataOnSucess path passes a URL. Cached and paged results stop here
                // without marking the request successful.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                RefreshStrategy.get(url).setShowSuccess(true);//标记请求是成功的
            }else{
                setTextFailedOnException(url);
            }
        } catch (Exception e) {
            setTextFailedOnException(url);
            e.printStackTrace();
        } finally {
            // This finally block also runs after the early return and after exceptions, so the
            // spinner always stops and isRefresh is always cleared.
            listView.endRefresh();
            isRefresh = false;
        }
    }

    /**
     * Marks each item read when a stored Item row has the same itemID. It runs one lookup per
     * item.
     */
    private void setItemRead(List<Item> itemList) {
        for (Item item : itemList) {
            DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
            String itemID = item.getItemID();
            // 转义单引号，避免拼接的查询条件被篡改
            String safeItemID = itemID == null ? null : itemID.replace("'", "''");
            if (instance.isExistWhere(Item.class, "itemID='" + safeItemID + "'")) {
                item.setRead(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment runs the refresh check. The hidden flag also pairs the page-end and
        // page-start calls.
        if (!hidden) {
            refreshOnVisible();
        }

        if (hidden) {
            NeuService.onPageEnd(mContext, "时间链");
        }else{
            NeuService.onPageStart(mContext, "时间链");
        }

        Log.e("cxf", "时间链：onHiddenChanged: "+hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager marks its first page visible before attaching it; activityCreated loads that one.
        if (isVisibleToUser && isAdded()) {
            refreshOnVisible();
        }
    }

    @Override
    public void onDataError(String which, boolean isMarketAllError) {
        if (isMarketAllError && marketView != null) {
            marketView.setVisibility(View.GONE);
        }
    }
}
