/*
 * Holds the fields of the delivered HttpDns JSON, which HttpDnsAdapter.applyConfig fills through
 * JsonUtils.fromJson. String flags count as true only when they are exactly "1", so a missing
 * flag, or any other value, reads as false. buildConfig reads these values, and the A/B step can
 * rewrite the open flag through setDnsOpen.
 */
package com.calteno.open.uninet.adapter.httpdns;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * description: HttpDns配置类，对应下发的json
 */

@Keep
public class HttpDnsConfigModel {
    /**
     * Has an effect only together with isOpen. The A/B bucket can then turn DNS off.
     */
    private boolean enableAbTest;
    // "1"是打开，"0"是关闭
    private String isDnsOpen;
    private int maxHostCountPerOnce;
    private boolean autoDegradeOpen;
    private int autoOpenLimitCount;
    /**
     * buildConfig passes this as expire millis. loadDns instead reads the per-host ttl, in
     * seconds, from the response.
     */
    private long ttl;
    private int badHostLimit;
    private int serviceErrorLimit;
    private List<String> probeHost;
    // 需要的域名列表
    private List<String> hosts;
    /**
     * buildConfig feeds this to setRefreshIntervalMillis.
     */
    private long retryTime;
    private String openLocalPriorityPreLoad;
    // 是否预加载dns
    private String isPreloadEnable;
    private String isWebViewEnable;
    private String isHookEnable;

    private String isPlayerEnable;
    private List<String> playerPort;
    // HttpDns请求地址
    @Nullable
    private String httpsDnsUrl;
    // 监控采取百分之多少的数据
    private double monitorSample = 0.1;
    // 监听采样trace
    private boolean enableTrace = false;


    public boolean isEnableAbTest() {
        return enableAbTest;
    }

    public int getAutoOpenLimitCount() {
        return autoOpenLimitCount;
    }

    public int getBadHostLimit() {
        return badHostLimit;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public String getHttpsDnsUrl() {
        return httpsDnsUrl;
    }

    public int getMaxHostCountPerOnce() {
        return maxHostCountPerOnce;
    }

    public double getMonitorSample() {
        return monitorSample;
    }

    public List<String> getPlayerPort() {
        return playerPort;
    }

    public List<String> getProbeHost() {
        return probeHost;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public int getServiceErrorLimit() {
        return serviceErrorLimit;
    }

    public long getTtl() {
        return ttl;
    }

    public boolean isAutoDegradeOpen() {
        return autoDegradeOpen;
    }

    public boolean isEnableTrace() {
        return enableTrace;
    }

    /**
     * TextUtils.equals is null-safe, so a missing flag gives false, as do "true" and "01".
     */
    public boolean isHookEnable() {
        return TextUtils.equals(isHookEnable, "1");
    }

    public boolean isLocalPriorityPreLoadOpen() {
        return TextUtils.equals(openLocalPriorityPreLoad, "1");
    }

    public boolean isOpen() {
        return TextUtils.equals(isDnsOpen, "1");
    }

    public boolean isPlayerEnable() {
        return TextUtils.equals(isPlayerEnable, "1");
    }

    public boolean isPreloadEnable() {
        return TextUtils.equals(isPreloadEnable, "1");
    }

    public boolean isWebViewEnable() {
        return TextUtils.equals(isWebViewEnable, "1");
    }

    /**
     * The A/B step in applyConfig calls this to override the delivered open flag.
     */
    public void setDnsOpen(boolean open) {
        isDnsOpen = open ? "1" : "0";
    }

    public void setHttpsDnsUrl(@Nullable String httpsDnsUrl) {
        this.httpsDnsUrl = httpsDnsUrl;
    }
}
