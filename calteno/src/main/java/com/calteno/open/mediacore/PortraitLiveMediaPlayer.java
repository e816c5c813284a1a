/*
 * Portrait live player that places its video view full-size and centered at the bottom of its own
 * child stack, and chooses the kind of video view to build for a URL. createVideo passes this
 * player's listener and the URL to VideoViewFactory. It names the type "vr_aliplayer" when the
 * media HTTP DNS flag is set and "aliplayer" otherwise.
 */
package com.calteno.open.mediacore;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.interfaces.IVideoView;

import unnamed.PlayerResources;
import unnamed.PlaybackState;
import unnamed.ResHelper;
import unnamed.VideoViewFactory;

public class PortraitLiveMediaPlayer extends LiveShiftMediaPlayer {
    /**
     * 构造方法
     */
    public PortraitLiveMediaPlayer(Context context,
                                   IStateManager stateManager,
                                   IStrategyManager strategyManager,
                                   PlaybackState playerData) {
        super(context, stateManager, strategyManager, playerData);
    }


    @Override
    public void attachVideoView() {
        // Skips the attach when there is no video view or it already has a parent, so a second
        // call is harmless. Index 0 puts the video beneath any children added later.
        if (mVideoView != null && mVideoView.getVideoView().getParent() == null) {
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            videoParams.gravity = Gravity.CENTER;
            addView(mVideoView.getVideoView(), 0, videoParams);
            setVideoBackgroundColor(
                ResHelper.getColor(PlayerResources.common_player_bg_color));
        }
    }

    @Override
    public IVideoView createVideo(String url, boolean useMediaHttpDns) {
        // Both branches request a named type here, whereas SingleMediaPlayer uses the factory's
        // default creator when the flag is false.
        if (useMediaHttpDns) {
            return VideoViewFactory
                .createVideoViewOfType(getContext(), mVideoViewListener, url,
                    "vr_aliplayer");
        }
        return VideoViewFactory
            .createVideoViewOfType(getContext(), mVideoViewListener, url,
                "aliplayer");
    }

}
