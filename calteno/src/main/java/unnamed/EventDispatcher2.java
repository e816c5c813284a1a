/*
 * Holds the process-wide event dispatcher. It is created when InstanceHolder is first initialized,
 * and its sink starts as a StateFactory that can be replaced through the public field.
 */
package unnamed;

/**
 * Description 事件分发
 */
public final class EventDispatcher2 {
    /**
     * Event sink
     */
    public EventSink sink;

    /**
     * Constructor
     */
    private EventDispatcher2() {
        this.sink = new StateFactory();
    }

    /**
     * Event dispatcher singleton holder
     */
    public static final class InstanceHolder {
        public static final EventDispatcher2 instance = new EventDispatcher2();

        public static EventDispatcher2 getInstance() {
            return instance;
        }
    }

}
