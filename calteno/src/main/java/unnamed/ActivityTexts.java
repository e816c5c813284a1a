package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The texts a vote card shows from the server, each falling back to a string resource when empty.
 */
public class ActivityTexts implements IJSONSerializable {
    public String participationDesc;
    public String notStartDesc;
    public String ingDesc;
    public String finishedDesc;
    public String submitText;
    public String submittedText;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        participationDesc = jobj.optString("participationDesc");
        notStartDesc = jobj.optString("notStartDesc");
        ingDesc = jobj.optString("ingDesc");
        finishedDesc = jobj.optString("finishedDesc");
        submitText = jobj.optString("submitText");
        submittedText = jobj.optString("submittedText");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        return new JSONObject().put("participationDesc", participationDesc).put("notStartDesc", notStartDesc)
                .put("ingDesc", ingDesc).put("finishedDesc", finishedDesc).put("submitText", submitText)
                .put("submittedText", submittedText);
    }
}
