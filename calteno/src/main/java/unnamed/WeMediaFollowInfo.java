/*
 * Follow record holding name, wmId, type, followed flag and timestamp. It is read from and written
 * to org.json with the same five keys, so serializeTo output can be fed back to parseFrom.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeMediaFollowInfo implements IJSONSerializable {
    private static transient IpChange $ipChange;
    public String name;
    public String wmId;
    public int wmType;
    public boolean followed;
    public long followTimestamp;

    @Override
    public void parseFrom(JSONObject json) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51406")) {
            change.ipc$dispatch("51406", new Object[]{this, json});
            return;
        }
        // A null object leaves every field as it was.
        if (json == null) {
            return;
        }

        // Missing keys fall back to the org.json defaults of empty string, 0 or false.
        name = json.optString("name");
        wmId = json.optString("wm_id");
        wmType = json.optInt("wm_type");
        followed = json.optBoolean("is_followed");
        followTimestamp = json.optLong("follow_timestamp");


        // The parsed id, which may be empty, is passed to WeMediaConverter.checkWeMediaId after
        // all fields are set.
        WeMediaConverter.checkWeMediaId(wmId);
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51407")) {
            return (JSONObject) change.ipc$dispatch("51407", new Object[]{this});
        }
        JSONObject json = new JSONObject();
        // On Android's org.json, putting a null name or wmId removes that key instead of writing
        // it.
        json.put("name", name);
        json.put("wm_id", wmId);
        json.put("wm_type", wmType);
        json.put("is_followed", followed);
        json.put("follow_timestamp", followTimestamp);
        return json;
    }
}
