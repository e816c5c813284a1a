package unnamed;

/**
 * A floating player window's state change, as the feed's highlight controller receives it over the event bus: the
 * window's type and its state (2: the window was closed).
 */
public class FloatingStateEvent {
    public int type;
    public int state;
}
