package unnamed;

/**
 * Posted when a single-channel page over the home page closes, which then takes its theme back.
 */
public class LeaveSingleChannelPageEvent {
}
