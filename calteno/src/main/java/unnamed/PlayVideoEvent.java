package unnamed;

/**
 * Posted on the event bus when a full-page video starts (pause) or ends, so a live room's player
 * pauses or plays again.
 */
public class PlayVideoEvent {
    public final boolean pause;

    public PlayVideoEvent(boolean pause) {
        this.pause = pause;
    }
}
