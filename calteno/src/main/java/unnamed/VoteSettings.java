package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A vote's switches, each on when 1: sign-in before voting, the participation row, the submitted
 * state of the button.
 */
public class VoteSettings implements IJSONSerializable {
    public int checkEnabled;
    public int settingCEnabled;
    public int submitEnabled;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        checkEnabled = jobj.optInt("checkEnabled");
        settingCEnabled = jobj.optInt("settingCEnabled");
        submitEnabled = jobj.optInt("submitEnabled");
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        return new JSONObject().put("checkEnabled", checkEnabled).put("settingCEnabled", settingCEnabled)
                .put("submitEnabled", submitEnabled);
    }
}
