/*
 * Singly linked chain of handlers; forward passes the event to next and stops silently when next
 * is null.
 */
package unnamed;

/**
 * 事件分发链中的一个处理节点
 */
public abstract class EventChainHandler {
    public EventChainHandler next;

    /**
     * 处理事件，并决定是否继续向下传递
     */
    public abstract void handle(DispatchEvent event);

    /**
     * 继续向下传递事件
     */
    public final void forward(DispatchEvent event) {
        if (next != null) {
            next.handle(event);
        }
    }
}
