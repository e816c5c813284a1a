/*
 * Holds the outcome of one resource download and turns it into the dimension and value maps that
 * AguaMonitorRecord.recordResource reports under the download point.
 */
package com.alibaba.android.agua.stat;

import java.util.HashMap;
import java.util.Map;

public class StatResourceDownloadRecord {

    public String url;
    public String nameSpace;
    public String netErrorCode;

    public boolean downloadSuccess;
    public boolean verifySuccess;
    public boolean unZipSuccess;

    public long downloadCost;
    public long verifyCost;
    public long unZipCost;

    public long totalCost;

    public long traffic;

    /**
     * Booleans become "1" or "0"; string fields are stored as they are, null included, since
     * HashMap accepts null values.
     */
    public Map<String, String> dim() {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("name_space", nameSpace);
        map.put("net_error_code", netErrorCode);

        map.put("download_success", downloadSuccess ? "1" : "0");
        map.put("verify_success", verifySuccess ? "1" : "0");
        map.put("unzip_success", unZipSuccess ? "1" : "0");

        return map;
    }

    /**
     * Counters become Double because the stat call takes a Map of Double values; units are
     * whatever the caller filled in.
     */
    public Map<String, Double> val() {
        Map<String, Double> map = new HashMap<>();
        map.put("download_cost", (double) downloadCost); // 下载耗时
        map.put("verify_cost", (double) verifyCost); // 验证耗时
        map.put("unzip_cost", (double) unZipCost); // 解压缩耗时
        map.put("total_cost", (double) totalCost); // 总耗时
        map.put("traffic", (double) traffic); // 流量

        return map;
    }

}
