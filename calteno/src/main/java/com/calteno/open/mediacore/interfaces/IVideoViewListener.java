/*
 * Combines thirteen IVideoView callback interfaces into one type, so a single implementation can
 * be handed to each matching setter. OnStopListener and OnTimeShiftUpdaterListener are not among
 * them.
 */
package com.calteno.open.mediacore.interfaces;

public interface IVideoViewListener extends IVideoView.OnStartListener,
        IVideoView.OnPauseListener, IVideoView.OnCompletionListener,
        IVideoView.OnBufferUpdateListener, IVideoView.OnPreparedListener,
        IVideoView.OnErrorListener, IVideoView.OnVideoSizeChangedListener,
        IVideoView.OnSeekCompleteListener, IVideoView.OnLoadingListener,
        IVideoView.OnRenderingListener, IVideoView.OnHlsKeyInfoListener,
        IVideoView.OnVideoSourceChangedListener, IVideoView.OnMediaInfoListener {
}
