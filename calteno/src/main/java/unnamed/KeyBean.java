/*
 * Gson model holding one string read from the "decryptedKey" field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class KeyBean {
    @SerializedName("decryptedKey")
    public String decryptedKey;
}
