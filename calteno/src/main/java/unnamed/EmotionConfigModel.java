/*
 * A Gson-mapped model holding whether the user configured emotions and the list of chosen emotion
 * package ids.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmotionConfigModel {
    @SerializedName("is_config_emotion")
    public boolean isUserConfig;
    @SerializedName("emotion_packages")
    public ArrayList<Long> emotionPackages;
}
