/*
 * Implements an SDK statistics callback by counting events in counters backed by HealthPrefs and
 * later turning them into efs_core report logs. The counting methods bump keys such as pvuv,
 * flow_limit_type`code and req_succ_rate`a`b`c, and each returns early unless statsEnabled is set.
 * b() reads the counters, sends a log for each nonzero value, subtracts what it sent and then
 * flushes the dispatcher. The constructor builds the storage, counter and dispatcher around one
 * HealthPrefs, so every method reads and writes the same store.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class EfsReporter2 implements com.efs.sdk.base.b.b.b_2 {

    public HealthPrefs storage;
    public CounterDecrementer counter;
    public EfsReportDispatcher reporter;
    public WpkReporter config;

    public EfsReporter2(String extraTag, String extra, Application application, WpkReporter app) {
        this.storage = new HealthPrefs(extraTag, application);
        this.counter = new CounterDecrementer(storage);
        this.reporter = new EfsReportDispatcher(counter, app);
        this.config = app;
        // ReportUrls.extraTag is static, so each new instance overwrites the value set by any
        // earlier one.
        ReportUrls.extraTag = extra;
    }

    @Override
    public final void a() {
        if (!config.getConfig().statsEnabled) return;
        counter.store.putInt("pvuv", counter.store.getInt("pvuv") + 1);
    }

    @Override
    public final void b(String extraTag) {
        if (!config.getConfig().statsEnabled) return;
        // The backtick separates the prefix from the code. b() splits on it later to recover the
        // code, so the key flow_limit_type`429 is reported with code 429.
        counter.store.putInt("flow_limit_type`" + extraTag, counter.store.getInt("flow_limit_type`" + extraTag) + 1);
    }

    @Override
    public final void c() {
        // Server switching goes straight to ReportUrls and does not check statsEnabled.
        ReportUrls.switchToAlternateServer();
    }

    /***************************** 缓存点 *****************************/
    @Override
    public final void a(int extraTag) {
        if (!config.getConfig().statsEnabled) return;
        // This overwrites rather than adds: log_lag holds the latest cache count, and b() resets
        // it to 0 after reporting.
        counter.store.putInt("log_lag", extraTag);
    }

    @Override
    public final void b() {
        if (!config.getConfig().statsEnabled) return;
        // 上报 pvuv 与缓存条数，上报后扣减计数
        int pvuv = reporter.counter.store.getInt("pvuv");
        int logLag = reporter.counter.store.getInt("log_lag");
        // When both counters are zero no pvuv log is built, so an idle period sends nothing.
        if (pvuv != 0 || logLag != 0) {
            ReportLog log = new CoreReportLog("efs_core", "pvuv", reporter.config);
            log.put("cnt", pvuv);
            log.put("cache_cnt", logLag);
            reporter.sender.send(log);
            HealthPrefs store = reporter.counter.store;
            // The method subtracts the amount it reported instead of zeroing the counter, so
            // increments that land between the read and this write survive. For example, it reads
            // 5, two more arrive to make 7, and the store ends at 2.
            store.putInt("pvuv", store.getInt("pvuv") - pvuv);
            reporter.counter.store.putInt("log_lag", 0);
        }

        // 上报各限流类型的次数
        EfsReportDispatcher flowReporter = this.reporter;
        CounterDecrementer flowCounter = flowReporter.counter;
        // Positive counts are collected into a map first, so sending and decrementing only start
        // after the scan over the store's keys is done.
        Set<String> keys = flowCounter.store.getAll().keySet();
        Map<String, Integer> flowLimits = new HashMap<>();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key) && key.startsWith("flow_limit_type")) {
                int count = flowCounter.store.getInt(key);
                if (count > 0) {
                    flowLimits.put(key, count);
                }
            }
        }
        for (Map.Entry<String, Integer> entry : flowLimits.entrySet()) {
            int count = entry.getValue();
            if (count > 0) {
                String[] parts = entry.getKey().split("`");
                // A key with no code after a backtick is skipped and keeps its count.
                if (parts.length >= 2) {
                    String code = parts[1];
                    ReportLog log = new CoreReportLog("efs_core", "flow_limit_type", flowReporter.config);
                    log.put("code", code);
                    log.put("cnt", count);
                    flowReporter.sender.send(log);
                    // The counter drops by exactly the reported count, matching the subtraction
                    // used for pvuv.
                    flowReporter.counter.decrement(entry.getKey(), count);
                }
            }
        }
        // Runs once, after every log above has been handed to the sender.
        this.reporter.flush();
    }

    @Override
    public final void a(String extraTag) {
        if (!config.getConfig().statsEnabled) return;
        EfsReportDispatcher reporter = this.reporter;
        ReportLog log = new CoreReportLog("efs_core", "config_coverage", reporter.config);
        log.put("cver", extraTag);
        reporter.sender.send(log);
    }

    /***************************** 请求量 + 成功率 *****************************/
    @Override
    public final void a(String extraTag, String extra, String tag) {
        if (!config.getConfig().statsEnabled) return;
        // Counts one request for each distinct combination of the three arguments, which are
        // joined with backticks into a single key.
        counter.store.putInt("req_succ_rate`" + extraTag + "`" + extra + "`" + tag, counter.store.getInt("req_succ_rate`" + extraTag + "`" + extra + "`" + tag) + 1);
    }

    @Override
    public final void a(boolean extraTag) {
        // Like c(), this applies whatever the statsEnabled setting is.
        ReportUrls.setOverseas(extraTag);
    }
}
