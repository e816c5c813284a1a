/*
 * Sends info to Logger4 under the service_hub tag only while FeatureSwitch.isEnabled() returns
 * true.
 */
package unnamed;

/**
 * @功能：日志工具类
 */

public class ServiceHubLogger {

    public static void log(String info) {
        if (FeatureSwitch.isEnabled()) {
            Logger4.log("service_hub", info);
        }
    }
}
