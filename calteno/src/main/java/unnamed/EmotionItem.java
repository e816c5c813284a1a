package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One emotion package: its id, name, icon, zip and zip sign, its download status
 * (StatusManager's codes) and its emotions, as read from the package's info.json.
 */
public class EmotionItem {

    @SerializedName("emotionPackageId")
    public long emotionPackageId;

    @SerializedName("name")
    public String name;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("zipUrl")
    public String zipUrl;

    @SerializedName("sign")
    public String sign;

    public int status;

    @SerializedName("emotions")
    public ArrayList<EmotionInfo> emotions = new ArrayList<>();

    @Override
    public String toString() {
        return "EmotionItem{emotionPackageId=" + emotionPackageId + ", name=" + name + ", status=" + status
                + ", emotions=" + (emotions == null ? 0 : emotions.size()) + "}";
    }
}
