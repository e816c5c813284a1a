/*
 * Builds the discover screen: an auto-scrolling big-image carousel, a row of service icons, and
 * entries for search, scanning and an optional event link. The data address comes from the
 * "third_services_url" config value, read in onActivityCreated, in onNetConnected or by the
 * Handler poll, which is then passed to initData. Both the cached and the network results reach
 * fillData, which parses the "data" object into carousel pages and service views. If the config is
 * not ready, the Handler re-checks it after 500 ms, then every 3000 ms. setEventData must be
 * called before findViews for the event entry to appear.
 */
package cn.tallafen.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.CaptureActivity;
import cn.tallafen.activity.SousuoActivity;
import cn.tallafen.adapter.AutoScrollPagerAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.AutoScrollBigImage;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class DiscoverFragment extends BaseLowFragment implements View.OnClickListener {

    /**
     * Serves both as the request code for CaptureActivity and as the result code onActivityResult
     * expects, so the scanner must return this same value.
     */
    public static final int SCAN_CODE = 1;

    private AutoScrollBigImage mBigImage;
    private LinearLayout mServices;
    private LinearLayout mServiceHeader;
    private TextView mTvShowAll;
    private LinearLayout mSearch;
    private LinearLayout mSwipe;
    private LinearLayout mReporter;
    /**
     * Event entry and its divider stay in their layout state unless addEventItem finds a non-empty
     * "url".
     */
    private LinearLayout mEventEntry;
    private View mEventEntryDriver;


    /**
     * Read only by addEventItem, which runs from findViews, so a value set after the views are
     * built is not shown.
     */
    private JSONObject mEventObject;

    /**
     * fillData compares each incoming url against this, so results for any other address are
     * ignored.
     */
    private String detailUrl;

    /**
     * Set when parsing throws and never cleared here, so after one failure later network loads no
     * longer call setShowSuccess.
     */
    private boolean isDataException;

    private MyOnModeChangedListener myOnModeChangedListener;

    private String mEventUrl;

    /**
     * Message code for the config poll; onDestroy removes any pending one.
     */
    private final int MSG_LOOP_CHECK_REFRESH = 1;
    /**
     * Starts true for each new instance, so the page-start report in onCreate fires once per
     * fragment instance.
     */
    private boolean isFristVisible = true;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_discover;
    }

    @Override
    @SuppressLint("NewApi")
    protected void findViews(View rooView) {
        super.findViews(rooView);
        TextView tv_header_title = (TextView) rooView.findViewById(R.id.tv_tabheader);
        tv_header_title.setText(mContext.getResources().getString(R.string.bottom_radiobutton_discover));

        mBigImage = (AutoScrollBigImage) rooView.findViewById(R.id.bi_bigimage);
        mServices = (LinearLayout) rooView.findViewById(R.id.ll_service);
        mServiceHeader = (LinearLayout) rooView.findViewById(R.id.ll_service_header);
        mTvShowAll = (TextView) rooView.findViewById(R.id.tv_showall);
        mSearch = (LinearLayout) rooView.findViewById(R.id.ll_search);
        mSwipe = (LinearLayout) rooView.findViewById(R.id.ll_swipe);
        mReporter = (LinearLayout) rooView.findViewById(R.id.ll_reporter);
        mEventEntry = (LinearLayout) rooView.findViewById(R.id.ll_event);
        mEventEntryDriver = rooView.findViewById(R.id.driver_event);
        // Must run after mEventEntry and mEventEntryDriver are looked up, because it changes their
        // visibility and title.
        addEventItem();

        // 大图宽高比 5:3
        ViewGroup.LayoutParams layoutParams = mBigImage.getLayoutParams();
        layoutParams.width = Utils.getWidthPixels(getActivity());
        // Integer division comes first: a 1080 px screen gives 1080 / 5 = 216, times 3 = 648 px;
        // 1082 px also gives 648.
        layoutParams.height = (Utils.getWidthPixels(getActivity()) / 5) * 3;

        mBigImage.setLayoutParams(layoutParams);
        mBigImage.setBackground(mContext.getResources().getDrawable(R.drawable.bg_default_head_big));


        mSearch.setOnClickListener(this);
        mSwipe.setOnClickListener(this);
        mReporter.setOnClickListener(this);
        mEventEntry.setOnClickListener(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFristVisible) {
            isFristVisible = false;
            // Paired with onPageEnd and onPageStart in onHiddenChanged, which report the page as
            // hidden or shown.
            NeuService.onPageStart(mContext, "发现");
            Log.e("cxf", "发现：onCreate: " + isFristVisible);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myOnModeChangedListener = new MyOnModeChangedListener();
        // Registered here and removed in onDestroy.
        ObserverManager.getInstance().addNightModeObserver(myOnModeChangedListener);

        // 配置已加载时，直接用其中的地址初始化数据
        if (MainConfig.getMainConfig() != null) {
            detailUrl = MainConfig.getConfigData("third_services_url");
        }
        // If the config is not loaded yet, detailUrl may still be empty, and no load starts here;
        // onNetConnected or the poll starts it later.
        if (!TextUtils.isEmpty(detailUrl)) {
            initData(detailUrl);
        }
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        // Cached data fills the views at once but is flagged as cache, so it never marks the
        // refresh as successful.
        fillData(url, cacheResult, true);

    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);

        fillData(url, result, false);
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        // Only forwards to the base class; views keep any cached content already filled.
        super.initDataOnFailure(url, errorNo, strMsg);
    }


    /**
     * Parses the response and rebuilds the carousel and service list. isFromCahce separates cache
     * fills from network fills. detailUrl null makes equals false and skips everything; url itself
     * must be non-null.
     */
    private void fillData(String url, String result, boolean isFromCahce) {
        if (url.equals(detailUrl)) {
            try {
                // optJSONObject returns null when "data" is missing, so the next line throws
                // NullPointerException, caught below.
                JSONObject dataObj = NBSJSONObjectInstrumentation.init(result).optJSONObject("data");
                List<SecondPageItem> bigImgItems = ParseUtil.parseDataToCollection(dataObj.optJSONArray("bigImg"), SecondPageItem.class);
                List<Item> serviceItems = ParseUtil.parseDataToCollection(dataObj.optJSONArray("itemList"), Item.class);

                mBigImage.setAdapter(new ViewPagerAdapter(bigImgItems));
                // An empty bigImg list leaves the title unset, and the service list is still
                // filled.
                if (bigImgItems != null && !bigImgItems.isEmpty()) {
                    mBigImage.mTitle.setText(bigImgItems.get(0).getItemTitle());
                }

                mBigImage.setVisibility(View.VISIBLE);
                mServices.setVisibility(View.VISIBLE);
                mServiceHeader.setVisibility(View.VISIBLE);
                setServiceItems(serviceItems);

                // Only a network result with no earlier parse failure marks the refresh as
                // successful.
                if (!isDataException && !isFromCahce) {
                    RefreshStrategy.get(url).setShowSuccess(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                isDataException = true;
            }


        }


    }

    /**
     * 添加生活服务列表项
     */
    private void setServiceItems(List<Item> imgItems) {
        // Clearing first keeps a cache fill followed by a network fill from doubling the list.
        mServices.removeAllViews();
        // Null or empty input hides the whole list.
        if (imgItems == null || imgItems.size() == 0) {
            mServices.setVisibility(View.GONE);
            return;
        }
        mServices.setVisibility(View.VISIBLE);
        for (int i = 0; i < imgItems.size(); i++) {
            mServices.addView(initServiceItemView(imgItems.get(i)));
        }
    }

    private View initServiceItemView(final Item data) {
        if (data == null) return null;

        LinearLayout serviceItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_service_item, null, false);
        ImageView img = (ImageView) serviceItem.findViewById(R.id.iv_service);
        TextView text = (TextView) serviceItem.findViewById(R.id.tv_service);
        text.setText(data.getItemTitle());

        // Icon width is one sixth of the screen, height scaled by 142/136: on 1080 px, width 180
        // and height 180 * 142 / 136 = 187 after truncation.
        int width = Utils.getWidthPixels(mContext) / 6;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) img.getLayoutParams();
        llp.width = width;
        llp.height = width * 142 / 136;

        img.setLayoutParams(llp);

        String url = data.getItemImage().getImgUrl1();
        // With an empty URL the icon keeps whatever the layout defines.
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.getInstance().displayImage(url, img);
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Exit is called before the early return so every trace enter has a matching exit.
                if (BaseUtil.isFastClick()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The click is tracked before navigating to the screen chosen by the item's type.
                MobileAppTracker.trackEvent(data.getItemTitle(), "生活服务", "发现", 15, "", "", mContext);
                ((BaseActivity) mContext).turnToActivity(data.getItemType(), data);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return serviceItem;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().removeNightModeObserver(myOnModeChangedListener);
        // Drops a pending poll so the Handler cannot call initData after the fragment is
        // destroyed.
        mHandler.removeMessages(MSG_LOOP_CHECK_REFRESH);
    }

    class MyOnModeChangedListener implements ObserverManager.OnNightModeChangedListener {

        @Override
        public void onModeChanged(boolean isNight) {
        }

    }

    /**
     * One carousel page per SecondPageItem; page views are built on demand through initPageView.
     */
    public class ViewPagerAdapter extends AutoScrollPagerAdapter<SecondPageItem> {

        public ViewPagerAdapter(List<SecondPageItem> items) {
            super(items);
        }

        /**
         * 根据position渲染每一页的UI
         *
         * @param position 页码
         * @return 该页的视图
         */
        @Override
        public View initPageView(int position, final SecondPageItem item) {

            SecondPageItem bigItem = item;
            // Each page inflates a fresh view; the title's parent gets the title background.
            View viewPagerItemView = View.inflate(mContext, R.layout.item_bigimg_discover, null);
            // 获得控件

            ImageView iv_header_image = (ImageView) viewPagerItemView.findViewById(R.id.iv_header_image);
            TextView tv_header_title = (TextView) viewPagerItemView.findViewById(R.id.tv_header_title);
            tv_header_title.setText(bigItem.getItemTitle());
            ((ViewGroup) tv_header_title.getParent()).setBackgroundResource(R.drawable.head_image_titile_bg);

            ImageUtils.getInstance().displayImage(bigItem.getItemImage(), iv_header_image);

            viewPagerItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);

                    // A minimal Item rebuilt from the page's title, id, URL and type drives the
                    // navigation.
                    Item dataItem = Item.getSimpleItem(bigItem.getItemTitle(), bigItem.getItemID(), bigItem.getDetailUrl(), bigItem.getItemType());
                    ((BaseActivity) mContext).turnToActivity(bigItem.getItemType(), dataItem);


                    // startId + 3 skips "id" plus one following separator character, so
                    // "...?id=abc" gives "abc". The last "id" in the URL is the one used; if
                    // there is none, an empty id is sent.
                    String itemUrl = bigItem.getDetailUrl();
                    int startId = itemUrl == null ? -1 : itemUrl.lastIndexOf("id");
                    int endId = itemUrl == null ? 0 : itemUrl.length();
                    String itemId = (startId >= 0 && startId + 3 <= endId) ? itemUrl.substring(startId + 3, endId) : "";

                    MobileAppTracker.trackEvent(dataItem.getItemTitle(), "大图推荐", "发现", 15, itemId, "图文浏览", mContext);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            return viewPagerItemView;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Title comes from the adapter's content list at the given position.
            return content.get(position).getItemTitle();
        }
    }

    @Override
    protected void setListensers() {
        super.setListensers();
    }

    @Override
    protected String getLevel() {
        return "main";
    }

    @Override
    public void onClick(View v) {
        // Every branch, including ids not matched below, reaches the matching exit call at the
        // end.
        NBSEventTraceEngine.onClickEventEnter(v, this);

        switch (v.getId()) {
            case R.id.ll_search://点击搜索
                SousuoActivity.skip(mContext);
                MobileAppTracker.trackEvent("搜索", "发现更多", "发现", 15, "", "", mContext);
                break;
            case R.id.ll_swipe://点击扫一扫
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // The result returns through onActivityResult with SCAN_CODE as the request code.
                startActivityForResult(intent, SCAN_CODE);
                MobileAppTracker.trackEvent("扫一扫", "发现更多", "发现", 15, "", "", mContext);
                break;

            case R.id.ll_event:
                // Without an event URL the click does nothing; the title passed on is fixed, not
                // taken from the event data.
                if (!TextUtils.isEmpty(mEventUrl)) {
                    Item item = new Item();
                    item.setItemID("");
                    item.setItemType("ad_url_flag");
                    item.setItemTitle("央视新闻");
                    item.setDetailUrl(mEventUrl);
                    baseActivity.turnToActivity("ad_url_flag", item);
                }


                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal SCAN_CODE; any other result, such as a cancel, is ignored.
        if (requestCode == SCAN_CODE && resultCode == SCAN_CODE) {
            String result = data.getStringExtra("result");
            if (result == null || result.length() <= 0 || !result.contains("http")) {
                return;
            }
            Item dataItem = new Item();
            dataItem.setDetailUrl(result);
            dataItem.setItemType("ad_url_flag");
            // Opened with the same "ad_url_flag" type the event entry uses, with "扫一扫" as the
            // header title.
            dataItem.setHeaderBarTitle("扫一扫");
            ((BaseActivity) mContext).turnToActivity(dataItem.getItemType(), dataItem);

        }

    }

    @Override
    public void onNetConnected() {
        // 配置未就绪时稍后重试，否则直接加载数据
        if (!MainConfig.isEnable()) {
            // First retry comes after 500 ms; the Handler then repeats every 3000 ms until the
            // config is enabled.
            Message message = Message.obtain();
            message.what = MSG_LOOP_CHECK_REFRESH;
            mHandler.sendMessageDelayed(message, 500);
            return;
        }
        detailUrl = MainConfig.getConfigData("third_services_url");
        initData(detailUrl);
    }

    /**
     * Polls MainConfig until it is enabled, then loads the data exactly as onNetConnected does.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOOP_CHECK_REFRESH:
                    if (!MainConfig.isEnable()) {
                        Message message = Message.obtain();
                        message.what = MSG_LOOP_CHECK_REFRESH;
                        // Each retry queues the next one, so polling continues until the config is
                        // enabled or onDestroy clears the queue.
                        mHandler.sendMessageDelayed(message, 3000);
                        return;
                    }
                    detailUrl = MainConfig.getConfigData("third_services_url");
                    initData(detailUrl);
                    break;
            }
        }
    };

    /**
     * Only stores the object; it has an effect only if called before findViews runs addEventItem.
     */
    public void setEventData(JSONObject object) {
        mEventObject = object;
    }



    private void addEventItem() {
        if (mEventObject == null) {
            return;
        }
        try {
            // getString throws JSONException when "url" or "title" is missing; a missing title
            // leaves the entry visible with its layout text.
            mEventUrl = mEventObject.getString("url");
            if (!TextUtils.isEmpty(mEventUrl)) {
                mEventEntry.setVisibility(View.VISIBLE);
                mEventEntryDriver.setVisibility(View.VISIBLE);
            }
            String title = mEventObject.getString("title");
            TextView textView = (TextView) mEventEntry.findViewById(R.id.tv_title);
            textView.setText(title);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding reports the page end and showing it again reports a new page start.
        if (hidden) {
            NeuService.onPageEnd(mContext, "发现");
        } else {
            NeuService.onPageStart(mContext, "发现");
        }
        Log.e("cxf", "发现：onHiddenChanged: " +hidden);
    }

}
