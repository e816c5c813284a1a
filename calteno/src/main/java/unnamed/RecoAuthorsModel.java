/*
 * Reads and writes a recoId, a timestamp and a list of WeMediaAuthor entries as a JSON object
 * under the keys "reco_id", "last_item_timestamp" and "wm_authors". Both methods first ask
 * AndroidInstantRuntime whether a handler exists for their own key. When it does, they hand the
 * call to that handler instead of running their body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecoAuthorsModel implements IJSONSerializable {

    private static transient IpChange $ipChange;

    public List<WeMediaAuthor> authors;

    public String recoId;

    public long lastItemTimestamp;

    @Override
    public void parseFrom(final JSONObject jSONObject) {
        IpChange change = $ipChange;
        // When support reports a handler for "51408", ipc$dispatch gets this object and the input,
        // and none of the parsing below runs.
        if (AndroidInstantRuntime.support(change, "51408")) {
            change.ipc$dispatch("51408", new Object[]{this, jSONObject});
            return;
        }
        if(jSONObject == null) {
            return;
        }
        this.recoId = jSONObject.optString("reco_id");
        // optLong gives 0 when the key is absent, so a missing timestamp is copied to every author
        // as 0.
        this.lastItemTimestamp = jSONObject.optLong("last_item_timestamp");
        final JSONArray optJSONArray = jSONObject.optJSONArray("wm_authors");
        // A fresh empty list replaces any earlier one even when "wm_authors" is missing or empty,
        // so after a non-null parse authors is never null. A null input returns earlier and leaves
        // all fields as they were.
        this.authors = new ArrayList<WeMediaAuthor>();
        if(optJSONArray != null && optJSONArray.length() > 0) {
            int i = 0;
            while(i < optJSONArray.length()) {
                final WeMediaAuthor weMediaAuthor = new WeMediaAuthor();
                weMediaAuthor.parseFrom(optJSONArray.optJSONObject(i));
                // Set after the author's own parseFrom, so this page-level timestamp is the value
                // left in the field.
                weMediaAuthor.lastItemTimestamp = this.lastItemTimestamp;
                this.authors.add(weMediaAuthor);
                ++i;
            }
        }
    }

    @Override
    public JSONObject serializeTo() throws JSONException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51409")) {
            return (JSONObject) change.ipc$dispatch("51409", new Object[]{this});
        }
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("reco_id", this.recoId);
        jsonObject.put("last_item_timestamp", this.lastItemTimestamp);
        // A null list leaves "wm_authors" out entirely. Parsing that output back yields an empty
        // list, not null.
        if (this.authors != null) {
            final JSONArray jsonObject2 = new JSONArray();
            for (int i = 0, size = this.authors.size(); i < size; i++) {
                jsonObject2.put(this.authors.get(i).serializeTo());
            }
            jsonObject.put("wm_authors", jsonObject2);
        }
        return jsonObject;
    }
}
