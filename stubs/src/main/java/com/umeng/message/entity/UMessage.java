/*
 * Stand-in for Umeng push's UMessage (com.umeng, not served by any registry here): a push message read from
 * its JSON: the "extra" map and the "body" fields.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public final Map<String, String> extra = new HashMap<String, String>();
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) {
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> it = ex.keys(); it.hasNext(); ) {
                String k = it.next();
                extra.put(k, ex.optString(k));
            }
        }
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            custom = body.optString("custom");
        }
    }
}
