package unnamed;

/** Event-bus event: a service changed state. */
public class ServiceEvent {
}
