package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity an activity card shows: its type (1, 2 or 3) and its vote.
 */
public class ActivityInfo implements IJSONSerializable {
    public int activityType;
    public VoteInfo voteInfo;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        activityType = jobj.optInt("activityType");
        JSONObject voteJson = jobj.optJSONObject("voteInfo");
        if (voteJson != null) {
            voteInfo = new VoteInfo();
            voteInfo.parseFrom(voteJson);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("activityType", activityType);
        if (voteInfo != null) {
            jobj.put("voteInfo", voteInfo.serializeTo());
        }
        return jobj;
    }
}
