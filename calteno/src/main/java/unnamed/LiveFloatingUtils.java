/*
 * Static helpers that decide whether a live player may float and that throttle the overlay
 * permission prompt. Feature gates read remote dictionary values; the main switch asks a feature
 * switch service first, and auto floating also reads a local user flag. shouldRequestPermission
 * compares a count and a timestamp in the "live_floating" preferences with a remote config, and
 * recordPermissionRequest updates them. Other helpers build the route back to a live room page,
 * check player, host and screen state, and pause or remove the floating window through
 * ILiveFloatingService.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.live.floating.interfaces.ILiveFloatingHost;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.permission.RxPermissions;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class LiveFloatingUtils {
    /**
     * Dispatch hook: when support accepts it for a method's key, that method returns whatever
     * ipc$dispatch returns and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Tag that isPlayerActive passes to logDebug.
     */
    public static final String TAG = "y03";

    @Nullable
    public static Uri buildRouteUri(@Nullable LiveRoom liveRoom, @NonNull String restoreVideoLineId) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45169")) {
            return (Uri) ipChange.ipc$dispatch("45169", new Object[]{liveRoom, restoreVideoLineId});
        }

        if (liveRoom == null) {
            return null;
        }
        String path = null;
        int sortOrder = liveRoom.getSortOrder();
        switch (sortOrder) {
            case 1:
                path = "/live/live_video";
                break;
            case 2:
                path = "/live/live_picture_text";
                break;
            case 3:
                path = "/live/live_portrait";
                break;
            default:
                break;
        }
        // path is still null when the sort order matched no case.
        if (StringUtils5.isNotEmpty(path)) {
            Map<String, String> params = new HashMap<>();
            params.put("roomId", liveRoom.roomId);
            params.put("restoreVideoLineId", restoreVideoLineId);
            return CRouter.buildPageUri(path, params);
        }

        return null;
    }

    /**
     * 是否自动悬浮
     */
    public static boolean isAutoFloatingEnabled() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45173")) {
            return ((Boolean) ipChange.ipc$dispatch("45173", new Object[0])).booleanValue();
        }

        // Remote default for the user flag, used when the user has never set
        // auto_live_floating_switch.
        boolean defaultSwitchState = AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_auto_live_floating", true);
        // Auto floating needs the main floating switch on as well as the user flag.
        return isLiveFloatingEnabled() && FlagStore.getBoolean("auto_live_floating_switch", defaultSwitchState);
    }

    /**
     * 是否开启直播（播放器）悬浮
     */
    public static boolean isLiveFloatingEnabled() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45177")) {
            return ((Boolean) ipChange.ipc$dispatch("45177", new Object[0])).booleanValue();
        }

        // The feature switch service takes priority, with default "1". The remote dictionary,
        // defaulting to true, is used only when no service or proxy is returned.
        IFeatureSwitch featureSwitch = ServiceManager.instance.getServiceOrProxy(IFeatureSwitch.class);
        if (featureSwitch != null) {
            return featureSwitch.enable("live_feature", "enable_live_floating", "1");
        }

        return AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_live_floating", true);
    }

    /**
     * 是否开启人肉多实例
     */
    public static boolean isMultipleSupported() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45179")) {
            return ((Boolean) ipChange.ipc$dispatch("45179", new Object[0])).booleanValue();
        }

        // Off unless the remote dictionary turns it on.
        return AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_support_multiple", false);
    }

    @NonNull
    public static Observable<Boolean> requestFloatingPermission(Activity activity) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45181")) {
            return (Observable) ipChange.ipc$dispatch("45181", new Object[]{activity});
        }

        // A null activity gets a single false instead of a permission flow.
        if (activity == null) {
            return Observable.just(Boolean.FALSE);
        }
        RxPermissions rxPermissions = RxPermissions.newInstance(activity);

        // Asks for the overlay permission, using the configurable dialog title and content built
        // below.
        return rxPermissions.ensureSensitive(LiveFloatingUtils.getPermissionDialogTitle(), LiveFloatingUtils.getPermissionDialogContent(), Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    public static FloatingPermissionConfig getPermissionConfig() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45183")) {
            return (FloatingPermissionConfig) ipChange.ipc$dispatch("45183", new Object[0]);
        }

        // The fallback JSON sets count 3 and day 7, which map to maxCount and days through the
        // annotations on FloatingPermissionConfig.
        String value = AguaManagerImpl.getInstance().getDictValue("live_feature", "request_permission_configure", "{\"count\":3, \"day\":7}");
        return JsonUtils.fromJson(value, FloatingPermissionConfig.class);
    }

    public static String getPermissionDialogContent() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45186")) {
            return (String) ipChange.ipc$dispatch("45186", new Object[0]);
        }

        // Remote text overrides the bundled string resource; the same pattern applies to the title
        // below.
        return AguaManagerImpl.getInstance().getDictValue("live_feature", "permission_dialog_content", ResHelper.getString(R.string.live_floating_alert_dialog_content));
    }

    public static String getPermissionDialogTitle() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45187")) {
            return (String) ipChange.ipc$dispatch("45187", new Object[0]);
        }

        return AguaManagerImpl.getInstance().getDictValue("live_feature", "permission_dialog_title", ResHelper.getString(R.string.live_floating_alert_dialog_title));
    }

    public static boolean isFloatingScreen2(@Nullable VideoProviderWrapper td) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45189")) {
            return ((Boolean) ipChange.ipc$dispatch("45189", new Object[]{td})).booleanValue();
        }

        // Null-safe: a null wrapper or a null video view counts as not floating.
        return td != null && td.getVideoView() != null && td.getVideoView().isFloatingScreen();
    }

    public static boolean isHostFinished(@Nullable ILiveFloatingHost host) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45191")) {
            return ((Boolean) ipChange.ipc$dispatch("45191", new Object[]{host})).booleanValue();
        }

        // A missing host counts as finished.
        if (host == null) {
            return true;
        }
        Activity activity = null;
        if (host instanceof Activity) {
            activity = (Activity) host;
        }
        // A host that is not an Activity is never reported as finished.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * 播放器是否可以进行悬浮
     *
     * @return 多实例时看首页播放器是否在播放；单实例时看播放器是否在播放或处于已开始的 seek/加载阶段
     */
    public static boolean isPlayerActive(@Nullable VideoProviderWrapper td) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45193")) {
            return (Boolean) ipChange.ipc$dispatch("45193", new Object[]{td});
        }
        // Every dependency used below is checked here, so the later calls need no null checks for
        // them.
        if (td == null || td.getVideoView() == null || td.getVideoEnv() == null) {
            return false;
        }
        // 人肉多实例播放
        if (td.isMultipleInstance()) {
            // Multi-instance playback is refused, with a debug log, unless the remote switch
            // allows it.
            if (!isMultipleSupported()) {
                logDebug(TAG, "PlayerLegality player when is multipleInstance");
                return false;
            }
            // 多实例适配器存在时，以首页播放器的播放状态为准
            if (null != td.getVideoEnv().getDependentContext() && null != td.getVideoEnv().getDependentContext().getMultipleInstanceAdapter()) {
                return PlayerStateData.PlayStatus.Playing == td.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().getHomePlayerPlayState();
            }
        } else if (td.getVideoEnv().getStateManager() != null) {
            // Seeking or loading counts as playing only after the view has started, so a first
            // load before start does not qualify. A missing state manager also ends in false.
            boolean isRealPlaying = PlayerStateUtil2.isExtendStatusIn(td.getVideoEnv(), PlayerStateData.PlayExtendStatus.Seeking, PlayerStateData.PlayExtendStatus.Loading) && td.getVideoView().isStarted();
            if (isRealPlaying || td.getVideoView().isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据配置获取是否弹权限弹窗
     */
    public static boolean shouldRequestPermission() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45197")) {
            return ((Boolean) ipChange.ipc$dispatch("45197", new Object[0])).booleanValue();
        }

        FloatingPermissionConfig config = LiveFloatingUtils.getPermissionConfig();
        // Both conditions must hold. For example, with days 7 the gap is 7 × 86,400,000 =
        // 604,800,000 ms, so a count of 2 out of 3 with the last request 8 days ago returns true.
        // The 24L keeps the product in long range, since an int would overflow from 25 days on.
        // With no stored time (0) the gap check passes, and a null config returns false.
        return config != null && SharedPrefsProvider.getPreferencesByName("live_floating").getInt("request_permission_count", 0) < config.maxCount
                       && TimeUtils2.getCurrentServerTime() - SharedPrefsProvider.getPreferencesByName("live_floating").getLong("request_permission_time", 0) >= config.days * 24L * 60 * 60 * 1000;
    }

    public static boolean isScreenOn() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45199")) {
            return ((Boolean) ipChange.ipc$dispatch("45199", new Object[0])).booleanValue();
        }

        try {
            PowerManager powerManager = (PowerManager) AppContextHolder3.getContext().getSystemService(Context.POWER_SERVICE);
            // isInteractive is used from API 20 on, with the older isScreenOn below that. Any
            // exception, such as a missing context or service, reads as screen off.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ?
                           powerManager.isInteractive() : powerManager.isScreenOn();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSystemFloatingShown() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45210")) {
            return ((Boolean) ipChange.ipc$dispatch("45210", new Object[0])).booleanValue();
        }

        final ILiveFloatingService floatingService = ServiceManager.instance.getService(ILiveFloatingService.class);
        // True only when the service exists, is in system floating mode and is currently shown.
        return floatingService != null && floatingService.isSystemFloating() && floatingService.isShown();
    }

    public static void logDebug(String tag, String log) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45214")) {
            ipChange.ipc$dispatch("45214", new Object[]{tag, log});
            return;
        }

        // The message is formatted as "tag:<tag>,log:<log>" under the live / live_floating
        // tracker.
        TrackerLogger2.debug("live", "live_floating").message("tag:" + tag +
                                                                      ",log:" + log)
                .send();
    }

    public static void pauseOrRemoveFloating(@Nullable ILiveFloatingHost host) {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45219")) {
            ipChange.ipc$dispatch("45219", new Object[]{host});
            return;
        }

        ILiveFloatingService floatingService = ServiceManager.instance.getService(ILiveFloatingService.class);

        if (floatingService != null) {
            // Playback is paused only while the host is still alive and the service reports
            // playing; the provider is cast to VideoProviderWrapper for the pause.
            if (!isHostFinished(host)) {
                if ((floatingService.isPlaying())) {
                    if (floatingService.getCurrentMediaProvider() != null) {
                        ((VideoProviderWrapper) floatingService.getCurrentMediaProvider()).pause();
                    }
                }
            }
            // Removal does not depend on the host's state: a shown window is removed even when the
            // host has finished.
            if (floatingService.isShown()) {
                floatingService.remove();
            }
        }
    }

    public static void recordPermissionRequest() {

        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange, "45222")) {
            ipChange.ipc$dispatch("45222", new Object[0]);
            return;
        }

        // Increments the count and stamps the time, the two values that shouldRequestPermission
        // reads back.
        int count = SharedPrefsProvider.getPreferencesByName("live_floating").getInt("request_permission_count", 0);
        SharedPrefsProvider.getPreferencesByName("live_floating").putInt("request_permission_count", count + 1);
        SharedPrefsProvider.getPreferencesByName("live_floating").putLong("request_permission_time", System.currentTimeMillis());
    }

    /**
     * Parsed from the remote JSON in getPermissionConfig; no code here constructs it directly.
     */
    public static class FloatingPermissionConfig {
        @JSONField(name = "count")
        public int maxCount; // 申请次数上限
        @JSONField(name = "day")
        public int days; // 间隔天数

        private FloatingPermissionConfig() {}
    }
}
