package unnamed;

import org.json.JSONObject;

/**
 * The "extra" block of a feed response, kept as it came.
 */
public class FeedExtraInfo {

    public JSONObject data;

    public static void parse(JSONObject json, FeedResponse response) {
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            FeedExtraInfo info = new FeedExtraInfo();
            info.data = extra;
            response.setExtraInfo(info);
        }
    }
}
