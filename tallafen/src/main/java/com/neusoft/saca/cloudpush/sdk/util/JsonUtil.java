/*
 * Converts objects to and from JSON with Gson, routed through the NBSGsonInstrumentation wrapper.
 * It also builds small flat JSON objects by string formatting, without escaping.
 */
package com.neusoft.saca.cloudpush.sdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;

@NBSInstrumented
public class JsonUtil
{
    private final static String JSON_FORMAT = "\"%s\":\"%s\"";
    private static final String TAG = "JsonUtil";

    /**
     * A new Gson is made per call. Malformed JSON is logged and yields null; any other exception
     * propagates to the caller.
     */
    public static <T extends Object> T fromJson(String json, Class<T> c)
    {

        Gson gson = new Gson();
        T out = null;
        try
        {
            out = NBSGsonInstrumentation.fromJson(gson,json, c);
        }
        catch (JsonSyntaxException e)
        {
            CPLog.e(TAG, "fromJson", e);
        }
        return out;
    }

    public static String toJson(Object src)
    {
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson,src);
    }

    /**
     * Key and value are inserted verbatim between quotes, e.g. ("a", "1") gives "a":"1".
     */
    public static String getJsonStr(String key, String vlaue)
    {
        return String.format(JSON_FORMAT, key,vlaue);
    }
    
    /**
     * Joins pairs with commas inside braces, e.g. two pairs "a":"1" and "b":"2" give
     * {"a":"1","b":"2"}. The leading space keeps the substring valid with zero arguments, which
     * yields {}.
     */
    public static String getAllJsonStr(String... args)
    {
        
        if (args == null)
        {
            return "{}";
        }
        String json = " ";
        int n = args.length;
        for (int i = 0; i < n; i++)
        {
            json += args[i]+",";
        }
        
        //去掉最后的,
        json = json.substring(0 ,  json.length() -1);
        
        return "{" + json.trim() + "}";
        
        
    }
}
