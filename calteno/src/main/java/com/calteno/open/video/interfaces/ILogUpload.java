/*
 * Declares the reporting sink for player analytics: click and state tracking, often tied to a
 * VideoSource, playback-rate button and item clicks, multi-screen connect and disconnect results
 * for a device, connection outcome reports, and free-form trace logs grouped by trace id.
 */
package com.calteno.open.video.interfaces;

import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Map;

/**
 * 日志上报的接口
 */
public interface ILogUpload {

    void trackClick(String clickEventId, VideoSource videoSource);

    void trackVideoState(String stateEvent, String stateName, Map<String, String> statusInfo);

    void trackVideoClickState(String clickEventId, String stateEvent, String stateName,
                              String stateInfo, Map<String, String> statusInfo);

    void trackPlayRateBtnClick(String clickEventId,String stateName,
                              VideoSource videoSource);

    void trackPlayRateItemClick(String clickEventId,String stateName,String rateName,
                               VideoSource videoSource);

    /**
     * Connect and disconnect tracking take identical parameters, so only the method called tells
     * the two events apart.
     */
    void trackSeekStateConnected(MultiScreenTrack.ConnectStateType stateName,
                                 MultiScreenTrack.ResultType resultType,
                                 DeviceItem deviceItem, VideoSource videoSource);

    void trackSeekStateDisconnected(MultiScreenTrack.ConnectStateType stateName,
                                    MultiScreenTrack.ResultType resultType,
                                    DeviceItem deviceItem, VideoSource videoSource);

    /**
     * One call covers both outcomes: the success flag, DLNA exit reason, error code and sub-code
     * describe how the connection for this video and device ended.
     */
    void reportConnectState(String videoId, DeviceItem deviceItem, boolean connectSuccess,
                            DlnaPublic.DlnaProjExitReason exitReason, int errorCode, int errorSubCode);

    void reportTraceLog(String traceId, String event, String customLog);

}
