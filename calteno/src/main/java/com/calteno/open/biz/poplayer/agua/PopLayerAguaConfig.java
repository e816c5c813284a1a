/*
 * Reads switches and retry settings for the boot pop-up layer and the home page banner and strong
 * tips from Agua dictionary namespaces. Some values go through the IFeatureSwitch service. Others
 * read the dictionary directly through AguaManagerImpl or AguaEntry, with the last argument as the
 * default. The two boot pop-up checks are static. The rest are instance methods reached through
 * the singleton from getInstance.
 */
package com.calteno.open.biz.poplayer.agua;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import unnamed.AguaManagerImpl;

public final class PopLayerAguaConfig {

    /**
     * The annotation type is used only to hold the namespace and key strings for the boot pop-up
     * layer.
     */
    public @interface BootPopupAguaKeys {
        String NAMESPACE = "boot_popup"; //开机蒙层Agua 分组

        String KEY_FEATURE_ENABLE = "poplayer_enable"; //开机蒙层功能开关
        String KEY_POPLAYER_CACHE_ENABLE = "poplayer_cache_enable"; //开机蒙层功能缓存开关
    }

    /**
     * 开机蒙层功能开关
     */
    public static boolean isPopLayerEnabled() {
        // getServiceOrProxy is used here without a null check. The default passed is "0", whereas
        // the home-page switches pass "1".
        return ServiceManager.INSTANCE.getServiceOrProxy(IFeatureSwitch.class).enable(BootPopupAguaKeys.NAMESPACE,
                BootPopupAguaKeys.KEY_FEATURE_ENABLE, "0");
    }

    public static boolean isPopLayerCacheEnabled() {
        return AguaManagerImpl.getInstance().getDictValue(BootPopupAguaKeys.NAMESPACE,
                BootPopupAguaKeys.KEY_POPLAYER_CACHE_ENABLE, Boolean.TRUE);
    }

    /**
     * Because the holder is a nested class, INSTANCE is created when the holder is first
     * initialized, normally on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final PopLayerAguaConfig INSTANCE = new PopLayerAguaConfig();

        private SingletonHolder() {
        }

        public static PopLayerAguaConfig getInstance() {
            return INSTANCE;
        }
    }

    public static PopLayerAguaConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    private PopLayerAguaConfig() {
    }

    public boolean isHomePageToastBannerEnabled() {
        // When no IFeatureSwitch service is registered, the value is read straight from the
        // dictionary and defaults to true.
        IFeatureSwitch iFeatureSwitch = ServiceManager.INSTANCE.getService(IFeatureSwitch.class);
        if (iFeatureSwitch != null) {
            return iFeatureSwitch.enable("home_page_toast_banner_config", "enable", "1");
        }

        return AguaEntry.getInstance().getDictValue("home_page_toast_banner_config", "enable", Boolean.TRUE);
    }

    public boolean isHomePageTvStrongTipsEnabled() {
        IFeatureSwitch iFeatureSwitch = ServiceManager.INSTANCE.getService(IFeatureSwitch.class);
        if (iFeatureSwitch != null) {
            return iFeatureSwitch.enable("home_page_tv_strong_tips_config", "enable", "1");
        }

        // The fallback here reads through AguaManagerImpl rather than AguaEntry.
        return AguaManagerImpl.getInstance().getDictValue("home_page_tv_strong_tips_config", "enable", Boolean.TRUE);
    }

    public int getToastBannerRetryMaxCount() {
        // Retry settings are plain dictionary reads with defaults of 3 attempts and 30 seconds.
        // The banner values and the pop-layer request values live in separate namespaces.
        return AguaManagerImpl.getInstance().getDictValue("home_page_toast_banner_config", "retry_request_count_max", 3);
    }

    public int getToastBannerRetryIntervalSeconds() {
        return AguaManagerImpl.getInstance().getDictValue("home_page_toast_banner_config", "retry_request_interval_seconds", 30);
    }

    public int getPopLayerRequestRetryMaxCount() {
        return AguaManagerImpl.getInstance().getDictValue("poplayer_request_config", "retry_request_count_max", 3);
    }

    public int getPopLayerRequestRetryIntervalSeconds() {
        return AguaManagerImpl.getInstance().getDictValue("poplayer_request_config", "retry_request_interval_seconds", 30);
    }

    public boolean shouldRequestDataWhenBootPopup() {
        // Reads from the strong-tips namespace; this flag defaults to true, while the offline-data
        // flag below defaults to false.
        return AguaManagerImpl.getInstance().getDictValue("home_page_tv_strong_tips_config", "request_data_when_boot_popup", Boolean.TRUE);
    }

    public boolean shouldRequestDataWhenReceiveOfflineData() {
        return AguaManagerImpl.getInstance().getDictValue("home_page_tv_strong_tips_config", "request_data_when_receive_offline_data", Boolean.FALSE);
    }
}
