/*
 * Parses a channel-list reply from a JSON object into a message, a status code and a list of
 * channel items. fromJson reads the top-level message and status, then hands the nested "data"
 * object to parseFrom, which builds one item per object in its "channel" array. Parsing never
 * throws. A null input, a missing "data" object or any exception returns the response with
 * whatever fields were set before that point.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.utils.IJSONSerializable;
import com.calteno.open.feeds.model.api.utils.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListResponse implements IJSONSerializable, InfoFlowJsonConstDef {
    /**
     * Stays null until parseFrom runs, so it is null when the input or its "data" object is
     * missing.
     */
    public List<ChannelItem> channels;
    public String message;
    public int status;

    @NonNull
    public static ChannelListResponse fromJson(JSONObject jSONObject) {
        ChannelListResponse channelListResponse = new ChannelListResponse();
        if (jSONObject == null) {
            return channelListResponse;
        }
        try {
            channelListResponse.setMessage(jSONObject.optString("message"));
            channelListResponse.setStatus(jSONObject.optInt("status"));
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            if (optJSONObject == null) {
                return channelListResponse;
            }
            channelListResponse.parseFrom(optJSONObject);
            return channelListResponse;
        } catch (Exception ignored) {
            return channelListResponse;
        }
    }

    public List<ChannelItem> getChannels() {
        return this.channels;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public void parseFrom(JSONObject jSONObject) {
        // A new list is made on each call, so calling parseFrom again discards earlier items
        // rather than appending to them.
        this.channels = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray("channel");
        if (optJSONArray != null && optJSONArray.length() > 0) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    ChannelItem channelItem = new ChannelItem();
                    channelItem.parseFrom(optJSONObject);
                    // The order is the index in the JSON array, not the position in the list. For
                    // example, if element 1 is not an object, the two items kept get orders 0 and
                    // 2.
                    channelItem.setOrder(i);
                    this.channels.add(channelItem);
                }
            }
        }
    }

    @Override // com.calteno.open.feeds.model.api.utils.IJSONSerializable
    public JSONObject serializeTo() {
        return null;
    }
}
