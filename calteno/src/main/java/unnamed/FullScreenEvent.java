package unnamed;

/**
 * Posted on the event bus when a video enters full screen.
 */
public class FullScreenEvent {
}
