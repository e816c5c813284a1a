/*
 * Static accessors for live-room feature and ad switches, each reading configuration by namespace
 * and key on every call, with nothing cached in this class. Most of them read AguaManagerImpl.
 * shouldFilterUnsupportedBalls and the comment page count read AguaEntry instead. The two ad
 * switches prefer the IFeatureSwitch service and fall back to their Default methods when that
 * service is not registered. Every boolean read from AguaManagerImpl or AguaEntry here defaults to
 * true.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import org.json.JSONObject;

public class LiveFeatureSwitches {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id, the method returns
     * the result of ipc$dispatch instead of reading configuration.
     */
    private static transient IpChange $ipChange;

    public static boolean shouldFilterUnsupportedBalls() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48891")) {
            return (Boolean) change.ipc$dispatch("48891", new Object[0]);
        }
        // The task config is a JSON string under live_feature, and an absent key yields "" before
        // parsing.
        JSONObject config = JsonUtils.parseJsonObject
                (AguaEntry.getInstance().getDictValue("live_feature", "live_room_task_config", ""));
        // Filtering is off only when the config parses and sets filter_unsupported_balls to false.
        // A null parse result gives true, and {} gives true through the optBoolean default.
        return config == null || config.optBoolean("filter_unsupported_balls", true);
    }

    public static boolean isFixPortraitInteractiveLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48892")) {
            return (Boolean) change.ipc$dispatch("48892", new Object[0]);
        }
        // Read with a boolean default, so the result is true unless the key is configured
        // otherwise.
        return AguaManagerImpl.getInstance()
                .getDictValue("live_feature", "fix_portrait_interactive_layout", true);
    }

    /**
     * Prefers the IFeatureSwitch service, with "1" as its default. Without that service it reads
     * the same key from AguaManagerImpl, defaulting to true.
     */
    public static boolean isLiveBannerAdEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48893")) {
            return (Boolean) change.ipc$dispatch("48893", new Object[0]);
        }
        IFeatureSwitch featureSwitch = ServiceManager.INSTANCE
                .getService(IFeatureSwitch.class);
        return featureSwitch != null ?
                featureSwitch.enable("live_ad_config",
                        "enable_show_live_banner_ad", "1") :
                isLiveBannerAdEnabledDefault();
    }

    /**
     * Reads the same namespace and key as the service path in isLiveBannerAdEnabled; being public,
     * it also gives the AguaManagerImpl value directly, without consulting IFeatureSwitch.
     */
    public static boolean isLiveBannerAdEnabledDefault() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48894")) {
            return (Boolean) change.ipc$dispatch("48894", new Object[0]);
        }
        return AguaManagerImpl.getInstance()
                .getDictValue("live_ad_config", "enable_show_live_banner_ad", true);
    }

    public static boolean isLiveMenuAdEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48895")) {
            return (Boolean) change.ipc$dispatch("48895", new Object[0]);
        }
        IFeatureSwitch featureSwitch = ServiceManager.INSTANCE
                .getService(IFeatureSwitch.class);
        // Follows the isLiveBannerAdEnabled pattern with the enable_show_live_menu_ad key:
        // IFeatureSwitch with default "1" when registered, otherwise isLiveMenuAdEnabledDefault.
        return featureSwitch != null ?
                featureSwitch.enable("live_ad_config",
                        "enable_show_live_menu_ad", "1") : isLiveMenuAdEnabledDefault();
    }

    /**
     * Reads the same namespace and key the service path uses, defaulting to true.
     */
    public static boolean isLiveMenuAdEnabledDefault() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48896")) {
            return (Boolean) change.ipc$dispatch("48896", new Object[0]);
        }
        return AguaManagerImpl.getInstance()
                .getDictValue("live_ad_config", "enable_show_live_menu_ad", true);
    }

    /**
     * 是否显示直播间菜单背景图
     */
    public static boolean isMenuBackgroundImageEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48897")) {
            return (Boolean) change.ipc$dispatch("48897", new Object[0]);
        }
        return AguaManagerImpl.getInstance()
                .getDictValue("live_feature", "enable_show_menu_background_image", true);
    }

    public static int getFullScreenCommentFirstLoadPageNumber() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48898")) {
            return (Integer) change.ipc$dispatch("48898", new Object[0]);
        }
        // Read from AguaEntry rather than AguaManagerImpl, unlike most switches here. Returns 10
        // when the key is absent.
        return AguaEntry.getInstance()
                .getDictValue("live_comment", "full_screen_comment_first_load_page_number", 10);
    }

    public static boolean isNotifyPageSwitchOnResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48899")) {
            return (Boolean) change.ipc$dispatch("48899", new Object[0]);
        }
        // Uses the live_feature namespace like the layout switches, and gives true when the key is
        // unset.
        return AguaManagerImpl.getInstance()
                .getDictValue("live_feature", "notify_page_switch_on_resume", true);
    }

    public static boolean isPortraitMultiCameraLayoutEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48900")) {
            return (Boolean) change.ipc$dispatch("48900", new Object[0]);
        }
        return AguaManagerImpl.getInstance()
                .getDictValue("live_feature", "portrait_multi_camera_layout", true);
    }

    public static boolean isPortraitMultiLayoutEvaluateEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48901")) {
            return (Boolean) change.ipc$dispatch("48901", new Object[0]);
        }
        return AguaManagerImpl.getInstance()
                .getDictValue("live_feature", "enable_portrait_multi_layout_evaluate", true);
    }

}
