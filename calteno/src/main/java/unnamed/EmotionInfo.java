/*
 * Holds one emotion entry parsed by Gson, where the annotated fields take the JSON keys given.
 * localPath, localCode and localUrl carry no annotation, so by default they bind under their own
 * field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class EmotionInfo {

    public String localPath;

    public String localCode;

    public String localUrl;
    @SerializedName("name")
    public String name;

    @SerializedName(value = "emotionId")
    public int emotionId;

    @SerializedName(value = "type")
    public int type;

    @SerializedName(value = "fileName")
    public String fileName;

    @SerializedName(value = "urlSign")
    public String urlSign;

    @SerializedName(value = "thumbnailFileName")
    public String thumbnailFileName;

    @SerializedName(value = "emotionThumbnailUrl")
    public String emotionThumbnailUrl;

    @SerializedName(value = "emotionUrl")
    public String emotionUrl;

    /**
     * Starts as an empty map, so entries can be added without a null check.
     */
    public Map<String, String> extras = new HashMap<>();

}
