/*
 * Declares a playback monitor fed by lifecycle events: prepare, start, first frame, buffering and
 * seek start/end pairs, pause, stop, retry and errors, plus context such as the view, CDN IP and
 * business name.
 */
package com.calteno.open.video.interfaces;

import com.calteno.open.mediacore.interfaces.IVideoView;

public interface IVideoMonitor {

    void setVideoView(IVideoView videoView);

    /**
     * master player or slave player call prepare should invoke this method.
     */
    void monitorPrepared();

    void setCdnIp(String cdnIp);

    void monitorStart();

    void monitorError(int errCode);

    void monitorSeek();

    void monitorSeekEnd();

    void monitorBufferStart();

    void monitorBufferEnd();

    void monitorPause();

    void monitorFirstFrame();

    void monitorStop();

    void monitorRetry();

    void setBusiness(String business);
}
