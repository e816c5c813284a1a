/*
 * Attaches the video view full-size and centered as the bottom child, then applies the common
 * player background color. All other playback behaviour comes from the single-stream player.
 * Because that parent constructor calls attachVideoView, this override already runs during
 * construction.
 */
package com.calteno.open.mediacore;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;

import unnamed.PlayerResources;
import unnamed.PlaybackState;
import unnamed.ResHelper;

public class PortraitLiveBackMediaPlayer extends SingleMediaPlayer {

    /**
     * 构造方法
     */
    public PortraitLiveBackMediaPlayer(Context context,
                                       IStateManager stateManager,
                                       IStrategyManager strategyManager,
                                       PlaybackState playerData) {
        super(context, stateManager, strategyManager, playerData);
    }

    @Override
    public void attachVideoView() {
        // Attaching only when the view has no parent means repeated calls cannot add it twice.
        // Index 0 keeps it beneath any overlays added to this layout.
        if (mVideoView != null && mVideoView.getVideoView().getParent() == null) {
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            videoParams.gravity = Gravity.CENTER;
            addView(mVideoView.getVideoView(), 0, videoParams);
            setVideoBackgroundColor(
                ResHelper.getColor(PlayerResources.common_player_bg_color));
        }
    }
}
