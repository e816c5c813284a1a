/*
 * Holds an ad count and ad type that move to and from a JSONObject; fromJson builds an empty
 * instance and fills it through parseFrom, and serializeTo writes the same two keys back.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo implements IJSONSerializable {

    /* 广告数量 */
    @SerializedName("ad_count")
    public int ad_count;

    /* 广告类型 */
    @SerializedName("ad_type")
    public String ad_type;

    public static AdInfo fromJson(JSONObject json) {

        AdInfo adInfo = new AdInfo();

        adInfo.parseFrom(json);
        return adInfo;
    }

    @Override
    public void parseFrom(JSONObject json) {

        // A null json leaves the defaults, ad_count 0 and ad_type null.
        if (json == null) {
            return;
        }

        // Missing keys give 0 here and an empty string for ad_type below.
        ad_count = json.optInt("ad_count");

        ad_type = json.optString("ad_type");

    }

    @Override
    public JSONObject serializeTo() throws JSONException {

        JSONObject json = new JSONObject();

        json.put("ad_count", ad_count);

        json.put("ad_type", ad_type);

        return json;
    }
}
