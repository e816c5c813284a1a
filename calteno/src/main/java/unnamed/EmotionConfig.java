package unnamed;

/**
 * The comment-emotion settings of a detail ("comment_emotion" in FeedsDetail); LiveRoomHelper takes
 * isUserConfig as the room's subscribed state.
 */
public class EmotionConfig {
    public boolean isUserConfig;
}
