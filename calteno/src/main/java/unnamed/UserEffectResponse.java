package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an effect sent in a live room: the sender's comment info and the effect, which the
 * room shows at once as the sender's own effect comment.
 */
public class UserEffectResponse {
    @SerializedName("data")
    public UserResponse.UserInfo data;
    @SerializedName("effect")
    public CommentBean.CommentAuthor effect;
}
