/*
 * Parses a string into a JSONObject and records in success whether parsing worked.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    public static String TAG = "core.ApiResponse";
    public boolean success = false;
    public JSONObject json;

    /**
     * Returns this so calls can be chained. success is reset first, so a reused instance reads
     * false until a parse succeeds; on JSONException the input is logged and json keeps its
     * previous value.
     */
    public ApiResponse parseJson(String responseStr) {
        this.success = false;
        try {
            this.json = new JSONObject(responseStr);
            this.success = true;
        } catch (JSONException e) {
            HybridSettings.d(TAG, "parseJsonResult fail, str = " + responseStr);
            this.success = false;
        }
        return this;
    }
}
