package unnamed;

/**
 * Posted on EventBus as a single channel page finishes (the home theme comes back).
 */
public class LeaveSingleChannelPageEvent {
}
