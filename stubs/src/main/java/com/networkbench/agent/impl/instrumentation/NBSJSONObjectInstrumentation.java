/*
 * Stand-in for the Tingyun/NetworkBench APM agent (com.networkbench, not served by any registry here): the
 * byte-code hooks are plain pass-throughs and no data is collected or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
