/*
 * Shows a channel's live-photo news as a paged list with pull-to-refresh, an optional header of
 * upcoming items, and optional per-item visit counts. Every network or cache response flows into
 * refreshData, which either fills the shared item list and header or, for a visit-count response,
 * fills mVisitArray. The list and the map are passed to the adapter at construction, and the
 * fragment then mutates them and calls notifyDataSetChanged. Paging is driven by the scroll
 * listener through load, which builds the next page URL from mRefreshURL and listCurrentPage. The
 * flags isRefresh and isRefreshDone stop overlapping requests and stop paging once total is
 * reached.
 */
package cn.tallafen.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.tallafen.R;
import cn.tallafen.adapter.PhotoLiveImgAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ItemImages;
import cn.tallafen.entity.PhotoLivePage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.PhotoLiveComingNewsView;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class PhotoLiveImgFragment extends MainChannelFragment implements
        View.OnClickListener {

    private static final String TAG = PhotoLiveImgFragment.class
            .getSimpleName();
    /**
     * Set only from the channel item's URL in initVariable; it stays null when no channel item was
     * passed in the arguments.
     */
    private String FIRST_REQUEST_URL;
    private final int PAGESIZE = 20;

    private MyListView mListView;
    private View mFootRootView;

    private PhotoLiveComingNewsView mCommingNewsView;

    /**
     * True while a list request is in flight. It blocks further paging and the one-shot pull in
     * activityCreated, and is cleared in refreshData's finally block or on a list request failure.
     */
    private boolean isRefresh;
    private PhotoLiveImgAdapter mAdapter;
    /**
     * Backing list for the adapter. It is cleared only when page 1 arrives and is appended to for
     * later pages.
     */
    private List<Item> mItems = new ArrayList<Item>();
    private List<SecondPageItem> mBigImgItems = new ArrayList<SecondPageItem>();
    private List<String> mWatchSum = new ArrayList<String>();
    boolean isFromDeeper;
    /**
     * Item count reported by the server, compared with mItems.size() to decide whether another
     * page exists.
     */
    private int total;
    /**
     * 1-based page index: 1 means the first page and triggers clearing of the items and the
     * header, and higher values are appended as "&p=N".
     */
    private int listCurrentPage = 0;
    private boolean firstFlag;
    private String mRefreshURL; // 每次刷新地址是动态的，初始为FIRST_REQUEST_URL

    @Override
    protected int setContentLayout() {
        return 0;
    }

    /**
     * Item ID to visit count. A value is an Integer, or the string "-1" when a count could not be
     * parsed; the map is shared with the adapter.
     */
    private HashMap mVisitArray = new HashMap();

    /**
     * Set once scrolling reaches the end with no more items on the server; it suppresses further
     * page loads until a pull-to-refresh resets it.
     */
    private boolean isRefreshDone;
    private String mUrlWatch = null;
    private boolean mIsShowVisitNum;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_photolive_img, container,
                true);
    }

    @Override
    protected String getLevel() {
        return "second_news";
    }

    /**
     * Default reload interval of 20 × 60000 = 1,200,000, used with RefreshStrategy.isTimeout and
     * replaced by the page's positive refresh value.
     */
    private long mInterval = 20 * 60000;

    @Override
    protected void initVariable() {
        super.initVariable();
        // The channel item arrives as a Serializable argument keyed by the ChannelItem class name.
        mChannelItem = (ChannelItem) getArguments().getSerializable(
                ChannelItem.class.getName());
        if (mChannelItem != null) {
            FIRST_REQUEST_URL = mChannelItem.getUrl();
            mRefreshURL = FIRST_REQUEST_URL;
        }

        // Visit counts are requested only when the config is enabled, supplies the watch URL, and
        // has it_stat_show_enable set to "1".
        if(MainConfig.isEnable()){
            mUrlWatch = MainConfig.getConfigData("itListReadNum");
            mIsShowVisitNum = "1".equals(MainConfig
                    .getConfigData("it_stat_show_enable"));
        }

        listCurrentPage = 1;
        firstFlag = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        // Triggers a single pull on the list when no load is already running, so the first data
        // load starts without user action.
        if (!isRefresh) {
            isRefresh = true;
            mListView.doPullOnce();
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        mListView = (MyListView) rootView.findViewById(R.id.photolive_list);
        subListView = mListView;
        mListView.setVerticalScrollBarEnabled(false);
        // The refresh key combines class name, channel order and title, so each channel keeps its
        // own refresh state; this needs mChannelItem to be non-null.
        mListView.setRefreshKey(getClass().getSimpleName()
                + mChannelItem.getOrder() + mChannelItem.getTitle());
        mAdapter = new PhotoLiveImgAdapter(mContext, mItems,mVisitArray);
        mListView.setAdapter(mAdapter);
        mFootRootView = View.inflate(mContext, R.layout.secondpage_list_foot,
                null);

        mCommingNewsView = new PhotoLiveComingNewsView(mContext);
        mCommingNewsView
                .setOnComingNewsClickListener(new PhotoLiveComingNewsView.OnComingNewsClickListener<SecondPageItem>() {

                    // Copies the header entry's title, URL, image, type and ID into an Item marked
                    // as read, opens it through the activity, and records the click with the
                    // tracker.
                    @Override
                    public void onClick(int index, SecondPageItem secondPageItem) {
                        if(secondPageItem == null){
                            return;
                        }
                        Item photoLive = new Item();
                        photoLive.setItemTitle(secondPageItem.getItemTitle());
                        photoLive.setDetailUrl(secondPageItem.getDetailUrl());
                        photoLive
                                .setItemImage(new ItemImages(secondPageItem
                                        .getItemImage()));
                        photoLive.setItemType(secondPageItem.getItemType());
                        photoLive.setItemID(secondPageItem.getItemID());
                        photoLive.setRead(true);
                        baseActivity.turnToActivity(
                                "it_flag", photoLive);
                        // 点击直播预告
                        MobileAppTracker.trackEvent(photoLive.getItemTitle(),
                                "直播预告", "直播",
                                15,
                                photoLive.getItemID(), "", mContext);
                    }

                    @Override
                    public String getDataText(SecondPageItem item) {
                        if (item == null)
                            return "";
                        return item.getItemTitle();
                    }

                });
    }

    /**
     * Adds the upcoming-items view as a list header only when it has no parent, so repeated calls
     * never add it twice.
     */
    void showHeader(){
        if(mCommingNewsView.getParent() == null){
            mCommingNewsView.setVisibility(View.VISIBLE);
            mListView.addHeaderView(mCommingNewsView);
        }
    }
    /**
     * Removes the header only if it is currently attached, which keeps calls on page 1 idempotent.
     */
    void hideHeader(){
        if(mCommingNewsView.getParent() != null){
            mCommingNewsView.setVisibility(View.VISIBLE);
            mListView.removeHeaderView(mCommingNewsView);
        }
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        mListView.setOnRersh(mOnRersh);
        mListView.setOnItemClickListener(new MyOnItemClickListener());
        mListView.setOnScrollListener(new MyOnScrollListener());
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        refreshData(null, cacheResult);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        // Responses are only applied and the refresh spinner is only ended while a network is
        // connected or connecting.
        if (isNetworkConnected()) {
            refreshData(url, result);
            mListView.endRefresh();
        }
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        // Only failures of list requests, whose URLs start with the current mRefreshURL, reset the
        // loading state; visit-count failures are ignored here.
        if (url.startsWith(mRefreshURL)) {
            mListView.endRefresh();
            setLoadingViewVisibility(0);
            setTextLoadingFailed();
            isRefresh = false;
        }
    }

    /**
     * Reports true when there is an active network that is connected or connecting, and false when
     * there is no active network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Reloads the channel's original URL whenever connectivity returns.
        initData(mChannelItem.getUrl(), false);
    }

    @Override
    public void onNetDisConnected() {
        super.onNetDisConnected();
    }

    /**
     * Skips the adapter refresh when there are no items, so an empty result leaves the current
     * view untouched.
     */
    @Override
    public void initViewData() {
        super.initViewData();
        if (mItems == null || mItems.isEmpty())
            return;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles three kinds of input: cached list data with a null url, list responses whose url
     * starts with mRefreshURL, and visit-count responses whose url starts with mUrlWatch. Any
     * exception shows a failure text for that url, and isRefresh is always cleared in finally,
     * even on an early return.
     */
    private void refreshData(String url, String result) {
        isRefreshDone = false;
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            } else {
                // 缓存数据没有地址，按列表数据处理
                if (url != null && !url.startsWith(mRefreshURL)) {
                    // A non-cache response that is not a list response is a visit-count reply. Its
                    // data.vcs object is turned into text, then quotes and braces are stripped so
                    // that {"12":200} becomes 12:200 for setVisitData. Responses matching neither
                    // prefix are dropped.
                    if (url.startsWith(mUrlWatch)) {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation
                                .init(result).getJSONObject("data")
                                .getJSONObject("vcs");
                        String visitData = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)
                                : jsonObject.toString();
                        if (!TextUtils.isEmpty(visitData)) {
                            setVisitData(visitData.replace("\"", "")
                                    .replace("{", "").replace("}", ""));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                // The list payload is parsed from the "data" key into a page that may override the
                // list URL used for later pages and the reload interval.
                JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
                PhotoLivePage page = ParseUtil.parseDataToEntity(jsonbject,
                        "data", PhotoLivePage.class);
                if (page != null) {
                    if (!TextUtils.isEmpty(page.getListUrl()))
                        mRefreshURL = page.getListUrl();
                    if (page.getRefresh() > 0)
                        mInterval = page.getRefresh();
                    // 首页，仅在此时才刷新焦点图
                    if (1 == listCurrentPage) {
                        // On page 1 the header entries are replaced. The header is shown when
                        // there are entries and removed otherwise, so a stale header never
                        // survives a refresh.
                        if (mBigImgItems != null) {
                            mBigImgItems.clear();
                        }
                        List<SecondPageItem> itemList = page.getBigImg();
                        if (itemList != null && itemList.size() > 0) {
                            mBigImgItems.addAll(itemList);
                            mCommingNewsView.setContent(mBigImgItems);
                            showHeader();
                        }else{
                            hideHeader();
                        }
                    }
                    if (1 == listCurrentPage) {
                        if (mItems != null) {
                            mItems.clear();
                        }
                        if (mWatchSum != null) {
                            mWatchSum.clear();
                        }
                    }
                    // total is read from the top-level JSON and defaults to 21. With 20 items
                    // loaded and no total field, 21 > 20 lets one more page request go out.
                    total = jsonbject.optInt("total", 21);
                    List<Item> itemList = page.getItemList();
                    if (itemList != null) {
                        mItems.addAll(itemList);

                        initViewData();


                        setItemRead(mItems);
                    }
                    // Fewer than PAGESIZE (20) items means there is no further page to show a
                    // loading footer for, so the footer is removed.
                    if (mItems.size() < PAGESIZE
                            && mListView.getFooterViewsCount() > 0) {
                        mListView.removeFooterView(mFootRootView);
                    }
                    // Builds a comma-joined ID list for this page only. For items a, b and c this
                    // gives "a,b,c", requested as mUrlWatch + "&iids=a,b,c"; the reply comes back
                    // through refreshData.
                    if(mIsShowVisitNum && itemList != null){
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < itemList.size(); i++) {
                            String s = itemList.get(i).getItemID();
                            if (i < itemList.size() - 1) {
                                s += ",";
                            }
                            sb.append(s);
                        }
                        initData(mUrlWatch + "&iids=" + sb.toString());
                    }

                    // Marks the refresh record for this URL as shown successfully, if
                    // RefreshStrategy holds one.
                    if (!TextUtils.isEmpty(url) && url != null && RefreshStrategy.get(url) != null) {
                        RefreshStrategy.get(url).setShowSuccess(true);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            setTextFailedOnException(url);
            e.printStackTrace();
        } finally {
            isRefresh = false;
        }
    }


    // 数据：itemID:200,id2:300
    private void setVisitData(String data) {

        // Input is "id:count" pairs separated by commas. For example, "12:200,34:300" maps 12 to
        // 200 and 34 to 300.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        String[] entity = data.split(",");
        for (int i = 0; i < entity.length; i++) {

            String[] keyvalue = entity[i].split(":");
            try {
                mVisitArray
                        .put(keyvalue[0], Integer.valueOf(keyvalue[1]));
            } catch (Exception e) {

                // A pair whose count is not numeric, or which has no ":" part, is stored as "-1"
                // instead of aborting the rest of the pairs.
                mVisitArray.put(keyvalue[0], "-1");

            }
        }
    }

    // 加载
    private void load(boolean loadCache) {
        // Without the adapter and list there is nothing to load into, so the call does nothing
        // before findViews has run.
        if (mAdapter == null || mListView == null)
            return;
        // 是否显示底部的加载视图
        if (mAdapter.getCount() > 0
                && mListView.getFooterViewsCount() == 0) {

            // The loading footer is added only when items already exist and no footer is present,
            // which avoids duplicate footers.
            mListView.addFooterView(mFootRootView);
        }

        // The first load after setup or after onVisible asks for FIRST_REQUEST_URL without a page
        // parameter, using the two-argument initData when online and the one-argument form
        // offline. Each later load asks for an explicit page.
        if (firstFlag) {
            if (isNetworkConnected())
                initData(FIRST_REQUEST_URL, false);
            else
                initData(FIRST_REQUEST_URL);
            firstFlag = false;
        } else {
            // For page 3 this requests mRefreshURL + "&p=3"; mRefreshURL may have been replaced by
            // the list URL from a previous page.
            String url = mRefreshURL + "&p=" + listCurrentPage;
            initData(url, loadCache);
        }
    }

    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
        super.listviewNotifyDataSetChanged(isNight);
    }

    // 监听滑动视图
    private class MyOnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // An empty list, including header and footer, has nothing to page through.
            if (totalItemCount <= 0)
                return;
            // 最后一条
            if (firstVisibleItem + visibleItemCount >= totalItemCount
                    && !isRefresh && !isRefreshDone && firstVisibleItem != 0) {
                // Paging starts only when the last row is visible, no load is running, the end has
                // not been reached, and the list is not at the top (firstVisibleItem != 0). The
                // last condition keeps a short list that fits on screen from loading pages on its
                // own.
                if (total > mItems.size()) {
                    isRefresh = true;
                    listCurrentPage++;
                    load(false);
                } else {
                    // 已经是最后一条
                    isRefresh = false;
                    // Once the server total is reached, paging stops, the footer is removed, and
                    // the user is told everything is loaded.
                    isRefreshDone = true;

                    if (mListView.getFooterViewsCount() > 0) {

                        mListView.removeFooterView(mFootRootView);
                    }
                    MyToast.showToast(mContext, R.string.loaded_already, MyToast.LENGTH_SHORT);
                }
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        // 监听滑动状态变化：静止、滑动、自动滚动
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When scrolling stops, the back-to-top control is shown if the first visible row is
            // past the top and hidden otherwise.
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (mListView.getFirstVisiblePosition() != 0) {
                    toTopView.show();
                } else {
                    toTopView.hide();
                }
                break;

            default:
                break;
            }
        }
    }

    private MyOnRersh mOnRersh = new MyOnRersh();

    // 下拉刷新回调
    private class MyOnRersh implements OnRersh {

        /**
         * Pull-to-refresh restarts from page 1 on the original URL and clears the end-reached
         * flag, so a later scroll can page again.
         */
        @Override
        public void OnRershListen() {
            listCurrentPage = 1;
            isRefreshDone = false;
            mRefreshURL = FIRST_REQUEST_URL;
            load(false);
        }
    }

    int requestDistance = 0;

    @Override
    void onVisible() {
        super.onVisible();

        if (mChannelItem != null && !isFromDeeper) {
            // The list is reloaded on becoming visible when it is empty, or when no load is
            // running and the refresh interval has expired. Returning from an item's detail page,
            // flagged by isFromDeeper, skips this check once.
            if (mItems.size() == 0 || (!isRefresh&&RefreshStrategy.isTimeout(FIRST_REQUEST_URL,mInterval))) {
                firstFlag = true;
                mItems.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                mOnRersh.OnRershListen();
            }
        }
        isFromDeeper = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // List positions include header rows, so the header count is subtracted. Positions
            // that land on the header or the footer fall outside mItems and are ignored.
            int finalposition = position - mListView.getHeaderViewsCount();
            if (finalposition < 0 || finalposition >= mItems.size()) {
                return;
            }
            Item photoLive = mItems.get(finalposition);
            photoLive.setRead(true);
            photoLive.setHeaderBarTitle("互动直播");
            baseActivity.turnToActivity("it_flag",
                    photoLive);
            // 点击互动直播默认项
            MobileAppTracker.trackEvent(photoLive.getItemTitle(), "", "互动直播",
                    15,
                    photoLive.getItemID(), "", mContext);
            isFromDeeper = true;
        }

    }

    /**
     * Marks items as read when a stored Item row with the same itemID exists. The database helper
     * is looked up once per item.
     */
    private void setItemRead(List<Item> itemList) {
        if (itemList == null || itemList.size() == 0)
            return;
        for (Item item : itemList) {
            DBOperateUtils dbOperateUtils = DBOperateUtils
                    .getInstance(mContext);
            String itemID = item.getItemID();
            // 转义单引号，避免拼接出错误的查询条件
            String safeItemID = itemID == null ? null : itemID.replace("'", "''");
            boolean isExist = dbOperateUtils.isExistWhere(Item.class,
                    "itemID" + "='" + safeItemID + "'");
            if (isExist) {
                item.setRead(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the stored refresh record for this channel's first URL when the fragment is
        // destroyed.
        RefreshStrategy.clear(FIRST_REQUEST_URL);
    }
}
