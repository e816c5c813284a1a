/*
 * Runs a one-off network diagnosis on the thread pool and uploads the findings as a forced custom
 * log. startDiagnosis reads the "net_diagnosis" JSON from Agua, or a built-in default, then
 * resolves every host in its dns list and pings every host in its ping list. Those results,
 * RemoteLogManager's pending request records and some time, storage and account fields go into one
 * CustomLogBuilder handed to CrashWrapper. The static diagnosisRunning flag is set before the work
 * is queued and cleared by the worker when it finishes or the config fails to parse.
 */
package com.calteno.open.launcher.log.trigger;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.launcher.crash.CrashWrapper;

import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.CustomLogBuilder;
import unnamed.FileUtils4;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.LogTrigger;
import unnamed.MonitorReporter;
import unnamed.PingUtil;
import unnamed.RemoteLogManager;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;

/**
 * 1. dns 解析
 * 2. ping
 */
public class SimpleDiagnosis {
    /**
     * True from the moment startDiagnosis queues work until the worker calls setRunning(false);
     * volatile so the pool thread's write is seen by other threads.
     */
    public static volatile boolean diagnosisRunning;

    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static boolean setRunning(boolean f) {
        diagnosisRunning = f;
        return f;
    }

    /**
     * Only dns and ping map to fields here; the default JSON's other keys (enable, http,
     * trace_route) have no field in this class.
     */
    @Keep
    public static class Config {
        // dns list
        public List<String> dns;
        public List<String> ping;
    }

    /**
     * dnsResults maps each host to its address strings, empty when resolution fails; pingResults
     * maps each host to PingUtil's text. HashMap order, not config order, decides the order in the
     * log.
     */
    public static class DiagnosisResults {
        public Map<String, List<String>> dnsResults = new HashMap<>();
        public Map<String, String> pingResults = new HashMap<>();
    }

    /**
     * Blocking lookup: any Throwable, such as UnknownHostException, yields an empty list instead
     * of propagating; otherwise one textual address per record, IPv4 or IPv6.
     */
    @WorkerThread
    public static List<String> resolveHostAddresses(String host) {
        InetAddress[] data = null;
        try {
            data = InetAddress.getAllByName(host);
        } catch (Throwable ignore) {
        }
        if (data == null || data.length == 0) {
            return new ArrayList<>();
        }

        List<String> results = new ArrayList<>();
        for (InetAddress address : data) {
            String ip = address.getHostAddress();
            results.add(ip);
        }
        return results;
    }

    @WorkerThread
    public static String ping(String host) {
        return PingUtil.ping(host, 3, 5);
    }

    /**
     * 在线程中执行采集
     */
    public static void startDiagnosis() {
        // Skips when a run is in progress; the flag is set here, before the worker is queued.
        if (diagnosisRunning) {
            return;
        }
        diagnosisRunning = true;

        ThreadManager.runOnThreadPool(new Runnable() {

            @Override
            public void run() {
                String config = AguaEntry.getInstance().getValue("net_diagnosis");
                if (TextUtils.isEmpty((config))) {
                    // Used when Agua has no value or an empty one; of its lists, only dns and ping
                    // are read by this class.
                    config = "{\n" + "    \"enable\": false,\n" + "    \"dns\": [\n"
                        + "        \"emas-aserver.example\",\n"
                        + "        \"emas-api.example\",\n"
                        + "        \"content-static.example\",\n" + "        \"baidu.com\",\n"
                        + "        \"taobao.com\"\n" + "    ],\n" + "    \"http\": [\n"
                        + "        \"https://content-static.example/snow-book/index.html\",\n"
                        + "        \"https://baidu.com/favicon.ico\",\n"
                        + "        \"https://taobao.com/favicon.ico\"\n" + "    ],\n" + "    \"ping\": [\n"
                        + "        \"content-static.example\",\n" + "        \"baidu.com\",\n"
                        + "        \"taobao.com\"\n" + "    ],\n" + "    \"trace_route\": [\n"
                        + "        \"content-static.example\"\n" + "    ]\n" + "}";
                }
                Config config1 = JsonUtils.fromJson(config, Config.class);
                // On a parse failure, clear the flag so a later startDiagnosis can run again.
                if (config1 == null) {
                    setRunning(false);
                    return;
                }
                DiagnosisResults results = new DiagnosisResults();
                if (!CollectionUtils3.isCollectionEmpty(config1.dns)) {
                    for (String dn : config1.dns) {
                        results.dnsResults.put(dn, resolveHostAddresses(dn));
                    }
                }

                if (!CollectionUtils3.isCollectionEmpty(config1.ping)) {
                    for (String host : config1.ping) {
                        results.pingResults.put(host, ping(host));
                    }
                }

                // dns | http | ping
                CustomLogBuilder logBuilder = new CustomLogBuilder("net_diagnosis");
                // Each DNS host becomes a key whose value is its address list serialized to JSON.
                for (Map.Entry<String, List<String>> entry : results.dnsResults.entrySet()) {
                    logBuilder.put(entry.getKey(), JsonUtils.toJson(entry.getValue()));
                }

                // Pending request records are keyed "biz_" plus the URL; null entries are skipped,
                // and a null url gives the key "biz_null".
                List<LogTrigger.RequestRecord> requestRecords = RemoteLogManager.getInstance().getPendingItems();
                for (LogTrigger.RequestRecord record : requestRecords) {
                    if (record == null) {
                        continue;
                    }
                    logBuilder.put("biz_" + record.url, record.info);
                }

                // ping
                for (Map.Entry<String, String> entry : results.pingResults.entrySet()) {
                    // Ping outputs are appended without their host keys.
                    logBuilder.append(entry.getValue());
                }

                // 一些其他的额外信息
                logBuilder.put("server_time", String.valueOf(TimeUtils2.getCurrentServerTime()));
                logBuilder.put("local_time", String.valueOf(System.currentTimeMillis()));
                try {
                    // If the storage query throws FileNotFoundException, available_size is left
                    // out of the log.
                    logBuilder.put("available_size", "" + FileUtils4.getSdcardAvailableSize());
                } catch (FileNotFoundException ignore) {
                }
                logBuilder.put("is_root", "0");
                logBuilder.put("is_vip", MonitorReporter.instance.hasAccountFlagOne() ? "1" : "0");

                logBuilder.setForceUpload(true);
                CrashWrapper.generateCustomLog(logBuilder.build());

                Logger4.debug("LogTrigger", "backup upload success");
                // Clear the flag so the next startDiagnosis can start a new run.
                setRunning(false);
            }
        });
    }
}
