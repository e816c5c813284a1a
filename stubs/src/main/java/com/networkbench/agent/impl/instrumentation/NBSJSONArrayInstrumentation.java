/*
 * Stand-in for the Tingyun/NetworkBench APM agent (com.networkbench, not served by any registry here): the
 * byte-code hooks are plain pass-throughs and no data is collected or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
