/*
 * Shows one news channel as a pull-to-refresh list of items under a header carousel of big images,
 * with optional ad banners, a breaking-news ticker and an inline live-video player. A cached
 * result arrives through initDataOnStart and a network result through initDataOnSucess, and both
 * go to refreshData. refreshData parses a SecondPage, fills allItems and bigImages, and calls
 * initViewData to rebuild the carousel and the list; only a network result then fetches ads one at
 * a time and appends the ones that loaded. Scrolling to the end calls refreshList for the next
 * page. The carousel loops because idBigImages is padded with copies of the last and first images
 * and the pager jumps when it comes to rest; handlerScroll advances it every 3 s, and the touch
 * listeners and lifecycle callbacks pause and restart it.
 */
package cn.tallafen.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.playdata.ChangeClarityDialog;
import cn.tallafen.R;
import cn.tallafen.adapter.BaseMediaAdpater;
import cn.tallafen.adapter.SearchAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ItemImages;
import cn.tallafen.entity.SecondPage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.evenbus.DeleteVideoEvent;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CusRollingNewsView;
import cn.tallafen.work.RefreshStrategy;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@NBSInstrumented
public class SecondPageFragment extends MainChannelFragment implements ObserverManager.OnBreakingNewsListener {
    private String Tag = SecondPageFragment.class.getSimpleName();
    protected MyListView mListView;
    /**
     * This same list instance is passed to SearchAdapter in findViews, so clear and addAll here
     * change what the adapter holds; notifyDataSetChanged is still needed before the list redraws.
     */
    private List<Item> allItems = new ArrayList<Item>();// 存储所有数据的
    /**
     * Replaced wholesale by page.getBigImg() in each refreshData, then stripped of ad
     * placeholders. Its size decides most carousel behaviour: with one entry or none there are no
     * dots, no auto-advance and no wrap jumps.
     */
    private List<SecondPageItem> bigImages;// 存放可视的
    /**
     * Built by initIDBigImages as [last, all real entries..., first] when there is more than one
     * entry. For example A,B,C becomes C,A,B,C,A, so the pager can slide past either end onto a
     * copy before jumping back.
     */
    private List<SecondPageItem> idBigImages;// 存放的两头都用的图片
    /**
     * Filled by removeAdItems with the "ad_banner_flag" entries. getAdImage writes loaded ad data
     * into these objects by index, and reloadBigImageWithAd appends the successful ones to
     * bigImages.
     */
    private List<SecondPageItem> adBigImages;// 加载广告的多张图片
    /**
     * Set by loadMoreComplete when no further page is expected. It blocks onScroll from paging
     * until refreshData clears it.
     */
    private boolean isRefreshDone;
    /**
     * True while a next-page request is in flight, so onScroll does not start a second one;
     * refreshList clears it on success and on failure.
     */
    private boolean isRefresh;
    private SearchAdapter listDataAdapter;
    private SecondPage page;
    private int themeFlag;
    /**
     * True while the real header view is attached to the list, false while the mFailBigImage
     * placeholder stands in for it; setHeaderViewPagerAdapter swaps the two by this flag.
     */
    private boolean mFailin = true;
    private ImageView mFailBigImage;
    private ViewPager headlines_head;
    /**
     * Index into idBigImages, the padded list. Slot 1 is the first real image, and
     * setHeaderViewPagerAdapter starts there.
     */
    private int currentPage = 1;//大图片当前的page的位置
    /**
     * Index into bigImages, the real list without padding. It selects the highlighted dot and the
     * item a tap on the carousel opens.
     */
    private int currentPoint;//小圆点当前的位置点
    private CountDownTimer timer;
    /**
     * Milliseconds between automatic carousel advances; every
     * removeMessages/sendEmptyMessageDelayed pair in the file restarts this 3 s wait.
     */
    private final int runnableInterval = 3000;
    private View mHeadRootView;
    private View mFootRootView;
    private TextView tvListViewFoot;
    /**
     * Reset to 1 by refreshData. refreshList raises it before each request and lowers it again on
     * failure, so a retry asks for the same page.
     */
    private int listCurrentPage;
    /**
     * Base URL for paging, taken from page.getListUrl() or set to introUrl for "intro_flag"
     * channels; refreshList appends "&p=" and "&n=20" to it.
     */
    private String RefreshURL;
    /**
     * Base for the view IDs given to the dots: dot i gets anchor + i in addPoints, and
     * setCurrentPoint looks the dots up again by the same sum.
     */
    private final int anchor = 2130911789;
    /**
     * The shorter screen side, so the 16:9 portrait sizes computed from it stay right even if the
     * fragment is created in landscape.
     */
    private int screenWidth;
    /**
     * Index of the next ad placeholder to fetch. refreshData resets it to 0 and each ad response,
     * success or failure, raises it.
     */
    private int adCount = 0;
    private boolean firstVisible = true;
    private MediaPlayFragment mpFrag;
    private KooVideoView cmv_videoview;
    private String introUrl = null;
    private RelativeLayout rl_shuffling_video;
    private CusRollingNewsView cusRollingNewsView;
    private ImageButton btnExit;
    private ImageButton btnFullScreen;
    private TextView tv_bite_change;
    private View ll_loading;
    private ChangeClarityDialog mClarityDialog;
    /**
     * Timeout in milliseconds handed to RefreshStrategy.isTimeout in onVisible. The default
     * 1200000 is 20 minutes, and refreshData replaces it whenever the page reports a positive
     * refresh value.
     */
    long mInterval = 1200000L;

    @Override
    protected int setContentLayout() {
        return 0;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup containerView) {
        // With attachToRoot true, the inflater adds the layout to containerView and returns
        // containerView itself rather than the layout's own root view.
        return inflater.inflate(R.layout.fragment_secondpage, containerView, true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking the minimum means a device held in landscape still yields the portrait width; for
        // 1920x1080 this gives 1080.
        screenWidth = Math.min(Utils.getWidthPixels(mContext), Utils.getHeightPixels(mContext));
        // Registers for onMessageEvent, which handles DeleteVideoEvent on the main thread; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * One shared instance, used both by the list's pull gesture and by onVisible when it forces a
     * reload.
     */
    private MyOnRersh mOnrefresh = new MyOnRersh();
    /**
     * Default scenario id sent with recommendation events. For "intro_flag" channels, loadData
     * replaces it with the last path segment of the channel URL.
     */
    private String mScenarioId = "9";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClickToPlay() {
        super.onItemClickToPlay();
        if (listDataAdapter != null) {
            View currentView = getView(listDataAdapter.getCurrentPlay());
            scrollY = currentView == null ? 0 : currentView.getTop();
        }
    }

    @Override
    public BaseMediaAdpater getAdapter() {
        return listDataAdapter;
    }

    @Override
    protected void initVariable() {
        // Reads the channel from the fragment arguments under the ChannelItem class name;
        // findViews and addRollingView dereference mChannelItem, so the argument must be present.
        super.initVariable();
        mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
        bigImages = new ArrayList<SecondPageItem>();
        idBigImages = new ArrayList<SecondPageItem>();
        allItems = new ArrayList<Item>();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        // Hides the loading view and triggers the list's pull-refresh once, which reaches loadData
        // through mOnrefresh; nothing loads when there is no channel.
        if (mChannelItem != null) {
            setLoadingViewVisibility(View.GONE);
            mListView.doPullOnce();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        mListView = (MyListView) rootView.findViewById(R.id.headlines_list);
        mListView.setVerticalScrollBarEnabled(false);
        rl_shuffling_video = (RelativeLayout) rootView.findViewById(R.id.rl_shuffling_video);
        cmv_videoview = (KooVideoView) rootView.findViewById(R.id.cmv_videoview);
        // The adapter receives allItems itself, so later edits to that list need only
        // notifyDataSetChanged on this adapter.
        listDataAdapter = new SearchAdapter(this, allItems, false, mChannelItem != null ? mChannelItem.getTitle() : "");
        mListView.setAdapter(listDataAdapter);

        mHeadRootView = View.inflate(mContext, R.layout.secondpage_list_head, null);
        mFootRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
        // The header holds the carousel, the dots and the ticker; setHeaderViewPagerAdapter later
        // removes it and adds it back when the carousel has no images.
        mListView.addHeaderView(mHeadRootView, null, true);

        addRollingView();

        llPoints = (LinearLayout) mHeadRootView.findViewById(R.id.ll_points);
        fl_head_image_height = (RelativeLayout) mHeadRootView.findViewById(R.id.fl_head_image_height);
        tvListViewFoot = (TextView) mFootRootView.findViewById(R.id.tvListViewFoot);
        headlines_head = (ViewPager) mHeadRootView.findViewById(R.id.headlines_head_viewPager);
        // Page margin sized by AutoUtils as 20 units of the percent-width scale;
        // setPortHeaderHeight subtracts it twice from the pager width.
        headlines_head.setPageMargin(AutoUtils.getPercentWidthSize(20));
        // Keeps three pages built on each side of the current one, so the neighbours and the
        // padded copies are ready when the pager jumps.
        headlines_head.setOffscreenPageLimit(3);
        setPortHeaderHeight();
        // The key joins the class name, the channel order and the channel title, giving each
        // channel its own refresh key in MyListView.
        mListView.setRefreshKey(this.getClass().getSimpleName() + mChannelItem.getOrder() + mChannelItem.getTitle());
        // A negative top margin equal to one divider height moves the list up by that amount.
        setListViewMarginTop(mListView, -1 * mContext.getResources().getDimensionPixelOffset(R.dimen.listview_divider_height));
        ll_loading = rootView.findViewById(R.id.ll_loading);

    }

    @Override
    protected void onToTopViewClick() {
        super.onToTopViewClick();
        if (mListView != null) {
            // Jumps straight to position 0, the header, without animation, then hides the
            // back-to-top button.
            mListView.setSelection(0);
            toTopView.hide();
        }
    }

    /**
     * Sizes the pager and its container to 16:9. For example, with screenWidth 1080, zero pager
     * margins and a page margin of 20, the pager is 1040 wide and 1040*9/16 = 585 high, and the
     * container is 1080 by 607 after integer division. hideVideo calls it again to restore the
     * header after the player closes.
     */
    private void setPortHeaderHeight() {
        RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) headlines_head.getLayoutParams();
        fp.width = screenWidth - fp.leftMargin - fp.rightMargin - headlines_head.getPageMargin() * 2;
        fp.height = fp.width * 9 / 16;
        fp.addRule(RelativeLayout.CENTER_IN_PARENT);
        headlines_head.setLayoutParams(fp);
        ViewGroup.LayoutParams params = fl_head_image_height.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 9 / 16;
        fl_head_image_height.setLayoutParams(params);
    }

    private void addRollingView() {
        // Only a channel whose title contains 要闻 gets the ticker. It subscribes to breaking news
        // and starts hidden until showRollingView finds a title that is still valid.
        if (mChannelItem.getTitle().contains("要闻")) {
            ObserverManager.getInstance().addBreakingNewsObserver(this);
            cusRollingNewsView = (CusRollingNewsView) mHeadRootView.findViewById(R.id.cusRollingNewsView);
            cusRollingNewsView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    /**
     * Reads the stored breaking-news title and time from shared preferences. It cancels and
     * finishes any running countdown, which hides the ticker, then either keeps it hidden because
     * the validity time has passed or shows the title and starts a new countdown for the remaining
     * time. It is called from onResume and from each breaking-news notification.
     */
    private void showRollingView() {
        if (cusRollingNewsView != null && mChannelItem.getTitle().contains("要闻")) {//处理要闻新闻
            BaseActivity baseActivity = ((BaseActivity) getActivity());
            if (baseActivity != null) {
                final String title = SharedPrefUtils.getInstance(mContext).getString("breaking_news_title");
                Log.e("cxf", "showRollingView:enabled=" + android.R.attr.enabled);
                if (!TextUtils.isEmpty(title)) {
                    // Calling onFinish by hand after cancel hides the ticker straight away, so a
                    // stale title is not left on screen while the new state is decided.
                    if (this.timer != null) {
                        this.timer.cancel();
                        this.timer.onFinish();
                        this.timer = null;
                    }
                    Long time = SharedPrefUtils.getInstance(mContext).getLong("breaking_news_time");
                    Long validateTime = DateUtil.getMilliseconds(time);
                    long now = Calendar.getInstance().getTimeInMillis();
                    if (now > validateTime) {

                        cusRollingNewsView.setVisibility(View.GONE);


                        return;
                    }
                    // Remaining display time in milliseconds; for example, validateTime 90000 ms
                    // after now keeps the ticker visible for 90 s.
                    final long middle = validateTime - now;
                    cusRollingNewsView.setTitle(title);

                    cusRollingNewsView.setVisibility(View.VISIBLE);

                    // Ticks once per second only to log; the hide happens in onFinish when the
                    // remaining time runs out.
                    timer = new CountDownTimer(middle, (long) 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.e("cxf", "millisUntilFinished: " + millisUntilFinished + ";title=" + title);
                        }

                        @Override
                        public void onFinish() {
                            cusRollingNewsView.setVisibility(View.GONE);
                        }
                    };
                    timer.start();
                }
            }
        }
    }

    private void hideRollingView() {
        // Requires cusRollingNewsView, which addRollingView sets only for channels whose title
        // contains 要闻.
        cusRollingNewsView.hide();
    }


    @Override
    public void onBreakingNewsListener(String title, long time) {
        Log.e("cxf", "onBreakingNewsListener==title: " + title + "time:" + time);

        showRollingView();
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        mListView.setOnRersh(mOnrefresh);
        mListView.setOnItemClickListener(new MyOnItemClickListener());
        mListView.setOnScrollListener(new MyOnScrollListener());
        headlines_head.setOnPageChangeListener(new MyOnPageChangeListener());
        headlines_head.setOnTouchListener(new MyOnViewPagerTouchListener());
        mListView.setOnTouchListener(new MyOnListViewTouchListener());
    }

    boolean isFromDeeper = false;

    /**
     * For "intro_flag" channels, the scenario id is the text after the last "/" of the channel
     * URL, so ".../12" gives "12", and the request URL is the channel URL plus "?userId=", the id
     * from NeuService.getRecUID and "&n=20". That URL is saved under "introUrl" in preferences and
     * later becomes RefreshURL. Other channels load their URL unchanged.
     */
    protected void loadData(boolean isLoadCache) {
        if (mChannelItem.getItemType().equals("intro_flag")) {
            String temporaryUrl = mChannelItem.getUrl().substring(mChannelItem.getUrl().lastIndexOf("/") + 1, mChannelItem.getUrl().length());
            mScenarioId = temporaryUrl;
            String url_intro = mChannelItem.getUrl() + "?userId=";
            String IMei = NeuService.getRecUID(mContext);
            introUrl = url_intro.concat(IMei) + "&n=20";
            initData(introUrl, isLoadCache);

            SharedPrefUtils.getInstance(mContext).putString("introUrl", introUrl);
        } else {
            initData(mChannelItem.getUrl(), isLoadCache);

        }
    }

    /**
     * Returns false when no player is attached, meaning the back key is not handled here;
     * otherwise the player fragment decides.
     */
    public boolean onBackKeyDown() {
        if (mpFrag == null)
            return false;
        return mpFrag.onBackKeyDown();
    }

    /**
     * 跳转到详情界面
     */
    public void openWebPageFromReadnews(Item dataItem) {
        dataItem.setRead(true);
        dataItem.isShowListennews = true;
        dataItem.setHeaderBarTitle(mChannelItem.getTitle());
        baseActivity.turnToActivity(dataItem.getItemType(), dataItem);
        MobileAppTracker.trackEvent(dataItem.getItemTitle(), "列表", mChannelItem.getTitle(), 15,
                dataItem.getItemID(), "图文浏览", mContext);
        String label = String.format("realsight={'itemId':'%s'}", dataItem.getItemID());
        NeuService.onEvent(mContext, "_R_BROWSE", label);
    }

    /**
     * Without a connection it only shows a toast. On mobile data, when the user has the data-usage
     * alert on, playback starts only after the dialog's confirm click; otherwise it starts at
     * once.
     */
    private void showVideo(final Item item) {
        if (!NetUtil.isNetConnect(mContext)) {//无网络连接或者飞行模式
            MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
            return;
        }
        if (NetUtil.isMobileNet(mContext) && Utils.isNetAlertOpen(mContext)) {
            //移动网络下且开启了流量提醒，先弹窗确认
            DialogUtil.showDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPlayer(item);
                }
            });
        } else {
            addPlayer(item);
        }
    }

    /**
     * Stops the adapter's reading and any list playback, shows the video container at full width
     * and 16:9 with pull-refresh turned off, then puts a new live MediaPlayFragment into the
     * container under the tag "tab_media". commitAllowingStateLoss lets the transaction run even
     * after the activity has saved its state.
     */
    private void addPlayer(Item item) {

        if (listDataAdapter != null)
            listDataAdapter.stopRead();
        setPlayComplete();
        if (rl_shuffling_video != null) {
            rl_shuffling_video.setVisibility(View.VISIBLE);

            mListView.enableRefresh(false);
            RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) rl_shuffling_video.getLayoutParams();
            fp.width = screenWidth;
            fp.height = fp.width * 9 / 16;
            rl_shuffling_video.setLayoutParams(fp);
        }
        VideoInfo vInfo = new VideoInfo();
        if (item.getDetailUrl().contains("pa://")) {
            vInfo.setP2pUrl(item.getDetailUrl());
        } else {
            vInfo.setChannelId(item.getDetailUrl());
        }
        vInfo.setTitle(item.getItemTitle());
        vInfo.setFlag(Const.LIVE);
        vInfo.setPort(true);
        vInfo.setTimeShift(false);
        vInfo.setRate(850);
        vInfo.setP2pProgress(true);
        vInfo.setCollectable(false);
        vInfo.setShareable(false);
        vInfo.setHLive(true);
        mpFrag = MediaPlayFragment.newInstance(vInfo);
        mpFrag.setShowCloseView(true);
        mpFrag.setOnPlayerListener(new MediaPlayFragment.OnPlayerListener() {

            @Override
            public void onPlayStart() {
            }

            @Override
            public void onPlayPauseChanged(boolean isPaused) {
            }

            @Override
            public void onPlayError(int errorNo, String errMsg) {
                MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
                hideVideo();

                // After an error the video is gone, so a landscape screen is sent back to
                // portrait.
                if (!isPortraitScreen()) {
                    setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }


            }

            @Override
            public void onPlayComplete() {
            }


            @Override
            public void onPlayLive() {
            }
        });
        mpFrag.setOnCloseListener(new MediaPlayFragment.OnCloseListener() {

            @Override
            public void onClose() {
                hideVideo();
            }
        });
        FragmentTransaction fragTran = getChildFragmentManager().beginTransaction();
        fragTran.replace(R.id.rl_shuffling_video, mpFrag, "tab_media");
        fragTran.commitAllowingStateLoss();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("KooMediaPlay", "SecondPageFragment onConfigurationChanged");
        // Ignores the change while the fragment is not attached, because every branch casts
        // mContext to an Activity and reads resources.
        if (!isAdded() || isDetached())
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (Build.VERSION.SDK_INT > 19) {
                StatusBarUtil.transparencyBar((Activity) mContext);
                ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                StatusBarUtil.setStatusBarColor((Activity) mContext, R.color.white);
                StatusBarUtil.StatusBarLightMode((Activity) mContext);
            }
            cmv_videoview.setVideoLayout(KooVideoView.VIDEO_LAYOUT_FITXY);
            RelativeLayout.LayoutParams fp = (RelativeLayout.LayoutParams) rl_shuffling_video.getLayoutParams();
            fp.width = screenWidth;
            fp.height = fp.width * 9 / 16;
            rl_shuffling_video.setLayoutParams(fp);

            if (btnExit != null)
                btnExit.setVisibility(View.GONE);
            if (tv_bite_change != null)
                tv_bite_change.setVisibility(View.GONE);
            if (btnFullScreen != null)
                btnFullScreen.setVisibility(View.VISIBLE);
            // Refresh stays disabled while the player is showing so a pull cannot start while the
            // video sits above the list.
            if (rl_shuffling_video.isShown()) {
                mListView.enableRefresh(false);
                if (showSpeechView) {
                    showSpeechView = false;
                    NewsFragment.cusSpeechView.setVisibility(View.VISIBLE);
                }
            } else
                mListView.enableRefresh(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            StatusBarUtil.hideSystemUI((Activity) mContext);
            setViewHeight(rl_shuffling_video, getResources().getDisplayMetrics().heightPixels);
            if (btnExit != null)
                btnExit.setVisibility(View.VISIBLE);
            if (tv_bite_change != null)
                tv_bite_change.setVisibility(View.VISIBLE);
            if (btnFullScreen != null)
                btnFullScreen.setVisibility(View.GONE);

            if (NewsFragment.cusSpeechView.isShown()) {
                showSpeechView = true;
                NewsFragment.cusSpeechView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Set only when landscape hid the speech view, so portrait shows it again just once and leaves
     * it alone otherwise.
     */
    private boolean showSpeechView;

    private void setViewHeight(View iv, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Width always becomes MATCH_PARENT; only the height comes from the caller.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteVideoEvent event) {
        hideVideo();
    }

    /**
     * 隐藏视频
     */
    public void hideVideo() {
        if (rl_shuffling_video != null) {
            rl_shuffling_video.setVisibility(View.GONE);
            mListView.enableRefresh(true);

        }
        if (cmv_videoview != null) {
            cmv_videoview.stopPlayback();
        }
        removeFragment();
        setPortHeaderHeight();
    }

    private void removeFragment() {

        // Removing needs an attached activity and an added fragment. Clearing mpFrag afterwards
        // makes onBackKeyDown return false again.
        if (getActivity() != null && mpFrag != null && mpFrag.isAdded()) {

            FragmentTransaction mFragTransaction = getChildFragmentManager().beginTransaction();
            mFragTransaction.remove(mpFrag);
            mFragTransaction.commitAllowingStateLoss();
            mpFrag = null;
        }

    }

    /**
     * 横向滑动大图时不让ListView拦截触摸事件
     */
    private boolean isMoveLeft2(int xDownSpan, int yDownSpan, int xMoveSpan, int yMoveSpan) {

        if ((Math.abs(xMoveSpan - xDownSpan) > Math.abs(yMoveSpan - yDownSpan)) && bigImages != null && bigImages.size() > 1) {
            mListView.requestDisallowInterceptTouchEvent(true);
            return false;
        } else {
            mListView.requestDisallowInterceptTouchEvent(false);
            return true;
        }
    }

    /**
     * 避免和ListView滑动冲突
     */
    private boolean isMoveLeft(int xDownSpan, int yDownSpan, int xMoveSpan, int yMoveSpan) {
        if (Math.abs(xMoveSpan - xDownSpan) > Math.abs(yMoveSpan - yDownSpan)) {
            if (((xMoveSpan - xDownSpan) > 0 && currentPoint == 0) || ((xMoveSpan - xDownSpan) < 0 && bigImages != null && (currentPoint == bigImages.size() - 1))) {
                mListView.requestDisallowInterceptTouchEvent(false);
                return true;
            } else {
                mListView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        } else {
            mListView.requestDisallowInterceptTouchEvent(false);
            return true;
        }

    }

    /**
     * A cached result: refreshData runs with isFromCache true, so no ads are fetched and
     * RefreshStrategy is not marked.
     */
    protected void initDataOnStart(String initUrl, String cacheResult) {
        super.initDataOnStart(initUrl, cacheResult);
        refreshData(null, cacheResult, true);
    }

    /**
     * A network result: refreshData runs with the URL, which fetches ads and marks the URL as
     * loaded, then the pull animation ends.
     */
    protected void initDataOnSucess(String initUrl, String result) {
        super.initDataOnSucess(initUrl, result);
        refreshData(initUrl, result, false);
        mListView.endRefresh();

    }

    /**
     * Ends the pull animation and shows the loading layout with the failure text instead of the
     * content.
     */
    protected void initDataOnFailure(String initUrl, int errorNo, String strMsg) {
        super.initDataOnFailure(initUrl, errorNo, strMsg);
        mListView.endRefresh();
        loadingLayout.setVisibility(View.VISIBLE);
        setTextLoadingFailed();
    }

    /**
     * 移除大图片集合中的广告item
     */
    private void removeAdItems() {
        if (bigImages == null)
            return;
        if (adBigImages == null) {
            adBigImages = new ArrayList<>();
        } else {
            adBigImages.clear();
        }
        for (int i = 0; i < bigImages.size(); i++) {
            SecondPageItem item = bigImages.get(i);
            if ("ad_banner_flag".equals(item.getItemType())) {
                adBigImages.add(item);
            }
        }
        bigImages.removeAll(adBigImages);
    }

    /**
     * 开始加载广告数据
     */
    private void startLoadingAd() {
        // With no placeholders nothing is fetched; otherwise the chain starts at adCount, which
        // refreshData has just set to 0.
        if (adBigImages == null || adBigImages.size() == 0)
            return;
        getAdImage(adCount);
    }

    /**
     * When MainConfig is disabled it returns the literal "ad_banner_head_url". When enabled, it
     * returns the configured value with "{random}" replaced by an integer from 0 to 4999, so
     * "x?r={random}" might become "x?r=1234"; an empty configured value is returned as is.
     */
    private String getAdBannerUrl() {
        String ad_banner_url = "ad_banner_head_url";
        if (MainConfig.isEnable()) {
            ad_banner_url = MainConfig.getConfigData("ad_banner_head_android");
            if (!TextUtils.isEmpty(ad_banner_url)) {
                int randomNumber = (int) (Math.random() * 5000);
                ad_banner_url = ad_banner_url.replace("{random}", "" + randomNumber);
            }
        }
        return ad_banner_url;
    }

    /**
     * Fetches one ad for the placeholder at position. A response with both an image URL and a
     * click URL fills that placeholder and marks it loaded. Success or failure, adCount then goes
     * up and the next ad is fetched, until the last response calls reloadBigImageWithAd. With two
     * placeholders the chain runs fetch 0, fetch 1, reload.
     */
    private void getAdImage(final int position) {

        String adUrl = getAdBannerUrl();
        finalHttp.get(adUrl, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.i("zl", "getAdImage onSuccess() result = " + result);

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String title = jsonObj.optString("text");
                    String imageUrl = jsonObj.optString("url");
                    String clickUrl = jsonObj.optString("click");
                    // Both URLs must be non-empty; otherwise the placeholder stays unloaded and
                    // reloadBigImageWithAd leaves it out.
                    if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(clickUrl)) {
                        adBigImages.get(position).setAdLoadingSuccess(true);
                        adBigImages.get(position).setItemTitle(title);
                        adBigImages.get(position).setItemImage(imageUrl);
                        adBigImages.get(position).setDetailUrl(clickUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adCount++;
                if (adCount < adBigImages.size()) {
                    getAdImage(adCount);
                } else {
                    reloadBigImageWithAd();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.i("zl", "getAdImage onFailure position = " + position + ",strMsg = " + strMsg);
                adCount++;
                if (adCount < adBigImages.size()) {
                    getAdImage(adCount);
                } else {
                    reloadBigImageWithAd();
                }

            }
        });
    }

    /**
     * Appends each successfully loaded ad to the end of bigImages. The carousel is rebuilt only
     * when at least one ad loaded, so failed ads leave the current pager untouched.
     */
    private void reloadBigImageWithAd() {
        boolean hasAd = false;
        for (SecondPageItem item : adBigImages) {
            if (item.isAdLoadingSuccess()) {
                hasAd = true;
                bigImages.add(item);
            }
        }

        LogUtil.i("zl", "reloadBigImageWithAd  hasAd = " + hasAd);
        if (hasAd) {
            initIDBigImages();
            setHeaderViewPagerAdapter();
        }
    }

    /**
     * With one entry or none, idBigImages is a plain copy and the pager does not loop.
     */
    private synchronized void initIDBigImages() {
        idBigImages.clear();
        if (bigImages == null)
            return;
        if (bigImages.size() <= 1) {
            idBigImages.addAll(bigImages);
            return;
        }
        idBigImages.add(bigImages.get(bigImages.size() - 1));//把最最后一条数据加到第一条
        idBigImages.addAll(bigImages);
        idBigImages.add(bigImages.get(0));//把第一条数据加到最末尾
    }

    private MyPagerAdapter viewPagerDataAdapter;
    private Bitmap titleBgBitmap;

    /**
     * Builds a new adapter over a copy of idBigImages. With no images, the real header is replaced
     * by a placeholder image sized like the pager: the first time it is created, and later the old
     * placeholder is removed before re-adding so it is never attached twice. "intro_flag" channels
     * end with no header at all. Once images return, the real header comes back. With more than
     * one image it adds dots, jumps to slot 1 (the first real image) and schedules the first
     * auto-advance.
     */
    private void setHeaderViewPagerAdapter() {
        if (viewPagerDataAdapter != null) {
            viewPagerDataAdapter = null;
            headlines_head.destroyDrawingCache();
        }
        viewPagerDataAdapter = new MyPagerAdapter(idBigImages);
        headlines_head.setAdapter(viewPagerDataAdapter);

        if (idBigImages.size() == 0) {
            if (mFailin) {
                mListView.removeHeaderView(mHeadRootView);
                mFailBigImage = new ImageView(mContext);
                ViewGroup.LayoutParams lp = headlines_head.getLayoutParams();
                mFailBigImage.setLayoutParams(lp);
                mFailBigImage.setBackgroundResource(R.drawable.bg_default_head_big);
                mFailin = false;
            } else {
                mListView.removeHeaderView(mFailBigImage);
            }
            mListView.addHeaderView(mFailBigImage);
            if (mChannelItem.getItemType().equals("intro_flag")) {
                mListView.removeHeaderView(mFailBigImage);
            }
            return;
        }
        if (!mFailin) {
            mListView.removeHeaderView(mFailBigImage);
            mListView.addHeaderView(mHeadRootView, null, true);
            mFailin = true;
        }
        if (getActivity() == null)
            return;

        if (bigImages == null || bigImages.size() <= 1) {
            return;
        } else {
            addPoints();
            headlines_head.setCurrentItem(1, false);
            headlines_head.invalidate();
        }
        handlerScroll.removeMessages(0);
        handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        if ((bigImages == null || bigImages.size() == 0) && (allItems == null || allItems.size() == 0))
            return;
        removeAdItems();
        initIDBigImages();
        setHeaderViewPagerAdapter();

        listDataAdapter.setData(allItems);
        listDataAdapter.notifyDataSetChanged();
        if (mChannelItem.getItemType().equals("cnews_flag")) {

            mListView.setDivider(null);
        }
    }

    /**
     * Resets paging, dot and ad state, then parses the "data" object of result into a SecondPage.
     * An empty result returns with the current content left as is; a missing page or one with
     * neither images nor items shows the failure text. Items get their read flags from history
     * before they replace allItems. Only network results fetch ads, mark the URL in
     * RefreshStrategy and, for "intro_flag" channels, send a recommendation display event.
     * isRefresh is cleared whatever happens.
     */
    private void refreshData(String initUrl, String result, boolean isFromCache) {
        isRefreshDone = false;
        listCurrentPage = 1;
        currentPoint = 0;
        total = 0;
        adCount = 0;
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject jsonbject = new JSONObject(result);
            page = ParseUtil.parseDataToEntity(jsonbject, "data", SecondPage.class);
            if (page == null) {
                setTextLoadingFailed();
                return;
            }
            RefreshURL = page.getListUrl();
            if (page.getRefresh() > 0)
                mInterval = page.getRefresh();
            bigImages = page.getBigImg();
            List<Item> itemList = page.getItemList();

            if ((bigImages == null || bigImages.size() == 0) && (itemList == null || itemList.size() == 0)) {
                setTextLoadingFailed();
                return;
            }

            if (allItems != null) {
                allItems.clear();
            }
            // Paging for "intro_flag" channels continues from introUrl, which carries the user id
            // and page size.
            if (mChannelItem.getItemType().equals("intro_flag")) {
                RefreshURL = introUrl;
            }
            if (itemList == null)
                itemList = new ArrayList<Item>();
            setItemRead(itemList);

            allItems.addAll(itemList);
            initViewData();
            if (!isFromCache) {//不是从缓存加载的才加载广告数据
                startLoadingAd();
            }
            if (!TextUtils.isEmpty(initUrl)) {//置为成功的标志，以便判断是否过期
                RefreshStrategy.get(initUrl).setShowSuccess(true);
            }

            if (!isFromCache && mChannelItem.getItemType().equals("intro_flag"))
                setRecommendNeuService(itemList);

        } catch (Exception e) {
            setTextLoadingFailed();
            e.printStackTrace();
        } finally {
            isRefresh = false;
        }
    }

    public void invalidate() {
        // Re-runs activityCreated, which triggers one more pull-refresh of the channel.
        activityCreated(null);
    }

    /**
     * 标记列表中已读过的新闻项
     */
    private void setItemRead(List<Item> itemList) {
        for (Item item : itemList) {
            String itemID = String.valueOf(item.getItemID()).replace("'", "''");
            if (DBOperateUtils.getInstance(mContext).isExistWhere(History.class, "itemID='" + itemID + "'"))
                item.setRead(true);
        }
    }

    /**
     * 把新加载的数据合并进列表
     */
    private void handleNewList(List<Item> itemList) {
        if (itemList == null || itemList.size() == 0)
            return;
        if (allItems == null) {
            allItems = new ArrayList<Item>();
        }
        for (Item item : itemList) {
            String itemID = String.valueOf(item.getItemID()).replace("'", "''");
            if (DBOperateUtils.getInstance(mContext).isExistWhere(Item.class, "itemID='" + itemID + "'"))
                item.setRead(true);
            if (!allItems.contains(item)) {
                allItems.add(item);
            }
        }

    }

    private RelativeLayout fl_head_image_height;
    private LinearLayout llPoints;

    /**
     * 动态添加点
     */
    private void addPoints() {
        if (bigImages == null || bigImages.size() <= 1)
            return;
        llPoints.removeAllViews();
        int marginright = getResources().getDimensionPixelOffset(R.dimen.point_marginright);
        for (int i = 0; i < bigImages.size(); i++) {
            ImageView pointView = new ImageView(mContext);
            pointView.setId(anchor + i);
            pointView.setBackgroundResource(i == 0 ? R.drawable.second_head_point_select : R.drawable.second_head_point);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = marginright;
            pointView.setLayoutParams(layoutParams);
            llPoints.addView(pointView);
        }
    }

    /**
     * 设置点point里小圆点的状态，是否为当前所显示的view对应的点
     */
    private void setCurrentPoint(int currentPosition) {
        if (bigImages == null || bigImages.size() <= 1)
            return;
        for (int i = 0; i < bigImages.size(); i++) {
            View pointView = llPoints.findViewById(anchor + i);
            if (pointView != null) {
                if (i == currentPosition)
                    pointView.setBackgroundResource(R.drawable.second_head_point_select);
                else
                    pointView.setBackgroundResource(R.drawable.second_head_point);
            }
        }
    }

    /**
     * 加载完成标志
     */
    private void loadMoreComplete() {
        isRefresh = false;
        isRefreshDone = true;
        if (mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(mFootRootView);
        }
        MyToast.showToast(mContext, R.string.loaded_already, Toast.LENGTH_SHORT);
    }

    /**
     * 加载下一页数据
     */
    private void refreshList() {
        listCurrentPage++;
        String new_RefreshURL = RefreshURL + "&p=" + listCurrentPage + "&n=20";
        finalHttp.get(new_RefreshURL, new AjaxCallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (result != null && result.length() > 0) {
                        JSONObject jsonbject = new JSONObject(result);
                        page = ParseUtil.parseDataToEntity(jsonbject, SecondPage.class);
                        if (mChannelItem.getItemType().equals("intro_flag")) {
                            page = ParseUtil.parseDataToEntity(jsonbject.getJSONObject("data"), SecondPage.class);
                        }
                        // The total read here decides in onScroll whether another page is
                        // expected.
                        total = Integer.parseInt(page.getTotal());
                        List<Item> moreItemList = page.getItemList();
                        if (moreItemList != null && moreItemList.size() > 0) {
                            handleNewList(moreItemList);
                            listDataAdapter.setData(allItems);
                            listDataAdapter.notifyDataSetChanged();
                            if (mChannelItem.getItemType().equals("intro_flag"))
                                setRecommendNeuService(moreItemList);
                        } else {
                            loadMoreComplete();
                        }
                    } else {
                        loadMoreComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadMoreComplete();
                } finally {
                    isRefresh = false;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Undoing the page increment makes the next scroll to the end request the same
                // page again.
                listCurrentPage--;
                isRefresh = false;
                MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
                super.onFailure(t, errorNo, strMsg);
                if (mListView.getFooterViewsCount() > 0) {
                    mListView.removeFooterView(mFootRootView);
                }
                LogUtil.i("zl", "SecondPageFragment onFailure() strMsg = " + strMsg);
            }

        });
    }

    /**
     * Joins ids and model ids into quoted comma-separated lists; items with ids 1 and 2 under
     * scenario "9" give realsight={'itemIdList':['1','2'],'modelIdList':[...],'scenarioId':'9'}.
     */
    private void setRecommendNeuService(List<Item> moreItemList) {
        StringBuffer sbItemId = new StringBuffer();
        StringBuffer sbItemList = new StringBuffer();
        for (int i = 0; i < moreItemList.size(); i++) {
            if (i == moreItemList.size() - 1) {
                sbItemId.append("'" + moreItemList.get(i).getItemID() + "'");
                sbItemList.append("'" + moreItemList.get(i).getModelId() + "'");
            } else {
                sbItemId.append("'" + moreItemList.get(i).getItemID() + "',");
                sbItemList.append("'" + moreItemList.get(i).getModelId() + "',");
            }
        }

        String labelIntroFlag = String.format("realsight={'itemIdList':[%s],'modelIdList':[%s],'scenarioId':'%s'}", sbItemId, sbItemList, mScenarioId);
        NeuService.onEvent(mContext, "_R_REC_GROUP_DISPLAY", labelIntroFlag);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (bigImages != null && bigImages.size() > 1) {
            handlerScroll.removeMessages(0);
        }
        mListView.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        setThemeMode();
        if (listDataAdapter != null && allItems != null) {
            listDataAdapter.notifyAdDataChanged();
            listDataAdapter.notifyDataSetChanged();
        }
        if (bigImages != null && bigImages.size() > 1) {
            handlerScroll.removeMessages(0);
            handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
        }
        mListView.setEnabled(true);
        showRollingView();

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }


    @Override
    void onVisible() {
        super.onVisible();
        if (bigImages != null && bigImages.size() > 1) {
            handlerScroll.removeMessages(0);
            handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
            headlines_head.invalidate();
        }
        if (mChannelItem != null && !isFromDeeper) {
            if (mChannelItem.getItemType().equals("intro_flag")) {
                if (RefreshStrategy.containsKey(introUrl) && RefreshStrategy.isTimeout(introUrl, mInterval)) {
                    loadData(false);
                }
            } else if (allItems == null || allItems.size() == 0 || (RefreshStrategy.containsKey(mChannelItem.getUrl()) && RefreshStrategy.isTimeout(mChannelItem.getUrl(), mInterval))) {
                if (allItems != null) {
                    allItems.clear();
                    listDataAdapter.notifyDataSetChanged();
                }
                mOnrefresh.OnRershListen();
            }
            firstVisible = false;
        }
        // Cleared on every visit, so only one visit after opening an item skips the reload check.
        isFromDeeper = false;
    }


    @Override
    void onHide() {
        super.onHide();
        if (isResumed()) {
            hideVideo();
        }
        if (bigImages != null && bigImages.size() > 1) {
            handlerScroll.removeMessages(0);
        }
        BaseMediaAdpater adapter = getAdapter();
        if (adapter != null) {
            adapter.playComplete(adapter.getCurrentPlay(), true);
        }
    }

    /**
     * Flags 0 and 2 use the normal divider colour and 1 and 3 use black; any other value leaves
     * the divider unchanged.
     */
    private void setThemeMode() {
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        switch (themeFlag) {
            case 0:// 日间模式 :0
                setViewResource(R.color.listview_divider);
                break;
            case 1:// 夜间模式：1
                setViewResource(R.color.black);
                break;
            case 2:// 护眼模式 : 2
                setViewResource(R.color.listview_divider);
                break;
            case 3://节日模式 ：3
                setViewResource(R.color.black);
                break;
        }
    }

    private void setViewResource(int divider_color) {
        // After the divider is set, "cnews_flag" channels with items have it removed again,
        // matching initViewData.
        if (divider_color != -1) {
            mListView.setDivider(new ColorDrawable(mContext.getResources().getColor(divider_color)));
            mListView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.listview_divider_height));
            if (mChannelItem.getItemType().equals("cnews_flag") && !allItems.isEmpty() && allItems.size() > 0) {
                mListView.setDivider(null);
            }
        }
    }

    @Override
    protected void listviewNotifyDataSetChanged(boolean isChecked) {
        super.listviewNotifyDataSetChanged(isChecked);
        themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        switch (themeFlag) {
            case 0:// 日间模式 :0
                mListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
                mFootRootView.setBackgroundResource(R.color.whole_bg);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
                setViewResource(R.color.listview_divider);
                break;
            case 1:// 夜间模式：1
                mListView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
                mFootRootView.setBackgroundResource(R.color.whole_bg_night);
                setViewResource(R.color.black);
                break;
            case 2:// 护眼模式 : 2
                mListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
                mFootRootView.setBackgroundResource(R.color.whole_bg);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
                setViewResource(R.color.listview_divider);
                break;
            case 3://节日模式 ：3
                mListView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
                tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
                mFootRootView.setBackgroundResource(R.color.whole_bg_night);
                setViewResource(R.color.black);
                break;
        }
        if (listDataAdapter != null) {
            listDataAdapter.setData(allItems);
            listDataAdapter.notifyDataSetChanged();
        }
        if (viewPagerDataAdapter != null && idBigImages != null) {
            viewPagerDataAdapter.setData(idBigImages);
            viewPagerDataAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mChannelItem.getTitle().contains("要闻");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // findViews makes a new adapter for each view, so the old one stops listening here.
        listDataAdapter.removeListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideVideo();
        if (mChannelItem != null && mChannelItem.getTitle().contains("要闻")) {
            ObserverManager.getInstance().removeBreakingNewsObservers(this);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回这个channel的级别
     */
    @Override
    protected String getLevel() {
        return "second_news";
    }

    /**
     * Pauses the carousel auto-advance while a finger is on the list and restarts the 3 s wait on
     * release or cancel. It returns false so the list still handles every touch.
     */
    private class MyOnListViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (bigImages != null && bigImages.size() > 1) {
                        handlerScroll.removeMessages(0);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (bigImages != null && bigImages.size() > 1) {
                        handlerScroll.removeMessages(0);
                        handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
                    }
                    break;
            }
            return false;
        }

    }

    private int xDownSpan;//大图片按下时的x坐标
    private int yDownSpan;//大图片按下时的y坐标
    private int xMoveSpan;//大图片横向滑动的x坐标
    private int yMoveSpan;//大图片横向滑动的y坐标

    /**
     * Records where a touch on the carousel starts and stops the auto-advance. On release, less
     * than 10 px of horizontal travel counts as a tap, so a press at x 100 released at x 105 opens
     * the current image. Whether the ViewPager gets the event is decided by isMoveLeft2.
     */
    private class MyOnViewPagerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xDownSpan = (int) event.getX();
                    yDownSpan = (int) event.getY();
                    handlerScroll.removeMessages(0);
                    break;
                case MotionEvent.ACTION_UP:
                    xMoveSpan = (int) event.getX();
                    yMoveSpan = (int) event.getY();
                    if (Math.abs(xMoveSpan - xDownSpan) < 10 && bigImages != null && bigImages.size() > 0) {
                        // currentPoint already indexes the real list, so the padded slot does not
                        // need to be converted here.
                        SecondPageItem image = bigImages.get(currentPoint);
                        Item item = new Item();
                        item.setHeaderBarTitle(mChannelItem.getTitle());
                        item.setItemTitle(image.getItemTitle());
                        item.setItemType(image.getItemType());
                        item.setDetailUrl(image.getDetailUrl());
                        item.setItemID(image.getItemID());
                        item.setItemImage(new ItemImages(image.getItemImage()));

                        // A "top_it_flag" image plays inline through showVideo; any other type
                        // opens its detail screen. A fast second tap is dropped, but the tracking
                        // call below still runs.
                        if (!Utils.isFastDoubleClick()) {
                            if (item.getItemType().equals("top_it_flag")) {//点击大图播放视频
                                showVideo(item);
                            } else {
                                baseActivity.turnToActivity(image.getItemType(), item);
                            }
                        }
                        MobileAppTracker.trackEvent(image.getItemTitle(), "大图推荐", mChannelItem.getTitle(), 15,
                                image.getItemID(), "图文浏览", mContext);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    xMoveSpan = (int) event.getX();
                    yMoveSpan = (int) event.getY();
                    break;
            }
            return isMoveLeft2(xDownSpan, yDownSpan, xMoveSpan, yMoveSpan);
        }

    }


    /**
     * Dragging stops the auto-advance. When the pager comes to rest on a padded copy, it jumps
     * without animation to the matching real slot: with C,A,B,C,A, slot 0 goes to slot 3 and slot
     * 4 goes to slot 1. Then the 3 s wait restarts.
     */
    @NBSInstrumented
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            if (getActivity() == null)
                return;
            switch (arg0) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    handlerScroll.removeMessages(0);
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    if (idBigImages == null || idBigImages.size() <= 1)
                        return;
                    if (currentPage == 0) {
                        headlines_head.setCurrentItem(idBigImages.size() - 2, false);
                        headlines_head.invalidate();
                    } else if (currentPage == idBigImages.size() - 1) {//到达最后一个
                        headlines_head.setCurrentItem(1, false);//超出一个屏幕的距离,到第0个,不显示,达到动画效果
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                headlines_head.getChildAt(0).requestLayout();
                                headlines_head.invalidate();
                            }
                        });
                    }
                    handlerScroll.removeMessages(0);
                    handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (getActivity() == null)
                return;
            if (bigImages == null || bigImages.size() <= 1)
                return;
            currentPage = position;
            if (position == 0) {//第一张图片的位置小圆点都是挪到最后一个
                currentPoint = bigImages.size() - 1;
            } else if (position == idBigImages.size() - 1) {//最未尾的图片对应一个小圆点
                currentPoint = 0;
            } else {
                currentPoint = position - 1;
            }
            setCurrentPoint(currentPoint);//position是两边都加了一映射表格的，所以要减一，才是当前的表格
        }

    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. Message 0 moves one slot forward with animation; the wrap at the end is done
     * by onPageScrollStateChanged once the pager comes to rest.
     */
    public Handler handlerScroll = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (bigImages == null || bigImages.size() <= 1)
                return;

            if (msg.what == 0) {
                headlines_head.setCurrentItem(currentPage + 1, true);
                headlines_head.invalidate();
            }
        }
    };


    /**
     * Holds its own copy of the list, so changes to idBigImages show only after setData.
     * getItemPosition returns POSITION_NONE so notifyDataSetChanged rebuilds every page.
     */
    @NBSInstrumented
    private class MyPagerAdapter extends PagerAdapter {

        private List<SecondPageItem> data;

        public MyPagerAdapter(List<SecondPageItem> data) {
            this.data = new ArrayList<SecondPageItem>();
            setData(data);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        public int getRealCount() {
            // Removes the two padding copies, so 5 padded slots give 3; a single entry has no
            // padding and gives 1.
            return getCount() > 1 ? getCount() - 2 : getCount();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        public void setData(List<SecondPageItem> data) {
            this.data.clear();
            this.data.addAll(data);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View viewPagerItemView = View.inflate(mContext, R.layout.second_viewpager_item, null);
            ImageView iv_header_image = (ImageView) viewPagerItemView.findViewById(R.id.iv_header_image);
            TextView tv_header_title = (TextView) viewPagerItemView.findViewById(R.id.tv_header_title);
            TextView tv_index = (TextView) viewPagerItemView.findViewById(R.id.tv_index);
            ImageView iv_play = (ImageView) viewPagerItemView.findViewById(R.id.iv_play);
            iv_play.setVisibility(View.GONE);
            if (data.get(position).getItemType().equals("top_it_flag")) {//点击大图播放视频
                iv_play.setVisibility(View.VISIBLE);
            }
            tv_index.setVisibility(View.GONE);
            tv_header_title.setText(data.get(position).getItemTitle());
            if (titleBgBitmap == null) {
                InputStream in = mContext.getResources().openRawResource(R.drawable.head_image_titile_bg);
                try {
                    titleBgBitmap = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            Bitmap res = titleBgBitmap;
            ((ViewGroup) tv_header_title.getParent()).setBackground(ImageUtils.getInstance().getRoundDrawble(mContext, res));
            Log.i("cxf", "通栏=" + data.get(position).getItemTitle() + "url=" + data.get(position).getItemImage());
            ImageUtils.getInstance().loadRoundImage(mContext, data.get(position).getItemImage(), iv_header_image);
            ViewPager.LayoutParams vlp = new ViewPager.LayoutParams();
            ((ViewPager) container).addView(viewPagerItemView, vlp);
            return viewPagerItemView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    /**
     * Closes any inline video first, then turns the raw position into an index into allItems by
     * subtracting the header count: position 1 with one header is item 0. Clicks on headers or the
     * footer fall outside the range and are ignored. The item opens its screen and is tracked, and
     * isFromDeeper stops the next onVisible from reloading.
     */
    @NBSInstrumented
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * position为 HeaderView+item的position。
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EventBus.getDefault().post(new DeleteVideoEvent());
            int finalposition = position - mListView.getHeaderViewsCount();
            if (finalposition < 0 || finalposition >= allItems.size()) return;
            // The raw position is used here because the parent's adapter wraps the headers and
            // counts them in its positions.
            Item dataItem = (Item) parent.getAdapter().getItem(position);

            dataItem.setRead(true);
            dataItem.isShowListennews = true;
            dataItem.setAllItems(allItems);
            dataItem.setHeaderBarTitle(mChannelItem.getTitle());
            baseActivity.turnToActivity(dataItem.getItemType(), dataItem);
            MobileAppTracker.trackEvent(dataItem.getItemTitle(), "列表", mChannelItem.getTitle(), 15,
                    dataItem.getItemID(), "图文浏览", mContext);
            String label = String.format("realsight={'itemId':'%s'}", dataItem.getItemID());
            NeuService.onEvent(mContext, "_R_BROWSE", label);

            if (mChannelItem.getItemType().equals("intro_flag")) {
                String label_intro_flag = String.format("realsight={'itemId':'%s','modelId':'%s','scenarioId':'%s'}",
                        dataItem.getItemID(), dataItem.getModelId(), mScenarioId);
                NeuService.onEvent(mContext, "_R_REC_CLICK", label_intro_flag);
            }
            isFromDeeper = true;
        }

    }

    /**
     * Total number of items reported by paging responses; refreshData resets it to 0 and
     * refreshList sets it.
     */
    private int total;
    /**
     * 列表刷新相关
     */
    private class MyOnScrollListener implements AbsListView.OnScrollListener {


        @Override
        public void onScroll(AbsListView view, int firstVisibileItem, int visibleItemCount, int totalInListView) {

            try {
                setPlayComplete();
                if (totalInListView == 0)
                    return;
                // The firstVisibileItem != 0 test keeps a list that fits entirely on screen from
                // asking for more pages.
                if ((firstVisibileItem + visibleItemCount) >= totalInListView && !isRefresh && !isRefreshDone && firstVisibileItem != 0) {
                    if ((allItems.size() >= 20 && total == 0) || (allItems.size() < total)) {
                        isRefresh = true;
                        refreshList();

                        //创建footerView
                        if (allItems.size() >= 10 && mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(mFootRootView);
                        }

                    } else {
                        loadMoreComplete();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            try {
                if (listDataAdapter != null) {
                    listDataAdapter.setDestroy(false);
                }
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滑动停止
                        onItemClickToPlay();
                        int firstVisiblePosition = mListView.getFirstVisiblePosition();
                        if (firstVisiblePosition != 0)
                            toTopView.show();
                        else
                            toTopView.hide();
                        // From position 2 onward the header has scrolled away, so the auto-advance
                        // stays off until the list comes back near the top.
                        if (firstVisiblePosition >= 2) {//通栏标题为隐藏
                            handlerScroll.removeMessages(0);
                        } else {
                            handlerScroll.removeMessages(0);
                            handlerScroll.sendEmptyMessageDelayed(0, runnableInterval);
                        }
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A pull stops any playback and reloads with the cache allowed, so the cached page shows first
     * through initDataOnStart.
     */
    private class MyOnRersh implements OnRersh {
        @Override
        public void OnRershListen() {
            setPlayComplete();
            loadData(true);
        }
    }

}
