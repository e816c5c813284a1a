package unnamed;

/**
 * Posted on the EventBus when the "network" config from agua has updated the network settings.
 */
public class NetworkConfigEvent {
}
