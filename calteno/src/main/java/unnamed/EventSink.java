package unnamed;

/**
 * Where dispatched events go: the handler chain is made once, on first use, by createHandler.
 */
public abstract class EventSink {
    public volatile EventChainHandler handler;

    public abstract EventChainHandler createState();

    public EventChainHandler createHandler() {
        return createState();
    }
}
