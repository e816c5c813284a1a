/*
 * Drives the screen shown before a broadcast starts. It binds the camera preview from the shared
 * engine singleton, hosts a tabbed pager of start-live child pages, and opens beauty and filter
 * bottom sheets. When the view is set up it observes two view-model events: a successful recovery
 * lookup offers a dialog whose confirm button requests a start-live, and a successful start-live
 * joins the engine channel and stores an intent bean built from the recovered room. The engine's
 * join-channel callback then either stops the preview, opens the live screen and finishes the host
 * activity, or reports the error code. The preview runs while the page is shown, and keyboard
 * height changes hide or restore the overlay controls and are forwarded to every child page.
 */
package com.calteno.open.rts.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;
import androidx.viewpager2ex.widget.ViewPager2Ex;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;
import com.calteno.open.rts.activity.BaseLiveActivity;
import com.calteno.open.rts.activity.LiveActivity;
import com.calteno.open.rts.model.LiveRate;
import com.calteno.open.rts.model.bean.LiveListItemBean;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.rts.model.bean.StartLiveRequestBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;
import com.calteno.open.rts.rtc.RTCVideoLiveRoomDelegate;
import com.calteno.open.rts.view.BeautyView;
import com.calteno.open.rts.view.FilterView;
import com.calteno.open.rts.view.LiveZoomFrameLayout;
import com.calteno.open.rts.view.MoreSettingView;
import com.calteno.open.rts.view.RTCBottomDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadManager;
import unnamed.LiveEngineManager;
import unnamed.RtcEventAdapter;
import unnamed.FontLoader;
import unnamed.LiveFeatureFlags;
import unnamed.LiveTrackUtil;
import unnamed.RoomToasts;
import unnamed.ColorResources20;
import unnamed.WaterMarkViews;
import unnamed.ResHelper;
import unnamed.ViewIds23;
import unnamed.LayoutRes12;
import unnamed.StringRes4;

/**
 * JoinChannelFragment 未开播界面
 * <p>
 * 任务清单：
 * 1.页面生命周期联动，管理好预览start/stop;
 * 2.美颜页面展示；
 * 3.键盘显示/隐藏监听；
 * 4.是否重连开播监听；
 * 5.加入频道观察；
 * 6.开播监听；
 */
public class JoinChannelFragment extends BaseLayoutFragment implements View.OnClickListener, KeyboardHeightProvider.KeyboardHeightObserver {

    /**
     * Created in onCreate, started on every onResume and closed in onDestroy; this fragment
     * receives its callbacks through onKeyboardHeightChanged.
     */
    private KeyboardHeightProvider mKeyboardHeightProvider;// 键盘状态管理
    /**
     * Assigned in onCreate, then used by the initView observers, the recover dialog, the preview
     * delay flag and toLiveActivity.
     */
    private LiveRoomNetViewModel mLiveRoomNetViewModel;// view-model for net

    /**
     * Filled once in initView from feature flags, create page first and join page second, so the
     * last index is the join page when its flag is on. Keyboard, beauty and parent-change events
     * are fanned out over this list, and an empty list leaves the tabs invisible.
     */
    @NonNull
    private List<BaseStartLiveFragment> mFragmentList = new ArrayList<>();
    private LiveZoomFrameLayout mLocalPreview;// 预览布局
    private MoreSettingView mSettingView;// 设置工具类（美颜/滤镜）
    private ViewPager2Ex mViewPager;// view-pager2
    private SlidingTabLayout mTabLayout;// 选项筛选
    private RTCBottomDialog mBottomDialog; // 美颜底部sheet
    private RTCBottomDialog mFilterDialog; //滤镜底部sheet
    private View mCloseView; // 返回按钮
    /**
     * Holds the visibility the child pages last asked for, so closing the keyboard brings the
     * settings bar back only if a child wanted it shown.
     */
    private boolean mSettingViewVisible = true;// 美颜按钮显示
    private ImageView mStampView;
    /**
     * Created lazily for the first delayed preview and kept so a later page hide or immediate
     * preview start can cancel it.
     */
    private Runnable mStartPreviewRunnable; //开始预览

    @Nullable
    private CommonDialogFragment recoverDialogFragment; // 恢复直播dialog
    /**
     * Set only by a successful recovery lookup that carries data; both the recover dialog's
     * confirm button and the start-live success handler read it.
     */
    private LiveListItemBean mRecoverBean;

    // 观察：当前是否有已开播的直播间
    private Observer<RequestEvent<LiveListItemBean>> mRecoverInfoListener = event -> onRecoverInfoChanged(event);
    // 观察：当前是否点击了开播
    private Observer<RequestEvent<StartLiveResultBean>> mStartLiveListener = event -> onStartLiveChanged(event);

    /**
     * Added to the engine in onCreate and removed in onDestroy; a result of 0 means the channel
     * join succeeded.
     */
    private RTCVideoLiveRoomDelegate mVideoLiveRoomDelegate = new RtcEventAdapter() {
        @Override
        public void onJoinChannelResult(int result) {
            super.onJoinChannelResult(result);
            if (result == 0) {
                // The local preview is stopped before the live screen is launched and this
                // activity finishes; the tracked flow state reads the intent bean stored by
                // onStartLiveChanged.
                LiveEngineManager.getInstance().stopPreview();
                toLiveActivity();
                LiveTrackUtil.trackLiveFlowState(true, LiveEngineManager.getInstance().getStartLiveIntent());
            } else {
                // The numeric join result is formatted into the error text, and the loading
                // overlay is dismissed so the user is not left behind it.
                ToastManager.getInstance().showText(String.format(getResources().getString(StringRes4.alivc_rtc_error), result), Toast.LENGTH_SHORT);
                if (getActivity() != null) {
                    ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                }
                LiveTrackUtil.trackLiveFlowState(false, LiveEngineManager.getInstance().getStartLiveIntent());
            }
        }
    };

    /**
     * Acts only when some view holds focus, since the window token comes from that view; any
     * exception is passed to reportFatal instead of being thrown.
     */
    private void closeKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    private void initKeyboardHeightProvider() {
        mKeyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        mKeyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    /**
     * Only SUCCESS with non-null data opens the recover dialog; other statuses, or success without
     * data, change nothing.
     */
    private void onRecoverInfoChanged(RequestEvent<LiveListItemBean> event) {
        if (Status.SUCCESS.equals(event.status)) {
            if (event.data != null) {
                mRecoverBean = event.data;
                showRecoverDialog();
            }
        }
    }

    /**
     * SUCCESS joins the channel with the returned data and then builds the intent bean from the
     * first live scene of the recovered room. The join result arrives later through the engine
     * delegate, which reads this stored bean. Statuses other than SUCCESS and FAILURE fall through
     * with no action.
     */
    private void onStartLiveChanged(RequestEvent<StartLiveResultBean> event) {
        switch (event.status) {
            case SUCCESS:
                LiveEngineManager.getInstance().joinChannel(event.data);
                StartLiveIntentBean intentBean = new StartLiveIntentBean();
                intentBean.setRoomTitle(mRecoverBean.getRoomTitle());
                String liveMark = mRecoverBean.getLiveScenes().get(0).getLiveMark();
                String sceneTitle = mRecoverBean.getLiveScenes().get(0).getSceneTitle();
                // When main is null, neither flag is set and the bean keeps its defaults.
                // Otherwise the end-room option is shown only if main is true and offlineWhenEnd
                // is exactly FALSE; for example, main true with offlineWhenEnd null gives false.
                if (mRecoverBean.getLiveScenes().get(0).getMain() != null) {
                    intentBean.setShowEndLiveRoom(mRecoverBean.getLiveScenes().get(0).getMain() && Boolean.FALSE.equals(mRecoverBean.getOfflineWhenEnd()));
                    intentBean.setMain(mRecoverBean.getLiveScenes().get(0).getMain());
                }
                intentBean.setSceneTitle(sceneTitle);
                intentBean.setRoomId(mRecoverBean.getRoomId());
                intentBean.setLiveMark(liveMark);
                // onlyPush is the inverse of the scene's online flag: online true means not
                // push-only.
                intentBean.setOnlyPush(!mRecoverBean.getLiveScenes().get(0).getOnline());
                intentBean.setStamp(mRecoverBean.getLiveScenes().get(0).getWaterMark());
                intentBean.setLiveRate(LiveRate.liveRateToEnum(mRecoverBean.getLiveScenes().get(0).getLivRate()).getData());
                // Only a live type of 1 marks the room horizontal; any other value is treated as
                // portrait.
                intentBean.setHorizontal(mRecoverBean.getLiveType() == 1);
                LiveEngineManager.getInstance().setStartLiveIntent(intentBean);
                break;

            case FAILURE:
                RoomToasts.showJoinRoomFailed(event.msg);
                if (getActivity() != null) {
                    ((BaseLiveActivity) getActivity()).dismissLiveLoading();
                }
                break;
        }
    }

    /**
     * A VISIBLE request drops to INVISIBLE when there are no child pages, which keeps the tab
     * bar's space in the layout. For example, with both flags off the size is 0, so the bar is
     * INVISIBLE; GONE passes straight through.
     */
    private void setTabLayoutVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            mTabLayout.setVisibility(mFragmentList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            mTabLayout.setVisibility(visibility);
        }
    }

    /**
     * The sheet is built once and reused. Children are told false while it is up and true when it
     * is dismissed, and the isShowing check stops a second show from repeating that notification.
     */
    private void showBeautyDialog() {
        if (mBottomDialog == null) {
            mBottomDialog = new RTCBottomDialog(getContext());
            BeautyView beautyView = new BeautyView(getContext());
            mBottomDialog.setContentView(beautyView);
            mBottomDialog.setOnDismissListener(di -> {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    mFragmentList.get(i).setBeautyDismissChange(true);
                }
            });
        }
        if (!mBottomDialog.isShowing()) {
            mBottomDialog.show();
            for (int i = 0; i < mFragmentList.size(); i++) {
                mFragmentList.get(i).setBeautyDismissChange(false);
            }
        }
    }

    private void showFilterDialog() {
        if (mFilterDialog == null) {
            mFilterDialog = new RTCBottomDialog(getContext());
            FilterView filterView = new FilterView(getContext());
            // The filter view reads the engine's current theme only when the sheet is first built;
            // each item click applies the chosen theme straight to the engine.
            filterView.setFilter(LiveEngineManager.getInstance().getFilterTheme());
            filterView.setItemClickListener((theme) -> {
                LiveEngineManager.getInstance().setFilterTheme(theme);
            });
            mFilterDialog.setContentView(filterView);
            mFilterDialog.setOnDismissListener(di -> {
                for (int i = 0; i < mFragmentList.size(); i++) {
                    mFragmentList.get(i).setBeautyDismissChange(true);
                }
            });
        }
        if (!mFilterDialog.isShowing()) {
            mFilterDialog.show();
            for (int i = 0; i < mFragmentList.size(); i++) {
                mFragmentList.get(i).setBeautyDismissChange(false);
            }
        }
    }

    /**
     * Built on the first recovery hit and reused for later ones. Outside taps and back presses do
     * not close it, so the user must pick one of the two buttons.
     */
    private void showRecoverDialog() {
        if (recoverDialogFragment == null)
            recoverDialogFragment = new CommonDialogFragment.Builder(getParentFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_two_button_dialog)
                    .setCancelableOutside(false)
                    .setBlockBackEvent(true)
                    .setOnBindViewListener(holder -> {
                        holder.setVisibility(ViewIds23.tv_content, View.GONE);
                        holder.setText2(ViewIds23.tv_title, "你有异常退出的直播，是否继续");
                        holder.setText2(ViewIds23.btn_left, "取消");
                        holder.setText2(ViewIds23.btn_right, "确定");
                        holder.setTextColor2(ViewIds23.btn_left, ResHelper.getColor(ColorResources20.constant_gray50));
                        holder.setTextColor2(ViewIds23.btn_right, ResHelper.getColor(ColorResources20.color_dialog_highlight));
                        holder.setTypeface(ViewIds23.tv_title, FontLoader.getBoldTypeface());
                        holder.setTypeface(ViewIds23.btn_right, FontLoader.getBoldTypeface());
                    }).setOnViewClickListener((holder, view, fragment) -> {
                        int i = view.getId();
                        if (i == ViewIds23.btn_left) {
                            fragment.dismiss();

                        } else if (i == ViewIds23.btn_right) {
                            // The request copies watermark, mark, rate and push mode from the
                            // recovered room's first scene. Its result is posted to the start-live
                            // join-channel event that initView observes, which is how
                            // onStartLiveChanged gets called.
                            StartLiveRequestBean startLiveRequestBean = new StartLiveRequestBean();
                            startLiveRequestBean.setWaterMark(mRecoverBean.getLiveScenes().get(0).getWaterMark());
                            startLiveRequestBean.setRoomId(mRecoverBean.getRoomId());
                            startLiveRequestBean.setLiveMark(mRecoverBean.getLiveScenes().get(0).getLiveMark());
                            startLiveRequestBean.setLiveRate(LiveRate.liveRateToEnum(mRecoverBean.getLiveScenes().get(0).getLivRate()).getData());
                            startLiveRequestBean.setOnlyPush(!mRecoverBean.getLiveScenes().get(0).getOnline());
                            mLiveRoomNetViewModel.startLive(startLiveRequestBean, mLiveRoomNetViewModel.getStartLiveJoinChannelEvent());
                            fragment.dismiss();
                            ((BaseLiveActivity) getActivity()).showLiveLoading();
                        }
                    }, ViewIds23.btn_left, ViewIds23.btn_right).build();

        recoverDialogFragment.show();
    }

    /**
     * After a tab change the preview start is posted with a 500 ms delay. Otherwise any pending
     * delayed start is cancelled first, so the preview is not started twice.
     */
    private void startPreviewWhenPageShow() {
        if (mLiveRoomNetViewModel.isEnterFromTabChange()) {
            if (mStartPreviewRunnable == null) {
                mStartPreviewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        LiveEngineManager.getInstance().startPreview();// 预览
                    }
                };
            }
            ThreadManager.postToDelayed(2, mStartPreviewRunnable, 500L);
            // Clearing the flag means only the first show after a tab change is delayed; later
            // shows start the preview at once.
            mLiveRoomNetViewModel.setIsEnterFromTabChange(false);
        } else {
            if (mStartPreviewRunnable != null) { // 取消掉延迟的开始预览
                ThreadManager.cancelTask(mStartPreviewRunnable);
            }
            LiveEngineManager.getInstance().startPreview();// 预览
        }
    }

    private void toLiveActivity() {
        // 跳转直播页
        StartLiveIntentBean startLiveIntent = LiveEngineManager.getInstance().getStartLiveIntent();
        // Without a stored intent bean the method returns early, so this screen stays open even
        // though the join succeeded.
        if (startLiveIntent == null) {
            return;
        }
        // The user token is added to the bean before it is handed to the live screen, and then the
        // host activity is finished.
        startLiveIntent.setMatrixUserToken(mLiveRoomNetViewModel.getMatrixUserToken());
        LiveActivity.start(getContext(), startLiveIntent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes12.activity_join_channel;
    }

    @Override
    public void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        setTitleBarVisibility(View.GONE);
        mLocalPreview = rootView.findViewById(ViewIds23.rtc_videoliveroom_surfaceview_preview);
        mTabLayout = rootView.findViewById(ViewIds23.tab_layout);
        mViewPager = rootView.findViewById(ViewIds23.viewpager);
        mSettingView = rootView.findViewById(ViewIds23.ll_setting);
        mStampView = rootView.findViewById(ViewIds23.iv_stamp);
        // The watermark view is sized for portrait before the image is loaded into it.
        WaterMarkViews.applyPortraitHeight(mStampView);
        WaterMarkViews.applyPortraitWidth(mStampView);
        WaterMarkViews.loadWaterMark(getActivity(), mStampView);
        mLocalPreview.setOnClickListener(this);
        // The engine renders the camera preview into this layout; onDestroy removes the same view
        // from the engine.
        LiveEngineManager.getInstance().setupLocalView(mLocalPreview);//相机预览View
        mLocalPreview.addOverCameraView();
        mSettingView.setOnItemListener(new MoreSettingView.OnItemListener() {
            @Override
            public void onBeautyClick() {
                showBeautyDialog();
            }

            @Override
            public void onFilterClick() {
                showFilterDialog();
            }
        });
        // Titles are appended in step with mFragmentList, so tab i names page i.
        List<String> titleList = new ArrayList<>();
        if (LiveFeatureFlags.isCreateRoomEnabled()) {
            mFragmentList.add(new CreateRoomFragment());// 创建页面
            titleList.add(ResHelper.getString(StringRes4.alivc_create_room));
        }
        if (LiveFeatureFlags.isJoinRoomEnabled()) {
            mFragmentList.add(new JoinRoomFragment());
            titleList.add(ResHelper.getString(StringRes4.alivc_join_room));
        }

        // If the fragment is detached, setup stops here: no adapter, no tab wiring and no
        // observers are set.
        if (getActivity() == null) {
            return;
        }
        // The adapter hands back the same instances held in mFragmentList instead of building new
        // ones, so the listeners set below act on the pages that are actually shown.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });
        // Swiping is disabled, so pages change only through tab clicks or setCurrentTabToRoom.
        mViewPager.setUserInputEnabled(false);
        mTabLayout.setViewPager(mViewPager, titleList.toArray(new String[0]));
        mTabLayout.setSnapOnTabClick(true);
        setTabLayoutVisibility(View.VISIBLE);
        mCloseView = rootView.findViewById(ViewIds23.rtc_videoliveroom_iv_close_join_channel);
        mCloseView.setOnClickListener(this);
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Each child can toggle the settings bar and the watermark, and can switch to the last
            // tab; the settings choice is also stored for keyboard handling.
            mFragmentList.get(i).setOnParentChangeListener(new BaseStartLiveFragment.OnParentChangeListener() {
                @Override
                public void onLiveSettingVisible(boolean isVisible) {
                    if (isVisible) {
                        mSettingView.setVisibility(View.VISIBLE);

                    } else {
                        mSettingView.setVisibility(View.GONE);
                    }
                    mSettingViewVisible = isVisible;
                }

                @Override
                public void joinRoom() {
                    setCurrentTabToRoom();
                }

                @Override
                public void onStampChange(boolean isVisible) {
                    if (isVisible) {
                        mStampView.setVisibility(View.VISIBLE);
                    } else {
                        mStampView.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Both observers are bound to the view lifecycle. The recovery lookup is fired after its
        // observer is registered, so a success reaches onRecoverInfoChanged.
        mLiveRoomNetViewModel.getRecoverInfoEvent().observe(getViewLifecycleOwner(), mRecoverInfoListener);
        mLiveRoomNetViewModel.getRecoverInfo();
        mLiveRoomNetViewModel.getStartLiveJoinChannelEvent().observe(getViewLifecycleOwner(), mStartLiveListener);
    }

    /**
     * Activity results are passed to every fragment in the child manager, which includes the pager
     * pages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // transfer onActivityResult to child fragments
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Finishing the host activity leads to onDestroy, which releases the engine.
        if (id == ViewIds23.rtc_videoliveroom_iv_close_join_channel) {
            if (getActivity() != null) {
                getActivity().finish();
            }

        } else if (id == ViewIds23.rtc_videoliveroom_surfaceview_preview) {
            // Tapping the preview only hides the soft keyboard.
            closeKeyboard(getActivity());

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model and the engine delegate are set up before the base onCreate runs, and the
        // view model's push bitrate is applied to the engine.
        mLiveRoomNetViewModel = obtainActivityViewModel(LiveRoomNetViewModel.class);
        LiveEngineManager.getInstance().addDelegate(mVideoLiveRoomDelegate);
        LiveEngineManager.getInstance().setVideoBitrate(mLiveRoomNetViewModel.getPushFlowBitRate());
        CRouter.inject2(this);
        super.onCreate(savedInstanceState);
        initKeyboardHeightProvider();
    }

    @Override
    public void onDestroy() {
        // The delegate and the render view are detached before the engine is released; the
        // keyboard provider is closed after the base teardown.
        LiveEngineManager.getInstance().removeDelegate(mVideoLiveRoomDelegate);
        LiveEngineManager.getInstance().removeRenderView(mLocalPreview);
        LiveEngineManager.getInstance().release();// 销毁
        super.onDestroy();
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.close();
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Heights above 250 count as open. For example, 300 hides the settings bar, the close
        // button and the tabs, while 0 restores them. Children get the raw height first either
        // way.
        boolean isOpen = height > 250;
        for (int i = 0; i < mFragmentList.size(); i++) {
            mFragmentList.get(i).onKeyboardChanged(height, orientation);
        }
        if (isOpen) {
            mSettingView.setVisibility(View.GONE);
            mCloseView.setVisibility(View.GONE);
            setTabLayoutVisibility(View.GONE);

        } else {
            mCloseView.setVisibility(View.VISIBLE);
            setTabLayoutVisibility(View.VISIBLE);
            // The settings bar returns only if the child pages last asked for it to be visible.
            if (mSettingViewVisible) {
                mSettingView.setVisibility(View.VISIBLE);
            }
        }
        // Tap-to-focus on the camera is disabled while the keyboard is open.
        mLocalPreview.setCameraCanPointFocus(!isOpen);//键盘弹起，不可点击聚焦
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // A pending delayed start is cancelled before stopping, so the preview cannot restart
        // after the page is hidden.
        if (mStartPreviewRunnable != null) { // 取消掉延迟的开始预览
            ThreadManager.cancelTask(mStartPreviewRunnable);
        }
        LiveEngineManager.getInstance().stopPreview();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // The choice between a delayed and an immediate preview start is made inside
        // startPreviewWhenPageShow.
        startPreviewWhenPageShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mKeyboardHeightProvider != null) {
            // The provider is started again on every resume, once it exists.
            mKeyboardHeightProvider.start();
        }
    }

    public void setCurrentTabToRoom() {
        // Index size minus one is the join-room page when that flag is on, because it is added
        // last in initView.
        mTabLayout.setCurrentTab(mFragmentList.size() - 1);// 跳转到最后一个选项
    }
}
