package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.seer.adapter.Seer;

/**
 * Static helpers that build a monitor record and hand it to Seer's monitor tracker.
 */
public class MonitorReporter2
{
    /**
     * 上传指标监控
     * @param module 模块
     * @param action 事件
     * @param name 指标名
     * @param arg 参数
     * @param value 值
     */
    public static  void reportStatus(@NonNull String module, @NonNull String action, @NonNull String name,
                                            @NonNull String arg, @Nullable String value) {
        // Type "0" marks a single arg/value status record. The value may be null.
        MonitorCounter.MonitorCounterBuilder builder = MonitorCounter.MonitorCounterBuilder.newBuilder();
        builder.module(module)
                .action(action)
                .name(name)
                .arg(arg)
                .value(value)
                .type("0");
        Seer.getMonitorTracker().monitor(builder.build());
    }

    /**
     * 上传指标监控
     * @param module 模块
     * @param action 事件
     * @param name 指标名
     * @param success 成功
     * @param fail 失败
     */
    public static  void reportStatusWithCounts(@NonNull String module, @NonNull String action, @NonNull String name,
                                                      int success, int fail) {
        // Type "1" marks a record that carries success and fail counts instead of arg and value.
        MonitorCounter.MonitorCounterBuilder builder = MonitorCounter.MonitorCounterBuilder.newBuilder();
        builder.module(module)
                .action(action)
                .name(name)
                .failCount(fail)
                .successCount(success)
                .type("1");
        Seer.getMonitorTracker().monitor(builder.build());
    }

    /**
     * 上传指标监控
     * @param module 模块
     * @param name 指标名
     * @param value 值
     */
    public static  void reportNamedEvent(@NonNull String module, @NonNull String name, @NonNull String value) {
        // Event records carry no action and no type, only module, name and value.
        MonitorEvent.MonitorEventBuilder builder = MonitorEvent.MonitorEventBuilder.newBuilder();
        builder.name(name);
        builder.module(module);
        builder.value(value);
        Seer.getMonitorTracker().monitor(builder.build());
    }
}
