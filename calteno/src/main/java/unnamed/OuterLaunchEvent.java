package unnamed;

/**
 * Posted on the EventBus when a third party has opened a page of the app.
 */
public class OuterLaunchEvent {
}
