package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One option of a vote question, with its share and count of the votes.
 */
public class VoteOption implements IJSONSerializable {
    public String optionNumber;
    public String optionName;
    public String optionVoteRatio;
    public long optionVoteCount;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        optionNumber = jobj.optString("optionNumber");
        optionName = jobj.optString("optionName");
        optionVoteRatio = jobj.optString("optionVoteRatio");
        optionVoteCount = jobj.optLong("optionVoteCount");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("optionNumber", optionNumber);
        jobj.put("optionName", optionName);
        jobj.put("optionVoteRatio", optionVoteRatio);
        jobj.put("optionVoteCount", optionVoteCount);
        return jobj;
    }
}
