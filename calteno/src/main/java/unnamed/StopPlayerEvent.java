package unnamed;

/**
 * Tells a live room page, from a room push, whether to stop its player and whether to close the
 * TV audio floating ball.
 */
public class StopPlayerEvent {
    public final boolean stopPlayer;
    public final boolean closeTvAudio;

    public StopPlayerEvent(boolean stopPlayer, boolean closeTvAudio) {
        this.stopPlayer = stopPlayer;
        this.closeTvAudio = closeTvAudio;
    }
}
