/*
 * Builds the overlay shown over a video playing in a small floating window: a hover layer, a close
 * button, a detail button and a tips area that shows either a loading animation or an icon with
 * text. setupStateData maps combinations of six player state classes to a ViewStateInfo for each
 * of three view keys. Its listener passes each value it receives to onViewStateChanged, which sets
 * visibility or hands the tips area to applyStateButton and showTip. Tapping the tips area pauses,
 * resumes, replays or first unlocks mobile-data playback, and the close and detail buttons send
 * event codes to the observer.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IVideoFloatingService;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.util.CNetWorkTipsManager;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

/**
 * 小窗 图层
 */
public class FloatingScreenLayer extends BaseVideoFunction<FloatingScreenLayer.ViewStateInfo> implements View.OnClickListener {
    public static final String TAG = FloatingScreenLayer.class.getSimpleName();
    public ImageView closeButton;// 关闭按钮
    public ImageView detailButton;// 直播间详情按钮
    public ConstraintLayout rootLayout;
    public ConstraintLayout hoverContainer;// 上浮层
    /**
     * Tips area that shows an icon, optional text and an action that starts or stops playback;
     * showTip makes it visible only while loadingView is hidden.
     */
    public CPlayerStatusTipsView tipsView;
    /**
     * Loading animation that showTip shows in place of tipsView when no icon is given, which
     * applyStateButton does for stateCode 6.
     */
    public ThemeLottieView loadingView;

    /**
     * Set on every FLOATING_SCREEN_STATE_BTN update, even when the views are not ready yet, so the
     * tips click handler can see whether the last code was 4 (mobile-data tip).
     */
    public ViewStateInfo stateInfo;//后面点击播放/暂停 的时候，根据当前状态信息判断是否直接播放流量


    /**
     * Player that togglePlayPause drives with pause, start, replay and setMuted.
     */
    public IVideoView videoView;

    /**
     * State
     */
    public static class ViewStateInfo {
        /**
         * Filled only by the Integer constructor; the views in this class read stateCode instead.
         */
        public Integer tipCode;
        public boolean shouldShow;

        /**
         * @param shouldShow 默认展示
         * @param tipCode    显示这个tips码
         */
        public ViewStateInfo(boolean shouldShow, Integer tipCode) {
            // Every call with a null second argument resolves to this overload, because null
            // cannot convert to int, so stateCode keeps its default 0 and applyStateButton falls
            // to its default branch and leaves the tips views as they are.
            this.tipCode = tipCode;
            this.shouldShow = shouldShow;
        }

        /**
         * Tip code that applyStateButton switches on: 1 pause icon, 2 play icon, 3 error, 4
         * mobile-data tip, 5 playback finished, 6 loading.
         */
        public int stateCode;

        /**
         * An int literal such as 1 picks this overload over the Integer one, since Java tries
         * matches without boxing first, so new ViewStateInfo(true, 1) sets stateCode to 1.
         */
        public ViewStateInfo(boolean shouldShow, int stateCode) {
            this.stateCode = stateCode;
            this.shouldShow = shouldShow;
        }
    }

    //region 声明周期函数
    public FloatingScreenLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv);
        this.videoView = videoView;
        // Fails fast when the environment has no dependent context; enableNetAutoPlayConfig reads
        // the external setting through it later.
        AssertUtil.assertNotNull(videoEnv.getDependentContext());
        // Inflates and wires every view here, so getView and the state listener have views to work
        // on once construction is done.
        initViews();
    }

    /**
     * Wraps a new layer in a PlayerLayerBean with match-parent, centered layout params; the root
     * inflated in initViews gets no params of its own, so these decide how it fills its parent.
     */
    public static PlayerLayerBean createLayer(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView) {
        PlayerLayerBean Bean = new PlayerLayerBean();
        Bean.layerView = new FloatingScreenLayer(context, observer, videoEnv, videoView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        Bean.layoutParams = lp;
        return Bean;
    }



    /**
     * Each setDimensionConditions call takes six bit masks in the same order as
     * collectStateClasses: display, hover, play, floating model, network lock, extended play
     * status. A mask built with | accepts any of the listed values, one built with ~ accepts any
     * value but those, and ALL accepts any. The ViewStateInfo passed to the next fillValues is the
     * value for that combination under the key set by the latest setPrimaryKeys.
     */
    @Override
    public void setupStateData(PlayerStateData<ViewStateInfo> stateData) {
        // Hover layer rules: in floating mode on a mini screen it shows when hover is on, on error
        // or completion, while loading or seeking, or when mobile data is locked; with hover off,
        // no lock and normal playback it hides. It hides in common mode and in full screen. State
        // button rules: 1 playing, 2 paused, stopped or idle, both with hover on; 5 completed; 3
        // error; 4 mobile-data lock without error; 6 loading or seeking without lock or error; it
        // hides for any other play status.
        stateData
                .setPrimaryKeys(PlayerViewId.FLOATING_HOVER_LAYER)
                .setDimensionConditions(
                        PlayerExtendStateData.DisplayStatus.MiniScreen.value(),//DisplayStatus
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),//HoverStatus
                        PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value(),//PlayStatus
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),//变成大小窗口模式才能获取唤起
                        PlayerExtendStateData.NetWorkLockStatus.ALL,//普通小窗不会跟流量有关
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(true, null))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),
                        PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,//普通小窗不会跟流量有关
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                .fillValues(new ViewStateInfo(true, null))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.CommonModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,//普通小窗不会跟流量有关
                        PlayerStateData.PlayExtendStatus.ALL)
                .fillValues(new ViewStateInfo(false, null))

                // 非全屏  非播放错误/播完  流量锁定  非loading seeking  显示
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),//DisplayStatus
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),//HoverStatus
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(true, null))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(false, null))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOff.value(),
                        ~(PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Completed.value()),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()
                )
                .fillValues(new ViewStateInfo(true, null))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),//DisplayStatus
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),//HoverStatus
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,//普通小窗不会跟流量有关
                        PlayerStateData.PlayExtendStatus.ALL
                )
                .fillValues(new ViewStateInfo(true, null))
                //全屏 要隐藏
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),//DisplayStatus
                        PlayerExtendStateData.HoverStatus.ALL,//HoverStatus
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.ALL,
                        PlayerExtendStateData.NetWorkLockStatus.ALL,//普通小窗不会跟流量有关
                        PlayerStateData.PlayExtendStatus.ALL
                )
                .fillValues(new ViewStateInfo(false, null))
                .setPrimaryKeys(PlayerViewId.FLOATING_SCREEN_STATE_BTN)
                //全屏 隐藏    打开      播放中       非loading seeking 显示
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),//DisplayStatus
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),//HoverStatus
                        PlayerStateData.PlayStatus.Playing.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(true, 1))
                // 悬浮层 显示   打开       停止          非loading seeking 显示
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.HoverOn.value(),
                        PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value() | PlayerStateData.PlayStatus.Idle.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(true, 2))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.Completed.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(true, 5))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.Error.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(true, 3))

                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        ~(PlayerStateData.PlayStatus.Playing.value() | PlayerStateData.PlayStatus.Completed.value() | PlayerStateData.PlayStatus.Paused.value() | PlayerStateData.PlayStatus.Stopped.value() | PlayerStateData.PlayStatus.Error.value() | PlayerStateData.PlayStatus.Idle.value()),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        ~(PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value())
                )
                .fillValues(new ViewStateInfo(false, null))

                //流量tips 显示
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        ~PlayerStateData.PlayStatus.Error.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        PlayerStateData.PlayExtendStatus.ALL
                )
                .fillValues(new ViewStateInfo(true, 4))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        ~PlayerStateData.PlayStatus.Error.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        ~PlayerExtendStateData.NetWorkLockStatus.NetWorkLock.value(),
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()
                )
                .fillValues(new ViewStateInfo(true, 6))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.Error.value(),
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,//普通小窗不会跟流量有关
                        PlayerStateData.PlayExtendStatus.Loading.value() | PlayerStateData.PlayExtendStatus.Seeking.value()
                )
                .fillValues(new ViewStateInfo(true, 3))


                //非全屏  播放中/暂停/结束      小窗模式    显示
                .setPrimaryKeys(PlayerViewId.FLOATING_SCREEN_CLOSE_BTN)
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerStateData.PlayExtendStatus.ALL)
                .fillValues(new ViewStateInfo(true, null))
                //全屏  播放中/暂停/结束     小窗模式     隐藏
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.ALL,
                        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerStateData.PlayExtendStatus.ALL)
                .fillValues(new ViewStateInfo(false, null))
                .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(),
                        PlayerExtendStateData.HoverStatus.ALL,
                        PlayerStateData.PlayStatus.ALL,
                        ~PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel.value(),
                        PlayerExtendStateData.NetWorkLockStatus.ALL,
                        PlayerStateData.PlayExtendStatus.ALL)
                .fillValues(new ViewStateInfo(false, null));
        // Routes every value change from the state table to onViewStateChanged with the view key
        // and its new ViewStateInfo.
        stateData.setListener((key, newValue) -> onViewStateChanged(key, newValue));
    }

    /**
     * Registers the six state classes whose values select the entries built in setupStateData, in
     * the same order as the masks given there.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
        stateClasses.add(PlayerStateData.PlayStatus.class);
        stateClasses.add(PlayerExtendStateData.FloatingModelStatus.class);
        stateClasses.add(PlayerExtendStateData.NetWorkLockStatus.class);
        stateClasses.add(PlayerStateData.PlayExtendStatus.class);
    }

    /**
     * Root inflated in initViews; createLayer's bean supplies its layout params.
     */
    @Override
    public View getView() {
        return rootLayout;
    }

    /**
     * Consumes no events; returning false leaves them to other handlers.
     */
    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle args, RecyclableBundle result) {
        return false;
    }

    /**
     * Accepts no commands; false reports that the command was not handled here.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle args, RecyclableBundle result) {
        return false;
    }

    /**
     * 根据值修改 view
     */
    private void onViewStateChanged(int key, ViewStateInfo newValue) {
        // A null value changes nothing, so each view keeps its current visibility.
        if (newValue == null) return;
        // Each branch checks the views it touches first and skips the update while they are null.
        if (key == PlayerViewId.FLOATING_HOVER_LAYER) {
            if (hoverContainer == null) return;
            // stateCode is 0 for every hover layer value, since they are all built with a null
            // code; the rest of the line logs the current state values for debugging.
            Logger4.log(TAG, "HoverContainer info=" + newValue.stateCode + ", shouldShow=" + newValue.shouldShow + " HoverStatus:" + String.valueOf(videoEnv.getStateManager().getState(PlayerExtendStateData.HoverStatus.class)) + "  PlayExtendStatus:" + String.valueOf(videoEnv.getStateManager().getState(PlayerStateData.PlayExtendStatus.class)) + " PlayStatus:" + String.valueOf(videoEnv.getStateManager().getState(PlayerStateData.PlayStatus.class)));
            hoverContainer.setVisibility(newValue.shouldShow ? View.VISIBLE : View.GONE);
        } else if (key == PlayerViewId.FLOATING_SCREEN_STATE_BTN) {
            // Stored before the null check so the click handler still sees the latest code when
            // the views are missing.
            stateInfo = newValue;
            if (tipsView == null || hoverContainer == null || loadingView == null) return;
            Logger4.log(TAG, "mStateBtn info=" + newValue.stateCode + ", shouldShow=" + newValue.shouldShow);
            // Switches between the loading animation and the tips view and sets the icon and text
            // for the new code.
            applyStateButton(newValue);
        } else if (key == PlayerViewId.FLOATING_SCREEN_CLOSE_BTN) {
            if (closeButton != null) {
                // The close button stays hidden while the source is special, even when the state
                // table asks to show it; it shows only when both allow it.
                closeButton.setVisibility(VideoPlayUtils.hasSpecialSource(videoEnv) || !newValue.shouldShow ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Chooses an action from the current PlayStatus: Playing pauses, Completed unmutes and replays
     * from the start, and any other status such as Paused, Idle, Stopped or Error unmutes and
     * starts.
     */
    public final void togglePlayPause() {
        PlayerStateData.PlayStatus status = videoEnv.getStateManager().getState(PlayerStateData.PlayStatus.class);
        if (status == PlayerStateData.PlayStatus.Playing) {
            videoView.pause();
        } else if (status == PlayerStateData.PlayStatus.Completed) {
            videoView.setMuted(false);
            videoView.replay();
        } else {
            videoView.setMuted(false);
            videoView.start();
        }
    }

    /**
     * A null icon means loading: the animation shows and the tips view hides, and the other
     * arguments are ignored. Otherwise the tips view shows the icon and text, a 24dp icon when
     * eulIconSize is true and 16dp when it is false, and showTipIcon decides whether the icon is
     * visible at all.
     */
    public final void showTip(Integer iconDrawable, String tip, boolean eulIconSize, boolean showTipIcon) {
        if (iconDrawable == null) {
            loadingView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setTipImg(iconDrawable);
            // Only the second text argument is given; with tip null, as for codes 1 and 2, just
            // the icon is shown.
            tipsView.setTipText(null, tip);
            if (eulIconSize) {
                tipsView.setTipsImgSize(ResHelper.dpToPxInt(24.0F), ResHelper.dpToPxInt(24.0F));
            } else {
                tipsView.setTipsImgSize(ResHelper.dpToPxInt(16.0F), ResHelper.dpToPxInt(16.0F));
            }
            tipsView.setTipImgVis(showTipIcon ? View.VISIBLE : View.GONE);
        }
    }

    //region 播放器信号回调
    @Override
    public void onClick(View v) {
        // Dispatches on the ids initViews assigned, so the two buttons must keep those ids for
        // their clicks to arrive here.
        int id = v.getId();
        if (id == PlayerViewId.FLOATING_SCREEN_CLOSE_BTN) {
            onCloseClick(v);
        } else if (id == PlayerViewId.FLOATING_SCREEN_GOTO_DETAIL_BTN) {
            onDetailClick(v);
        }
    }

    public final String getErrorMessage() {
        String errorMsg = ResHelper.getString(StringResourceIds.live_floating_play_error);
        boolean netWorkConnectFailed = !NetworkStatus.isNetworkConnected();
        if (netWorkConnectFailed) {// 检测优先级最高
            errorMsg = ResHelper.getString(StringResourceIds.live_floating_network_error);
        } else {
            int errCode = videoEnv.getPlayerData().getErrorInfo().getType();
            if (errCode == 1) {//1 网络错误
                errorMsg = ResHelper.getString(StringResourceIds.live_floating_network_error);
            } else if (errCode == 2) {//2 播放失败
                errorMsg = ResHelper.getString(StringResourceIds.live_floating_play_error);
            } else if (errCode == 3) {//3 版权错误
                errorMsg = VideoConfig.getVideoCopyrightTipsFloating();
            }
        }
        return errorMsg;
    }

    /**
     * Turns a tip code into a showTip call; codes 3, 4 and 5 also set text, and any code outside 1
     * to 6, including the 0 left by the Integer constructor, leaves the views unchanged.
     */
    public final void applyStateButton(@NonNull ViewStateInfo info) {
        switch (info.stateCode) {
            case 1: // 暂停
                showTip(IconIds.icon_c_pause, null, true, true);
                break;
            case 2: // 起播
                showTip(IconIds.icon_c_play, null, true, true);
                break;
            case 3: // 错误
                // The refresh icon is hidden when the player data status is 3, the same status in
                // which the tips click handler returns without acting.
                showTip(IconIds.icon_c_refresh, getErrorMessage(), false, VideoPlayerDataUtils.getPlayerDataStatus(videoEnv) != 3);
                break;
            case 4: // 流量提示
                showTip(IconIds.icon_c_play, ResHelper.getString(StringResourceIds.live_floating_mobile_network_tip), false, true);
                break;
            case 5: // 播放完成
                showTip(IconIds.icon_c_refresh, ResHelper.getString(StringResourceIds.floating_play_complete), false, true);
                break;
            case 6: // loading/seek
                // Null icon selects the loading animation in showTip; the other arguments have no
                // effect.
                showTip(null, null, false, true);
                break;
            default:
                break;
        }
    }

    public final void initViews() {
        // Inflated with no parent, so the root gets its size from the params createLayer supplies.
        rootLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(LayoutIds.floating_screen_layer, null);
        hoverContainer = rootLayout.findViewById(ViewIds.floating_hover_container);
        // Views are given PlayerViewId ids so the state keys and onClick can find them by the same
        // constants.
        hoverContainer.setId(PlayerViewId.FLOATING_HOVER_LAYER);
        // Hover layer and close button start hidden until the state table sends a value that shows
        // them.
        hoverContainer.setVisibility(View.GONE);
        closeButton = rootLayout.findViewById(ViewIds.floating_screen_cancel);
        closeButton.setId(PlayerViewId.FLOATING_SCREEN_CLOSE_BTN);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);
        tipsView = rootLayout.findViewById(ViewIds.floating_screen_state);
        tipsView.setId(PlayerViewId.FLOATING_SCREEN_STATE_BTN);
        // Applies the current theme and clears the reason background once, before any tips are
        // shown.
        tipsView.onThemeChanged();
        tipsView.setReasonLLBackground(null);
        //点击播放
        tipsView.setActionViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Player data status 3 disables the action; applyStateButton hides the refresh
                // icon in that status.
                if (VideoPlayerDataUtils.getPlayerDataStatus(videoEnv) == 3) {
                    return;
                }
                // 流量提示状态下点击：允许流量播放并解除流量锁
                if (stateInfo != null && stateInfo.stateCode == 4) {
                    // The setting change, the manager permission, the NetWorkUnLock state and the
                    // callback all happen before togglePlayPause, so the lock is lifted before
                    // playback starts.
                    enableNetAutoPlayConfig();
                    CNetWorkTipsManager.getInstance().allowPlayInMobileNetwork();
                    PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
                    videoEnv.getPlayerCallBack().dispatchAllowPlayInMobileNetwork(true);
                }
                // Runs for every tap that passes the status check, locked or not.
                togglePlayPause();
            }
        });
        loadingView = rootLayout.findViewById(ViewIds.floating_screen_loading);
        // Shares the state button id with tipsView; the two are switched by showTip, never shown
        // together.
        loadingView.setId(PlayerViewId.FLOATING_SCREEN_STATE_BTN);
        detailButton = rootLayout.findViewById(ViewIds.floating_goto_detail);
        detailButton.setId(PlayerViewId.FLOATING_SCREEN_GOTO_DETAIL_BTN);
        detailButton.setOnClickListener(this);
    }

    public final void enableNetAutoPlayConfig() {
        // Skips the update when either the dependent context or its external setting is null.
        if (videoEnv.getDependentContext() != null && videoEnv.getDependentContext().getExternalSetting() != null) {
            videoEnv.getDependentContext().getExternalSetting().setNetAutoPlay(true);
        }
    }

    public void onCloseClick(@NonNull View v) {
        // Sends event code 10110 to the observer before the floating window service is asked to
        // remove the window.
        observer.handleEvent(10110, null, null);
        // A missing service leaves the window in place; only the observer hears about the click.
        IVideoFloatingService floatingService = ServiceManager.instance.getService(IVideoFloatingService.class);
        if (floatingService != null) {
            floatingService.remove();
        }
    }

    public void onDetailClick(@NonNull View v) {
        // Only sends event code 10118 to the observer; what opens afterwards is up to the
        // observer.
        observer.handleEvent(10118, null, null);
    }
}
