/*
 * Shows the home news screen as a swipeable row of channel pages, one child fragment per channel,
 * with a tab strip, a draggable event icon and a retry layout. The channel list is drawn first
 * from cached JSON and then again from the network. fillData merges each copy with the user's
 * saved channel order, and initFragmentData builds or refreshes the pager from the result. Page
 * changes update mCurrentPage, and a page is loaded only once the swipe settles. A main-thread
 * Handler serializes error display, retries, the wait for the adapter and the 30-minute background
 * refresh that onStop arms and onStart checks.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.encry.ControllerUI;
import cn.ixtato.player.encry.LoginUtil;
import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.NewsFlowActivity;
import cn.tallafen.activity.SousuoActivity;
import cn.tallafen.adapter.TabFragmentPagerAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ItemImages;
import cn.tallafen.evenbus.DeleteVideoEvent;
import cn.tallafen.util.DragViewGroup;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CusSpeechView;
import cn.tallafen.view.MyViewPager;
import cn.tallafen.view.PagerSlidingTabStrip;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页新闻Fragment，按频道分页展示各频道内容
 */
@NBSInstrumented
public class NewsFragment extends BaseLowFragment implements View.OnClickListener {

    private PagerSlidingTabStrip mTabStrips;
    private MyViewPager mViewPager;

    /**
     * Static, so other classes can reach the speech view without a fragment reference; findViews
     * reassigns it each time the view is built.
     */
    public static CusSpeechView cusSpeechView;

    /**
     * Created once, on the first initFragmentData call; later calls only feed it new items and
     * fragments.
     */
    private TabFragmentPagerAdapter mAdapter;
    /**
     * One child per channel, in the same order as mChannelItems; getFragments rebuilds it on every
     * initFragmentData call.
     */
    private List<MainChannelFragment> mFragments;


    private ImageView ivFolw;
    private ImageView ivSearch;

    private LinearLayout loadingLayout;
    private TextView loading_text;

    private DragViewGroup mIvMainEvent;

    /**
     * The channel list the pager currently shows, filled by fillData or by the channel editor's
     * result; the adapter is built over this same list object.
     */
    private List<ChannelItem> mChannelItems;

    /**
     * 本地保存的频道栏目
     */
    private List<ChannelItem> channelItemList;

    /**
     * getIdentify returns an empty string while this is false.
     */
    public static boolean sIsFront = true;

    /**
     * 当前所在 Category 类别
     */
    private String mCategory;

    /**
     * 当前页
     */
    private int mCurrentPage;

    /**
     * Registered on the tab strip in setListensers; it keeps mCurrentPage and mPreviousPage up to
     * date.
     */
    private MyOnPageChangeListener mOnPageChangeListener = new MyOnPageChangeListener();

    /**
     * 显示加载失败界面标识
     */
    private static final int MSG_ERROR = -1;
    /**
     * 启动后台刷新标识
     */
    private static final int MSG_AUTO_UPDATE = 1;
    /**
     * 重新请求频道分类数据标识
     */
    private static final int MSG_LOOP_CHECK_REFRESH = 2;
    /**
     * 等待适配器创建后切换到图文直播页标识
     */
    private static final int MSG_LOOP_CHECK_ADAPTER = 3;
    /**
     * 后台自动刷新的时间间隔
     */
    private static final long mDelayTime = 1000 * 60 * 30;

    /**
     * 开始黑屏的时间
     */
    private long mStartBlackTime;

    /**
     * 结束黑屏的时间
     */
    private long mEndBlackTime;


    /**
     * 财经
     */
    private final String CHANNEL_FINANCE = "财经";

    /***
     * 主题标志
     */
    private int themeFlag;

    /**
     * Every part of the retry layout, this image included, is routed to onClick's retry branch.
     */
    private ImageView ivLoadingText;

    private ImageView ivLoadingEarth;

    /**
     * Built by initEventMain from the first matching floating-event entry; while null, tapping the
     * event icon does nothing.
     */
    private Item mMainEventItem;

    /**
     * Set true by MSG_AUTO_UPDATE once the screen has been in the background for mDelayTime;
     * onStart reads it to decide whether to reload the current page.
     */
    private boolean mAutoupdate = false;

    /**
     * Set when the user retries while the config is missing; after that onNetConnected returns
     * without refetching.
     */
    private boolean mGetDataByUser = false;

    private ViewGroup mNavigationContainer;

    /**
     * Identify of the first channel after the last successful fillData.
     */
    private static String sIdentify = "";

    /**
     * True after the user edits channels; a page that still shows its loading view is then
     * force-reloaded when swiped to. onDestroy clears it.
     */
    private boolean isUpdata;
    /**
     * Set when the saved channel order differs from the network list; it decides which list
     * fillData shows. Nothing in this class clears it once set.
     */
    private boolean isSpUpdata;

    /**
     * Set on page selection and consumed when scrolling goes idle, so each settled swipe loads a
     * page only once.
     */
    private boolean isNewPage;

    /**
     * Index of the page that was current before the last selection.
     */
    private int mPreviousPage;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks tab taps while paused; onResume turns them back on.
        mTabStrips.isDisableTouchEvent(true);

        // isHidden comes from the base class, so a hidden news screen does not send a second
        // onHide to its current child.
        if (!isHidden && mFragments != null && mFragments.get(mCurrentPage) != null) {
            mFragments.get(mCurrentPage).onHide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as mChannelItems,
        // mAdapter and mCurrentPage survive while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without config there is no channel URL, so the failure layout is shown and no request is
        // made; onClick's retry can fetch the config later.
        if (!MainConfig.isEnable()) {
            // 配置不可用时显示加载失败界面
            mHandler.sendEmptyMessage(MSG_ERROR);
            return;
        }
        // 读取缓存的频道分类数据
        mCategory = SharedPrefUtils.getInstance(mContext).getString("categoryUrl");
        if (!TextUtils.isEmpty(mCategory)) {
            fillData(null, mCategory);
        }
        // The base-class request reports back to initDataOnSucess or initDataOnFailure with this
        // same URL.
        initData(MainConfig.getConfigData("categoryUrl"));
        // Posted 50 ms later because the root view has no measured height until a layout pass has
        // run; that height is handed to the draggable event icon.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvMainEvent.setScreenHeight(getView().getMeasuredHeight());
            }
        }, 50);
    }

    /**
     * Fetches the activity config, which holds two arrays. An entry applies when its channel field
     * is empty or equals this build's channel name: an empty channel matches every build, and a
     * value matches only the build whose name is equal. The first matching floating entry
     * configures and shows the event icon. The first matching discover entry is handed to
     * MainActivity. Malformed JSON is only logged.
     */
    private void initEventMain() {
        String mainEventUrl = MainConfig.getConfigData("activity_url");
        if (TextUtils.isEmpty(mainEventUrl)) {
            return;
        }
        finalHttp.get(mainEventUrl, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // A null context means the fragment is detached, so the response is dropped.
                if (mContext == null) {
                    return;
                }
                try {
                    JSONObject result = NBSJSONObjectInstrumentation.init(t);
                    JSONArray mainEventList = result.optJSONArray("fuceng_android");
                    JSONArray hudongEventList = result.optJSONArray("huodong_android");
                    String channel = Utils.getChannelNameNotNull(mContext);
                    // 浮层活动入口
                    for (int i = 0; mainEventList != null && i < mainEventList.length(); i++) {

                        JSONObject mainEvent = (JSONObject) mainEventList.get(i);
                        String eventChannel = mainEvent.optString("channel");

                        if (!TextUtils.isEmpty(eventChannel) && !channel.equals(eventChannel)) {
                            continue;
                        }
                        String mainEventLogo = mainEvent.optString("logo");

                        String url = mainEvent.optString("url");
                        String title = mainEvent.optString("shareTitle");
                        String brief = mainEvent.optString("shareBrief");

                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        mMainEventItem = new Item();
                        mMainEventItem.setItemType("ad_url_flag");
                        mMainEventItem.setDetailUrl(url);
                        mMainEventItem.setItemTitle(title);
                        ItemImages imgs = new ItemImages(mainEventLogo);
                        mMainEventItem.setItemImage(imgs);
                        mMainEventItem.setBrief(brief);
                        mIvMainEvent.setVisibility(View.VISIBLE);
                        LogUtil.i("cxf", "mainEventLogo=" + mainEventLogo);
                        ImageUtils.getInstance().displayLoadImage(mainEventLogo, mIvMainEvent, R.drawable.nothing,
                                R.drawable.star);
                        // Marks that an event icon exists; onConfigurationChanged checks this tag
                        // before showing the icon again in portrait.
                        mIvMainEvent.setTag(R.id.key0_of_tag, 1);
                        break;
                    }
                    // 发现Tab
                    for (int j = 0; hudongEventList != null && j < hudongEventList.length(); j++) {

                        JSONObject hudongEvent = (JSONObject) hudongEventList.get(j);
                        String eventChannel = hudongEvent.optString("channel");

                        if (!TextUtils.isEmpty(eventChannel) && !channel.equals(eventChannel)) {
                            continue;
                        }

                        // The discover data is passed on only when the host is MainActivity, and
                        // only for the first matching entry.
                        if (mContext instanceof MainActivity) {
                            ((MainActivity) mContext).setDiscoverEventData(hudongEvent);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 重置一下活动图标的大小
     */
    private void resetStarHistorySize() {
        // The icon is a square one ninth of the screen width: 1080 px wide gives 120 × 120.
        int screenWidth = Utils.getWidthPixels(mContext);
        ViewGroup.LayoutParams layoutParams = mIvMainEvent.getLayoutParams();
        layoutParams.width = screenWidth / 9;
        layoutParams.height = screenWidth / 9;
        mIvMainEvent.setLayoutParams(layoutParams);
    }

    /**
     * Forwards the hidden state to the current child page only, since the other pages are not on
     * screen.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mFragments != null && mFragments.get(mCurrentPage) != null) {
            if (hidden) {
                mFragments.get(mCurrentPage).onHide();
            } else {
                mFragments.get(mCurrentPage).onVisible();
            }
        }
    }

    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
        super.listviewNotifyDataSetChanged(isNight);
        setMoreMenuThemeMode(isNight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored theme values 1 and 3 mean night mode, and every other value, including the
        // default 0, means day.
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        boolean isNight;
        if (themeFlag == 1 || themeFlag == 3) {
            isNight = true;
        } else {
            isNight = false;
        }
        setMoreMenuThemeMode(isNight);
        mTabStrips.isDisableTouchEvent(false);
        // Tells only the current child that it is visible again, and only while this screen is not
        // hidden.
        if (!isHidden && mFragments != null && mFragments.get(mCurrentPage) != null) {
            mFragments.get(mCurrentPage).onVisible();
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        mTabStrips = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        mNavigationContainer = (ViewGroup) rootView.findViewById(R.id.ll_navigation_container);
        mViewPager = (MyViewPager) rootView.findViewById(R.id.mViewPager);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.news_frgment_loading_layout);
        loading_text = (TextView) loadingLayout.findViewById(R.id.tv_msg_error);
        ivFolw = (ImageView) rootView.findViewById(R.id.iv_news_flow);
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_news_search);
        ivLoadingText = (ImageView) loadingLayout.findViewById(R.id.iv_loading_text);
        ivLoadingEarth = (ImageView) loadingLayout.findViewById(R.id.iv_loading_earth);
        mIvMainEvent = (DragViewGroup) rootView.findViewById(R.id.iv_main_event);

        // Overwrites the static reference with the view from this layout.
        cusSpeechView = (CusSpeechView) rootView.findViewById(R.id.cusSpeechView);

        // Must run after mIvMainEvent is looked up, because it rewrites that view's layout params.
        resetStarHistorySize();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        // Opens the event detail through the host activity and records a tracking event labelled
        // with the current channel's title.
        mIvMainEvent.setClickListener(new DragViewGroup.ClickListener() {
            @Override
            public void onViewClick() {
                if (mMainEventItem != null) {
                    baseActivity.turnToActivity("ad_url_flag", mMainEventItem);
                    MobileAppTracker.trackEvent(
                            "\u6d3b\u52a8\u5165\u53e3", "", mChannelItems.get(mCurrentPage).getTitle(),
                            15, mContext);
                }
            }
        });
        // Every tappable part of the failure layout is sent to onClick, which treats all of them
        // as a retry.
        loadingLayout.setOnClickListener(this);
        ivLoadingEarth.setOnClickListener(this);
        ivLoadingText.setOnClickListener(this);
        loading_text.setOnClickListener(this);
        ivFolw.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // Page changes are listened to through the tab strip rather than the pager itself.
        mTabStrips.setOnPageChangeListener(mOnPageChangeListener);
        // Counts global layout passes in index and unregisters itself after the third; the count
        // is not used for anything else here.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                index++;
                if (3 == index) {
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Number of global layout passes seen by the listener registered in setListensers.
     */
    int index = 0;

    /**
     * 网络恢复时回调
     **/
    @Override
    public void onNetConnected() {
        super.onNetConnected();
        if (mGetDataByUser) {
            return;
        }
        EventBus.getDefault().post(new DeleteVideoEvent());
        if (!isPortraitScreen()) {
            setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        mHandler.sendEmptyMessageDelayed(MSG_LOOP_CHECK_REFRESH, 500);
    }

    @Override
    public void onNetDisConnected() {
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
    }

    @Override
    protected void initDataOnSucess(final String url, final String result) {
        // The app config response is parsed into MainConfig and cached raw under "config". A
        // channel-list response counts only when config is enabled. It loads event data, redraws
        // the channels and caches the raw JSON under "categoryUrl", which onActivityCreated reads
        // on the next launch.
        if (url.equals("http://m.news.example/special/json/720conffig/index.json")) {
            setAppMainConfig(result);
            SharedPrefUtils.getInstance(mContext).putString("config", result);
        } else if (MainConfig.isEnable() && url.equals(MainConfig.getConfigData("categoryUrl"))) {
            cn.ixtato.common.utils.LogUtil.i("zl", "网络频道分类数据获取成功,判断是否更新显示...");
            initEventMain();
            fillData(url, result);

            SharedPrefUtils.getInstance(mContext).putString("categoryUrl", result);
            LoginUtil.getInstance(mContext).loginPng();
            ControllerUI.getInstance().setServerTimeStamp(System.currentTimeMillis());
        }
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        // The retry layout appears only when no cached channel list was drawn; otherwise the
        // cached channels stay on screen.
        if (TextUtils.isEmpty(mCategory)) {
            showloadingLayout();
        }
    }

    @Override
    protected void doReadCacheNull(String url) {
        super.doReadCacheNull(url);
    }

    /**
     * Serializes the list to JSON under "alterSampleJson" in the "AlterSamplesList" preferences
     * file, which loadSpArray reads back. commit writes synchronously on the calling thread.
     */
    public void saveSpArray(List<ChannelItem> list) {
        SharedPreferences prefs = mContext.getSharedPreferences("AlterSamplesList", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String alterSampleJson;
        if (!(gson instanceof Gson)) {
            alterSampleJson = gson.toJson(list);
        } else {
            alterSampleJson = NBSGsonInstrumentation.toJson(gson, list);
        }
        editor.putString("alterSampleJson", alterSampleJson);
        editor.commit();
    }

    /**
     * 填充数据
     */
    private void fillData(final String url, final String result) {
        // The retry layout is hidden up front; the error paths below show it again through
        // MSG_ERROR.
        hideloadingLayout();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(result);
            // An empty or missing data array shows the failure layout and leaves the current pages
            // unchanged.
            List<ChannelItem> netChannelItems = ParseUtil.parseDataToCollection(json.optJSONArray("data"), ChannelItem.class);
            if (netChannelItems == null || netChannelItems.isEmpty()) {
                mHandler.sendEmptyMessage(MSG_ERROR);
                return;
            }
            if (mChannelItems == null) {
                mChannelItems = new ArrayList<ChannelItem>();
            }
            // The local city channel goes in at its 1-based specialSort: "3" inserts it at index
            // 2. A non-numeric value throws, which is caught below and shows the failure layout.
            ChannelItem localItem = checkLocalChannelItem();
            if (localItem != null && localItem.getSpecialSort() != null) {
                netChannelItems.add(Integer.parseInt(localItem.getSpecialSort()) - 1, localItem);
            }
            // 以下将本地保存的频道与网络频道比对
            channelItemList = loadSpArray();//拿到本地数据
            if (channelItemList != null && channelItemList.size() > 0) {
                // Each saved channel is replaced by the network channel with the same title, so
                // the channel data is refreshed while the user's chosen position is kept.
                for (int i = 0; i < channelItemList.size(); i++) {
                    for (int j = 0; j < netChannelItems.size(); j++) {
                        if (channelItemList.get(i).getTitle().equals(netChannelItems.get(j).getTitle())) {
                            channelItemList.remove(i);
                            channelItemList.add(i, netChannelItems.get(j));//更新数据
                            break;
                        }
                    }
                }

                // The server's first channel is pinned to the front. If the saved list starts with
                // something else, that channel is moved from wherever it is to index 0 and the
                // list is saved.
                if (!netChannelItems.get(0).getTitle()
                        .equals(channelItemList.get(0).getTitle())) {
                    ChannelItem itemOne = netChannelItems.get(0);
                    for (int i = 0; i < channelItemList.size(); i++) {//去重
                        if (channelItemList.get(i).getTitle().equals(itemOne.getTitle())) {
                            channelItemList.remove(i);
                            break;
                        }
                    }
                    channelItemList.add(0, itemOne);
                    saveSpArray(channelItemList);
                }

                List<ChannelItem> copyLocalChannelItems = new ArrayList<ChannelItem>();
                List<ChannelItem> copyNetChannelItems = new ArrayList<ChannelItem>();
                copyLocalChannelItems.addAll(channelItemList);//复制本地数据
                copyNetChannelItems.addAll(netChannelItems);//复制网络数据
                // Saved titles absent from the network list are channels the server dropped; they
                // are removed from the saved list.
                copyLocalChannelItems = removeAlls(copyLocalChannelItems, copyNetChannelItems);
                if (copyLocalChannelItems.size() > 0) {//比对后本地剩余的数据。就是需要删除的
                    isSpUpdata = true;
                    for (int i = 0; i < channelItemList.size(); i++) {
                        for (int j = 0; j < copyLocalChannelItems.size(); j++) {
                            if (channelItemList.get(i).getTitle().equals(copyLocalChannelItems.get(j).getTitle())) {
                                channelItemList.remove(i);//删除数据
                                saveSpArray(channelItemList);//然后保存.
                            }
                        }
                    }
                }
                copyLocalChannelItems.clear();
                copyLocalChannelItems.addAll(channelItemList);
                // Network titles absent from the saved list are new channels. A channel with sort
                // "-1" goes right after the first channel, in arrival order, and others go to the
                // end. Saved [A,B,C] with new D (sort "-1") and E gives [A,D,B,C,E].
                copyNetChannelItems = removeAlls(copyNetChannelItems, copyLocalChannelItems);
                if (copyNetChannelItems.size() > 0) {//比对后网络数据剩余的内容，就是需要新增的
                    isSpUpdata = true;
                    int sortSum = 0;//隐藏数据偏移的项数
                    for (int i = 0; i < copyNetChannelItems.size(); i++) {

                        if (copyNetChannelItems.get(i).getSort() != null &&
                                copyNetChannelItems.get(i).getSort().equals("-1")) {//相当于隐藏项
                            channelItemList.add(1 + sortSum, copyNetChannelItems.get(i));
                            sortSum++;
                            saveSpArray(channelItemList);
                        } else {
                            channelItemList.add(channelItemList.size(), copyNetChannelItems.get(i));//添加到末尾
                            saveSpArray(channelItemList);
                        }
                    }
                }
                // The merged list is compared position by position with the network list using
                // equals; any difference sets isSpUpdata.
                for (int i = 0; i < channelItemList.size(); i++) {//判断排序是否改变
                    if (!channelItemList.get(i).equals(netChannelItems.get(i))) {
                        isSpUpdata = true;
                        break;
                    }
                }
            }

            // The merged saved list is shown only when it differs from the network list; otherwise
            // the network list is shown as it came.
            if (isSpUpdata && channelItemList != null && channelItemList.size() > 0) {
                mChannelItems.clear();
                mChannelItems.addAll(channelItemList);
                initFragmentData();
            } else {
                mChannelItems.clear();
                mChannelItems.addAll(netChannelItems);
                initFragmentData();
            }

            if (mChannelItems.size() > 0) {
                // The first channel's identify becomes the value getIdentify reports.
                setIdentify((mChannelItems.get(0)).getIdentify());
            }
        } catch (Exception e) {
            mHandler.sendEmptyMessage(MSG_ERROR);
            e.printStackTrace();
        }
    }

    /**
     * Removes from the first list, in place, every item whose title also appears in the second,
     * and returns that same first list. Local [A,B,C] with net [A,C,D] gives [B]. A is removed and
     * i steps back, B has no match, then C is removed.
     */
    private List<ChannelItem> removeAlls(List<ChannelItem> copyLocalChannelItems,
                                         List<ChannelItem> copyNetChannelItems) {
        for (int i = 0; i < copyLocalChannelItems.size(); i++) {
            for (int j = 0; j < copyNetChannelItems.size(); j++) {
                if (copyLocalChannelItems.get(i).getTitle().equals(copyNetChannelItems.get(j).getTitle())) {
                    copyLocalChannelItems.remove(i);
                    i--;//删除后回退索引
                    break;
                }
            }
        }
        return copyLocalChannelItems;
    }

    /**
     * 检查本地频道项
     */
    private ChannelItem checkLocalChannelItem() {
        // Returns the first channel from the cached "localcity" list whose title appears inside
        // the saved "city" string. It returns null when either preference is empty, when nothing
        // matches, or when parsing fails.
        ChannelItem localChannelItem = null;
        String city = SharedPrefUtils.getInstance(mContext).getString("city");
        String citys = SharedPrefUtils.getInstance(mContext).getString("localcity");
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(citys)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(citys);
                JSONArray localJsonArray = json.optJSONArray("data");
                List<ChannelItem> localItems = ParseUtil.parseDataToCollection(localJsonArray, ChannelItem.class);
                for (ChannelItem item : localItems) {
                    if (city.contains(item.getTitle())) {
                        localChannelItem = item;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localChannelItem;
    }

    /**
     * 保存App配置信息到 MainConfig
     */
    private void setAppMainConfig(String cacheResult) {
        try {
            // Builds the config map from the response's data array using each entry's title and
            // url fields. It then loads the login data and records the device's current time as
            // the server timestamp. Any failure is only logged.
            MainConfig.setMainConfig(ParseUtil.parseDataToMap(NBSJSONObjectInstrumentation.init(cacheResult),
                    "data", "title", "url"));
            // 加载登录功能数据
            LoginUtil.getInstance(mContext).loginPng();
            ControllerUI.getInstance().setServerTimeStamp(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新显示当前Fragment的数据
     */
    private void updateData() {
        // Nothing to reload before the pager has been built.
        if (mFragments == null) {
            return;
        }
        loadData(mCurrentPage);
    }

    /**
     * 显示Fragment的数据
     */
    private void loadData(int currentPage) {
        // Reloads a page only when its fragment reports that loading the resolved URL failed, so
        // pages that already have content are left alone.
        BaseFragment fragment = (BaseFragment) mAdapter.getItem(currentPage);
        String currentPageUrl = mChannelItems.get(currentPage).getUrl();
        String itemType = mChannelItems.get(currentPage).getItemType();
        // Vote channels always ask for ads. ".../list" becomes ".../list?hasAd=1", and
        // ".../list?p=1" becomes ".../list?p=1&hasAd=1". The check first stops a second append.
        if ("poll_flag".equals(itemType) && !currentPageUrl.contains("hasAd=1")) {
            currentPageUrl += currentPageUrl.contains("?") ? "&" : "?";
            currentPageUrl += "hasAd=1";
        }
        String introUrl = SharedPrefUtils.getInstance(mContext).getString("introUrl");
        // When the saved intro URL contains this page's URL, the intro URL is what the fragment is
        // asked about.
        if (introUrl.contains(currentPageUrl)) {
            currentPageUrl = introUrl;
        }
        if (fragment.isLoadedDataFailed(currentPageUrl)) {
            fragment.loadData();
        }
    }

    /**
     * 初始化数据
     */
    private void initFragmentData() {

        // A fresh fragment list is built every time, even when the adapter already exists.
        mFragments = getFragments();
        if (mAdapter == null) {
            // 加载数据
            mAdapter = new TabFragmentPagerAdapter<MainChannelFragment>(getChildFragmentManager(),
                    mFragments, mChannelItems);
            // The offscreen limit equals the page count, so the pager keeps every channel page
            // alive instead of recreating pages on swipe.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
            mTabStrips.setViewPager(mViewPager);
        } else {
            mAdapter.notifyDataSetChanged();
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mTabStrips.setData(mChannelItems, mCurrentPage);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (getActivity()==null||getActivity().isFinishing()) {
                        return;
                    }
                    if (getFragmentManager().isDestroyed()) {
                        return;
                    }

                    mAdapter.setItems(mChannelItems);
                    mAdapter.setFragments(mFragments);
                    mViewPager.setCurrentItem(mCurrentPage);
                }
            }, 100);

        }
    }

    /**
     * 获取当前Fragment
     */
    public Fragment getCurrentFragment() {
        // Returns null before any channels have been loaded.
        if (mFragments != null && mFragments.size() > 0) {
            return mFragments.get(mCurrentPage);
        } else {
            return null;
        }
    }

    /**
     * 横竖屏切换时调整滑动及导航栏、活动图标的显示
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cn.ixtato.common.utils.LogUtil.i("zl", "'NewsFragment....onConfigurationChanged() isHidden = " + isHidden);
        // While the news screen is hidden, nothing is changed here.
        if (isHidden) {
            return;
        }
        // Landscape disables swiping and hides the navigation bar and event icon. Portrait
        // restores them, with the icon shown only if initEventMain tagged it as having an event.
        if (isPortraitScreen()) {
            mViewPager.enableSlide(true);
            mIvMainEvent.setVisibility(mIvMainEvent.getTag(R.id.key0_of_tag) != null ? View.VISIBLE : View.GONE);
            mNavigationContainer.setVisibility(View.VISIBLE);
        } else {
            mViewPager.enableSlide(false);
            mIvMainEvent.setVisibility(View.GONE);
            mNavigationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 获取 TabFragment 所有的 Fragment集合
     */
    private List<MainChannelFragment> getFragments() {
        // Maps each channel's item type to its fragment class. Each bundle carries the channel
        // item and whether it is the current page. News and intro channels titled CHANNEL_FINANCE
        // use the finance variant. An item type not listed here adds no fragment for that channel.
        List<MainChannelFragment> fragments = new ArrayList<MainChannelFragment>();
        for (int i = 0; i < mChannelItems.size(); i++) {
            String itemType = mChannelItems.get(i).getItemType();
            Bundle bundle = new Bundle();
            // 传递是否为当前显示页
            bundle.putBoolean("currentPageShow", i == mCurrentPage);
            bundle.putSerializable(ChannelItem.class.getName(), mChannelItems.get(i));
            if (itemType.equals("news_flag") || itemType.equals("intro_flag")) {
                String channelName = mChannelItems.get(i).getTitle();// 分类名字
                if (CHANNEL_FINANCE.equals(channelName)) {
                    fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, SecondpageFinanceFragment.class.getName(), bundle));
                } else {
                    fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, SecondPageFragment.class.getName(), bundle));
                }
            } else if (itemType.equals("imgnews_flag") || itemType.equals("rili_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, ReadPictureFragment.class.getName(), bundle));
            } else if (itemType.equals("poll_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, VoteFragment.class.getName(), bundle));
            } else if (itemType.equals("topic_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, HotTopicFragment.class.getName(), bundle));
            } else if (itemType.equals("vodl_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, ExclusiveFragment.class.getName(), bundle));
            } else if (itemType.equals("itl_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, PhotoLiveFragment.class.getName(), bundle));
            } else if (itemType.equals("bigimgitl_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, PhotoLiveImgFragment.class.getName(), bundle));
            } else if (itemType.equals("weibo_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, TallafenWeiboListUrlFragment.class.getName(), bundle));
            } else if (itemType.equals("timeline_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, TimeLineFragment.class.getName(), bundle));
            } else if (itemType.equals("focusask_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, FocusAskFragment.class.getName(), bundle));
            } else if (itemType.equals("bigimgnews_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, CommentsFragment.class.getName(), bundle));
            } else if (itemType.equals("web_url_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, WebFragment.class.getName(), bundle));
            } else if (itemType.equals("cnews_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, SecondPageFragment.class.getName(), bundle));
            } else if (itemType.equals("chuanxilu_flag")) {
                fragments.add((MainChannelFragment) MainChannelFragment.instantiate(mContext, PresidentFragment.class.getName(), bundle));
            }
        }
        return fragments;
    }

    /**
     * 切换到 图文直播页
     */
    public void switchToPhotoLivePage() {
        // Goes through the handler, which retries every 500 ms until the adapter exists and then
        // switches to the page titled for photo live.
        mHandler.sendEmptyMessage(MSG_LOOP_CHECK_ADAPTER);
    }

    /**
     * Reads back the list written by saveSpArray and returns an empty list when nothing has been
     * saved.
     */
    public List<ChannelItem> loadSpArray() {
        SharedPreferences prefs = mContext.getSharedPreferences("AlterSamplesList", mContext.MODE_PRIVATE);
        String alterSampleJsons = prefs.getString("alterSampleJson", null);
        List<ChannelItem> alterSamples = new ArrayList<ChannelItem>();
        if (alterSampleJsons != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ChannelItem>>() {
            }.getType();
            if (!(gson instanceof Gson)) {
                alterSamples = (List<ChannelItem>) gson.fromJson(alterSampleJsons, type);
            } else {
                alterSamples = (List<ChannelItem>) NBSGsonInstrumentation.fromJson(gson, alterSampleJsons, type);

            }
        }
        return alterSamples;
    }

    /**
     * 根据标题获得页码
     */
    private int getPositionByTitle(String title) {
        // Requires mAdapter to exist; the handler only calls this after checking that it does.
        return mAdapter.getPositionByTitle(title);
    }

    /**
     * 设置当前页
     */
    private void setCurrentPager(int pagerIndex) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pagerIndex);
        }
    }

    /**
     * Called from onResume and on theme changes; the body is empty, so neither call changes
     * anything here.
     */
    void setMoreMenuThemeMode(boolean isNight) {
    }

    /**
     * 用户自定义栏目，回传数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity result = getActivity();
        // 自定义频道返回码
        if (resultCode == Activity.RESULT_OK) {
            List<ChannelItem> copyChannelItem = new ArrayList<>();
            copyChannelItem = (ArrayList<ChannelItem>) data.getSerializableExtra("result");
            if (copyChannelItem != null && copyChannelItem.size() > 0) {
                mChannelItems.clear();
                mChannelItems.addAll(copyChannelItem);
            }
            mCurrentPage = data.getIntExtra("mCurrentPage", mCurrentPage);

            if (mFragments != null && mFragments.size() > 0) {
                mFragments.clear();
            }

            initFragmentData();
            // Marks that channels were edited, so a page still showing its loading view reloads
            // when swiped to.
            isUpdata = true;
        }
    }

    /**
     * 频道变化监听器
     */
    @NBSInstrumented
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Selection only records the page; loading waits for the scroll to go idle, so pages
            // passed over during a fling are not loaded.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            isNewPage = true;
            mPreviousPage = mCurrentPage;
            mCurrentPage = position;
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll events can arrive after detach, and the steps below need the activity.
            if (getActivity() == null) {
                return;
            }
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (mContext == null) {
                        mContext = getActivity();
                    }
                    // Swiping from page 0 to 1 gives onPageSelected(1), which sets mPreviousPage
                    // 0, mCurrentPage 1 and the flag. At idle, page 1 loads if its last load
                    // failed, and is force-reloaded after a channel edit if it still shows its
                    // loading view.
                    if (isNewPage) {
                        // 切换页面加载新闻列表
                        isNewPage = false;
                        loadData(mCurrentPage);
                        // 判断当前页是否在加载页
                        BaseFragment curPageFragment = (BaseFragment) mFragments.get(mCurrentPage);
                        if (isUpdata&&curPageFragment.isLoadingViewshow()) {

                            curPageFragment.loadData();

                        }
                        String channelName = mChannelItems.get(mCurrentPage).getTitle();// 分类名字，根据不同的分类名，发送不同的统计
                        // One tracking event per settled page change, labelled with the channel
                        // title.
                        MobileAppTracker.trackEvent(channelName, "", "首页", 15, mContext);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View arg0) {
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        switch (arg0.getId()) {
            // 编辑频道管理
            case R.id.iv_news_flow:
                // 发送删除视频播放信息
                EventBus.getDefault().post(new DeleteVideoEvent());
                // 跳转栏目排序界面
                Intent intent = new Intent(mContext, NewsFlowActivity.class);
                // The editor receives the whole channel list and the current channel's title, and
                // its result comes back in onActivityResult. With no channels loaded, only a toast
                // is shown.
                if (mChannelItems != null && mChannelItems.size() > 0) {
                    intent.putExtra("mChannelItems", (Serializable) mChannelItems);
                    intent.putExtra("mCurrentPage", mChannelItems.get(mCurrentPage).getTitle());
                    startActivityForResult(intent, 1);
                    ((Activity) mContext).overridePendingTransition(R.anim.base_push_right_in, 0);
                } else {
                    ToastUtil.showToast(mContext, "数据异常，请重试");
                }
                // This tracking event is sent even when the editor was not opened.
                MobileAppTracker.trackEvent("进入栏目排序", "", "首页", 15, mContext);
                break;
            case R.id.iv_news_search:
                EventBus.getDefault().post(new DeleteVideoEvent());
                SousuoActivity.skip(mContext);
                MobileAppTracker.trackEvent("搜索", "", "首页", 15, "", "", mContext);
                break;
            case R.id.news_frgment_loading_layout:
            case R.id.iv_loading_earth:
            case R.id.iv_loading_text:
            case R.id.tv_msg_error:
                // 点击重试
                if (!NetUtil.isNetConnect(mContext)) {
                    MyToast.showToast(mContext,
                            R.string.network_exception,
                            Toast.LENGTH_SHORT);
                    break;
                }
                // When config is missing and the base class is not already fetching it, the config
                // is requested again and mGetDataByUser stops onNetConnected from also refetching.
                if (!MainConfig.isEnable() && !mBaseGetMainConfig) {
                    // 重新获取 App 配置
                    mGetDataByUser = true;
                    initData("http://m.news.example/special/json/720conffig/index.json");
                }
                // The channel list is refetched only if config is enabled by the time the handler
                // runs this message.
                mHandler.sendEmptyMessage(MSG_LOOP_CHECK_REFRESH);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void addTimer() {
        // Records when the screen left the foreground and arms a one-shot message that fires after
        // mDelayTime (1,800,000 ms, or 30 minutes).
        mStartBlackTime = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = MSG_AUTO_UPDATE;
        mHandler.sendMessageDelayed(msg, mDelayTime);
    }

    private void removeTimer() {
        mHandler.removeMessages(MSG_AUTO_UPDATE);
    }

    @Override
    public void onStop() {
        // Stopping arms the background-refresh timer.
        addTimer();
        super.onStop();
    }

    @Override
    public void onStart() {
        // Cancels the pending timer. Back within 30 minutes (10 minutes gives 600,000 < 1,800,000)
        // clears mAutoupdate. After 40 minutes the message has already run at 30, so the current
        // page is reloaded if its last load failed. mStartBlackTime is 0 before the first stop.
        removeTimer();
        mEndBlackTime = System.currentTimeMillis();
        if (mStartBlackTime != 0 && (mEndBlackTime - mStartBlackTime) < mDelayTime) {
            mAutoupdate = false;
        }
        if (mAutoupdate) {
            updateData();
        }
        super.onStart();
    }

    private void hideloadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void showloadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
        // The failure text is set each time the layout is shown.
        loading_text.setText("加载失败，请点击重试！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isUpdata = false;
        // Drops every queued message, so no timer, retry or adapter loop runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so all messages run on that
     * thread in order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR:
                    showloadingLayout();
                    break;
                case MSG_AUTO_UPDATE:
                    mAutoupdate = true;
                    break;
                case MSG_LOOP_CHECK_REFRESH:
                    if (MainConfig.isEnable()) {
                        initData(MainConfig.getConfigData("categoryUrl"));
                    }
                    break;
                case MSG_LOOP_CHECK_ADAPTER:
                    // The adapter is created only after the first channel list is parsed, so this
                    // message re-posts itself every 500 ms until then.
                    if (mAdapter == null) {
                        // 适配器没有创建完毕，等待 500  毫秒
                        Message msgx = Message.obtain();
                        msgx.what = MSG_LOOP_CHECK_ADAPTER;
                        mHandler.sendMessageDelayed(msgx, 500);
                        return;
                    }
                    int position = getPositionByTitle("图文直播");
                    // Falls through to the default branch, which only breaks.
                    setCurrentPager(position);
                default:
                    break;
            }
        }
    };

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见性变化时通知当前子页
        if (mFragments != null && mFragments.get(mCurrentPage) != null) {
            if (isVisibleToUser) {
                mFragments.get(mCurrentPage).onVisible();
            } else {
                mFragments.get(mCurrentPage).onHide();
            }
        }
    }

    @Override
    protected String getLevel() {
        return "main";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the base Fragment's private child-manager field to null through reflection. A
            // missing field or denied access is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取当前页
     */
    public int getCurrentPageIndex() {
        return mCurrentPage;
    }

    /**
     * 选择指定位置的频道
     */
    public void selectedChildAt(int index) {
        // The index is checked against the number of child views attached to the pager, not the
        // adapter's page count; the tap is simulated on the tab strip.
        if (mViewPager != null && index < mViewPager.getChildCount()) {
            mTabStrips.doTabPerformClick(index);
        }
    }

    public static void setIdentify(String identify) {
        sIdentify = identify;
    }

    /**
     * 不在前台时不回传栏目信息
     */
    public static String getIdentify() {
        // Returns an empty string whenever sIsFront is false.
        return sIsFront ? sIdentify : "";
    }

    /**
     * 根据频道 Identify（频道唯一标识）选择频道
     */
    public boolean selectChannelByIdentify(String identify) {
        // Selects the first channel whose identify matches by simulating a tab tap, and returns
        // false when none matches.
        for (int i = 0; i < mChannelItems.size(); i++) {
            if (identify.equals(mChannelItems.get(i).getIdentify())) {
                mTabStrips.doTabPerformClick(i);
                return true;
            }
        }
        return false;
    }
}
