/*
 * Holds the like-button configuration, with Gson filling each field from the snake_case JSON key
 * named in its annotation; a key that is absent leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 点赞配置
 */
public class LikeIconConfig {

    @SerializedName("like_icon")
    public String mLikeIcon;

    @SerializedName("dynamic_icon_list")
    public List<String> mDynamicIconList;

    @SerializedName("like_number_background_color")
    public String mLikeNumBackgroundColor;

    @SerializedName("like_number_color")
    public String mLikeNumColor;

    @SerializedName("like_background_icon")
    public String mLikeBackgroundIcon;

    @SerializedName("plus_one_icon")
    public String mPlusOneIcon;

}
