package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The vote of an activity card: its style (1 or 2), its questions, its number of voters and its
 * settings.
 */
public class VoteInfo implements IJSONSerializable {
    public int voteStyle;
    public List<VoteQuestion> voteList;
    public long voteCount;
    public VoteSettings settings;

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
        voteCount = jobj.optLong("voteCount");
        JSONObject settingsJson = jobj.optJSONObject("settings");
        if (settingsJson != null) {
            settings = new VoteSettings();
            settings.parseFrom(settingsJson);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("voteStyle", voteStyle);
        if (voteList != null) {
            jobj.put("voteList", JsonArrayUtils.toJsonArray(voteList));
        }
        jobj.put("voteCount", voteCount);
        if (settings != null) {
            jobj.put("settings", settings.serializeTo());
        }
        return jobj;
    }
}
