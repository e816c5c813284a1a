/*
 * Shows a live TV channel page: a top play area that starts as an image panel and can host an
 * embedded video player, above a list of the program schedule. Loading runs in two steps through
 * the base class's initData callbacks. First the item's detail URL yields a LiveItem. Then its
 * schedule URL is requested and parsed into an EPGInfo, which fills the list adapter and marks the
 * program now on air. Loads start from the entry animation, activityCreated, retry clicks,
 * visibility changes and the EPG update callback, which is armed for the next program's start
 * time. Tapping the image or play icon checks network and audio-listen state, then adds a
 * MediaPlayFragment child whose listeners drive sharing and error recovery.
 */
package cn.tallafen.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.adapter.EPGInfoAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.engine.SubscribeHandle;
import cn.tallafen.entity.EPGInfo;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LiveItem;
import cn.tallafen.entity.Program;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.receiver.ListenTVReceiver;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.FragUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class EpgFragment extends BaseFragment implements ObserverManager.EpgUpdateCallback {
    /**
     * The entry to show, read from the arguments in initVariable; created or filled by setLiveItem
     * when it is null or has no detail URL.
     */
    private Item item;
    private FrameLayout llPlayArea;
    private FrameLayout llListening;
    /**
     * Stream URL taken only from a network detail response, never from cached data; it is also
     * saved under "videoLiveUrl" in shared preferences.
     */
    private String liveUrl;
    private EPGInfo epgInfo;
    private ListView lvPrograms;
    /**
     * Index in epgInfo's program list of the program on air, as found by getCurrentLiveProgram,
     * and 0 when none matches; the index after it picks the time for the EPG update subscription.
     */
    private int currentLiveProgram;
    private EPGInfoAdapter epgAdapter;

    private LiveItem liveItem;
    private ImageView ivHeadPhoto;
    private String liveImgUrl;
    private ImageView ivLivePlayIcon;
    private LinearLayout llEpgLoading;
    private LinearLayout epgRootView;

    private TextView tvMsgError;
    private ImageView ivLoadingEarth;
    private ImageView ivLoadingText;

    /**
     * Theme flag last read in setThemeMode: 0 and 2 mean day colors, 1 and 3 mean night colors.
     */
    private int themeFlag;

    /**
     * Stream URL saved by an earlier run, loaded in initVariable.
     */
    private String videoUrl;
    protected ShareViewForPlayer shareView;
    private AlertDialog mAlertDialog;

    /**
     * MediaPlayFragment
     */
    private MediaPlayFragment mpFrag;
    /**
     * Player settings built by the latest addPlayer call.
     */
    private VideoInfo vInfo;
    private View.OnClickListener mOnClickListener;

    /**
     * Stays true until the first entry animation ends and starts loading; after that
     * activityCreated does the loading instead, so the two paths do not both start the first load.
     */
    protected boolean isFirstAnimation = true;

    /**
     * Stores the item under its class name as the key; initVariable reads it back with the same
     * key.
     */
    public static EpgFragment newInstance(Item item) {
        EpgFragment mpFrag = new EpgFragment();
        Bundle args = new Bundle();
        args.putSerializable(Item.class.getName(), item);
        mpFrag.setArguments(args);
        return mpFrag;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.frag_epg_view;
    }

    @Override
    protected String getLevel() {
        return "second_tv";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.setBaseReceiver(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 竖屏 播放区域
        setViewHeight(llPlayArea, getPlayViewHeight());
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        this.item = (Item) getArguments().getSerializable(
                Item.class.getName());
        videoUrl = SharedPrefUtils.getInstance(mContext).getString(
                "videoLiveUrl");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the support Fragment's private mChildFragmentManager field by reflection after
        // detaching, so a later getChildFragmentManager call builds a new one; a missing or
        // inaccessible field ends in a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
        Animation animation;
        // nextAnim is a resource id; when it cannot be found (for instance 0, when no animation
        // was set) a fixed stay animation is used on enter and a slide-out to the right on exit.
        try {
            animation = AnimationUtils.loadAnimation(mContext, nextAnim);
        } catch (Resources.NotFoundException e) {
            animation = AnimationUtils.loadAnimation(mContext, 
            		enter ? R.anim.push_stay : R.anim.push_right_out);
            e.printStackTrace();
        }

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Runs at the end of enter and exit animations alike; isFirstAnimation limits the load
            // to the first end. setLiveItem first guarantees a non-null item, so the detail URL
            // read below has an object to read from.
            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.i("zl", "EpgFragment onAnimationEnd onAnimationEnd");

                if (item == null
                        || TextUtils.isEmpty(item.getDetailUrl())) {
                    setLiveItem();
                }
                if (isFirstAnimation) {
                    initData(item.getDetailUrl());
                    isFirstAnimation = false;
                }
            }
        });
        return animation;
    }

    @Override
    protected void activityCreated(Bundle savedInstanceState) {
        super.activityCreated(savedInstanceState);
        if (!isFirstAnimation) {
            if (item == null
                    || TextUtils.isEmpty(item.getDetailUrl())) {
                setLiveItem();
            }
            initData(item.getDetailUrl());
        }
    }

    /**
     * Fallback entry: creates the item if needed, sets a fixed live title and takes the detail URL
     * from the main config key live_url; when that key is absent the detail URL keeps whatever it
     * had.
     */
    private void setLiveItem() {
        if (item == null) {
            item = new Item();
        }
        item.setItemTitle("直播");
        if (app != null && app.getMainConfig() != null
                && app.getMainConfig().get("live_url") != null) {
            item.setDetailUrl(app.getMainConfig().get("live_url"));
        }
    }

    /**
     * Hides the loading view of the parent only when that parent is a TvFragment; called once
     * detail data or a failure arrives.
     */
    private void hideParentLoadingView() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof TvFragment) {
            ((TvFragment) fragment).hideLoadingView();
        }
    }

    /**
     * Applies cached data for the given URL. The detail branch parses the LiveItem under the data
     * key, shows its image and asks for cached schedule data; the schedule branch builds or
     * refreshes the adapter. Unlike the network path it neither sets liveUrl nor arms the EPG
     * update.
     */
    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        if (url.equals(item.getDetailUrl())) {
            try {
                JSONObject jsonbject = new JSONObject(cacheResult);
                liveItem = ParseUtil.parseDataToEntity(jsonbject, "data",
                        LiveItem.class);
                if (liveItem != null) {
                    hideParentLoadingView();
                    liveImgUrl = liveItem.getLiveImg();
                    finalBitmap.display(ivHeadPhoto, liveImgUrl);
                    initCacheData(liveItem.getEpg24Url());
                }
            } catch (Exception e) {
                // Any parse or view error shows the failed state on the loading layout, which is
                // also the list's empty view.
                setTextNetLoadingFailed(llEpgLoading,
                        ivLoadingText, tvMsgError, url);
            }
        } else if (liveItem != null && url.equals(liveItem.getEpg24Url())) {
            try {
                JSONObject jsonbject = new JSONObject(cacheResult);
                epgInfo = ParseUtil.parseDataToEntity(jsonbject,
                        EPGInfo.class);
                if (epgInfo != null && epgInfo.getPrograms() != null
                        && epgInfo.getPrograms().size() > 0) {
                    // The adapter is created once and later only refreshed in place, so the
                    // ListView keeps the same adapter across reloads.
                    currentLiveProgram = getCurrentLiveProgram();
                    if (epgAdapter == null) {
                        epgAdapter = new EPGInfoAdapter(mContext,
                                epgInfo, currentLiveProgram);
                        lvPrograms.setAdapter(epgAdapter);
                    } else {
                        epgAdapter
                                .setCurrentPosition(currentLiveProgram);
                        epgAdapter.setEpgInfo(epgInfo);
                        epgAdapter.notifyDataSetChanged();
                    }
                    // While the player is attached, its title follows the program name of the
                    // schedule.
                    if (mpFrag != null && mpFrag.isAdded()) {
                        mpFrag.getMediaController().setFileName(epgInfo.getPtitle());
                    }
                }
            } catch (Exception e) {
                setTextNetLoadingFailed(llEpgLoading,
                        ivLoadingText, tvMsgError, url);
            }
        }
    }

    /**
     * Handles network results in the same two steps as initDataOnStart: the detail response yields
     * the LiveItem and triggers the schedule request, and the schedule response fills the list and
     * arms the next update.
     */
    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        if (url.equals(item.getDetailUrl())) {
            try {
                JSONObject jsonbject = new JSONObject(result);
                liveItem = ParseUtil.parseDataToEntity(jsonbject, "data",
                        LiveItem.class);
                if (liveItem != null) {
                    hideParentLoadingView();
                    // The only place liveUrl is set; the value is also persisted for the next
                    // start.
                    liveUrl = liveItem.getLiveUrl();
                    SharedPrefUtils.getInstance(mContext).putString(
                            "videoLiveUrl", liveUrl);
                    initData(liveItem.getEpg24Url());

                    liveImgUrl = liveItem.getLiveImg();
                    finalBitmap.display(ivHeadPhoto, liveImgUrl);

                    // Marks this URL's entry in the activity's data map as shown successfully.
                    if (!TextUtils.isEmpty(url))
                        baseActivity.dataMap.get(url).setShowSuccess(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setTextNetLoadingFailed(llEpgLoading,
                        ivLoadingText, tvMsgError, url);
            }
        } else if (liveItem != null && url.equals(liveItem.getEpg24Url())) {
            try {
                JSONObject jsonbject = new JSONObject(result);
                epgInfo = ParseUtil.parseDataToEntity(jsonbject,
                        EPGInfo.class);
                if (epgInfo != null && epgInfo.getPrograms() != null
                        && epgInfo.getPrograms().size() > 0) {
                    currentLiveProgram = getCurrentLiveProgram();
                    if (epgAdapter == null) {
                        epgAdapter = new EPGInfoAdapter(mContext,
                                epgInfo, currentLiveProgram);
                        lvPrograms.setAdapter(epgAdapter);
                    } else {
                        epgAdapter
                                .setCurrentPosition(currentLiveProgram);
                        epgAdapter.setEpgInfo(epgInfo);
                        epgAdapter.notifyDataSetChanged();
                    }
                    if (mpFrag != null && mpFrag.isAdded()) {
                        mpFrag.getMediaController().setFileName(epgInfo.getPtitle());
                    }

                    if (!TextUtils.isEmpty(url))
                        baseActivity.dataMap.get(url).setShowSuccess(true);

                    // 订阅下一节目的播出时间更新
                    if ((currentLiveProgram + 1) < epgInfo.getPrograms().size()) {
                        // Program start times are in seconds and are passed in milliseconds, so a
                        // start time of 1000 becomes 1,000,000; nothing is armed when the current
                        // program is the last one.
                        SubscribeHandle.startUpdateEpg(
                                mContext,
                                epgInfo.getPrograms()
                                        .get(currentLiveProgram + 1)
                                        .getStartTime() * 1000L);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                setTextNetLoadingFailed(llEpgLoading,
                        ivLoadingText, tvMsgError, url);
            }
        }

    }

    /**
     * Every failed request, including the one onClickPlayIcon reports with an empty URL, hides the
     * parent loading view and shows the failed state.
     */
    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        hideParentLoadingView();
        setTextNetLoadingFailed(llEpgLoading, ivLoadingText,
                tvMsgError, url);
    }

    /**
     * Scans from the start for the first program whose start time equals the schedule's ptime and
     * whose title equals its ptitle. With no schedule, no list or no match it returns 0, the same
     * as a match at the first program. Programs starting at 100, 200 and 300 with ptime 200 and a
     * matching title give 1.
     */
    private int getCurrentLiveProgram() {
        if (epgInfo != null) {
            List<Program> programs = epgInfo.getPrograms();
            if (programs != null) {
                String ptitle = epgInfo.getPtitle();
                long ptime = epgInfo.getPtime();
                for (int i = 0; i < programs.size(); i++) {
                    Program program = programs.get(i);
                    if (ptime == program.getStartTime()
                            && ptitle.equals(program.getPtitle())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Looks the views up inside their containers: the head photo and play icon sit in the
     * listening panel, and the error text and loading images sit in the loading layout.
     */
    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        epgRootView = (LinearLayout) rootView
                .findViewById(R.id.epg_rootView);
        llPlayArea = (FrameLayout) rootView
                .findViewById(R.id.fl_epg_play_area);
        llListening = (FrameLayout) rootView
                .findViewById(R.id.listen_view);
        ivHeadPhoto = (ImageView) llListening
                .findViewById(R.id.iv_live_headphoto);
        ivLivePlayIcon = (ImageView) llListening
                .findViewById(R.id.iv_live_play);
        llEpgLoading = (LinearLayout) rootView
                .findViewById(R.id.ll_epg_loading);
        tvMsgError = (TextView) llEpgLoading
                .findViewById(R.id.tv_msg_error);
        ivLoadingEarth = (ImageView) llEpgLoading
                .findViewById(R.id.iv_loading_earth);
        ivLoadingText = (ImageView) llEpgLoading
                .findViewById(R.id.iv_loading_text);
        // Views start in the loading state before any data arrives.
        setTextIsLoading(llEpgLoading, ivLoadingText, tvMsgError);

        lvPrograms = (ListView) rootView.findViewById(R.id.lv_programs);
        // The loading layout is the list's empty view, so it shows while the adapter is missing or
        // empty and also serves as the retry target.
        lvPrograms.setEmptyView(llEpgLoading);
    }

    private MediaPlayFragment.OnShareListener mOnShareListener;
    private MediaPlayFragment.OnPlayerListener mOnPlayerListener;

    /**
     * Builds the share, player and click listeners, then wires the clicks; the share and player
     * listeners are handed to the player in addPlayer.
     */
    @Override
    protected void setListensers() {
        super.setListensers();
        mOnShareListener = new MediaPlayFragment.OnShareListener() {

            @Override
            public void onShare(VideoInfo videoInfo) {
                // The share panel is created once and reused; opening and closing it both call
                // updatePause on the player controller.
                if (shareView == null) {
                    shareView = new ShareViewForPlayer(getActivity());
                    shareView.setShareListener(new ShareViewForPlayer.ShareListener() {

                        @Override
                        public void onOpen() {
                            mpFrag.getMediaController().updatePause();
                        }

                        @Override
                        public void onClose() {
                            mpFrag.getMediaController().updatePause();
                        }
                    });
                }
                // Shares a fixed app text and app URL rather than the current program, after
                // resetting the app-wide share image.
                app.setShare_img("");
                VideoInfo vInfo = new VideoInfo();
                vInfo.setTitle(getString(R.string.share_text));
                vInfo.setBaseInfo(new VOInfo(getResources().getString(
                        R.string.share_app_url), "直播"));
                shareView.setVideInfo(vInfo);
                shareView.show(epgRootView);
            }
        };

        mOnPlayerListener = new MediaPlayFragment.OnPlayerListener() {

            @Override
            public void onPlayStart() {
                // Once playback starts, titles the controller with the current program if the
                // schedule has loaded.
                if (epgInfo != null)
                    mpFrag.getMediaController().setFileName(epgInfo.getPtitle());
            }

            @Override
            public void onPlayPauseChanged(boolean isPaused) {
            }

            // On a player error the player fragment is removed and the image panel slides back in
            // over 350 ms. commitAllowingStateLoss lets the removal go through even after the
            // activity state was saved, where commit would throw.
            @Override
            public void onPlayError(int errorNo, String errMsg) {
                MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);

                if (getActivity() != null) {
                    FragUtils.remove(FragUtils.getFragTran(EpgFragment.this), mpFrag).commitAllowingStateLoss();
                }
                AnimController.getInstance().slideRightIn(llListening, 350L, 0L);
                finalBitmap.display(ivHeadPhoto, liveImgUrl);
            }

            @Override
            public void onPlayLive() {
            }

            @Override
            public void onPlayComplete() {
            }
        };

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Both the head photo and the play icon start playback.
                    case R.id.iv_live_headphoto:
                    case R.id.iv_live_play:

                        onClickPlayIcon();
                        break;
					/* 无网络点击刷新 */
                    case R.id.ll_epg_loading:
                    case R.id.iv_loading_earth:
                    case R.id.iv_loading_text:
                    case R.id.tv_msg_error:
                        // Retry reloads the schedule when the LiveItem is known. Otherwise it
                        // reloads the detail data, using the live URL when the item has no detail
                        // URL of its own.
                        setTextIsLoading(llEpgLoading, ivLoadingText,
                                tvMsgError);
                        if (liveItem != null) {
                            initData(liveItem.getEpg24Url());
                        } else {
                            if (item == null
                                    || TextUtils
                                    .isEmpty(item.getDetailUrl())) {
                                setLiveItem();
                            }
                            initData(item.getDetailUrl());
                        }

                        break;
                    default:
                        break;
                }
            }
        };

        // All views of the loading layout share one listener, so a tap anywhere on the failed
        // state retries.
        ivLivePlayIcon.setOnClickListener(mOnClickListener);
        ivHeadPhoto.setOnClickListener(mOnClickListener);
        /* 无网络点击刷新 */
        tvMsgError.setOnClickListener(mOnClickListener);
        llEpgLoading.setOnClickListener(mOnClickListener);
        ivLoadingEarth.setOnClickListener(mOnClickListener);
        ivLoadingText.setOnClickListener(mOnClickListener);
    }

    private void onClickPlayIcon() {
        // Without a connection it reports a failure with an empty URL, so the failed state shows,
        // and goes no further.
        if (!NetUtil.isNetConnect(mContext)) {

            MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
            initDataOnFailure("", 0, getString(R.string.error_net_exception));
        } else {

            // Tracks the play event with the current program's title, or with a fixed channel
            // label when the current index is 0.
            MobileAppTracker.trackEvent(getCurrentLiveProgram() == 0 ? "央视直播" : epgInfo
                            .getPrograms().get(getCurrentLiveProgram()).getPtitle(), "播放", "电视_直播",
                    15, mContext);

            // Only the normal state and the two listening states go on to start video; a listening
            // state first stops the audio service and records the switch to watching. Buffering
            // audio shows a toast and returns, as does any other state.
            switch (liveState) {
                case LIVE_NORMAL:
                    break;
                case LIVE_LISTENING:
                case LIVE_LISTEN_PAUSED:
                    stopLiveListen();
                    liveState = BaseLowFragment.LiveState.LIVE_CUT_TO_WATCHING;
                    break;
                case LIVE_LISTEN_LOADING:
                    MyToast.showToast(mContext, "听直播正在缓冲中!", MyToast.LENGTH_SHORT);
                    return;
                default:
                    return;
            }
            // On mobile data with the network alert setting on, playback waits for the dialog's
            // confirm click; otherwise the image panel slides out and the player is added at once.
            if (NetUtil.isMobileNet(mContext)
                    && Utils.isNetAlertOpen(mContext)) {// 判断网络环境
                DialogUtil.showDialog(mContext,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                AnimController.getInstance().slideLeftOut(llListening, 350L, 0L);
                                addPlayer(liveUrl);
                            }
                        });
            } else {

                AnimController.getInstance().slideLeftOut(llListening, 350L, 0L);
                addPlayer(liveUrl);
            }
        }
    }

    /**
     * Stops LiveListenService through the hosting activity.
     */
    private void stopLiveListen() {
        Intent liveService = new Intent(mContext,
                LiveListenService.class);
        baseActivity.stopService(liveService);
    }

    /**
     * Builds live playback settings. The title comes from the schedule, or a fixed name. The P2P
     * URL comes from the LiveItem, or a fixed channel id is used when no detail data has arrived.
     */
    private void addPlayer(String liveUrl) {
        vInfo = new VideoInfo();
        vInfo.setFlag(Const.LIVE);
        vInfo.setTitle(epgInfo != null ? epgInfo.getPtitle()
                : "直播频道");
        if (liveItem != null) {
            vInfo.setP2pUrl(liveItem.getP2pUrl());
        } else {
            vInfo.setChannelId("cctv13");
        }
        vInfo.setPort(true);
        vInfo.setTimeShift(false);
        vInfo.setRate(200);
        vInfo.setP2pProgress(true);
        // A player that is already attached makes this call a no-op. A player created earlier but
        // detached is reused with the VideoInfo it was created with, so the settings built above
        // apply only when the player is first created.
        if (mpFrag == null) {
            mpFrag = MediaPlayFragment.newInstance(vInfo);
        } else if (mpFrag.isAdded()) {
            return;
        }
        FragmentTransaction fragTran = getChildFragmentManager()
                .beginTransaction();
        if (!mpFrag.isAdded())
            fragTran.add(R.id.fl_epg_play_area, mpFrag, "tab_media");
        // commit only schedules the transaction; the listeners are set on the fragment instance
        // directly and are replaced on every call that gets this far.
        fragTran.commit();
        mpFrag.setOnShareListener(mOnShareListener);
        mpFrag.setOnPlayerListener(mOnPlayerListener);
        addProgramFrag();
    }

    /**
     * Gives the player a new ProgramFragment built from the current schedule as its right-side
     * view; skipped until both the schedule and the player exist.
     */
    private void addProgramFrag() {
        if (epgInfo != null && mpFrag != null) {
            ProgramFragment pFrag = ProgramFragment.newInstance(epgInfo);
            if (!pFrag.isAdded())
                mpFrag.setRightView(pFrag);
        }
    }

    /**
     * Does nothing while the fragment is hidden. In portrait the play area returns to its 4:3
     * height, the share panel closes and the list is refreshed and scrolled to the top; in
     * landscape the play area takes the full screen height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isHidden) {
            if (isPortraitScreen()) {
                if (shareView != null) {
                    shareView.hide();
                }
                setViewHeight(llPlayArea, getPlayViewHeight());//竖屏 播放区域
                if (lvPrograms != null && epgAdapter != null
                        && epgInfo != null && epgInfo.getPrograms() != null
                        && epgInfo.getPrograms().size() > 0) {
                    epgAdapter.setCurrentPosition(currentLiveProgram);
                    epgAdapter.setEpgInfo(epgInfo);
                    epgAdapter.notifyDataSetChanged();
                    lvPrograms.setSelection(0);
                }

                llPlayArea.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves touches that reach the play area to its normal
                        // handling.
                        return false;
                    }
                });
            } else {
                setViewHeight(llPlayArea, getResources()
                        .getDisplayMetrics().heightPixels);
                llPlayArea.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true reports every touch that reaches the play area itself as
                        // handled in landscape, so its own onTouchEvent is skipped.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Reruns activityCreated, which reloads only after the first entry animation has finished.
     */
    public void invalidate() {
        activityCreated(null);
    }

    @Override
    public boolean isPortraitScreen() {
        // Reads the current resource configuration, so the result reflects the orientation after a
        // change.
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void setViewHeight(View iv, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
    }

    /**
     * Height for a 4:3 area across the screen width: the width divided by 4/3, truncated to an
     * int. A width of 1080 px gives 810 px.
     */
    private int getPlayViewHeight() {
        int screenWidth = Utils.getWidthPixels(mContext);
        int height = (int) (screenWidth / (4.0f / 3.0f));

        return height;
    }

    /**
     * Cancels the pending next-program EPG update when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 订阅下一节目的播出时间更新
        SubscribeHandle.endUpdateEpg(mContext);
    }

    /**
     * Callback for the armed update: reloads the schedule when the LiveItem is known, and a
     * network response for it arms the following update.
     */
    @Override
    public void onEpgUpdate(String currentProgramName, long pgmTime, long systemCurrentTime) {
        if (liveItem != null) {
            initData(liveItem.getEpg24Url(), false);
        }
    }

    /**
     * Hiding stops updates, removes the player and shows the image panel again. Showing rearms the
     * update for the next program. It then retries the detail request only if an earlier load of
     * it failed, or, when the LiveItem is known, restores the panel image and list position.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SubscribeHandle.endUpdateEpg(mContext);
            if (getActivity() != null) {
                FragUtils.remove(FragUtils.getFragTran(this), mpFrag).commit();
            }
            if (llListening != null) {
                llListening.setVisibility(View.VISIBLE);
            }
        } else {
            // 订阅下一节目的播出时间更新
            if (epgInfo != null && epgInfo.getPrograms() != null
                    && (currentLiveProgram + 1) < epgInfo.getPrograms().size()) {
                SubscribeHandle.startUpdateEpg(
                        mContext,
                        epgInfo.getPrograms().get(currentLiveProgram + 1)
                                .getStartTime() * 1000L);
            }
            if (liveItem == null) {
                if (item == null
                        || TextUtils.isEmpty(item.getDetailUrl())) {
                    setLiveItem();
                }
                if (isLoadedDataFailed(item.getDetailUrl())) {
                    initData(item.getDetailUrl());
                }
            } else {
                llListening.setVisibility(View.VISIBLE);
                finalBitmap.display(ivHeadPhoto, liveImgUrl);
                lvPrograms.setSelection(0);
            }
        }
    }

    private void setThemeMode() {
        // The flag comes from shared preferences with a default of 0; values outside 0 to 3 leave
        // the colors as they are but still refresh the list.
        themeFlag = Utils.getSharedPreferencesInt(
                "THEME_NIGHTORDAY", mContext, 0);
        switch (themeFlag) {
            case 0:
                setNightMode(false);
                lvPrograms.setDivider(new ColorDrawable(mContext
                        .getResources().getColor(R.color.listview_divider)));
                lvPrograms.setDividerHeight(1);// 设置分隔条的高度
                break;
            case 1:
                setNightMode(true);
                lvPrograms.setDivider(new ColorDrawable(mContext
                        .getResources().getColor(R.color.black)));
                lvPrograms.setDividerHeight(1);// 设置分隔条的高度
                break;
            case 2:
                setNightMode(false);
                lvPrograms.setDivider(new ColorDrawable(mContext
                        .getResources().getColor(R.color.listview_divider)));
                lvPrograms.setDividerHeight(1);// 设置分隔条的高度
                break;
            case 3:
                setNightMode(true);
                lvPrograms.setDivider(new ColorDrawable(mContext
                        .getResources().getColor(R.color.black)));
                lvPrograms.setDividerHeight(1);// 设置分隔条的高度
                break;
            default:
                break;
        }
        // Refreshes the rows with the current schedule and on-air index after the colors change.
        if (epgAdapter != null && epgInfo != null
                && epgInfo.getPrograms() != null
                && epgInfo.getPrograms().size() > 0) {
            epgAdapter.setCurrentPosition(currentLiveProgram);
            epgAdapter.setEpgInfo(epgInfo);
            epgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the loading layout and root view backgrounds between the day and night colors.
     */
    private void setNightMode(boolean isNight) {
        if (isNight) {
            llEpgLoading.setBackgroundResource(R.color.whole_bg_night);
            epgRootView.setBackgroundResource(R.color.whole_bg_night);
        } else {
            llEpgLoading.setBackgroundResource(R.color.whole_bg);
            epgRootView.setBackgroundResource(R.color.whole_bg);
        }
    }

    /**
     * Each resume closes any open share panel and reapplies the stored theme.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shareView != null) {
            shareView.hide();
        }
        setThemeMode();
    }

    /**
     * Theme change notice from the base class; colors are reapplied from the stored flag.
     */
    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
        super.listviewNotifyDataSetChanged(isNight);
        setThemeMode();
    }
}
