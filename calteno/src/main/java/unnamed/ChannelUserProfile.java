package unnamed;

/**
 * A user on a channel message (the sender or the addressee of a p2p message).
 */
public class ChannelUserProfile {
    public String userId;

    public String getUserId() {
        return userId;
    }
}
