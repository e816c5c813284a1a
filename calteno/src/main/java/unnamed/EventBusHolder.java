/*
 * Holds an EventBus together with one target object, both fixed at construction.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHolder {
    public final EventBus eventBus;
    public final Object target;

    public EventBusHolder(EventBus eventBus, Object target) {
        this.eventBus = eventBus;
        this.target = target;
    }
}
