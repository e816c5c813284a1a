/*
 * Reads the VR gray-scale switch from remote configuration through AguaManagerImpl and notifies
 * listeners when it changes. One lazily created instance holds the current GrayScaleConfig, which
 * fetchConfig builds from an object config plus a separate enable flag. The first added listener
 * registers a shared data callback. Each delivery to that callback refreshes the config and pushes
 * the new flag to every listener, and removing the last listener unregisters it.
 * isGrayScaleAllowed pairs the view type with the config, and reportSwitch records the outcome as
 * a monitor event.
 */
package com.calteno.open.mediacore.videoview;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.eason.JsonField;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.videoview.viewimpl.AbstractVrAliyunVideoView;
import com.calteno.open.mediacore.videoview.viewimpl.AliyunVrGlsVideoViewImpl;
import com.calteno.open.mediacore.videoview.viewimpl.AliyunVrGltVideoViewImpl;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AguaManagerImpl;
import unnamed.CollectionUtils3;
import unnamed.Logger4;

/**
 * 针对于 VR 全景视频的灰度开关功能
 */
public final class VrGrayScaleHelper {
    
    public static VrGrayScaleHelper instance;
    /**
     * Filled while the instance is built, when this.config is still null, so a missing remote
     * object falls back to a fresh default config.
     */
    public GrayScaleConfig config = fetchConfig();
    /**
     * Null until the first listener is added and reset to null after the last is removed;
     * copy-on-write, so the callback can iterate while listeners change.
     */
    public List<OnGrayScaleSwitchListener> listeners;
    public IDataCallback<AguaInfo> dataCallback;
    
    private VrGrayScaleHelper() {
    }
    
    public static final synchronized VrGrayScaleHelper getInstance() {
        if (instance == null) {
            instance = new VrGrayScaleHelper();
        }
        return instance;
    }
    
    /**
     * Never returns null, because the fallback chain ends in a new default config; enabled is
     * always overwritten from the separate gray_scale/enable dictionary value.
     */
    @NonNull
    public final GrayScaleConfig fetchConfig() {
        GrayScaleConfig config = AguaManagerImpl.getInstance().getValue(EXTRA_CONFIG_KEY, GrayScaleConfig.class);
        // With no remote object, the current config is reused and its enabled flag updated in
        // place; a new default is made only when none exists yet, as during construction.
        if (config == null) {
            config = this.config;
            if (config == null) {
                config = new GrayScaleConfig();
            }
        }
        
        // Only the exact string "1" enables gray scale; a missing entry defaults to "0", and
        // values such as "true" or "01" leave it disabled.
        String value = (String) AguaManagerImpl.getInstance().getDictValue(TASK_NAME_GRAY_SCALE, DIM_ENABLE, "0");
        config.enabled = TextUtils.equals(value, "1");
        
        return config;
    }
    
    /**
     * Created once and cached, so registerListener and later unregisterListener receive the same
     * instance.
     */
    public final IDataCallback<AguaInfo> getDataCallback() {
        if (this.dataCallback == null) {
            this.dataCallback = new IDataCallback<AguaInfo>() {
                @Override
                public void onDataReceived(AguaInfo result) {
                    Logger4.log(TAG, "agua: " + result.getData());
                    // The config is refreshed before notifying, so each listener receives the
                    // newly fetched enabled value, not the previous one.
                    VrGrayScaleHelper.this.config = fetchConfig();
                    if (!CollectionUtils3.isCollectionEmpty(listeners)) {
                        for (OnGrayScaleSwitchListener each : listeners) {
                            each.onGrayScaleSwitch(isGrayScaleEnabled());
                        }
                    }
                }
            };
        }
        return this.dataCallback;
    }
    
    public void logRemote(String msg) {
        RemoteLogger.info(LOG_LOCATION, TAG, msg);
    }
    
    /**
     * Sends one gray_scale_switch event under module player_vr. The three flags become "1"/"0"
     * dimensions and the result becomes a 1.0/0.0 measure: a failed switch into gray scale while
     * playing gives to_gray_scale=1, is_playing=1 and success=0.0.
     */
    public void reportSwitch(boolean toGrayScale, boolean switchWhenUsing, boolean isPlaying, boolean isSuccessful) {
        MonitorTarget target = new MonitorTarget();
        target.setModule(MONITOR_MODULE_PLAYER_VR);
        target.setPoint(MONITOR_POINT_GRAY_SCALE_SWITCH);
        DimensionSet dimensionSet = new DimensionSet();
        dimensionSet.addDimension(DIM_TO_GRAY_SCALE, toGrayScale ? "1" : "0");
        dimensionSet.addDimension(DIM_SWITCH_WHEN_USING, switchWhenUsing ? "1" : "0");
        dimensionSet.addDimension(DIM_IS_PLAYING, isPlaying ? "1" : "0");
        target.setDimensionSet(dimensionSet);
        MeasureSet measureSet = new MeasureSet();
        measureSet.addMeasure(MEASURE_SUCCESSFUL, isSuccessful ? 1.0 : 0.0);
        target.setMeasureSet(measureSet);
        Seer.getMonitorTracker().monitor(target);
    }
    
    public boolean isGrayScaleEnabled() {
        return this.config.enabled;
    }
    
    /**
     * 配置中是否允许 VR 播放器切换到灰度方案
     */
    public boolean isVrSwitchToGrayScaleSupported() {
        return config.supportVrSwitchToGrayScale;
    }
    
    /**
     * Null listeners are ignored; registration with AguaManagerImpl happens only while the list is
     * empty, so one callback serves all listeners.
     */
    public void addListener(OnGrayScaleSwitchListener listener) {
        if (listener == null) { return; }
        if (CollectionUtils3.isCollectionEmpty(this.listeners)) {
            this.listeners = new CopyOnWriteArrayList<OnGrayScaleSwitchListener>();
            AguaManagerImpl.getInstance().registerListener(getDataCallback(), TASK_NAME_GRAY_SCALE);
        }
        this.listeners.add(listener);
    }
    
    /**
     * Once the list is empty, the callback is unregistered and both fields are cleared, so the
     * next addListener creates a new list and a new callback.
     */
    public void removeListener(OnGrayScaleSwitchListener listener) {
        if (listener == null) { return; }
        if (!CollectionUtils3.isCollectionEmpty(this.listeners)) {
            this.listeners.remove(listener);
        }
        if (CollectionUtils3.isCollectionEmpty(this.listeners)) {
            AguaManagerImpl.getInstance().unregisterListener(this.dataCallback, TASK_NAME_GRAY_SCALE);
            this.listeners = null;
            this.dataCallback = null;
        }
    }
    
    /**
     * Non-VR views are always refused. Entering gray scale needs a view other than
     * AliyunVrGltVideoViewImpl plus config support, and leaving it needs a view other than
     * AliyunVrGlsVideoViewImpl. So a Gls view may enter but not leave, and a Glt view may leave
     * but not enter.
     */
    public static final boolean isGrayScaleAllowed(boolean toGrayScale, @NonNull IVideoView videoView) {
        // 非 VR 播放器直接返回 false
        if (!(videoView instanceof AbstractVrAliyunVideoView)) { return false; }

        // 切换到灰度时，Glt 实现或配置不支持切换则返回 false
        if (toGrayScale) {
            if ((videoView instanceof AliyunVrGltVideoViewImpl) ||
                    !getInstance().isVrSwitchToGrayScaleSupported()) { return false; }
        }

        // 切换出灰度时，Gls 实现返回 false
        if (!toGrayScale && (videoView instanceof AliyunVrGlsVideoViewImpl)) { return false; }

        return true;
    }
    
    // -------------------------------- Inner Class --------------------------------
    
    public interface OnGrayScaleSwitchListener {
        void onGrayScaleSwitch(boolean grayScaleEnabled);
    }
    
    /**
     * enabled is not mapped from JSON but set by fetchConfig; supportVrSwitchToGrayScale defaults
     * to true, so switching is allowed unless the remote object turns it off.
     */
    public final static class GrayScaleConfig {
        public boolean enabled;
        @JsonField(name = EXTRA_CONFIG_KEY_SUPPORT_VR_SWITCH_TO_GRAY_SCALE)
        public boolean supportVrSwitchToGrayScale = true;
    }
    
    // -------------------------------- Static --------------------------------
    
    private final static String TAG = "vr_gray_scale";
    private final static String LOG_LOCATION = "VIDEO_PLAYER_REMOTE_LOG";
    private final static String MONITOR_MODULE_PLAYER_VR = "player_vr";
    private final static String MONITOR_POINT_GRAY_SCALE_SWITCH = "gray_scale_switch";
    private final static String DIM_IS_PLAYING = "is_playing";
    private final static String DIM_SWITCH_WHEN_USING = "switch_when_using";
    private final static String DIM_TO_GRAY_SCALE = "to_gray_scale";
    private final static String MEASURE_SUCCESSFUL = "success";
    private final static String EXTRA_CONFIG_KEY = "gray_scale_inner";
    private final static String EXTRA_CONFIG_KEY_SUPPORT_VR_SWITCH_TO_GRAY_SCALE = "support_vr_witch_to_gray_scale";
    private final static String TASK_NAME_GRAY_SCALE = "gray_scale";
    private final static String DIM_ENABLE = "enable";

}
