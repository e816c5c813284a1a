package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The vote of an activity card: its style (1 or 2) and its questions.
 */
public class VoteInfo implements IJSONSerializable {
    public int voteStyle;
    public List<VoteQuestion> voteList;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        voteStyle = jobj.optInt("voteStyle");
        JSONArray array = jobj.optJSONArray("voteList");
        if (array != null) {
            voteList = new ArrayList<>(array.length());
            JsonArrayUtils.parseList(array, voteList, VoteQuestion.class);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("voteStyle", voteStyle);
        if (voteList != null) {
            jobj.put("voteList", JsonArrayUtils.toJsonArray(voteList));
        }
        return jobj;
    }
}
