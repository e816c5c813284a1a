/*
 * Gson data holder for one emotion entry; each field is bound by @SerializedName to the JSON key
 * of the same name, with no logic.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EmotionResource {

    @SerializedName("emotionId")
    public String emotionId;

    @SerializedName("name")
    public String name;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("url")
    public String url;

    @SerializedName("type")
    public int type;

    @SerializedName("urlSign")
    public String urlSign;

    @SerializedName("packageId")
    public String packageId;

}
