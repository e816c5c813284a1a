package unnamed;

/**
 * Posted on the event bus by the portrait live room's panel to open the comment input, with the
 * emotion panel or the keyboard.
 */
public class ShowCommentViewEvent {
    public final boolean openEmotionPanel;

    public ShowCommentViewEvent(boolean openEmotionPanel) {
        this.openEmotionPanel = openEmotionPanel;
    }
}
