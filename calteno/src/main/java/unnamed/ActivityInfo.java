package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity an activity card shows: its type (1, 2 or 3), its vote, its status (1 not started,
 * 2 open, 3 finished), its texts and the user's progress in it.
 */
public class ActivityInfo implements IJSONSerializable {
    public int activityType;
    public VoteInfo voteInfo;
    public int status;
    public ActivityTexts texts;
    public VoteProgress progress;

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
        status = jobj.optInt("status");
        JSONObject textsJson = jobj.optJSONObject("texts");
        if (textsJson != null) {
            texts = new ActivityTexts();
            texts.parseFrom(textsJson);
        }
        JSONObject progressJson = jobj.optJSONObject("progress");
        if (progressJson != null) {
            progress = new VoteProgress();
            progress.parseFrom(progressJson);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("activityType", activityType);
        if (voteInfo != null) {
            jobj.put("voteInfo", voteInfo.serializeTo());
        }
        jobj.put("status", status);
        if (texts != null) {
            jobj.put("texts", texts.serializeTo());
        }
        if (progress != null) {
            jobj.put("progress", progress.serializeTo());
        }
        return jobj;
    }
}
