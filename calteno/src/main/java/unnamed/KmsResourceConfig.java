/*
 * Gson data holder that describes a resource by type, KMS region, encrypted key and URL, with JSON
 * keys equal to the field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class KmsResourceConfig {
    @SerializedName("resType")
    public int resType;

    @SerializedName("kmsRegion")
    public String kmsRegion;

    @SerializedName("encryptedKey")
    public String encryptedKey;

    @SerializedName("resUrl")
    public String resUrl;

    public KmsResourceConfig() {
    }
}
