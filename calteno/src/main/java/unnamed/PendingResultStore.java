/*
 * Keeps Flutter method-channel results waiting on a call id, answers each one once with a map, and
 * can drop them all. A result is sent and removed only when completeResult finds its id, so ids
 * never stored are ignored.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PendingResultStore {
    private static transient IpChange $ipChange;

    /**
     * Maps each call id to its waiting result. Adding the same id again replaces the earlier
     * result.
     */
    public Map<String, MethodChannel.Result> pendingResults = new HashMap<>();

    public void addPendingResult(String callId, MethodChannel.Result result) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16450")) {
            change.ipc$dispatch("16450", new Object[]{this, callId, result});
            return;
        }
        pendingResults.put(callId, result);
    }

    /**
     * Replies with {"result": previousSuccess} plus any extra entries. Because extra entries are
     * added last, an extra "result" key overrides the flag. For example, (true, {"code": 5}) sends
     * {"result": true, "code": 5}.
     */
    public void completeResult(String callId, boolean previousSuccess, Map<String, Object> extraArg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16523")) {
            change.ipc$dispatch("16523", new Object[]{this, callId, previousSuccess, extraArg});
            return;
        }
        MethodChannel.Result result = pendingResults.get(callId);
        if (result != null) {
            Map resultMap = new HashMap();
            resultMap.put("result", previousSuccess);
            if (extraArg != null && extraArg.size() > 0) {
                resultMap.putAll(extraArg);
            }
            result.success(resultMap);
            // Removal comes after success(), so a second completion for the same id finds nothing
            // and does nothing.
            pendingResults.remove(callId);
        }
    }

    public void clearResults() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16578")) {
            change.ipc$dispatch("16578", new Object[]{this});
            return;
        }
        // Drops the waiting results without replying to any of them.
        pendingResults.clear();
    }
}
