package unnamed;

/**
 * Posted on EventBus as a single channel page opens (the home theme folds its skin away).
 */
public class EnterSingleChannelPageEvent {
}
