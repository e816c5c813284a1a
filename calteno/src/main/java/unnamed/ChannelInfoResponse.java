/*
 * Gson holder that reads the channel_info JSON object as a map from string keys to long values.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ChannelInfoResponse{
    @SerializedName("channel_info")
    public Map<String, Long> channelInfo;
}
