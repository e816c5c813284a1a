package unnamed;

import android.view.ViewGroup;

import com.alivc.rtc.AliRtcEngine;
import com.calteno.open.rts.model.LiveFilterTheme;
import com.calteno.open.rts.model.LiveRate;
import com.calteno.open.rts.model.bean.StartLiveIntentBean;
import com.calteno.open.rts.model.bean.StartLiveResultBean;
import com.calteno.open.rts.model.bean.WaterMarkBean;
import com.calteno.open.rts.rtc.RTCVideoLiveRoomDelegate;

import java.util.List;

/**
 * The camera push engine of the live broadcast screens. The one engine is the RTC one, LiveRtcManager.
 */
public abstract class LiveEngineManager {

    public static LiveEngineManager getInstance() {
        return LiveRtcManager.getInstance();
    }

    public abstract void addDelegate(RTCVideoLiveRoomDelegate delegate);

    public abstract void removeDelegate(RTCVideoLiveRoomDelegate delegate);

    public abstract void setStartLiveIntent(StartLiveIntentBean intentBean);

    public abstract StartLiveIntentBean getStartLiveIntent();

    public abstract void joinChannel(StartLiveResultBean result);

    public abstract void setupLocalView(ViewGroup renderView);

    public abstract void removeRenderView(ViewGroup renderView);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void publishStreams();

    public abstract void unpublishStreams();

    public abstract void release();

    public abstract void switchCamera();

    public abstract AliRtcEngine.AliRtcCameraDirection getCameraDirection();

    public abstract boolean isFocusSupported();

    public abstract void setFocusPoint(float x, float y);

    public abstract boolean isZoomSupported();

    public abstract int setCameraZoom(float zoom);

    public abstract float getZoomLevel();

    public abstract float getMinZoomLevel();

    public abstract boolean isFlashSupported();

    public abstract int setFlashEnabled(boolean flashOn);

    public abstract boolean isFlashOn();

    public abstract int setMicMuted(boolean muted);

    public abstract boolean isMicMuted();

    public abstract void setLandscapeMode(boolean isLandscape);

    public abstract void setVideoBitrate(int bitrate);

    public abstract void setRateLevel(int level);

    public abstract List<LiveRate> getLiveRates();

    public abstract void setFilterTheme(LiveFilterTheme theme);

    public abstract LiveFilterTheme getFilterTheme();

    public abstract boolean isBeautySupported();

    public abstract void setBeautyLevels(float white, float smooth);

    public abstract float getSmoothnessLevel();

    public abstract float getWhiteningLevel();

    public abstract float getDefaultSmoothness();

    public abstract float getDefaultWhitening();

    public abstract void setRedLevel(float level);

    public abstract float getRedLevel();

    public abstract WaterMarkBean getWaterMark();

    public abstract void setPushing(boolean pushing);

    public abstract String getStreamId();

    public abstract String getLiveTitle();

    public abstract String getCoverUrl();

    public abstract String getPushUrl();
}
