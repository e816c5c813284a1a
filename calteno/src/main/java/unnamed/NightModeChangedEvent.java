package unnamed;

/** Posted on the EventBus by NightModeHelper after night mode was switched on or off. */
public class NightModeChangedEvent {
}
