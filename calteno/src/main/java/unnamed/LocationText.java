/*
 * Gson-mapped holder for a JSON object with location, locationSign and text string fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LocationText {
    @SerializedName("location")
    public String location;
    @SerializedName("locationSign")
    public String locationSign;
    @SerializedName("text")
    public String text;

    public LocationText() {
    }
}
