/*
 * Holds one video's record as mapped by Gson; each field is bound to the JSON key in its
 * SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class VideoInfo2 {

    @SerializedName("fileId")
    public String fileId;

    @SerializedName("coverImg")
    public String coverImg;

    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * The key must match the incoming JSON exactly, spelling included.
     */
    @SerializedName("vedioName")
    public String vedioName;

    /**
     * Absent keys leave these ints at 0.
     */
    @SerializedName("videoDuration")
    public int videoDuration;

    @SerializedName("videoSize")
    public int videoSize;

    @SerializedName("liveRoomNumber")
    public String liveRoomNumber;
}
