/*
 * Shows feedback about playback speed, either as a toast or on a tips view laid over the player.
 * createLayer builds the panel and wraps it in layout params that centre it horizontally below a
 * top margin; the constructor creates the tips view hidden, and getView hands that view to the
 * host as the layer's content. handleEvent reads a show flag and a display mode from the event
 * bundle, then routes the speed-changed and unsupported-speed events to a toast or to the tips
 * view, and hides the tips on the hide event.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.DimenResources4;
import unnamed.EventKeys2;
import unnamed.PlaybackSpeedHelper;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResourceIds;

public class VideoSpeedTipsPanel extends BaseVideoFunction {
    /**
     * Created in the constructor through initTipsView, so it already exists when getView is first
     * called.
     */
    public CPlayerTipsView tipsView;

    /**
     * Values read from the TIPS_TYPE bundle key; any value other than TIPS_TOAST, including a
     * missing key, takes the tips view path.
     */
    public @interface TipsType {
        int TIPS_VIEW = 0;
        int TIPS_TOAST = 1;
    }

    public VideoSpeedTipsPanel(@NonNull Context context,
                               @NonNull IObserver observer,
                               @NonNull IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        initTipsView();
    }

    public static PlayerLayerBean createLayer(Context context, IObserver o, IVideoEnv videoEnv) {
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new VideoSpeedTipsPanel(context, o, videoEnv);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // The layer wraps its content, so only this dimension-resource margin and the horizontal
        // gravity decide where the tips appear.
        lp.topMargin = ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_definition_tips_top_margin);
        playerLayerBean.layoutParams = lp;
        return playerLayerBean;
    }

    @Override
    public View getView() {
        return tipsView;
    }

    @Override
    public boolean handleEvent(int eventType, RecyclableBundle event, RecyclableBundle reply) {
        // Missing keys default to showing the tips on the tips view; sending
        // TIPS_ANYWAY_SHOW=false suppresses both speed messages and makes handleEvent return
        // false.
        boolean tipsAnywayShow = RecyclableBundle.getOrDefault(event, EventKeys2.TIPS_ANYWAY_SHOW, true);
        int tipsType = RecyclableBundle.getOrDefault(event, EventKeys2.TIPS_TYPE, TipsType.TIPS_VIEW);
        switch (eventType) {
            // 倍速已切换
            case 10088:
                if (tipsAnywayShow) {
                    // A missing speed falls back to 0f, which is still formatted and shown.
                    float speed = event.getValueOrDefault(EventKeys2.SPEED, 0f);
                    String s = PlaybackSpeedHelper.formatSpeedText(speed);
                    if (tipsType == TipsType.TIPS_TOAST) {
                        ToastManager.getInstance().showText(ResHelper.getFormattedString(StringResourceIds.player_speed_have_to_switch, s), Toast.LENGTH_SHORT);
                    } else {
                        // Only the formatted speed text is passed here, whereas the unsupported
                        // case below sets the complete error string.
                        tipsView.renderDoneStr(s);
                        tipsView.showTipsDone(false, false);
                    }
                    // True reports the event as handled whenever a message was shown; a suppressed
                    // message returns false.
                    return true;
                }
                return false;
            // 不支持该倍速
            case 10127:
                if (tipsAnywayShow) {
                    String errInfo = ResHelper.getString3(StringResourceIds.player_error_support_speed);
                    if (tipsType == TipsType.TIPS_TOAST) {
                        ToastManager.getInstance().showText(errInfo, Toast.LENGTH_SHORT);
                    } else {
                        tipsView.setDoneStr(errInfo);
                        tipsView.showTipsDone(false, false);
                    }
                    return true;
                }
                return false;
            // 隐藏提示
            case 10066:
                if (tipsView != null) {
                    tipsView.goneTips();
                }
                // Returns false even after hiding, unlike the two display cases.
                return false;
        }
        return false;
    }

    public final void initTipsView() {
        tipsView = new CPlayerTipsView(context,
                StringResourceIds.player_speed_switching_please_later,
                StringResourceIds.player_speed_have_to_switch, videoEnv);
        // Starts hidden; the event handlers call showTipsDone to display it.
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public void collectStateClasses(List stateDataListener) {
        //空实现
    }

    @Override
    public void setupStateData(@Nullable PlayerStateData playerStateData) {
        //空实现
    }

    @Override
    public boolean processCommand(int event, RecyclableBundle in, RecyclableBundle out) {
        // No commands are handled here.
        return false;
    }

}
