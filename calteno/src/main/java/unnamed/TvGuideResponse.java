/*
 * Gson model: the JSON key tv_guides fills listingList with LiveRoom.TvGuide entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

import java.util.List;

public final class TvGuideResponse {

    @SerializedName(value = "tv_guides")
    public List<LiveRoom.TvGuide> listingList;
}
