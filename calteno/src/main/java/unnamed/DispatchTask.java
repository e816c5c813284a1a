package unnamed;

/**
 * Description 事件分发任务
 */
public final class DispatchTask implements Runnable {
    /**
     * {@link EventDispatcher2}
     */
    public final EventDispatcher2 dispatcher;
    /**
     * {@link DispatchEvent}
     */
    public final DispatchEvent event;

    /**
     * Constructor
     *
     * @param dispatcher Event dispatcher
     * @param event Event
     */
    public DispatchTask(EventDispatcher2 dispatcher, DispatchEvent event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    /**
     * See {@link Runnable#run()}
     */
    @Override
    public final void run() {
        EventSink sink = this.dispatcher.sink;
        try {
            // lazily create the handler once; give up if none can be created
            if (sink.handler == null) {
                // Rechecking under the lock stops two tasks from both creating a handler. If
                // creation returns null, this event is dropped and the next task tries again.
                synchronized (sink) {
                    if (sink.handler == null && (sink.handler = sink.createHandler()) == null) {
                        return;
                    }
                }
            }
            sink.handler.handle(this.event);
        } catch (Throwable e) {
            WpkLog.error("WPK.PS", "log handle error", e);
        }
    }
}
