package unnamed;

/**
 * Posted on the event bus by the portrait live room when the comment keyboard opens, with its
 * height, or closes.
 */
public class CommentInputStateEvent {
    public final boolean open;
    public final int height;

    public CommentInputStateEvent(boolean open, int height) {
        this.open = open;
        this.height = height;
    }
}
