/*
 * Maps a thumbnail entry to and from JSON with a title, a color and a nested image object held as
 * a Thumbnail.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

public class ThumbnailItem implements IJSONSerializable, InfoFlowJsonConstDef {
    private static transient IpChange $ipChange;
    public String title;
    public String color;
    public Thumbnail thumbnail;

    @Override
    public void parseFrom(JSONObject jsonObject) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "23971")) {
            // A null object leaves every field unchanged.
            if (jsonObject == null) {
                return;
            }
            // optString yields an empty string for a missing key, so an absent title or color
            // becomes empty, not null.
            this.title = jsonObject.optString("title");
            this.color = jsonObject.optString("color");
            // A Thumbnail is always created, even without an image key, in which case its
            // parseFrom receives null.
            this.thumbnail = new Thumbnail();
            this.thumbnail.parseFrom(jsonObject.optJSONObject("image"));
            return;
        }
        ipChange.ipc$dispatch("23971", new Object[]{this, jsonObject});
    }

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public JSONObject serializeTo() throws JSONException {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "24012")) {
            JSONObject jsonObject = new JSONObject();
            // image is left out when no thumbnail is set; org.json drops a key whose put value is
            // null, so a null title or color is omitted too.
            if (this.thumbnail != null) {
                jsonObject.put("image", this.thumbnail.serializeTo());
            }
            jsonObject.put("title", this.title);
            jsonObject.put("color", this.color);
            return jsonObject;
        }
        return (JSONObject) ipChange.ipc$dispatch("24012", new Object[]{this});
    }
}
