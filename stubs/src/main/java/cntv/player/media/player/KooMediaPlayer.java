/*
 * Stand-in for the CNTV player SDK's DRM player KooMediaPlayer (cntv.player.media.player, not served by any
 * registry here). The DRM agent is not rebuilt and its licence check always refuses (UDRMAgentCheck answers -1),
 * so the callers' refusal path runs. Streams that are played without the check play through the platform player.
 */
package cntv.player.media.player;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

public class KooMediaPlayer extends AndroidMediaPlayer implements IMediaPlayer {

    /** Checks the player licence with the DRM agent: 0 means valid. No agent is here, so it always refuses. */
    public static int UDRMAgentCheck(String license) {
        return -1;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        super.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        super.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height, sarNum, sarDen) -> listener.onVideoSizeChanged(this, width, height, sarNum, sarDen));
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
