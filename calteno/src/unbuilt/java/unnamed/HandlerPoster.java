/*
 * Delivers posted events in batches on the thread of the given Looper. enqueue may be called from
 * any thread: it wraps the subscription and event with RecycledMessage.obtain and passes the
 * result to queue.a under the object's lock. It sends a handler message only when handlerActive is
 * false, so at most one such message is pending at a time. handleMessage takes posts from queue.b
 * and passes each to eventBus.g until b returns null or maxMillisInHandler runs out, then sends
 * itself another message to carry on.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Poster;

public class HandlerPoster extends Handler implements Poster {
    public final EventBus eventBus;
    public boolean handlerActive;
    public final int maxMillisInHandler;
    public final yw5 queue;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInHandler) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInHandler = maxMillisInHandler;
        this.queue = new yw5();
    }

    @Override
    public void enqueue(Subscription2 subscription, Object event) {
        RecycledMessage pendingPost = RecycledMessage.obtain(subscription, event);
        synchronized (this) {
            this.queue.a(pendingPost);
            if (!this.handlerActive) {
                this.handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            long started = SystemClock.uptimeMillis();
            do {
                RecycledMessage pendingPost = this.queue.b();
                if (pendingPost == null) {
                    // Check again under the lock so enqueue cannot slip a post in unseen
                    synchronized (this) {
                        pendingPost = this.queue.b();
                        if (pendingPost == null) {
                            this.handlerActive = false;
                            return;
                        }
                    }
                }
                this.eventBus.g(pendingPost);
            } while (SystemClock.uptimeMillis() - started < this.maxMillisInHandler);
            if (sendMessage(obtainMessage())) {
                this.handlerActive = true;
                return;
            }
            throw new EventBusException("Could not send handler message");
        } catch (Throwable th) {
            // Clearing the flag on any failure lets a later enqueue send a fresh message instead
            // of waiting for one that will never arrive.
            this.handlerActive = false;
            throw th;
        }
    }
}
