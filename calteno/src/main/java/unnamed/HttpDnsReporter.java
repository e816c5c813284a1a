package unnamed;

import androidx.annotation.RestrictTo;

/***
 * <p> HTTP DNS 日志 </p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpDnsReporter {

    // 上报抽样率
    public static double sampleRate = 0.1;

    /**
     * <p> 上报错误的 Host 状态 </p>
     *
     * @param host Host
     */
    public static void reportBadHost(String host) {
        if (!SamplingGate.shouldSample(sampleRate)) {
            return;
        }
        EventBuilder builder = EventBuilder.create("bad_host_state").putString("bad_host", host);
        report(builder);
    }

    /**
     * <p> 统计上报 </p>
     * <p> 直接调用 {@link StatReporter}，加上 HTTPDNS 前缀 </p>
     *
     * @param builder {@link EventBuilder} instance
     */
    public static void report(EventBuilder builder) {
        StatReporter.report("HTTPDNS", builder);
    }

    /**
     * <p> 上报 httpdns 解析状态 </p>
     *
     * @param host            Host
     * @param dnsFailCode     解析失败码
     * @param host_count      查询的 host 数
     * @param successfulCount 加载长度
     */
    public static void reportDnsResult(String host, int dnsFailCode, int host_count, int successfulCount) {
        if (!SamplingGate.shouldSample(sampleRate)) {
            return;
        }
        EventBuilder builder = EventBuilder.create("dns_type")
            .putString("host", host)
            .putInt("dns_type", 0)
            .putInt("dns_fail_code", dnsFailCode)
            .putInt("query_host_count", host_count)
            .putInt("load_length", successfulCount);
        report(builder);
    }

    /**
     * <p> 上报 dns_type 为 1 的解析情况 </p>
     *
     * @param host            Host
     * @param host_count      查询的 host 数
     * @param successfulCount 加载长度
     */
    public static void reportDnsFallback(String host, int host_count, int successfulCount) {
        if (!SamplingGate.shouldSample(sampleRate)) {
            return;
        }
        EventBuilder builder = EventBuilder.create("dns_type")
            .putString("host", host)
            .putInt("dns_fail_code", 200)
            .putInt("dns_type", 1)
            .putInt("query_host_count", host_count)
            .putInt("load_length", successfulCount);
        report(builder);
    }

    /**
     * <p> 上报 hook 失败的情况 </p>
     *
     * @param reason error message
     */
    public static void reportHookFailure(String reason) {
        EventBuilder builder = EventBuilder.create("hook_fail").putString("hook_error_reason", reason);
        report(builder);
    }

    /**
     * <p> 上报 httpdns 客户端请求 httpdns 服务端失败情况 </p>
     *
     * @param code     response code
     * @param duration response duration
     */
    public static void reportResponseFailure(int code, long duration) {
        if (!SamplingGate.shouldSample(sampleRate)) {
            return;
        }
        EventBuilder builder = EventBuilder.create("response_state")
            .putString("success", "0")
            .putInt("error_code", code)
            .putDouble("duration", (double) duration);
        report(builder);
    }

    /**
     * <p> 上报 httpdns 客户端请求 httpdns 服务端成功情况 </p>
     *
     * @param duration response duration
     */
    public static void reportResponseSuccess(long duration) {
        if (!SamplingGate.shouldSample(sampleRate)) {
            return;
        }
        EventBuilder builder = EventBuilder.create("response_state")
            .putString("success", "1")
            .putDouble("duration", (double) duration);
        report(builder);
    }
}
