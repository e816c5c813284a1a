/*
 * Hosts a TV live page with a video player area on top and a two-tab pager below, holding a
 * program list and a comment page. Startup reads a configured live URL, parses its "data" object
 * into a LiveItem, and then builds the tabs. Picking a program in either list calls
 * changePlayProgram: type 1 starts the live player through addPlayer, and type 6 starts a
 * recorded-program player through backPlayer. Each player is a MediaPlayFragment swapped into the
 * same container. The fields channelsProgram, liveItem, playType and the two player references
 * carry state between these paths. Player callbacks, orientation changes, hiding and the
 * listen-service destroy notification tear players down or resize the play area.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.adapter.TabFragmentPagerAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.ChannelsProgram;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LiveItem;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.FragUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.view.EditBox;
import cn.tallafen.view.MyViewPager;
import cn.tallafen.work.RefreshStrategy;
import cn.ixtato.player.p2p.engine.Const;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Marks the class for the performance tracing library, whose enter and exit calls also wrap the
 * click and page-selection handlers below.
 */
@NBSInstrumented
public class TvPlusSeeFragment extends BaseFragment implements ObserverManager.ListenTvCallbacks {

    private MyViewPager vpTv;
    /**
     * Tab indexes double as pager positions, so they must match the order in which initFragments
     * adds the pages and getTitle adds the titles.
     */
    private final int TAB_PROGRAM = 0;
    private final int TAB_CHAT = 1;
    private TabFragmentPagerAdapter mAdapter;
    private List<BaseFragment> mFragments;
    /**
     * Holds the page's own detail URL. fillData ignores any response whose URL differs from it.
     */
    private Item item = null;
    /**
     * Updated only by onPageSelected, so it stays 0 until the user first changes page.
     */
    private int mCurrentPage;
    private TextView tv_program, tv_chat;
    private View rl_tabs, ll_bottom;
    private TvPlusProgramPlayFragment tvPlusProgramFragment = null;
    private FollowCommentFragment tvChatFragment = null;
    private TvPlusLiveProgramFragment mediaProgramFragment = null;
    private View fl_default_view;
    private MediaPlayFragment mpFrag;
    private ListenTVHelper listenTVHelper;
    private String liveUrl, liveImgUrl;
    private ImageView ivHeadPhoto, ivLivePlayIcon;
    private VideoInfo vInfo;
    private LiveItem liveItem;
    private LinearLayout rlTvRoot;
    EditBox editbox;
    /**
     * When true, a listen-service destroy notification removes the video players.
     * changePlayProgram clears it and hiding the fragment sets it again.
     */
    private boolean isExecListenTvDetory = true;
    private TvPlusProgramFragment rightFragment;
    private boolean isListClick = false;
    /**
     * Set after the player asks to go from timeshift back to live, and passed into every later
     * live player.
     */
    private boolean isTimeshiftToLive = false;
    private ChannelsProgram channelsProgram;
    /**
     * Copied into each new live VideoInfo. Set true by a tap on the head photo or play icon, false
     * when returning to live from timeshift.
     */
    private boolean mShowMoblieTip = true;
    /**
     * Player for a recorded program. It is kept apart from mpFrag so each can be removed on its
     * own.
     */
    private MediaPlayFragment backlookFrag = null;
    private View.OnClickListener mOnClickListener;
    private MediaPlayFragment.OnPlayerListener mOnPlayerListener;
    private FrameLayout fl_epg_play_area;
    private boolean isNewPage = false;
    /**
     * Last program type chosen: 1 is live and 6 is recorded. The initial -3 matches neither case
     * in requestPortrait.
     */
    private int playType = -3;

    @Override
    protected String getLevel() {
        return "TvPlusSeeFragment";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_tv_plus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vInfo = new VideoInfo();
        mpFrag = MediaPlayFragment.newInstance();
        FragmentTransaction fragTran = getChildFragmentManager()
                .beginTransaction();
        fragTran.replace(R.id.fl_epg_play_area, mpFrag, "tab_media");
        fragTran.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Portrait sizes the area from the video aspect ratio. Landscape fills the full display
        // height.
        if (isPortraitScreen()) {
            setViewHeight(fl_epg_play_area, getPlayViewHeight());
            setViewHeight(fl_default_view, getPlayViewHeight());
        } else {
            setViewHeight(fl_epg_play_area, getResources().getDisplayMetrics().heightPixels);
            setViewHeight(fl_default_view, getResources().getDisplayMetrics().heightPixels);
        }
        // Registration here is paired with removal in onPause, so service callbacks arrive only
        // while the fragment is resumed.
        ObserverManager.getInstance().addListenTvObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPortraitScreen()) {
            // Caches the portrait height only. A landscape height would be the full screen.
            playHeight = getPlayViewHeight();
        }
        ObserverManager.getInstance().removeListentTvObserver(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        this.listenTVHelper = new ListenTVHelper(mContext, app, finalHttp);
        item = new Item();
        item.setItemTitle("节目单");
        if (MainConfig.hasValveAt("live_url"))
            item.setDetailUrl(MainConfig.getConfigData("live_url"));
        if (item != null && item.getDetailUrl() != null
                && item.getDetailUrl().length() > 0) {
            initData(item.getDetailUrl(), false);
        }

    }

    @Override
    protected void doRefreshData() {
        super.doRefreshData();
        if (item != null && item.getDetailUrl() != null
                && item.getDetailUrl().length() > 0) {
            initData(item.getDetailUrl(), false);
        }
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        // Cached and network results both go through fillData. The cached result arrives first, so
        // the pager may be built twice: first from cache, then refreshed from the network.
        fillData(url, cacheResult, true);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        fillData(url, result, false);
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        // Failure keeps the loading view up and switches it to its failed text. Nothing already
        // shown is cleared.
        setLoadingViewVisibility(View.VISIBLE);
        setTextLoadingFailed();
    }

    private void fillData(String url, String result, boolean isFromCache) {
        // A response for any other URL is dropped silently.
        if (url.equals(item.getDetailUrl())) {
            try {
                JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
                // Only the "data" object of the response is parsed. If it yields null, the loading
                // view stays visible but the refresh is still marked successful below.
                liveItem = ParseUtil.parseDataToEntity(jsonbject, "data", LiveItem.class);
                if (liveItem != null) {
                    liveUrl = liveItem.getLiveUrl();
                    // Stores the live stream URL under "videoLiveUrl" so it can be read back
                    // outside this fragment.
                    SharedPrefUtils.getInstance(mContext).putString("videoLiveUrl", liveUrl);
                    liveImgUrl = liveItem.getLiveImg();
                    showHeadPhoto(liveImgUrl);
                    setLiveItem(liveItem);
                    setViewPagerData();
                    setLoadingViewVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(url)) {
                    RefreshStrategy.get(url).setShowSuccess(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setLoadingViewVisibility(View.VISIBLE);
                setTextLoadingFailed();
            }
        }

    }

    private void setViewHeight(View iv, int playHeight) {
        // Width is always forced to MATCH_PARENT; only the height changes. The view must already
        // have layout params.
        ViewGroup.LayoutParams layoutParams =
                iv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = playHeight;
        iv.setLayoutParams(layoutParams);
    }

    private int getPlayViewHeight() {
        int screenWidth = Utils.getWidthPixels(mContext);
        // Height is width divided by the aspect ratio, cut to an int. For example, 1080 pixels at
        // a ratio of 1.78 gives 606.
        return (int) (screenWidth / vInfo.getAspectRatio());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Reflection clears the support Fragment's private child manager field, so a later
            // getChildFragmentManager call builds a fresh manager. If the field is absent, the
            // error is rethrown unchecked and detach crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        vpTv = (MyViewPager) rootView.findViewById(R.id.vp_tv);
        fl_epg_play_area = (FrameLayout) rootView.findViewById(R.id.fl_epg_play_area);
        FrameLayout llListening = (FrameLayout) rootView.findViewById(R.id.listen_view);
        ivHeadPhoto = (ImageView) llListening.findViewById(R.id.iv_live_headphoto);
        ivLivePlayIcon = (ImageView) llListening.findViewById(R.id.iv_live_play);
        tv_program = (TextView) rootView.findViewById(R.id.tv_program);
        tv_chat = (TextView) rootView.findViewById(R.id.tv_chat);
        fl_default_view = rootView.findViewById(R.id.fl_default_view);
        editbox = (EditBox) rootView.findViewById(R.id.edit_box);
        rl_tabs = rootView.findViewById(R.id.rl_tabs);
        ll_bottom = rootView.findViewById(R.id.ll_bottom);
        // The comment tab and its divider are hidden unless the config key "comment_enable" is
        // exactly "1". A null value also hides them.
        if (!"1".equals(MainConfig.getConfigData("comment_enable"))) {
            rootView.findViewById(R.id. view_divider).setVisibility(View.GONE);
            tv_chat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    // Head photo and play icon share one action: replay live through the program
                    // list and allow the mobile-data tip again.
                    case R.id.iv_live_headphoto://点击头像
                    case R.id.iv_live_play://点击播放
                        if (tvPlusProgramFragment != null) {
                            mShowMoblieTip = true;
                            tvPlusProgramFragment.startLive(true);
                        }

                        break;
                    case R.id.ll_tv_loading:
                        // A retry re-runs the whole setup, including a new helper and a new item.
                        activityCreated(null);
                        break;
                    case R.id.tv_chat:
                        // Tapping the comment tab while it is already shown reloads the comments
                        // instead of switching.
                        if (vpTv.getCurrentItem() == 1) {
                            Fragment fragment = mAdapter.getItem(mCurrentPage);
                            if (fragment != null && fragment instanceof FollowCommentFragment) {
                                ((FollowCommentFragment) fragment).loadData();
                            }
                        } else {
                            setTabSelectedColor(TAB_CHAT);
                            vpTv.setCurrentItem(TAB_CHAT);
                        }
                        break;
                    case R.id.tv_program:
                        setTabSelectedColor(TAB_PROGRAM);
                        vpTv.setCurrentItem(TAB_PROGRAM);
                        if (mAdapter != null) {
                            // Leaving the chat tab hides its soft keyboard. Index TAB_CHAT always
                            // holds the comment fragment built in initFragments.
                            Fragment lastFragment = mAdapter.getItem(TAB_CHAT);
                            if (lastFragment != null && lastFragment instanceof FollowCommentFragment) {
                                ((FollowCommentFragment) lastFragment).hideSoftKeyboard();
                            }
                        }
                        break;
                    default:
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        mOnPlayerListener = new MediaPlayFragment.OnPlayerListener() {
            @Override
            public void onPlayStart() {
                // The title comes from the program last chosen in changePlayProgram, so it is set
                // only after a program was picked.
                if (channelsProgram != null && mpFrag != null && mpFrag.getMediaController() != null) {
                    mpFrag.getMediaController().setFileName(channelsProgram.getT());
                }
                // Stopping news reading and the listen service keeps video the only thing playing.
                stopReadNews();
                stopLiveService();
            }

            @Override
            public void onPlayError(int errorNo, String errMsg) {
                LogUtil.i("zl", "TvSee onPlayError ");
                MyToast.showToast(mContext, errMsg, MyToast.LENGTH_SHORT);
                if (getActivity() != null) {
                    // commitAllowingStateLoss lets the removal go through even if the error
                    // arrives after state was saved, where a plain commit would throw.
                    FragUtils.remove(FragUtils
                            .getFragTran(TvPlusSeeFragment.this), mpFrag)
                            .commitAllowingStateLoss();
                }
                fl_default_view
                        .setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(liveImgUrl, ivHeadPhoto);
                // An error in full screen forces the screen back to portrait and resizes the area
                // to the aspect-ratio height.
                if(!isPortraitScreen()){
                    setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    setPlayViewHeight();
                }
            }

            @Override
            public void onPlayComplete() {
                //播放完成展示图片
                fl_default_view.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(liveImgUrl, ivHeadPhoto);
                if (tvPlusProgramFragment != null) {
                    // Passing hidden=true makes the program fragment close its list, the same
                    // teardown it gets when this page is hidden.
                    tvPlusProgramFragment.onHiddenChanged(true); //强制关闭节目单List
                }
                // Completion always returns to portrait and restores the visible, transparent
                // status bar, whichever orientation was active.
                setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                StatusBarUtil.transparencyBar((Activity) mContext);
                ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //播放完成后mpFrag引用不为空提交消除
                if (getActivity() != null && mpFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(TvPlusSeeFragment.this), mpFrag)
                            .commit();
                }
                if (getActivity() != null && backlookFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(TvPlusSeeFragment.this), backlookFrag)
                            .commit();
                }
            }

            @Override
            public void onPlayLive() {
                    // The flag makes later live players start with the timeshift-to-live state,
                    // and the mobile tip is suppressed for this automatic switch.
                    isTimeshiftToLive = true;
                    mShowMoblieTip = false;
                tvPlusProgramFragment.startLive(false);
            }

            @Override
            public void onPlayPauseChanged(boolean isPaused) {
            }
        };
        ivLivePlayIcon.setOnClickListener(mOnClickListener);
        ivHeadPhoto.setOnClickListener(mOnClickListener);
        tv_chat.setOnClickListener(mOnClickListener);
        tv_program.setOnClickListener(mOnClickListener);
    }

    @Override
    public void setActivityOriention(int oriention) {
        // Requests an orientation only when it differs from the current request, so repeated calls
        // cause no extra configuration change.
        if (getActivity().getRequestedOrientation() != oriention) {
            getActivity().setRequestedOrientation(oriention);
        }
    }


    int playHeight;

    @SuppressWarnings("static-access")
    public void stopLiveService() {
        // Uses a throwaway helper without an HTTP client, so it works even before activityCreated
        // has built listenTVHelper.
        new ListenTVHelper(mContext, app, null).stopLiveService();
    }

    private void onClickPlayIcon() {

        // Offline, the method reuses the failure path with an empty URL, so the loading view shows
        // its failed text and no player is added.
        if (!NetUtil.isNetConnect(mContext)) {
            MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
            initDataOnFailure("", 0, getString(R.string.error_net_exception));
            return;
        }
        // liveState is inherited from the base class and says whether the audio listen feature is
        // busy.
        startPlay(liveState);

    }

    /**
     * 根据听直播状态启动播放器播放
     */
    private void startPlay(BaseLowFragment.LiveState which) {
        // Listening and paused listening stop the audio service and then fall through to start the
        // video like LIVE_NORMAL. While loading, only a toast is shown. Any other state does
        // nothing.
        switch (which) {
            case LIVE_LISTENING:
            case LIVE_LISTEN_PAUSED:
                stopLiveListen();
            case LIVE_NORMAL:
                fl_default_view.setVisibility(View.GONE);
                addPlayer(liveUrl);
                break;
            case LIVE_LISTEN_LOADING:
                MyToast.showToast(mContext, "听直播正在缓冲中!", MyToast.LENGTH_SHORT);
                break;
        }
    }


    private void backPlayer(ChannelsProgram channelsProgram) {
        // A fresh VideoInfo is built for every recorded program, unlike the live path, which
        // reuses vInfo.
        VideoInfo backlook = new VideoInfo();
        backlook.setFlag(Const.BACKLOOK);
        backlook.setChannelId("cctv13");
        backlook.setTitle(channelsProgram.getT());
        backlook.setPort(true);
        backlook.setTimeShift(false);
        backlook.setRate(450);
        long startTime = channelsProgram.getSt();
        long endTime = channelsProgram.getEt();
        // The program bounds become a query suffix; for example st=1000 and et=2000 give
        // "&start=1000&end=2000".
        String parameter = "&start=" + startTime + "&end=" + endTime;
        backlook.setStartTime(startTime + "");
        backlook.setEndTime(endTime + "");
        backlook.setDetailUrl(parameter);
        backlook.setP2pProgress(false);
        backlook.setDuration(channelsProgram.getDuration());
        backlook.setCollectable(false);
        backlook.setShareable(false);
        AdInfo adInfo = new AdInfo();
        // The ad start is the program start reformatted as yyyyMMddHHmm, and its channel is the
        // live ad URL with "back" appended. This needs liveItem to be loaded.
        String adStartT = DateUtil.getTimeStr(backlook.getStartTime(),
                "yyyyMMddHHmm");
        adInfo.setStartTime(adStartT);
        adInfo.setLiveChannel(liveItem.getAd_p2pUrl() + "back");
        backlook.setAdInfo(adInfo);

        // Both players are removed before the new one goes in, so only one MediaPlayFragment holds
        // the area.
        if (getActivity() != null && mpFrag != null) {
            FragUtils.remove(FragUtils
                    .getFragTran(this), mpFrag)
                    .commit();
        }
        if (getActivity() != null && backlookFrag != null) {
            FragUtils.remove(FragUtils
                    .getFragTran(this), backlookFrag)
                    .commit();
        }
        backlookFrag = MediaPlayFragment.newInstance(backlook);
        FragmentTransaction fragTran = getChildFragmentManager()
                .beginTransaction();
        if (!backlookFrag.isAdded()) {
            fragTran.replace(R.id.fl_epg_play_area, backlookFrag, "tab_media");
        }
        fragTran.commit();
        if (fl_default_view != null) {
            fl_default_view.setVisibility(View.GONE);
        }
        // The transaction above is only queued, so the listener and the side panel are attached
        // before the fragment actually starts.
        backlookFrag.setOnPlayerListener(mOnPlayerListener);
        initRightView();
        backlookFrag.setRightView(rightFragment);
    }

    /**
     * 直播播放器播放
     */
    private void addPlayer(String liveUrl) {
        // channelsProgram and liveItem must already be set by changePlayProgram and fillData,
        // because their fields are read below.
        fl_default_view.setVisibility(View.GONE);
        vInfo.setFlag(Const.LIVE);
        vInfo.setTitle(channelsProgram.getT());
        vInfo.setStartTime(channelsProgram.getSt() + "");
        vInfo.setEndTime(channelsProgram.getEt() + "");
        if (liveItem != null) {
            vInfo.setP2pUrl(liveItem.getP2pUrl());
        } else {
            vInfo.setChannelId(liveItem.getP2pUrl());
        }
        vInfo.setPort(true);
        vInfo.setTimeShift(false);
        vInfo.setRate(850);
        vInfo.setP2pProgress(true);
        vInfo.setCollectable(false);
        vInfo.setShareable(false);
        AdInfo adInfo = new AdInfo();
        adInfo.setLiveChannel(liveItem.getAd_p2pUrl());
        vInfo.setAdInfo(adInfo);

        // vInfo is the shared live object, so settings from an earlier live start carry over
        // unless overwritten here.
        vInfo.setShowMoblieTip(mShowMoblieTip);
        // Each live start creates a new player, which replaces whatever the "tab_media" container
        // held.
        mpFrag = MediaPlayFragment.newInstance(vInfo);
        mpFrag.setOnPlayerListener(mOnPlayerListener);
        mpFrag.setTimeshiftToLive(isTimeshiftToLive);
        FragmentTransaction fragTran = getChildFragmentManager()
                .beginTransaction();
        fragTran.replace(R.id.fl_epg_play_area, mpFrag, "tab_media");
        fragTran.commit();

        if (tvPlusProgramFragment != null) {
            // Marks the live entry as selected in the tab's program list to match what now plays.
            tvPlusProgramFragment.selectedLiveItem();
        }

        initRightView();
        mpFrag.setRightView(rightFragment);

        stopReadNews();
        // Run after the player is queued. It also needs listenTVHelper from activityCreated.
        stopLiveListen();
    }

    private void initRightView() {
        // Builds a new side-panel program list for every player start. Its selections feed the
        // same changePlayProgram path as the tab list.
        rightFragment = TvPlusProgramFragment.newInstance(true, liveItem.getEpgUrl());
        rightFragment.setOnPlayChangeListener(new TvPlusProgramFragment.onPlayChangeListener() {
            @Override
            public void onChangePlayProgram(int playType, ChannelsProgram channelsProgram) {
                changePlayProgram(playType, channelsProgram);
            }
        });
    }

    private void stopReadNews() {
        // Reads a static view owned by NewsFragment, which is null when no news reader exists.
        if (NewsFragment.cusSpeechView != null) {
            NewsFragment.cusSpeechView.stopRead();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait restores a transparent status bar; landscape hides the system UI for full
        // screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarUtil.transparencyBar((Activity) mContext);
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            StatusBarUtil.hideSystemUI((Activity) mContext);
        }
        // Resizes after the bar change, so the area matches the new orientation.
        setPlayViewHeight();
    }

    private void setPlayViewHeight() {
        if (isPortraitScreen()) {
            // The bottom tabs show only in portrait. Landscape hides them and gives the player the
            // full display height.
            ll_bottom.setVisibility(View.VISIBLE);
            setViewHeight(fl_epg_play_area, getPlayViewHeight());
            setViewHeight(fl_default_view, getPlayViewHeight());
        } else {
            ll_bottom.setVisibility(View.GONE);
            setViewHeight(fl_epg_play_area, getResources().getDisplayMetrics().heightPixels);
            setViewHeight(fl_default_view, getResources().getDisplayMetrics().heightPixels);
        }
    }

    private void stopLiveListen() {
        // Throws if called before activityCreated has created the helper.
        listenTVHelper
                .stopLiveService();
    }

    /**
     * 绑定viewpager以及数据
     */
    private void setViewPagerData() {
        // Fragments and adapter are built once and reused, so a second successful load only
        // refreshes the adapter.
        if (mFragments == null) {
            mFragments = initFragments();
        }
        if (mAdapter == null) {
            mAdapter = new TabFragmentPagerAdapter(
                    getChildFragmentManager(), mFragments, getTitle());
            // The offscreen limit equals the page count, so both pages stay alive and the comment
            // page keeps its state when off screen.
            vpTv.setOffscreenPageLimit(mFragments.size());

            vpTv.setAdapter(mAdapter);
        } else {
            mAdapter.setFragments(mFragments);
            mAdapter.notifyDataSetChanged();
        }
        // Swiping is disabled; pages change only through the tab taps and setCurrentPage.
        vpTv.enableSlide(!true);
        // Every load resets the pager to the program tab.
        vpTv.setCurrentItem(TAB_PROGRAM);
        vpTv.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (getActivity() == null) return;
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (mContext == null) {
                            mContext = getActivity();
                        }
                        // isNewPage is set by onPageSelected and consumed once the scroll settles,
                        // so the check runs once per page change.
                        if (isNewPage) {
                            isNewPage = false;
                            if (mCurrentPage == TAB_CHAT) {
                                Fragment fragment = mAdapter.getItem(mCurrentPage);
                                if (fragment != null && fragment instanceof FollowCommentFragment) {
                                    FollowCommentFragment ff = (FollowCommentFragment) fragment;
                                    // The comment page reloads on arrival only if its last load
                                    // for the comment URL failed.
                                    if (ff.isLoadedDataFailed(((FollowCommentFragment)
                                            fragment).getCommentListUrl())) {
                                        ((FollowCommentFragment) fragment).loadData();
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                isNewPage = true;
                mCurrentPage = position;
                // Keeps the tab colours in step when the page changes by code rather than by tap.
                setTabSelectedColor(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }
        });
    }

    private void setTabSelectedColor(int position) {
        switch (position) {
            // The chosen tab gets the highlight colour and the other the default colour. Positions
            // other than 0 and 1 change nothing.
            case TAB_PROGRAM:
                tv_program.setTextColor(getResources().getColor(R.color.color_0c5ab1));
                tv_chat.setTextColor(getResources().getColor(R.color.color_000000));
                break;
            case TAB_CHAT:
                tv_chat.setTextColor(getResources().getColor(R.color.color_0c5ab1));
                tv_program.setTextColor(getResources().getColor(R.color.color_000000));
                break;
        }
    }

    /**
     * 设置tab名称
     */
    private List<ChannelItem> getTitle() {
        // Titles are added in the same order as the fragments: program list at 0, chat at 1.
        List<ChannelItem> titles = new ArrayList<ChannelItem>();
        ChannelItem programTitle = new ChannelItem();
        programTitle.setTitle("节目单");
        titles.add(programTitle);
        ChannelItem chatTitle = new ChannelItem();
        chatTitle.setTitle("对话主播");
        titles.add(chatTitle);
        return titles;
    }

    /**
     * 创建节目单与对话主播两个页面
     */
    private List<BaseFragment> initFragments() {
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        setItems();
        // Needs liveItem to be non-null, which fillData ensures before it reaches
        // setViewPagerData.
        tvPlusProgramFragment = TvPlusProgramPlayFragment.newInstance(false,
                liveItem.getEpgUrl());
        // Selections in the tab list and in the player's side panel both end in changePlayProgram.
        tvPlusProgramFragment.setOnPlayChangeListener(new TvPlusProgramFragment.onPlayChangeListener() {
            @Override
            public void onChangePlayProgram(int playType, ChannelsProgram channelsProgram) {
                changePlayProgram(playType, channelsProgram);
            }
        });
        fragments.add(tvPlusProgramFragment);
        Item item = new Item();
        item.setItemID("cctvnews_tv_plus");
        item.setItemTitle("对话主播");
        item.setHeaderBarTitle("电视+");
        item.setItemType("3");
        // The chat page shares this fragment's EditBox from the layout rather than owning its own
        // input.
        tvChatFragment = FollowCommentFragment.newInstance(
                item, editbox,
                1);
        fragments.add(tvChatFragment);
        return fragments;
    }

    private void setItems() {
        // The list is cleared and refilled on each call, so it always holds exactly one
        // program-list entry.
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.clear();
        Item item1 = new Item();
        item1.setItemTitle("节目单");
        if (liveItem != null) {
            item1.setDetailUrl(liveItem.getEpgUrl());
        }
        mItems.add(item1);
    }

    private ArrayList<Item> mItems;

    public void setCurrentPage(int tab) {
        // Ignored until findViews has found the pager.
        if (vpTv != null)
            vpTv.setCurrentItem(tab);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding does work. Showing again leaves the players removed until a program is
        // chosen.
        if (hidden) {
            // Re-arms teardown on service destroy and clears the list-click mark set by a live
            // start.
            isExecListenTvDetory = true;
            isListClick = false;
            SubscribeHandle.endUpdateEpg(mContext);
            if (getActivity() != null && mpFrag != null) {
                FragUtils.remove(FragUtils
                        .getFragTran(this), mpFrag)
                        .commit();
            }
            if (getActivity() != null && backlookFrag != null) {
                FragUtils.remove(FragUtils
                        .getFragTran(this), backlookFrag)
                        .commit();
            }
            if (tvPlusProgramFragment != null) {
                tvPlusProgramFragment.onHiddenChanged(hidden);
            }
        }
    }

    /**
     * liveItem must be non-null; its URL and image are read at once.
     */
    public void setLiveItem(LiveItem liveItem) {
        this.liveItem = liveItem;
        liveUrl = liveItem.getLiveUrl();
        liveImgUrl = liveItem.getLiveImg();
    }

    @Override
    public void onLiveTvListening() {

    }

    @Override
    public void onLiveTvPauseChanged(boolean isPlaying) {
    }

    @Override
    public void onLiveTvStop() {
    }

    @Override
    public void onLiveTvServiceDestroyed() {
        // Skipped while a program chosen through changePlayProgram plays, so stopping the listen
        // service for that start does not remove the new player.
        if (isExecListenTvDetory) {
            try {
                SubscribeHandle.endUpdateEpg(mContext);
                if (getActivity() != null && mpFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(this), mpFrag)
                            .commitAllowingStateLoss();
                }
                // commitAllowingStateLoss is used because this callback can arrive after state was
                // saved.
                if (getActivity() != null && backlookFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(this), backlookFrag)
                            .commitAllowingStateLoss();
                }
                if (fl_default_view != null) {
                    fl_default_view.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
        }
        // The area is resized even when teardown was skipped.
        setPlayViewHeight();
    }


    public void updateLiveplayEpg(String title, long startTime, long endTime) {
        // The formatted times are used only for the log line; the player gets the raw values.
        String starStr = cn.ixtato.player.util.DateUtil.getTimeString(startTime,
                "HH:mm");
        String endStr = cn.ixtato.player.util.DateUtil.getTimeString(endTime,
                "HH:mm");
        Log.i("cxf", "updateLiveplayEpg starStr=" + starStr + ";endStr=" + endStr);
        // Pushes the program title and bounds only to a live player that is attached.
        if (mpFrag != null && mpFrag.isAdded())
            mpFrag.setLiveData(title, startTime, endTime);
    }


    public void showHeadPhoto(String liveImgUrl) {
        ImageUtils.getInstance().displayImage(liveImgUrl,
                ivHeadPhoto);
    }

    //点击返回键并且在子fragment播放时为横屏时的操作
    public void requestPortrait() {
        // Routes the back key to the player matching the last program type. The method ends the
        // same way whether the player consumed the key or not.
        switch (playType) {
            case 6:
                if (backlookFrag != null) {
                    if (backlookFrag.onBackKeyDown()) {
                        return;
                    }
                }
                break;
            case 1:
                if (mpFrag != null) {
                    if (mpFrag.onBackKeyDown()) {
                        return;
                    }
                }
                break;
        }
    }

    private void close() {
        getActivity().finish();
        // Applies a fade for the finish transition.
        getActivity().overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void changePlayProgram(int playType, ChannelsProgram channelsProgram) {
        // Stores the type and program first, because addPlayer, backPlayer, onPlayStart and
        // requestPortrait all read them.
        this.playType = playType;
        this.channelsProgram = channelsProgram;
        stopReadNews();
        stopLiveListen();
        switch (playType) {
            // Live: both players are removed, then onClickPlayIcon checks the network and reaches
            // addPlayer through startPlay.
            case 1:
                isExecListenTvDetory = false;
                if (getActivity() != null && backlookFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(this), backlookFrag)
                            .commit();
                }
                if (getActivity() != null && mpFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(this), mpFrag)
                            .commit();
                }
                isListClick = true;
                onClickPlayIcon();
                break;
            // Recorded: only the old recorded player is removed here; backPlayer also removes the
            // live player before adding a new one.
            case 6:
                isExecListenTvDetory = false;
                MainConfig.getConfigData("newLiveUrl");
                if (getActivity() != null && backlookFrag != null) {
                    FragUtils.remove(FragUtils
                            .getFragTran(this), backlookFrag)
                            .commit();
                }
                backPlayer(channelsProgram);
        }
    }

    public boolean getIsTimeshift() {
        if (mpFrag != null) {
            // Reads the live player's public flag. This is false when no live player exists, and
            // the recorded player is never checked.
            return mpFrag.isTimeshift;
        }
        return false;
    }

    public VideoInfo getVideoInfo() {
        // Returns the shared live object that addPlayer mutates on each live start.
        return vInfo;
    }
}
