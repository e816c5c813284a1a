/*
 * Sends monitoring events about signal handling to the ISeerService found through ServiceManager2,
 * all under the scene name in sceneName. reportError logs an error through TraceLogger and sends
 * it as an alarm-type event, with state and task_id merged into the caller's dimensions.
 * summarizeSignals fills dimension and measure maps that a caller can pass on. reportResponse
 * sends a monitor-type event with timing measures for one executed signal. The single instance is
 * INSTANCE, and the three names are mutable static fields shared by every caller.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.ISeerService;
import com.calteno.open.base.service.ITimeService;
import com.calteno.open.bean.Signal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.TuplesKt;

public final class SceneMonitor {
    private static transient IpChange $ipChange;
    public static final SceneMonitor INSTANCE = new SceneMonitor();
    @NotNull
    public static String sceneName = "scene_knife";
    @NotNull
    public static String alarmType = "alarm";
    @NotNull
    public static String monitorType = "monitor";

    private SceneMonitor() {
    }

    /**
     * Fills default arguments from the bit mask i: bit 4 replaces dim and bit 8 replaces measure
     * with new empty maps. So i = 12 defaults both, and i = 4 defaults only dim; other bits and
     * obj are ignored.
     */
    public static void reportError$default(SceneMonitor sceneMonitor, String str, String str2, HashMap hashMap, Map map, int i, Object obj) {
        if ((i & 4) != 0) {
            hashMap = new HashMap();
        }
        if ((i & 8) != 0) {
            map = new HashMap();
        }
        sceneMonitor.reportError(str, str2, hashMap, map);
    }

    public final void reportError(@NotNull String state, @Nullable String task_id, @NotNull HashMap<String, String> dim, @NotNull Map<String, Double> measure) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12557")) {
            ipChange.ipc$dispatch("12557", new Object[]{this, state, task_id, dim, measure});
            return;
        }
        TraceLogger traceLogger = TraceLogger.INSTANCE;
        // The log uses the literal "alarm" while the event below uses alarmType, so changing
        // alarmType leaves this log tag as it is.
        traceLogger.trace2("alarm", "error:" + state + " task_id:" + task_id + " dim:" + JsonUtils.toJson(dim) + " measures:" + JsonUtils.toJson(measure));
        // MapsKt.plus builds a new map with dim applied last, so a dim entry named state or
        // task_id replaces the value passed in. A null task_id is kept as a null value.
        ServiceManager2.getService(ISeerService.class).monitor(sceneName, alarmType, MapsKt.plus(MapsKt.mapOf(TuplesKt.to("state", state), TuplesKt.to("task_id", task_id)), dim), measure);
    }

    /**
     * Joins the task ids of the signals with "|" into dim["task_details"] and
     * counts the signals per code in measure.
     */
    public final void summarizeSignals(@NotNull List<? extends Signal> signals, @NotNull HashMap<String, String> dim, @NotNull HashMap<String, Double> measure) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12598")) {
            ipChange.ipc$dispatch("12598", new Object[]{this, signals, dim, measure});
            return;
        }
        // The separator goes in only after an id already joined, so signals with no task id leave
        // no empty entry.
        Iterator<? extends Signal> iterator = signals.iterator();
        String taskDetails = "";
        while (iterator.hasNext()) {
            Signal signal = iterator.next();
            String taskId = signal.getTaskId();
            if (taskId != null) {
                if (taskDetails.length() > 0) {
                    taskDetails = taskDetails + "|";
                }
                taskDetails = taskDetails + taskId;
            }
            String code = signal.getCode();
            if (code != null) {
                // A missing entry reads as null and fails the instanceof test, so a code's first
                // signal stores 1.0. Counts pass through int, which drops fractions: codes A, A, B
                // on an empty map give A = 2.0 and B = 1.0, and a preexisting 2.7 becomes 3.0.
                Double count = measure.get(code);
                if (!(count instanceof Double)) {
                    measure.put(code, (double) 1);
                } else {
                    measure.put(code, (double) ((int) count.doubleValue() + 1));
                }
            }
        }
        // Always written, as "" when no signal has a task id, replacing any earlier task_details.
        dim.put("task_details", taskDetails);
    }

    public final void reportResponse(@NotNull ExecuteResponse resp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12657")) {
            ipChange.ipc$dispatch("12657", new Object[]{this, resp});
            return;
        }
        Signal signal = resp.getSignal();
        // A response without a signal sends nothing.
        if (signal != null) {
            // cost is server now minus receiveTime, e.g. received at 1000 and reported at 4000
            // gives 3000.0. retry_gap is 0.0 when lastExecuteTime is 0, and otherwise server now
            // minus that time. Each measure reads the server clock on its own.
            ServiceManager2.getService(ISeerService.class).monitor(sceneName, monitorType, MapsKt.mapOf(TuplesKt.to("task_id", signal.getTaskId()), TuplesKt.to("has_execute_count", String.valueOf(signal.getHasExecuteCount())), TuplesKt.to("code", String.valueOf(resp.getCode())), TuplesKt.to("biz_code", resp.getBizCode())), MapsKt.mapOf(TuplesKt.to("cost", Double.valueOf((double) (ServiceManager2.getService(ITimeService.class).currentServerTimeMillis() - signal.getReceiveTime()))), TuplesKt.to("retry_gap", signal.getLastExecuteTime() == 0 ? Double.valueOf(0.0d) : Double.valueOf((double) (ServiceManager2.getService(ITimeService.class).currentServerTimeMillis() - signal.getLastExecuteTime())))));
        }
    }
}
