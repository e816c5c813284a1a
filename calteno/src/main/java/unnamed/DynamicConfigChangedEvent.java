package unnamed;

/**
 * Posted on the EventBus when the emotion settings changed (a push of biz type 13), so that an open
 * comment input reloads its emotions.
 */
public class DynamicConfigChangedEvent {
}
