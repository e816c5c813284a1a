/*
 * Holds the multi-screen SDK switches, read from the Agua key "multi_screen_sdk_config" as an
 * SdkFlags object on every check rather than cached.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;

/**
 * 多屏 SDK 的开关，配置从 {@link AguaEntry} 获取。
 * <p>
 * 功能：
 * <ol>
 * <li>控制是否上报ErrorCode。</li>
 * <li>控制是否开启Orange配置。</li>
 * </ol>
 */
public class MultiScreenSwitcher {

    /**
     * The single instance is created, and the SDK component registered, when this holder class is
     * first initialised, normally on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final MultiScreenSwitcher INSTANCE = new MultiScreenSwitcher();

        private InstanceHolder() {}

        // static factory
        public static MultiScreenSwitcher getInstance() {
            return INSTANCE;
        }
    }

    public static MultiScreenSwitcher getInstance() {
        return InstanceHolder.getInstance();
    }


    private MultiScreenSwitcher() {
        SdkComponentRegistry.register("sdk-agua-switcher");
    }

    /**
     * 总配置key，下面配置都为总配置的子配置
     */
    public final String configKey = "multi_screen_sdk_config";

    /**
     * Overwritten by each of the two checks below with the latest fetched value.
     */
    public SdkFlags config;

    public final SdkFlags fetchConfig() {
        return AguaEntry.getInstance().getValue(configKey, SdkFlags.class);
    }


    /**
     * 是否开启sdk内部错误码上报
     */
    public boolean isErrorCodeEnabled(){

        config = fetchConfig();
        if(config !=null){
            // Both the master switch and the sub-switch must equal 1; a missing config counts as
            // off.
            return config.sdkConfigEnable == 1 && config.sdkErrorCodeEnable ==1;

        }else{
            return false;
        }
    }

    /**
     * 是否开启sdk Orange配置
     */
    public boolean isOrangeCodeEnabled(){

        config = fetchConfig();
        if(config !=null){
            return config.sdkConfigEnable == 1 && config.sdkOrangeCodeEnable ==1;

        }else{
            return false;
        }
    }
}
