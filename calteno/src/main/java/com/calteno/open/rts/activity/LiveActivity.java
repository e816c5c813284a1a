/*
 * Runs a live-stream push session. It reads the launch bean, sets up the shared LiveEngineManager
 * for landscape or portrait, and binds the local camera view. One field, mLivePushStatus, is
 * written only by updateLiveStatus. It drives the status labels and decides which engine calls
 * onResume and onPause make and which taps do anything. Server results arrive through four
 * LiveData observers on LiveRoomNetViewModel. A self-repeating 10-second runnable polls stream
 * status and the leave flag, and a 1-second runnable draws elapsed time. Each dialog is built once
 * on first use and then reused, and a static interceptor refuses third-party routing while this
 * page is on top and pushing.
 */
package com.calteno.open.rts.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.ThirdPartCallInterceptor;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.rts.model.LivePushStatus;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.rts.model.bean.StartLiveRequestBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.rts.model.net.LiveRoomNetViewModel;
import com.calteno.open.rts.rtc.RTCVideoLiveRoomDelegate;
import com.calteno.open.rts.view.BeautyView;
import com.calteno.open.rts.view.FilterView;
import com.calteno.open.rts.view.HorizontalSettingView;
import com.calteno.open.rts.view.LiveZoomFrameLayout;
import com.calteno.open.rts.view.MoreSettingView;
import com.calteno.open.rts.view.RTCBottomDialog;
import com.calteno.open.rts.view.RTCHorizontalDialog;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ThirdPartCallHelper;
import unnamed.StatusCodes;
import unnamed.TopActivityTracker;
import unnamed.LiveEngineManager;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.RtcEventAdapter;
import unnamed.StringUtils5;
import unnamed.FontLoader;
import unnamed.NetworkStatus;
import unnamed.LiveTrackUtil;
import unnamed.RoomToasts;
import unnamed.ColorResources20;
import unnamed.WaterMarkViews;
import unnamed.ResHelper;
import unnamed.DrawableResources10;
import unnamed.ViewIds23;
import unnamed.LayoutRes12;
import unnamed.StringRes4;

@Page(bizPage = "push_flow_page")
@FloatingHide
@FloatingRemove({2, 5, 1})
@GrayScaleIgnore
public class LiveActivity extends BaseLiveActivity implements View.OnClickListener {
    // Base time from SystemClock.elapsedRealtime, taken in scheduleTimer. TimerRunnable subtracts
    // both this value and longTime to get the time shown.
    private long baseTimer;//计时器基准数
    // Milliseconds left out of the displayed time. TimerRunnable adds 1000 on each tick while
    // LivePushStatus.isNotPush is true for the current status.
    private long longTime;//离开的时长

    // Given to the engine as its render target in initView, and removed from the engine again in
    // onDestroy.
    private LiveZoomFrameLayout mLocalView;
    private ImageView mImageMore;
    private TextView mTvSceneTitle;
    private TextView mTvRoomTitle;
    private TextView mTvStartOnline;
    private ImageView mStampView;
    // Assigned only in initPortraitView, so it stays null in landscape. The HAS_CUT branch checks
    // for null before using it.
    private MoreSettingView mRelLiveIcon;
    // Live indicator. It is shown in the ONLINE and NOT_ONLINE states and hidden in NOT_PUSH,
    // HAS_CUT and RECOVER.
    private View mStatusView;
    private TextView mTvPush;
    private TextView timerView;
    // The beauty and filter dialogs are created on first use and kept. The setting dialog is only
    // ever created in landscape.
    private Dialog mBeautyDialog;
    private Dialog mFilterDialog;
    private Dialog mSettingDialog;

    // Created together with mSettingDialog, so the two are null or non-null together.
    private HorizontalSettingView settingView;
    // content is resized to 16:9 in initHorizontalView. contentUI is hidden while the landscape
    // setting panel is open.
    private View content;
    private View contentUI;

    // One main-thread handler carries both the poll runnable and the timer runnable, so both can
    // be removed from it in onDestroy.
    private Handler mStartTimeHandler = new Handler();
    private TimerRunnable mStartTimeRunnable;
    private CutStatusRunnable mCutStatusRunnable;

    // Each confirmation fragment is built by its show method on first use and reused after that,
    // so its bind and click lambdas are created only once.
    private CommonDialogFragment startOnlineDialogFragment;
    private CommonDialogFragment cutRecoverDialogFragment;
    private CommonDialogFragment endFailDialogFragment;
    private CommonDialogFragment cutRoomDialogFragment;
    private CommonDialogFragment twoDialogFragment;
    private CommonDialogFragment threeDialogFragment;
    private CommonDialogFragment orientationDialogFragment;
    private LiveRoomNetViewModel mLiveRoomNetViewModel;
    private StartLiveIntentBean mStartLiveIntentBean;

    // Current state. Only updateLiveStatus assigns it, and it stays null until initView sets the
    // first state.
    private LivePushStatus mLivePushStatus;
    // The last of STATUS_ONLINE or STATUS_NOT_ONLINE that was applied. Confirming in the
    // cut-recover dialog restores this state.
    private LivePushStatus mPreStatus;
    // The last status reported by the poll. The stream status observer acts only when a new report
    // differs from it.
    private LivePushStatus mNetStatus;
    // Every dialog that has been shown, so that a HAS_CUT transition can dismiss them all. The
    // same dialog can be added once per show; the dismiss loop checks isShowing, so repeats do no
    // harm.
    private List<Dialog> mDialogList = new ArrayList<>();
    // Copied from the launch bean and handed to the view model before any request is made.
    private String matrixUserToken;

    /**
     * 是否已离开页面：0 在页面，1 已离开
     */
    private int mLeave = 0;

    // Registered in onCreate and removed either in onPause when the activity is finishing or in
    // onDestroy. The class is static and finds the activity through TopActivityTracker, so it
    // keeps no reference to this page.
    @NonNull
    private final LiveInterceptor mInterceptor = new LiveInterceptor();

    /**
     * 推流callback
     */
    private RTCVideoLiveRoomDelegate mVideoLiveRoomDelegate = new RtcEventAdapter() {
        @Override
        public void onPublishOccurError(int event) {
            // Only this one error code is handled. It moves the page to HAS_CUT and shows the
            // termination dialog with the network wording; any other code is ignored here.
            if (event == 16908812) {
                updateLiveStatus(LivePushStatus.STATUS_HAS_CUT);
                showCutRoomDialog(true);
            }
        }
    };

    /**
     * 一键开播，返回结果
     */
    private Observer<RequestEvent<StartLiveResultBean>> mStartLiveListener = event -> {
        // Receives the result of the start request sent from the start-online confirmation.
        // LOADING shows the spinner, and SUCCESS hides it and moves NOT_ONLINE to ONLINE.
        switch (event.status) {
            case LOADING:
                showLiveLoading();
                break;
            case SUCCESS:
                dismissLiveLoading();
                updateLiveStatus(LivePushStatus.STATUS_ONLINE);
                break;
            case FAILURE:
                dismissLiveLoading();
                // On failure the state is left as it was, so the start-online entry stays visible
                // and the user can try again.
                RoomToasts.showCreateRoomFailed(event.msg);
                break;
            default:
                break;
        }
    };

    // Receives the result of endScene. Success finishes the page. Failure opens a dialog whose
    // only button also finishes the page, so either outcome ends the session once the user acts.
    private Observer<RequestEvent<Boolean>> mEndLiveListener = event -> {
        switch (event.status) {
            case SUCCESS:
                dismissLiveLoading();
                finish();
                break;
            case FAILURE:
                dismissLiveLoading();
                showEndFailDialog();
                break;
            case LOADING:
                showLiveLoading();
                break;
            default:
                break;
        }
    };

    // Fed every 10 seconds by CutStatusRunnable. Null data and a status equal to mNetStatus are
    // ignored. For example, polls of HAS_CUT, HAS_CUT, RECOVER run the cut branch once, skip the
    // second report, then run the recover branch.
    private Observer<RequestEvent<LivePushStatus>> mStreamStatusListener = event -> {
        if (Status.SUCCESS.equals(event.status)) {
            if (event.data != null && !event.data.equals(mNetStatus)) {
                mNetStatus = event.data;
                switch (mNetStatus) {
                    case STATUS_HAS_CUT:
                        // Push and preview are stopped here, before the state becomes HAS_CUT.
                        // From then on, onPause skips these engine calls and onResume skips the
                        // preview.
                        LiveEngineManager.getInstance().setPushing(false);
                        LiveEngineManager.getInstance().unpublishStreams();
                        LiveEngineManager.getInstance().stopPreview();
                        ToastManager.getInstance().showText(ResHelper.getString(StringRes4.live_cut_msg), Toast.LENGTH_SHORT);
                        updateLiveStatus(LivePushStatus.STATUS_HAS_CUT);
                        break;
                    case STATUS_RECOVER:
                        ToastManager.getInstance().showText(ResHelper.getString(StringRes4.live_cut_recover_msg), Toast.LENGTH_SHORT);
                        // RECOVER shows the tv_online entry with the recovery text. Tapping it
                        // opens showCutRecoverDialog, which republishes the stream.
                        updateLiveStatus(LivePushStatus.STATUS_RECOVER);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    // Fed by the same poll as the stream status. Only a successful event whose data equals
    // StatusCodes.LOAD_TWO acts, by showing the termination dialog with the non-network wording.
    private Observer<RequestEvent<Integer>> mNotifyLeaveListener = event -> {
        if (Status.SUCCESS.equals(event.status)) {
            if (StatusCodes.LOAD_TWO.equals(event.data)) {
                showCutRoomDialog(false);
            }
        }
    };

    // Letterboxes the landscape preview to 16:9, taking the longer screen side as the width. For
    // 2400x1080: target width is 1080*16/9 = 1920 and the excess is 480, so the width becomes
    // 1920. For 1600x1080: the excess is -320, so the height becomes 1600*9/16 = 900. An exact
    // 16:9 screen leaves both dimensions unchanged.
    private void initHorizontalView() {
        content = findViewById(ViewIds23.live_content);
        contentUI = findViewById(ViewIds23.live_content_ui);
        int width;
        int height;
        // Swaps the two sides when needed, so width is always the longer one whichever orientation
        // the resources report.
        if (DisplayUtils3.getResourcesHeight() > DisplayUtils3.getResourcesWidth()) {
            width = DisplayUtils3.getResourcesHeight();
            height = DisplayUtils3.getResourcesWidth();
        } else {
            width = DisplayUtils3.getResourcesWidth();
            height = DisplayUtils3.getResourcesHeight();
        }
        int targetWidth = height * 16 / 9;
        int tag = width - targetWidth;
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        if (tag > 0) {
            layoutParams.width = targetWidth;
        } else if (tag < 0) {
            layoutParams.height = width * 9 / 16;
        }
    }

    // In portrait, the dropdown menu opens the beauty and filter dialogs directly, without a
    // setting panel in between.
    private void initPortraitView() {
        mRelLiveIcon = findViewById(ViewIds23.ll_live_icon);
        mRelLiveIcon.setOnItemListener(new MoreSettingView.OnItemListener() {
            @Override
            public void onBeautyClick() {
                showBeautyDialog();
            }

            @Override
            public void onFilterClick() {
                showFilterDialog();
            }
        });
    }

    // Posts the first poll at once. CutStatusRunnable then reposts itself every 10 seconds until
    // onDestroy removes it.
    private void scheduleCut() {
        mCutStatusRunnable = new CutStatusRunnable();
        if (mStartTimeHandler != null) {
            mStartTimeHandler.post(mCutStatusRunnable);
        }
    }

    // Resets the base time and starts the 1-second display loop. Portrait calls it from initView;
    // landscape calls it only after the orientation dialog is confirmed.
    private void scheduleTimer() {
        baseTimer = SystemClock.elapsedRealtime();
        mStartTimeRunnable = new TimerRunnable();
        if (mStartTimeHandler != null) {
            mStartTimeHandler.post(mStartTimeRunnable);
        }
    }

    /**
     * 显示美颜弹窗
     */
    private void showBeautyDialog() {
        // The container depends on orientation. In landscape, dismissing it reopens the setting
        // panel if still pushing; otherwise it restores contentUI, which the panel had hidden.
        if (mBeautyDialog == null) {
            if (mStartLiveIntentBean.isHorizontal()) {
                mBeautyDialog = new RTCHorizontalDialog(getContext());
            } else {
                mBeautyDialog = new RTCBottomDialog(getContext());
            }
            BeautyView view = new BeautyView(this);
            mBeautyDialog.setContentView(view);
            mBeautyDialog.setOnDismissListener(di -> {
                if (mStartLiveIntentBean.isHorizontal()) {
                    // In landscape the beauty dialog is reached only from the setting panel, which
                    // is dismissed first. Reopening the panel returns the user to where they came
                    // from.
                    if (mSettingDialog != null && !LivePushStatus.isNotPush(mLivePushStatus)) {
                        mSettingDialog.show();
                    } else {
                        contentUI.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!mBeautyDialog.isShowing()) {
            mBeautyDialog.show();
            // Tracked so that a HAS_CUT transition can close it.
            mDialogList.add(mBeautyDialog);
        }
    }

    /**
     * 断流恢复后继续直播确认
     */
    private void showCutRecoverDialog() {
        // Shown when tv_online is tapped in the RECOVER state. Confirming republishes, restarts
        // the preview and restores mPreStatus only when the network is connected. Otherwise it
        // shows a toast and leaves the dialog open so the user can try again.
        if (cutRecoverDialogFragment == null) {
            cutRecoverDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_two_button_dialog)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(holder -> {
                        holder.setVisibility(ViewIds23.tv_content, View.GONE);
                        holder.setText2(ViewIds23.tv_title, "\u786e\u5b9a\u7ee7\u7eed\u76f4\u64ad\uff1f");
                        holder.setText2(ViewIds23.btn_left, "\u53d6\u6d88");
                        holder.setText2(ViewIds23.btn_right, "\u786e\u5b9a");
                        int gray50 = ResHelper.getColor(ColorResources20.constant_gray50);
                        int dialogHightLight = ResHelper.getColor(ColorResources20.color_dialog_highlight);
                        holder.setTextColor2(ViewIds23.btn_left, gray50);
                        holder.setTextColor2(ViewIds23.btn_right, dialogHightLight);
                        holder.setTypeface(ViewIds23.tv_title, FontLoader.getBoldTypeface());
                        holder.setTypeface(ViewIds23.btn_right, FontLoader.getBoldTypeface());
                    })
                    .setOnViewClickListener((holder, view, fragment) -> {
                        int viewId = view.getId();
                        if (viewId == ViewIds23.btn_left) {
                            fragment.dismiss();
                        } else if (viewId == ViewIds23.btn_right) {
                            if (NetworkStatus.isNetworkConnected()) {
                                LiveEngineManager.getInstance().publishStreams();
                                LiveEngineManager.getInstance().startPreview();
                                // Returns to whichever of ONLINE or NOT_ONLINE was last applied
                                // before the cut.
                                updateLiveStatus(mPreStatus);
                                fragment.dismiss();
                            } else {
                                ToastManager.getInstance().showText("\u5f00\u64ad\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", Toast.LENGTH_SHORT);
                            }
                        }
                    }, ViewIds23.btn_left, ViewIds23.btn_right)
                    .build();
        }
        cutRecoverDialogFragment.show();
    }

    /**
     * 直播终止提示
     */
    private void showCutRoomDialog(boolean isNetwork) {
        // The title wording comes from the isNetwork value of the call that first builds this
        // fragment. Later calls reuse that fragment and the lambda that captured the value.
        if (cutRoomDialogFragment == null) {
            cutRoomDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_single_button_dialog)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(holder -> {
                        holder.setVisibility(ViewIds23.tv_content, View.GONE);
                        holder.setText2(ViewIds23.tv_title, isNetwork ? "\u7531\u4e8e\u7f51\u7edc\u9519\u8bef\uff0c\u76f4\u64ad\u7ec8\u6b62" : "\u65ad\u6d41\u8d85\u8fc790s\uff0c\u76f4\u64ad\u7ec8\u6b62");
                        holder.setText2(ViewIds23.btn_left, "\u77e5\u9053\u4e86");
                        int dialogHightLight = ResHelper.getColor(ColorResources20.color_dialog_highlight);
                        holder.setTextColor2(ViewIds23.btn_left, dialogHightLight);
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                    .setOnViewClickListener((holder, view, fragment) -> {
                        int viewId = view.getId();
                        if (viewId == ViewIds23.btn_left) {
                            fragment.dismiss();
                            // Acknowledging the termination ends the page, because the stream has
                            // already stopped.
                            finish();
                        }
                    }, ViewIds23.btn_left, ViewIds23.btn_right)
                    .build();
        }
        // The isAdded check stops a second show when both the publish error and the leave poll ask
        // for this dialog.
        if (cutRoomDialogFragment != null && !cutRoomDialogFragment.isAdded()) {
            cutRoomDialogFragment.show();
        }
    }


    /**
     * 结束直播失败弹窗
     */
    private void showEndFailDialog() {
        // Shown by mEndLiveListener when endScene fails. Its single button still finishes the
        // page.
        if (endFailDialogFragment == null) {
            endFailDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_single_button_dialog)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(holder -> {
                        holder.setText2(ViewIds23.tv_content, "\u8bf7\u5230\u540e\u53f0\u7ed3\u675f\u76f4\u64ad");
                        holder.setText2(ViewIds23.tv_title, "\u7ed3\u675f\u76f4\u64ad\u5f02\u5e38");
                        holder.setText2(ViewIds23.btn_left, "\u77e5\u9053\u4e86");
                        int gray50 = ResHelper.getColor(ColorResources20.constant_gray50);
                        holder.setTextColor2(ViewIds23.btn_left, gray50);
                    })
                    .setOnViewClickListener((holder, view, fragment) -> {
                        int viewId = view.getId();
                        if (viewId == ViewIds23.btn_left) {
                            fragment.dismiss();
                            finish();
                        }
                    }, ViewIds23.btn_left, ViewIds23.btn_right)
                    .build();
        }
        endFailDialogFragment.show();
    }


    /**
     * 切换滤镜
     */
    private void showFilterDialog() {
        // Built like the beauty dialog. The filter view starts from the engine's current theme,
        // and each tap applies the chosen filter to the engine at once, without a confirm step.
        if (mFilterDialog == null) {
            if (mStartLiveIntentBean.isHorizontal()) {
                mFilterDialog = new RTCHorizontalDialog(getContext());
            } else {
                mFilterDialog = new RTCBottomDialog(getContext());
            }
            FilterView view = new FilterView(getContext());
            view.setFilter(LiveEngineManager.getInstance().getFilterTheme());
            view.setItemClickListener(filter -> LiveEngineManager.getInstance().setFilterTheme(filter));
            mFilterDialog.setContentView(view);
            mFilterDialog.setOnDismissListener(di -> {
                if (mStartLiveIntentBean.isHorizontal()) {
                    if (mSettingDialog != null && !LivePushStatus.isNotPush(mLivePushStatus)) {
                        mSettingDialog.show();
                    } else {
                        contentUI.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!mFilterDialog.isShowing()) {
            mFilterDialog.show();
            mDialogList.add(mFilterDialog);
        }
    }

    /**
     * 显示横屏下的设置列表
     */
    private void showHorizontalSettingDialog() {
        // Landscape-only settings panel. Its beauty and filter items dismiss the panel before
        // opening their own dialog. The panel's dismiss listener restores contentUI only when
        // neither of those dialogs is showing, so the controls stay hidden while one is on screen.
        if (mSettingDialog == null) {
            mSettingDialog = new RTCHorizontalDialog(this);
            settingView = new HorizontalSettingView(this);
            settingView.moreSettingView.setOnItemListener(new MoreSettingView.OnItemListener() {
                @Override
                public void onBeautyClick() {
                    mSettingDialog.dismiss();
                    showBeautyDialog();
                }

                @Override
                public void onFilterClick() {
                    mSettingDialog.dismiss();
                    showFilterDialog();
                }
            });
            mSettingDialog.setContentView(settingView);
            mSettingDialog.setOnDismissListener(di -> {
                if ((mBeautyDialog == null || !mBeautyDialog.isShowing()) && (mFilterDialog == null || !mFilterDialog.isShowing())) {
                    //隐藏 取消后恢复对应的UI交互事件（按钮响应之类的）
                    if (mStartLiveIntentBean.isHorizontal()) {
                        contentUI.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        if (!mSettingDialog.isShowing()) {
            settingView.moreSettingView.resetFlash();
            mDialogList.add(mSettingDialog);
            // The landscape controls are hidden while the panel is open and come back through the
            // dismiss listeners.
            contentUI.setVisibility(View.INVISIBLE);
            mSettingDialog.show();
        }
    }

    /**
     * 横屏引导弹框
     */
    private void showOrientationDialog() {
        // Gate for a landscape session. The state stays NOT_PUSH until the user confirms.
        // Confirming picks NOT_ONLINE or ONLINE from getOnlyPush, publishes streams and starts the
        // timer, so landscape elapsed time counts from this moment. Back is consumed, so
        // confirming is the only way out.
        if (orientationDialogFragment == null) {
            orientationDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_single_button_dialog)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(holder -> {
                        holder.setText2(ViewIds23.tv_title, mStartLiveIntentBean.isHorizontal() ? "\u6b64\u4e3a\u6a2a\u5c4f\u76f4\u64ad\uff0c\u8bf7\u8c03\u6574\u624b\u673a\u65b9\u5411" : "\u6b64\u4e3a\u7ad6\u5c4f\u76f4\u64ad\uff0c\u8bf7\u8c03\u6574\u624b\u673a\u65b9\u5411");
                        holder.setText2(ViewIds23.btn_left, "\u6211\u5df2\u8c03\u6574\uff0c\u786e\u8ba4\u5f00\u59cb");
                        holder.setVisibility(ViewIds23.tv_content, View.GONE);
                        int dialogHightLight = ResHelper.getColor(ColorResources20.color_dialog_highlight);
                        holder.setTextColor2(ViewIds23.btn_left, dialogHightLight);
                    })
                    .setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK)
                    .setOnViewClickListener((holder, view, fragment) -> {
                        int viewId = view.getId();
                        if (viewId == ViewIds23.btn_left) {
                            if (mStartLiveIntentBean.getOnlyPush()) {
                                updateLiveStatus(LivePushStatus.STATUS_NOT_ONLINE);
                            } else {
                                updateLiveStatus(LivePushStatus.STATUS_ONLINE);
                            }
                            LiveEngineManager.getInstance().publishStreams();
                            scheduleTimer();
                            fragment.dismiss();
                        }
                    }, ViewIds23.btn_left, ViewIds23.btn_right).build();
        }
        // isAdded prevents a duplicate add if this is called again while the fragment is attached.
        if (!orientationDialogFragment.isAdded()) {
            orientationDialogFragment.show();
        }
    }

    /**
     * 结束直播确认弹窗
     */
    private void showQuitDeniedAndRequest() {
        // Boolean.TRUE.equals treats a null flag as false, which selects the two-button variant.
        // The three-button variant lets the user end the scene with endRoom true (first button) or
        // false (second button); the third button cancels.
        if (Boolean.TRUE.equals(mStartLiveIntentBean.getShowEndLiveRoom())) {
            if (threeDialogFragment == null) {
                threeDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                        .setLayoutRes(LayoutRes12.layout_title_content_three_button_dialog)
                        .setCancelableOutside(false)
                        .setOnBindViewListener(holder -> {
                            holder.setText2(ViewIds23.tv_content, "\u4f60\u53ef\u9009\u62e9\u7ed3\u675f\u540e\u662f\u5426\u4e0b\u7ebf\u76f4\u64ad\u95f4");
                            holder.setText2(ViewIds23.tv_title, "\u786e\u5b9a\u7ed3\u675f\u76f4\u64ad\uff1f");
                            holder.setText2(ViewIds23.btn_first, "\u7ed3\u675f\u5e76\u4e0b\u7ebf\u76f4\u64ad\u95f4");
                            holder.setText2(ViewIds23.btn_second, "\u4ec5\u7ed3\u675f\u76f4\u64ad");
                            holder.setText2(ViewIds23.btn_third, "\u53d6\u6d88");
                            int gray50 = ResHelper.getColor(ColorResources20.constant_gray50);
                            holder.setTextColor2(ViewIds23.btn_third, gray50);
                            int dialogHightLight = ResHelper.getColor(ColorResources20.color_dialog_highlight);
                            holder.setTextColor2(ViewIds23.btn_first, dialogHightLight);
                            holder.setTextColor2(ViewIds23.btn_second, dialogHightLight);
                            holder.setTypeface(ViewIds23.tv_title, FontLoader.getBoldTypeface());
                        })
                        .setOnViewClickListener((holder, view, fragment) -> {
                            int viewId = view.getId();
                            if (viewId == ViewIds23.btn_third) {
                                fragment.dismiss();
                            } else {
                                // Only btn_first, btn_second and btn_third are registered and
                                // btn_third is handled above, so this branch sees only btn_first
                                // or btn_second.
                                boolean endRoom = viewId == ViewIds23.btn_first;
                                mLiveRoomNetViewModel.endScene(mStartLiveIntentBean.getRoomId(), mStartLiveIntentBean.getLiveMark(), endRoom);
                                // The page finishes in mEndLiveListener once the request
                                // succeeds.
                                fragment.dismiss();
                            }
                        }, ViewIds23.btn_first, ViewIds23.btn_second, ViewIds23.btn_third)
                        .build();
            }
            threeDialogFragment.show();
        } else {
            if (twoDialogFragment == null) {
                twoDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                        .setLayoutRes(LayoutRes12.layout_title_content_two_button_dialog)
                        .setCancelableOutside(false)
                        .setOnBindViewListener(holder -> {
                            holder.setVisibility(ViewIds23.tv_content, View.GONE);
                            holder.setText2(ViewIds23.tv_title, "\u786e\u5b9a\u7ed3\u675f\u76f4\u64ad\uff1f");
                            holder.setText2(ViewIds23.btn_left, "\u53d6\u6d88");
                            holder.setText2(ViewIds23.btn_right, "\u786e\u5b9a");
                            int gray50 = ResHelper.getColor(ColorResources20.constant_gray50);
                            int dialogHightLight = ResHelper.getColor(ColorResources20.color_dialog_highlight);
                            holder.setTextColor2(ViewIds23.btn_left, gray50);
                            holder.setTextColor2(ViewIds23.btn_right, dialogHightLight);
                            holder.setTypeface(ViewIds23.tv_title, FontLoader.getBoldTypeface());
                            holder.setTypeface(ViewIds23.btn_right, FontLoader.getBoldTypeface());
                        })
                        .setOnViewClickListener((holder, view, fragment) -> {
                            int viewId = view.getId();
                            if (viewId == ViewIds23.btn_left) {
                                fragment.dismiss();
                            } else if (viewId == ViewIds23.btn_right) {
                                // The two-button variant has no choice to offer, so endRoom comes
                                // from getMain.
                                boolean endRoom = mStartLiveIntentBean.getMain();
                                mLiveRoomNetViewModel.endScene(mStartLiveIntentBean.getRoomId(), mStartLiveIntentBean.getLiveMark(), endRoom);
                                fragment.dismiss();
                            }
                        }, ViewIds23.btn_left, ViewIds23.btn_right)
                        .build();
            }
            twoDialogFragment.show();
        }
    }

    /**
     * 仅推流开播二次确认
     */
    private void showStartOnlineDialog() {
        // Confirmation reached from the NOT_ONLINE state. It sends a start request with onlyPush
        // false and the watermark flag from isStamp. The switch to ONLINE happens later, in
        // mStartLiveListener, when the request succeeds.
        if (startOnlineDialogFragment == null) {
            startOnlineDialogFragment = new CommonDialogFragment.Builder(getSupportFragmentManager())
                    .setLayoutRes(LayoutRes12.layout_title_content_two_button_dialog)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(holder -> {
                        holder.setVisibility(ViewIds23.tv_content, View.GONE);
                        holder.setText2(ViewIds23.tv_title, "\u786e\u5b9a\u5f00\u59cb\u76f4\u64ad\uff1f");
                        holder.setText2(ViewIds23.btn_left, "\u53d6\u6d88");
                        holder.setText2(ViewIds23.btn_right, "\u786e\u5b9a");
                        int gray50 = ResHelper.getColor(ColorResources20.constant_gray50);
                        int dialogHightLight = ResHelper.getColor(ColorResources20.color_dialog_highlight);
                        holder.setTextColor2(ViewIds23.btn_left, gray50);
                        holder.setTextColor2(ViewIds23.btn_right, dialogHightLight);
                        holder.setTypeface(ViewIds23.tv_title, FontLoader.getBoldTypeface());
                        holder.setTypeface(ViewIds23.btn_right, FontLoader.getBoldTypeface());
                    })
                    .setOnViewClickListener((holder, view, fragment) -> {
                        int viewId = view.getId();
                        if (viewId == ViewIds23.btn_left) {
                            fragment.dismiss();
                        } else if (viewId == ViewIds23.btn_right) {
                            StartLiveRequestBean bean = new StartLiveRequestBean();
                            bean.setRoomId(mStartLiveIntentBean.getRoomId());
                            bean.setLiveMark(mStartLiveIntentBean.getLiveMark());
                            bean.setLiveRate(mStartLiveIntentBean.getLiveRate());
                            bean.setOnlyPush(false);
                            bean.setWaterMark(mStartLiveIntentBean.isStamp());
                            mLiveRoomNetViewModel.startLive(bean, mLiveRoomNetViewModel.getStartLiveCreateRoomEvent());
                            fragment.dismiss();
                        }
                    }, ViewIds23.btn_left, ViewIds23.btn_right)
                    .build();
        }
        startOnlineDialogFragment.show();
    }

    public static void start(Context context, StartLiveIntentBean bean) {
        Intent intent = new Intent(context, LiveActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one onCreate uses to read the bean back.
        bundle.putSerializable("startLiveIntentBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // Sole writer of mLivePushStatus. It sets the status label, the tv_online entry and the live
    // indicator for each state. Only ONLINE and NOT_ONLINE are recorded into mPreStatus, so a
    // recovery never returns to NOT_PUSH, HAS_CUT or RECOVER. Any other value leaves the views as
    // they are.
    private void updateLiveStatus(LivePushStatus status) {
        mLivePushStatus = status;
        switch (mLivePushStatus) {
            case STATUS_ONLINE:
                mTvPush.setText(ResHelper.getString(StringRes4.live_online));
                mTvStartOnline.setVisibility(View.GONE);
                mStatusView.setVisibility(View.VISIBLE);
                mPreStatus = LivePushStatus.STATUS_ONLINE;
                break;
            case STATUS_NOT_PUSH:
                mTvPush.setText(ResHelper.getString(StringRes4.live_not_push_view));
                mTvStartOnline.setVisibility(View.GONE);
                mStatusView.setVisibility(View.GONE);
                break;
            case STATUS_NOT_ONLINE:
                mTvPush.setText(ResHelper.getString(StringRes4.live_not_online));
                mTvStartOnline.setText(ResHelper.getString(StringRes4.live_start_online));
                mTvStartOnline.setVisibility(View.VISIBLE);
                mStatusView.setVisibility(View.VISIBLE);
                mPreStatus = LivePushStatus.STATUS_NOT_ONLINE;
                break;
            case STATUS_HAS_CUT:
                mTvPush.setText(ResHelper.getString(StringRes4.live_cut_view));
                mTvStartOnline.setVisibility(View.GONE);
                mStatusView.setVisibility(View.GONE);

                // In portrait, the dropdown is collapsed only if it is currently open;
                // updatePortraitMoreStatus would open a closed one.
                if (!mStartLiveIntentBean.isHorizontal()) {
                    //竖直模式右上角加号下拉入口 只有在下拉按钮展开的时候才需要执行设置板块是否展示动画
                    if (mRelLiveIcon != null && mRelLiveIcon.getVisibility() == View.VISIBLE) {
                        updatePortraitMoreStatus();
                    }
                }
                // 设置弹窗自动消失
                for (Dialog dialog : mDialogList) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
            case STATUS_RECOVER:
                mTvPush.setText(ResHelper.getString(StringRes4.live_cut_view));
                mTvStartOnline.setText(ResHelper.getString(StringRes4.live_cut_recover_view));
                mTvStartOnline.setVisibility(View.VISIBLE);
                mStatusView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //更新竖直模式右上角加号下拉入口逻辑
    private void updatePortraitMoreStatus() {
        // Toggles the portrait dropdown. When it is visible, it animates out and the button shows
        // the "more" icon. Otherwise it animates in, the button shows the "up" icon and resetFlash
        // is called on the menu.
        if (mRelLiveIcon.getVisibility() == View.VISIBLE) {
            scaleToContentView(mRelLiveIcon);
            mImageMore.setImageResource(DrawableResources10.icon_c_more);
        } else {
            scaleFromContentView(mRelLiveIcon);
            mImageMore.setImageResource(DrawableResources10.icon_c_narrow_up);
            mRelLiveIcon.resetFlash();
        }
    }

    @Override
    public int getLayoutResId() {
        // Reads mStartLiveIntentBean, which onCreate assigns before it calls super.onCreate.
        if (mStartLiveIntentBean.isHorizontal()) {
            return LayoutRes12.activity_live_horizontal;
        } else {
            return LayoutRes12.activity_live;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The engine gets the render view before the overlay is added to it.
        mLocalView = (LiveZoomFrameLayout) findViewById(ViewIds23.sf_local_view);
        LiveEngineManager.getInstance().setupLocalView(mLocalView);
        mLocalView.addOverCameraView();

        setTitleBarVisibility(View.GONE);
        findViewById(ViewIds23.rel_more).setOnClickListener(this);
        findViewById(ViewIds23.rel_quit).setOnClickListener(this);
        mImageMore = (ImageView) findViewById(ViewIds23.image_more);
        mTvSceneTitle = (TextView) findViewById(ViewIds23.tv_scene_title);
        mTvSceneTitle.setTypeface(FontLoader.getBoldTypeface());
        mTvRoomTitle = (TextView) findViewById(ViewIds23.tv_room_title);
        mTvRoomTitle.setTypeface(FontLoader.getBoldTypeface());
        mTvStartOnline = (TextView) findViewById(ViewIds23.tv_online);
        mTvStartOnline.setOnClickListener(this);
        mTvPush = (TextView) findViewById(ViewIds23.tv_push_and_online);
        mStampView = findViewById(ViewIds23.iv_stamp);

        if (mStartLiveIntentBean.isHorizontal()) {
            WaterMarkViews.applyLandscapeHeight(mStampView);
            WaterMarkViews.applyLandscapeWidth(mStampView);
        } else {
            WaterMarkViews.applyPortraitHeight(mStampView);
            WaterMarkViews.applyPortraitWidth(mStampView);
        }
        // The watermark is always sized and loaded, but it becomes visible only when isStamp is
        // true.
        WaterMarkViews.loadWaterMark(this, mStampView);

        if (mStartLiveIntentBean.isStamp()) {
            mStampView.setVisibility(View.VISIBLE);
        }

        timerView = findViewById(ViewIds23.timer);
        // Polling starts in both orientations. post only queues the runnable, so the first poll
        // runs after initView returns.
        scheduleCut();
        // mStatusView must be bound before the updateLiveStatus calls below, which set its
        // visibility.
        mStatusView = findViewById(ViewIds23.lottie_live_status);

        if (mStartLiveIntentBean.isHorizontal()) {
            // Landscape starts in NOT_PUSH, which blocks the more button and leaves routing open
            // until the orientation dialog is confirmed.
            updateLiveStatus(LivePushStatus.STATUS_NOT_PUSH);
            initHorizontalView();
            showOrientationDialog();
        } else {
            scheduleTimer();
            initPortraitView();
            // Portrait skips the orientation gate and goes straight to NOT_ONLINE or ONLINE.
            if (mStartLiveIntentBean.getOnlyPush()) {
                updateLiveStatus(LivePushStatus.STATUS_NOT_ONLINE);
            } else {
                updateLiveStatus(LivePushStatus.STATUS_ONLINE);
            }
        }
    }

    // True only for NOT_PUSH exactly, which is a narrower test than LivePushStatus.isNotPush.
    // LiveInterceptor uses it to decide whether routing is allowed.
    public boolean isNotPushing() {
        return mLivePushStatus == LivePushStatus.STATUS_NOT_PUSH;
    }

    @Override
    public void onClick(View v) {
        // The quit button always opens the end-live confirmation. The more button does nothing
        // while isNotPush is true. tv_online is visible only in NOT_ONLINE and RECOVER, so its
        // branch chooses between those two dialogs.
        int id = v.getId();
        if (id == ViewIds23.rel_quit) {
            showQuitDeniedAndRequest();

        } else if (id == ViewIds23.rel_more) {
            if (!LivePushStatus.isNotPush(mLivePushStatus)) {
                if (mStartLiveIntentBean.isHorizontal()) {
                    showHorizontalSettingDialog();
                } else {
                    updatePortraitMoreStatus();
                }
            }

        } else if (id == ViewIds23.tv_online) {
            if (mLivePushStatus.equals(LivePushStatus.STATUS_RECOVER)) {
                showCutRecoverDialog();
            } else {
                showStartOnlineDialog();
                // Tracks the tap when it happens, whether or not the user confirms later.
                LiveTrackUtil.trackStartNowClick(mStartLiveIntentBean.getRoomId(), mStartLiveIntentBean.isHorizontal());
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Turns off the enter transition for this page.
        overridePendingTransition(0, 0);
        // Must run before super.onCreate, because getLayoutResId and the later setup read this
        // bean.
        mStartLiveIntentBean = (StartLiveIntentBean) ensureArguments().getSerializable("startLiveIntentBean");
        if (mStartLiveIntentBean == null || StringUtils5.isEmpty(mStartLiveIntentBean.getMatrixUserToken())) {
            ToastManager.getInstance().showText(ResHelper.getString(StringRes4.mobile_produce_param_error), Toast.LENGTH_SHORT);
        }
        matrixUserToken = mStartLiveIntentBean.getMatrixUserToken();
        mLiveRoomNetViewModel = obtainViewModel(LiveRoomNetViewModel.class);
        // The token is given to the view model before any request or poll is made.
        mLiveRoomNetViewModel.setMatrixUserToken(matrixUserToken);

        //设置当前引擎的录制方向
        LiveEngineManager.getInstance().setLandscapeMode(mStartLiveIntentBean.isHorizontal());

        // Publish errors come through this delegate. onDestroy removes it again.
        LiveEngineManager.getInstance().addDelegate(mVideoLiveRoomDelegate);

        // Window features must be requested before content is added, so orientation and fullscreen
        // are set before super.onCreate.
        if (mStartLiveIntentBean.isHorizontal()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //横屏全屏显示
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // Views are used right after super.onCreate, so they must already be bound by then. An
        // empty scene title falls back to a fixed default label.
        mTvSceneTitle.setText(StringUtils5.isEmpty(mStartLiveIntentBean.getSceneTitle()) ? "\u4e3b\u673a\u4f4d" : mStartLiveIntentBean.getSceneTitle());
        mTvRoomTitle.setText(mStartLiveIntentBean.getRoomTitle());

        // Each observer is tied to this page's lifecycle, so events are delivered only while the
        // page is active.
        mLiveRoomNetViewModel.getStartLiveCreateRoomEvent().observe(this, mStartLiveListener);
        mLiveRoomNetViewModel.getEndSceneEvent().observe(this, mEndLiveListener);
        mLiveRoomNetViewModel.getStreamStatusEvent().observe(this, mStreamStatusListener);
        mLiveRoomNetViewModel.getNotifyLeaveEvent().observe(this, mNotifyLeaveListener);

        ThirdPartCallHelper.addInterceptor(mInterceptor);
    }

    @Override
    public void onDestroy() {
        // The interceptor is removed first, so routing is no longer blocked during teardown.
        ThirdPartCallHelper.removeInterceptor(mInterceptor);
        super.onDestroy();
        // Both runnables repost themselves, so they must be removed here or they would keep
        // polling and updating views after destroy.
        if (mStartTimeHandler != null) {
            mStartTimeHandler.removeCallbacks(mStartTimeRunnable);
            mStartTimeHandler.removeCallbacks(mCutStatusRunnable);
            mStartTimeRunnable = null;
            mCutStatusRunnable = null;
        }
        LiveEngineManager.getInstance().removeDelegate(mVideoLiveRoomDelegate);
        LiveEngineManager.getInstance().removeRenderView(mLocalView);
        // Delegate and render view are detached before the engine is released.
        LiveEngineManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the end-live confirmation. For every key the method returns false without
        // calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDeniedAndRequest();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After HAS_CUT the stream observer has already stopped push and preview, so they are not
        // stopped a second time.
        if (!LivePushStatus.STATUS_HAS_CUT.equals(mLivePushStatus)) {
            LiveEngineManager.getInstance().stopPreview();
            LiveEngineManager.getInstance().unpublishStreams();
        }
        // The next poll reports the page as left.
        mLeave = 1;

        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //页面结束时移除路由拦截
        boolean isFinishing = this.isFinishing();
        // When the activity is finishing, the interceptor is removed now rather than waiting for
        // onDestroy.
        if (isFinishing) {
            ThirdPartCallHelper.removeInterceptor(mInterceptor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a cut, the preview stays off in HAS_CUT and RECOVER. In RECOVER it restarts only
        // when the user confirms the cut-recover dialog.
        if (!LivePushStatus.STATUS_HAS_CUT.equals(mLivePushStatus) && !LivePushStatus.STATUS_RECOVER.equals(mLivePushStatus)) {
            LiveEngineManager.getInstance().startPreview();
        }
        // Streams are published on return only when the state is not a not-push state, which keeps
        // landscape unpublished until the orientation dialog is confirmed.
        if (!LivePushStatus.isNotPush(mLivePushStatus)) {
            LiveEngineManager.getInstance().publishStreams();
        }
        mLeave = 0;
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * view从隐藏到显示的动画
     */
    public void scaleFromContentView(View targetView) {
        // Starts the view 150 px up and fully transparent, then slides and fades it in over 100
        // ms. setListener(null) clears the listener left by scaleToContentView; otherwise that
        // listener's end callback would set the view GONE again.
        if (targetView == null) {
            return;
        }
        targetView.setTranslationY(-150);
        targetView.setAlpha(0);
        targetView.setVisibility(View.VISIBLE);
        targetView.animate().translationY(0).alpha(1).setDuration(100).setListener(null);
    }

    /**
     * view由显示到消失的动画
     */
    public void scaleToContentView(View targetView) {
        // Slides the view up 150 px and fades it out over 100 ms. It sets the view GONE only when
        // the animation ends, so the view stays in the layout during the animation.
        if (targetView == null) {
            return;
        }
        targetView.animate().translationY(-150).alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (targetView != null) {
                    targetView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 切流信号
     */
    public class CutStatusRunnable implements Runnable {
        @Override
        public void run() {
            // Each run sends a stream status request and a leave notification for the same room
            // and mark. The results arrive in mStreamStatusListener and mNotifyLeaveListener.
            mLiveRoomNetViewModel.streamStatus(mStartLiveIntentBean.getRoomId(), mStartLiveIntentBean.getLiveMark());
            mLiveRoomNetViewModel.notifyLeave(mStartLiveIntentBean.getRoomId(), mStartLiveIntentBean.getLiveMark(), mLeave);
            if (mStartTimeHandler != null) {
                mStartTimeHandler.postDelayed(this, 10 * 1000);
            }
        }
    }

    /**
     * 开始直播计时器
     */
    public class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // Example: 3725000 ms elapsed with longTime 0 gives 3725 seconds, displayed as
            // 01:02:05. Hours are not wrapped, so 100 hours would show as 100.
            long elapsedTime = SystemClock.elapsedRealtime() - baseTimer - longTime;
            int seconds = (int) (elapsedTime / 1000);
            String timer = new DecimalFormat("00").format(seconds / 3600) + ":"
                    + new DecimalFormat("00").format(seconds % 3600 / 60) + ":"
                    + new DecimalFormat("00").format(seconds % 60);
            timerView.setText(timer);
            if (mStartTimeHandler != null) {
                mStartTimeHandler.postDelayed(this, 1000);
            }
            // longTime grows after the text is drawn, so seconds spent in a not-push state are
            // removed from the display from the next tick on.
            if (LivePushStatus.isNotPush(mLivePushStatus)) {
                longTime += 1000;
            }
        }
    }

    public static class LiveInterceptor implements ThirdPartCallInterceptor {
        public static final String TAG = "LiveActivity$g";

        @Override
        public boolean interrupt() {
            Activity activity = TopActivityTracker.getCurrentActivity();
            // Intercepts only when the top activity is a LiveActivity that has left NOT_PUSH. It
            // then logs, shows a toast and returns true.
            if (activity instanceof LiveActivity && !((LiveActivity) activity).isNotPushing()) {
                Logger4.log(TAG, "interrupt: intercept routing during live streaming.");
                ToastManager.getInstance().showText(ResHelper.getString(StringRes4.not_supported_router_during_live_streaming), Toast.LENGTH_SHORT);
                return true;
            } else {
                return false;
            }
        }
    }
}
