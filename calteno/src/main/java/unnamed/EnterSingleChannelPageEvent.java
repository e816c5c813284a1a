package unnamed;

/**
 * Posted when a single-channel page opens over the home page, which then sets its theme aside.
 */
public class EnterSingleChannelPageEvent {
}
