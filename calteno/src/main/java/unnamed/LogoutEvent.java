package unnamed;

/** Event-bus event: the user signed out. */
public class LogoutEvent {
}
