/*
 * Turns response JSON into result objects. parseResult copies the envelope's "message" and
 * "status" into a new LoadTask, then passes its "data" object to fillResult, which parses a
 * FeedResponse from it and stores that as the task's detail. parseResponse builds a
 * ChannelListResponse from the "data" object of a raw JSON string. Each method first offers the
 * call to the $ipChange patch hook and returns the hook's result when it supports that key.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import org.json.JSONObject;

public class InfoFlowJsonParser implements InfoFlowJsonConstDef {
    // Hot-patch hook: when a patch supports a call, the call is dispatched to it.
    private static transient IpChange $ipChange;

    public static void fillResult(JSONObject jRoot, final LoadTask result) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40699")) {
            change.ipc$dispatch("40699", new Object[]{jRoot, result});
            return;
        }
        FeedResponse resp = FeedResponse.parse(jRoot);
        result.setDetail(resp);
    }

    public static ChannelListResponse parseResponse(String json) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40714")) {
            return (ChannelListResponse) change.ipc$dispatch("40714", new Object[]{json});
        }
        // A null or empty string is the only input that yields null; every other path returns a
        // ChannelListResponse.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ChannelListResponse resp = new ChannelListResponse();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject data = object.optJSONObject("data");
            if (null == data) {
                return resp;
            }
            resp.parseFrom(data);
        } catch (Exception e) {
            return resp;
        }
        return resp;
    }

    public static LoadTask parseResult(final JSONObject jRoot, final boolean topicNews) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40726")) {
            return (LoadTask) change.ipc$dispatch("40726", new Object[]{jRoot, topicNews});
        }
        LoadTask result = new LoadTask();
        if (null == jRoot) {
            return result;
        }
        try {
            // optString and optInt give "" and 0 for absent keys, and both are set before the
            // "data" check, so a task without data still carries them.
            result.setTitle(jRoot.optString("message"));
            result.setState(jRoot.optInt("status"));

            JSONObject jResult = jRoot.optJSONObject("data");
            if (null == jResult) {
                return result;
            }
            fillResult(jResult, result);
        } catch (Exception e) {
        }
        return result;
    }
}
