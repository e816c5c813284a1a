/*
 * Holds an unchangeable network response code and body string. Its toString renders both values as
 * a JSON object after a "[NetResponse] " prefix.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求响应
 */
public class NetResponse
{
    /**
     * 响应码
     */
    public final int code;
    /**
     * 响应字符串
     */
    public final String body;

    public NetResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is caught and ignored, so printing never throws; any key that
        // failed to go in is left out of the output.
        try {
            jsonObject.put("code", code);
            jsonObject.put("body", body);
        } catch (JSONException ignored) {
        }
        return "[NetResponse] " + jsonObject.toString();
    }
}
