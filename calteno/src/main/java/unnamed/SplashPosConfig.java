/*
 * Gson model mapping five JSON keys for splash and card positions to strings; missing keys leave
 * fields null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class SplashPosConfig {

    @SerializedName("splash_4")
    public String splashPos4;

    @SerializedName("splash_16")
    public String splashPos16;

    @SerializedName("floating")
    public String floating;

    @SerializedName("carouse_card")
    public String carouseCard;

    @SerializedName("single_card")
    public String singleCard;

}
