/*
 * Reads the enableAnalytics entry of the aliplayer_config dictionary, defaulting to 1; analytics
 * is on only when the value is exactly 1.
 */
package unnamed;

/**
 * 播放分析功能配置
 */
public class AnalyticsConfig {
    /**
     * 是否启用播放分析功能（总开关）
     *
     * @return true=启用分析功能，false=禁用
     */
    public static boolean isAnalyticsEnabled() {
        int enableAnalytics = AguaManagerImpl.getInstance().getDictValue(
                "aliplayer_config",
                "enableAnalytics",
                Integer.valueOf(1)
        );
        return enableAnalytics == 1;
    }
}
