/*
 * Turns the HttpDns JSON config delivered through AguaEntry into settings for HttpDnsManager, and
 * fetches DNS records over HTTP on the manager's behalf. init marks the singleton initialized,
 * restores the stored A/B choice, registers the network adapter and trace logger with
 * InstanceCache, subscribes to AguaEntry updates and applies the current value. applyConfig,
 * updateConfig, addCallback and notifyConfigChanged do nothing until init has run. Each applied
 * config is parsed into HttpDnsConfigModel, may be overridden by the A/B bucket, is converted by
 * buildConfig, is pushed to HttpDnsManager and is then reported to the registered callbacks. DNS
 * updates from HttpDnsManager come back through dnsStateListener and reach the callbacks as cache
 * updates.
 */
package com.calteno.open.uninet.adapter.httpdns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.httpdns.trace.plugin.ITraceLog;
import com.calteno.httpdns.trace.plugin.networkadapter.DnsNetworkAdapter;
import com.calteno.httpdns.usage.IDnsStateListener;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppContextHolder3;
import unnamed.CacheConfig3;
import unnamed.DnsRecord;
import unnamed.HostCache;
import unnamed.HttpDnsManager;
import unnamed.InstanceCache;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.NetworkContext;
import unnamed.ReflectionHelper2;
import unnamed.SharedPrefsProvider;

/**
 * description: 适配层，根据逻辑处理一些事情，如收到缓存更新事件，配置更新事件。
 * 解析不同环境的请求策略。
 */
public class HttpDnsAdapter {
    /**
     * Set true by init. It gates applyConfig, updateConfig, addCallback, onDnsChanged and
     * notifyConfigChanged.
     */
    public boolean initialized;
    /**
     * Fallback manager config that applyConfig pushes when the delivered JSON is empty.
     */
    public CacheConfig3 dnsConfig = unnamed.CacheConfig3.getDefault();
    public HttpDnsConfigModel defaultConfig = new HttpDnsConfigModel();
    @Nullable
    public HttpDnsConfigModel config = defaultConfig;
    @NonNull
    public final List<HttpDnsAdapterCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Copied from the applied model's enableTrace. logIfEnabled checks it before sending debug
     * logs.
     */
    public boolean logEnabled;
    /**
     * Holds the A/B outcome. init loads it from shared prefs under "httpdns_config", and
     * applyConfig writes it back once it is decided, so the outcome survives restarts.
     */
    public static String abTestState = ABTest.NONE;
    // 1 2 随机，用末位判断
    public static int abTestBucket = (int) (Math.random() * 100 + 1);

    /**
     * SOURCE retention makes this a marker only. The values are plain strings compared with
     * equals.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ABTest {
        String NONE = "NONE";
        String OPEN = "OPEN";
        String CLOSE = "CLOSE";
    }

    /**
     * The instance is created when SingletonHolder is first initialized, which the JVM does lazily
     * and once.
     */
    public static class SingletonHolder {
        public static final HttpDnsAdapter instance = new HttpDnsAdapter();

        private SingletonHolder() {}

        public static HttpDnsAdapter getInstance() {
            return instance;
        }
    }

    // 是否是测试环境
    public static boolean isTestMode() {
        if (isTestEnvironment()) {
            return true;
        }
        return false;
    }

    public static HostCache loadTestDns(List<String> hostList, long l) {
        return loadTestDnsData(hostList, l);
    }

    /**
     * Reads the boolean "enable" from the "httpdns_config" dictionary, defaulting to false.
     * addCallback refuses callbacks while this is false.
     */
    public static boolean isHttpDnsEnabled() {
        return AguaEntry.getInstance()
                .getDictValue("httpdns_config", "enable", false);
    }

    /**
     * Reads the same prefs key that holds abTestState, and returns "NONE" when nothing is stored.
     */
    public static String getStoredConfig() {
        return SharedPrefsProvider.getDefault()
                .getString("httpdns_config", "NONE");
    }

    @NonNull
    public static HttpDnsAdapter getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * Registered with InstanceCache by init. It queries the configured HTTP DNS URL for all hosts
     * in one request. When no URL is set or the request fails, it returns a HostCache with no
     * records.
     */
    public DnsNetworkAdapter dnsNetworkAdapter = new DnsNetworkAdapter() {
        @NonNull
        @Override
        public HostCache loadDns(List<String> hostList, long networkState) {
            HostCache hostCache = new HostCache();
            if (getConfig() == null || TextUtils.isEmpty(getConfig().getHttpsDnsUrl())) {
                return hostCache;
            }
            // In test mode the records come from the reflective tester instead of the network.
            if (HttpDnsAdapter.isTestMode()) {
                return HttpDnsAdapter.loadTestDns(hostList, networkState);
            }
            HttpURLConnection conn = null;
            try {
                // Hosts are joined with commas, so [a.com, b.com] becomes "?host=a.com,b.com".
                StringBuilder urlHosts = new StringBuilder(128);
                for (int i = 0; i < hostList.size(); i++) {
                    if (i > 0) {
                        urlHosts.append(",");
                    }
                    urlHosts.append(hostList.get(i));
                }
                String url = getConfig().getHttpsDnsUrl()
                        + "?host=" + urlHosts;
                Logger4.i("HttpDns","request:"+url);
                conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn == null) {
                    return hostCache;
                }
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Connection","Keep-Alive");
                // The response code and message are stored on the HostCache even on failure, so a
                // caller can tell why it is empty.
                hostCache.index = conn.getResponseCode();
                hostCache.ip = conn.getResponseMessage();
                if (hostCache.index == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = conn.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String line;
                    StringBuilder buffer=new StringBuilder();
                    // readLine drops line breaks, so the body is parsed as one concatenated
                    // string.
                    while ((line = in.readLine()) != null) {
                        buffer.append(line);
                    }
                    in.close();
                    Logger4.i("HttpDns","response:"+buffer.toString());
                    JSONObject json_ret = new JSONObject(buffer.toString());
                    JSONArray jsonReturnArr = json_ret.optJSONArray("dns");
                    // Records are built only from a non-empty "dns" array, and fromCache becomes
                    // true only in that case.
                    if (!TextUtils.isEmpty(buffer) && jsonReturnArr != null && jsonReturnArr.length()>0) {
                        for (int i = 0; i < jsonReturnArr.length(); i++) {
                            JSONObject ipJson = jsonReturnArr.optJSONObject(i);
                            if (ipJson != null) {
                                // ttl秒 转 纳秒
                                long ttl = (networkState > 0 ? networkState : ipJson.optLong("ttl", 0)) * 1000 * 1000 * 1000;
                                long expTime = System.nanoTime() + ttl;
                                DnsRecord dnsRecord = new DnsRecord(ipJson.optString("host"), expTime, 0);
                                JSONArray ipArray = ipJson.optJSONArray("ips");
                                // A host without an "ips" array still gets a record, just with no
                                // ip list set. Blank ip strings are skipped.
                                if (ipArray != null) {
                                    List<String> ipList = new ArrayList<>();
                                    for (int j = 0; j < ipArray.length(); j++) {
                                        String ip = ipArray.optString(j);
                                        if (!TextUtils.isEmpty(ip)) {
                                            ipList.add(ip);
                                        }
                                    }
                                    dnsRecord.setIpList(ipList);
                                }
                                hostCache.dnsBeans.add(dnsRecord);
                            }
                        }
                        hostCache.fromCache = true;
                    }
                } else {
                    logError("response error:code:"+hostCache.index);
                }
            } catch (Exception e) {
                logError("request excep:"+e.getMessage());
            } finally {
                // Disconnect runs on every path once a connection was opened, including the early
                // null return.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return hostCache;
        }
    };

    /**
     * Registered with HttpDnsManager at the end of init. Updates reach the callbacks only while
     * the manager reports DNS as enabled.
     */
    public IDnsStateListener dnsStateListener = new IDnsStateListener() {
        @Override
        public void onDnsUpdate() {
            if (!HttpDnsManager.isDnsEnabled()) {
                return;
            }
            HttpDnsAdapter.this.onDnsChanged();
        }
    };


    /**
     * 是否是测试环境
     */
    public static boolean isTestEnvironment() {
        // Calls the static isTest on the tester class through reflection. A missing class, a
        // missing method or any thrown error counts as false.
        try {
            Class clt = Class.forName("com.open.torch.devconfig.HttpDnsTester");
            return (boolean) ReflectionHelper2.invokeStaticMethod(clt, "isTest", new Class[0], null);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Calls the tester's testData(List, long) through reflection. Any failure returns an empty
     * HostCache.
     */
    public static HostCache loadTestDnsData(List<String> hostList, long networkState) {
        try {
            Class clt = Class.forName("com.open.torch.devconfig.HttpDnsTester");
            return (HostCache) ReflectionHelper2.invokeStaticMethod(clt, "testData", new Class[]{List.class,long.class}, new Object[]{hostList,networkState});
        } catch (Throwable e) {
            return new HostCache();
        }
    }

    public static void logInfo(String msg){
        logIfEnabled("main",msg);
    }

    /**
     * Sends debug logs only after an applied config has enabled trace.
     */
    public static void logIfEnabled(@NonNull String tag, @Nullable String content) {
        if (getInstance().logEnabled) {
            RemoteLogger.debug("HttpDns", "main", content);
        }
    }

    /**
     * Errors are sent whatever the value of logEnabled.
     */
    public static void logError(String msg){
        RemoteLogger.error("HttpDns","error",msg);
    }

    /**
     * Sets initialized first, because applyConfig below ignores calls until it is true. Must run
     * before any callback or config method has an effect.
     */
    @UiThread
    public void init(@NonNull Context context) {
        initialized = true;
        // Restores a previously drawn A/B outcome so that applyConfig reuses it instead of drawing
        // again.
        HttpDnsAdapter.abTestState = SharedPrefsProvider.getDefault().getString("httpdns_config",ABTest.NONE);
        NetworkContext.getInstance()
                .init(context)
                .setEnabled(AppContextHolder3.isEnabled());
        InstanceCache.cacheInstance(DnsNetworkAdapter.class,dnsNetworkAdapter);
        InstanceCache.cacheInstance(ITraceLog.class, new ITraceLog() {
            @Override
            public void trace(String tag, String key, String values) {
                RemoteLogger.debug(tag, key, values);
            }
        });

        // Init httpDNS
        AguaEntry.getInstance().registerUpdateListener(new IDataCallback<AguaUpdateInfo>() {
            @Override
            public void onDataReceived(AguaUpdateInfo info) {
                if(HttpDnsAdapter.isTestMode()){
                    return;
                }
                // Only FINISHED and INITIALIZED statuses reread the value. Other statuses leave
                // the current config in place.
                if (info.getStatus() == AguaUpdateInfo.Status.FINISHED || info.getStatus() == AguaUpdateInfo.Status.INITIALIZED) {
                    // 更新指定Agua DB数据
                    String jsonConfig = AguaEntry.getInstance().getValue("httpdns_config");
                    // An empty value first disables HttpDnsManager. applyConfig then installs
                    // dnsConfig and defaultConfig.
                    if(TextUtils.isEmpty(jsonConfig)){
                        logInfo("json empty,close");
                        HttpDnsManager.getInstance().disable();
                    }
                    HttpDnsAdapter.this.applyConfig(jsonConfig);
                }
            }
        });
        // 首次读取配置文件默认是关闭状态，除非agua返回正确配置
        String aguaConfig = AguaEntry.getInstance().getValue("httpdns_config");
        // Applies whatever AguaEntry already holds. An empty value takes the fallback branch of
        // applyConfig.
        applyConfig(aguaConfig);
        // The listener is added only after the first config is applied.
        HttpDnsManager.getInstance().addListener(dnsStateListener);
    }

    /**
     * Hands the raw JSON to HttpDnsManager.refreshDns without parsing it or changing config. The
     * call is ignored before init or when the JSON is empty.
     */
    @UiThread
    public void updateConfig(@Nullable String jsonConfig) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        HttpDnsManager.getInstance().refreshDns(jsonConfig,false);
    }

    /**
     * After adding, both notify methods loop over the whole list. Every existing callback is
     * therefore notified again, not only the new one.
     */
    @UiThread
    public void addCallback(HttpDnsAdapterCallback callback) {
        if (!isHttpDnsEnabled()||!initialized) {
            return;
        }
        callbacks.add(callback);
        if (config != null) {
            notifyConfigChanged();
            notifyCacheUpdated();
        }
    }

    /**
     * Has no initialized check of its own. onDnsChanged does that check, and addCallback only runs
     * after init.
     */
    public final void notifyCacheUpdated() {
        for (HttpDnsAdapterCallback callback : callbacks) {
            callback.onDnsCacheUpdate();
        }
    }

    /**
     * Skipped when config is null or before init, so callbacks always receive a non-null model.
     */
    public final void notifyConfigChanged() {
        if (config == null || !initialized) {
            return;
        }
        for (HttpDnsAdapterCallback callback : callbacks) {
            callback.onConfigChanged(config);
        }
    }

    @Nullable
    public HttpDnsConfigModel getConfig() {
        return config;
    }

    /**
     * Reached through dnsStateListener and turns a manager DNS update into onDnsCacheUpdate calls.
     */
    public void onDnsChanged() {
        if (config == null || !initialized) {
            return;
        }
        notifyCacheUpdated();
    }

    /**
     * Parses the JSON into HttpDnsConfigModel. When parsing yields null, the current config and
     * the manager settings stay unchanged.
     */
    public void applyConfig(@Nullable String jsonConfig) {
        if (!initialized) {
            return;
        }
        if (!TextUtils.isEmpty(jsonConfig)) {
            HttpDnsConfigModel tempConfig = JsonUtils.fromJson(jsonConfig, HttpDnsConfigModel.class);
            if (tempConfig == null) {
                return;
            }

            // Applies only when the config enables A/B testing and opens DNS. With bucket 42 and
            // state NONE, the state becomes CLOSE, is saved, and setDnsOpen(false) switches this
            // config off.
            if(tempConfig.isEnableAbTest() && tempConfig.isOpen()){
                if(ABTest.NONE.equals(abTestState)){
                    abTestState = ((abTestBucket & 0x1) != 0) ? ABTest.OPEN:ABTest.CLOSE;
                    SharedPrefsProvider.getDefault().putString("httpdns_config",abTestState);
                }
                logInfo("ABTest:"+abTestState);
                tempConfig.setDnsOpen(ABTest.OPEN.equals(abTestState));
            }
            // Assigned before building and notifying so that getConfig and the callbacks see the
            // new model.
            config = tempConfig;
            CacheConfig3 c = buildConfig(config);
            logInfo("isOpen:"+config.isOpen());
            HttpDnsManager.getInstance().setConfig(c);
            notifyConfigChanged();
            // Updated last, so the logInfo calls above still use the previous trace flag.
            logEnabled = config.isEnableTrace();
        } else {
            // 强制使用兜底配置来设置
            HttpDnsManager.getInstance().setConfig(dnsConfig);
            // As constructed, defaultConfig has no "1" flags and a null URL. isOpen is therefore
            // false and loadDns skips the request.
            config = defaultConfig;
            logEnabled = defaultConfig.isEnableTrace();
            notifyConfigChanged();
            Logger4.i("HttpDns", "关闭");
        }
    }

    /**
     * Reached only through SingletonHolder.
     */
    private HttpDnsAdapter() {}

    /**
     * Copies each model field into one CacheConfig3 builder setter, pairing them by order as
     * written (getRetryTime feeds setRefreshIntervalMillis, for example). setLowMemory comes from
     * AppContextHolder3, not from the model.
     */
    @NonNull
    public static CacheConfig3 buildConfig(HttpDnsConfigModel config) {
        return unnamed.CacheConfig3.create()
                .setEnabled(config.isOpen())
                .setMaxItemCount(config.getMaxHostCountPerOnce())
                .setExpireMillis(config.getTtl())
                .setRetryCount(config.getBadHostLimit())
                .setThreadCount(config.getServiceErrorLimit())
                .setLazyLoad(config.isLocalPriorityPreLoadOpen())
                .setRefreshIntervalMillis(config.getRetryTime())
                .setPreload(config.isPreloadEnable())
                .setUseDiskCache(config.isWebViewEnable())
                .setPages(config.getHosts())
                .setAutoDegradeOpen(config.isAutoDegradeOpen())
                .setDegradeLevel(config.getAutoOpenLimitCount())
                .setIgnoredPages(config.getProbeHost())
                .setLowMemory(AppContextHolder3.isEnabled())
                .setMemoryCache(config.isHookEnable())
                .setDegradeRatio(config.getMonitorSample())
                .setCacheFirst(config.isEnableTrace());
    }
}
