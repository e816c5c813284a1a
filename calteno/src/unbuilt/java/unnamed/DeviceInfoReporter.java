/*
 * Collects device, app and live information from a DeviceInfoConfig and posts it. buildReportData
 * puts each non-empty map into a ParamBundle under a short key. reportDeviceInfo runs both
 * collection and sending on AsyncExecutor, so the calling thread does neither.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * 设备信息收集与上报
 */

public class DeviceInfoReporter {

    public static ParamBundle buildReportData(Context context) {
        ParamBundle params = new ParamBundle();

        DeviceInfoConfig collector = buildCollector(context);

        Map<String, String> deviceInfoMap = collector.getDeviceInfo();
        Map<String, Object> appInfoMap = collector.getAppInfo();
        Map<String, Object> liveInfoMap = collector.getLiveInfo();

        // An empty map is left out of the bundle. If all three maps are empty, an empty bundle is
        // still built and sent.
        if (deviceInfoMap.size() > 0) {
            params.putValue("di", deviceInfoMap);
        }

        if (appInfoMap.size() > 0) {
            params.putValue("ai", appInfoMap);
        }

        if (liveInfoMap.size() > 0) {
            params.putValue("li", liveInfoMap);
        }

        return params;
    }

    public static DeviceInfoConfig buildCollector(Context context) {
        return new DeviceInfoConfig.DeviceInfoConfigBuilder()
                .setContext(context)
                .build();
    }

    public static void reportDeviceInfo(final Context context) {
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ParamBundle data = buildReportData(context);
                // Collection happens inside the runnable, so reading device information also stays
                // off the caller's thread. The bundle's string form becomes the POST body.
                ReportSender.getInstance(context).send("POST", null, data.toString());
            }
        });
    }
}
