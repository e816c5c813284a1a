/*
 * Wraps each event and its subscription in a RecycledMessage, queues it, and submits itself
 * through execute on the object from eventBus.d() once per enqueue. Each run polls one message and
 * passes it to eventBus.g; finding the queue empty throws IllegalStateException.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Poster;

/**
 * 投递到非UI线程
 */
public class AsyncPoster implements Runnable, Poster {

    public final EventBus eventBus;
    public final PostQueue queue;

    public AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PostQueue();
    }

    @Override
    public void enqueue(Subscription2 subscription, Object event) {
        RecycledMessage pendingPost = RecycledMessage.obtain(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.d().execute(this);
    }

    @Override
    public void run() {
        RecycledMessage pendingPost = queue.poll();
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.g(pendingPost);
    }
}
