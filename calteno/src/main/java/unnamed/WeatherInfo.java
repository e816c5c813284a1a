package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local channel's weather.
 */
public class WeatherInfo implements IJSONSerializable {
    public String description;
    public String iconUrl;
    public String location;
    public String temperature;
    public boolean showSwitch;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        description = jobj.optString("description", description);
        iconUrl = jobj.optString("iconUrl", iconUrl);
        location = jobj.optString("location", location);
        temperature = jobj.optString("temperature", temperature);
        showSwitch = jobj.optBoolean("showSwitch", showSwitch);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("description", description);
            jobj.putOpt("iconUrl", iconUrl);
            jobj.putOpt("location", location);
            jobj.putOpt("temperature", temperature);
            jobj.put("showSwitch", showSwitch);
        } catch (JSONException e) {
            Logger4.error("WeatherInfo", e.toString());
        }
        return jobj;
    }
}
