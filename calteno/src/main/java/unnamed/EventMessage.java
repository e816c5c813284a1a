package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;

/** One event sent to an observer: obtain(), build(event id, observer), send() hands it over with an empty bundle. */
public final class EventMessage {
    private int event;
    @Nullable
    private IObserver observer;

    public static EventMessage obtain() {
        return new EventMessage();
    }

    public EventMessage build(int event, @Nullable IObserver observer) {
        this.event = event;
        this.observer = observer;
        return this;
    }

    /** Nothing is sent without an observer. */
    public boolean send() {
        if (observer == null) {
            return false;
        }
        RecyclableBundle bundle = RecyclableBundle.obtain();
        boolean handled = observer.handleEvent(event, bundle, null);
        bundle.recycle();
        return handled;
    }
}
