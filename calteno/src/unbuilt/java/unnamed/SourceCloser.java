/*
 * Closes the body source of a network response unless the result type is the OkHttp one, logging
 * instead of throwing if closing fails.
 */
package unnamed;

import android.net.TrafficStats;

import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.meizu.networking.ResponseType;

/**
 * 关闭数据源的工具
 */
public final class SourceCloser {

    /**
     * 关闭响应的数据源
     */
    public static void closeSource(Response2 realResponse, KeyTypes resultType) {

        //客户端OkHttp的情况
        if (resultType.getResponseType() == ResponseType.OK_HTTP_RESPONSE) {
            return;
        }

        // resultType must be non-null because it is read first; a null response, body or source
        // means nothing is closed.
        if (realResponse != null && realResponse.getBody() != null && realResponse.getBody().getSource() != null) {

            try {
                realResponse.getBody().getSource().close();
            } catch (Exception e) {
                KeyStore.log("Unable to close source data");
            } finally {
                // The thread's traffic-stats tag is cleared after each close attempt, but only
                // when MinSdkChecker allows it, and never when there was no source to close.
                if (MinSdkChecker.isSupportNotificationChannel()) {
                    TrafficStats.clearThreadStatsTag();
                }
            }

        }

    }

}
