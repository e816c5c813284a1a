/*
 * Holds one link entry (url, title, icon, desc and a numeric type) that can be filled from a JSON
 * object and written back to one. parseList turns the "hyperlinks" array of a root object into a
 * list of entries. Each method first checks whether the dispatcher in $ipChange handles its key
 * and uses the dispatcher's result if so.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hyperlink implements IJSONSerializable, InfoFlowJsonConstDef {
    private static transient IpChange $ipChange;
    public String url;
    public String title;
    public String icon;
    public String desc;
    public int type;

    public Hyperlink() {}

    public static List<Hyperlink> parseList(JSONObject rootJson) {
        if (AndroidInstantRuntime.support($ipChange, "26158")) {
            return (List)$ipChange.ipc$dispatch("26158", new Object[]{rootJson});
        } else {
            // rootJson must not be null. optJSONArray yields null when the key is missing or is
            // not an array.
            JSONArray array = rootJson.optJSONArray("hyperlinks");
            // A missing or empty array gives null, not an empty list, so callers must check for
            // null.
            if (array != null && array.length() > 0) {
                List<Hyperlink> list = new ArrayList();
                for(int i = 0; i < array.length(); ++i) {
                    Hyperlink proposal = new Hyperlink();
                    JSONObject itemJson = array.optJSONObject(i);
                    // Entries that are not objects are skipped, so [{...}, 5, {...}] yields a list
                    // of two.
                    if (itemJson != null) {
                        proposal.parseFrom(itemJson);
                        list.add(proposal);
                    }
                }

                return list;
            } else {
                return null;
            }
        }
    }

    public String getUrl() {
        return AndroidInstantRuntime.support($ipChange, "26070") ? (String)$ipChange.ipc$dispatch("26070", new Object[]{this}) : this.url;
    }

    @Override
    public void parseFrom(JSONObject obj) {
        if (AndroidInstantRuntime.support($ipChange, "26111")) {
            $ipChange.ipc$dispatch("26111", new Object[]{this, obj});
        } else {
            if (obj != null) {
                // optString gives "" for a missing key and optInt gives 0, so after parsing the
                // string fields are never null.
                this.url = obj.optString("url");
                this.title = obj.optString("title");
                this.icon = obj.optString("icon");
                this.desc = obj.optString("desc");
                this.type = obj.optInt("type");
            }
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        if (AndroidInstantRuntime.support($ipChange, "26187")) {
            return (JSONObject)$ipChange.ipc$dispatch("26187", new Object[]{this});
        } else {
            JSONObject json = new JSONObject();
            // With org.json, putting a null value removes the key. A Hyperlink whose fields were
            // never parsed therefore serializes without those keys.
            json.put("url", this.url);
            json.put("title", this.title);
            json.put("icon", this.icon);
            json.put("desc", this.desc);
            json.put("type", this.type);
            return json;
        }
    }
}
