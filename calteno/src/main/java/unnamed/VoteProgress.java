package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's progress in a vote: whether it is still open to them, and the options they chose
 * for each question.
 */
public class VoteProgress implements IJSONSerializable {
    public boolean ongoing = true;
    public List<ChoiceQuestion> questions;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        ongoing = jobj.optBoolean("ongoing", true);
        JSONArray array = jobj.optJSONArray("questions");
        if (array != null) {
            questions = new ArrayList<>(array.length());
            JsonArrayUtils.parseList(array, questions, ChoiceQuestion.class);
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        JSONObject jobj = new JSONObject().put("ongoing", ongoing);
        if (questions != null) {
            jobj.put("questions", JsonArrayUtils.toJsonArray(questions));
        }
        return jobj;
    }
}
