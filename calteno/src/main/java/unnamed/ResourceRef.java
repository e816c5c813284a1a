/*
 * Holds a resource id, its type and its origin URLs, mapped to JSON keys by Gson.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceRef {
    @SerializedName("uid")
    public String uid;

    @SerializedName("resType")
    public int resType;

    @SerializedName("originUrls")
    public List<String> originUrls;

    public ResourceRef() {
        this("", null);
    }

    public ResourceRef(String uid, List<String> originUrls) {
        this.uid = uid;
        // Both constructors set resType to 1.
        this.resType = 1;
        this.originUrls = originUrls;
    }
}
