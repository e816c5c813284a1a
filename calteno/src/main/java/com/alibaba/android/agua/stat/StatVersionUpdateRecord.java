/*
 * Accumulates one version update's request outcome, costs and traffic, and converts them into the
 * dimension and value maps for the update event. calculate derives the costs from uptime stamps
 * set by the caller and updates the request interval, which is static and shared by every
 * instance, so it survives AguaMonitorRecord replacing the record after each report.
 */
package com.alibaba.android.agua.stat;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class StatVersionUpdateRecord {

    /**
     * Static so the interval spans consecutive records; 0 means calculate has not run yet.
     */
    private static long lastRequestTime; // 上一次请求的时间

    /**
     * Seconds between consecutive calculate calls; stays -1 until the second call.
     */
    private static long requestInterval = -1; // 请求间隔

    public String version; // 请求的version

    public String localVersion; // 当前版本

    public int requestSuccess; // 请求结果，1-请求成功，0-请求错误

    public String errorCode; // 错误码

    public String updateMode; // 更新方式

    public String triggerType;

    public int runningRequestCount; // 当前正在进行请求的个数

    public long requestCost; // 请求耗时

    public long downloadCost; // 下载耗时

    public long verifyCost; // 验证耗时

    public long unZipCost; // 解压缩耗时

    public long traffic; // 流量

    public long totalCost; // 总耗时

    public long startUpdateTime = 0;

    public long finishRequestTime = 0;

    public long finishUpdateTime = 0;

    public StatVersionUpdateRecord() {

    }

    /**
     * Example: startUpdateTime 1000, finishRequestTime 1400 and now 3000 give requestCost 400 and
     * totalCost 2000; if the previous calculate ran at 63500 and this one at 125000,
     * requestInterval is 61 after integer division.
     */
    public void calculate() {
        finishUpdateTime = SystemClock.uptimeMillis();

        requestCost = finishRequestTime - startUpdateTime;

        totalCost = finishUpdateTime - startUpdateTime;

        if (lastRequestTime != 0) {
            requestInterval = (SystemClock.uptimeMillis() - lastRequestTime) / 1000;
        }
        lastRequestTime = SystemClock.uptimeMillis();

    }

    public Map<String, String> dim() {
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        map.put("local_version", localVersion);
        map.put("error_code", errorCode);
        // Numbers are sent as decimal strings, e.g. "1" for success and "3" running requests.
        map.put("request_success", String.valueOf(requestSuccess));
        map.put("update_mode", updateMode);
        map.put("trigger_type", triggerType);
        map.put("running_request_count", String.valueOf(runningRequestCount));
        return map;
    }

    public Map<String, Double> val() {
        Map<String, Double> map = new HashMap<>();
        map.put("request_cost", (double) requestCost); // 请求耗时
        map.put("download_cost", (double) downloadCost); // 下载耗时
        map.put("verify_cost", (double) verifyCost); // 验证耗时
        map.put("unzip_cost", (double) unZipCost); // 解压缩耗时
        map.put("total_cost", (double) totalCost); // 总耗时
        map.put("traffic", (double) traffic); // 流量
        map.put("request_interval", (double) requestInterval); // 请求间隔

        return map;
    }
}
