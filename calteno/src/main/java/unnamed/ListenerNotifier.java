/*
 * Delivers events to listeners on one background daemon thread. scheduleNotify takes a snapshot of
 * the listener list and queues it, and NotifierThread takes snapshots in FIFO order and calls the
 * subclass's deliver once per listener. lock guards the lazy creation of the worker, and the
 * worker's own monitor guards its pending queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public abstract class ListenerNotifier {

    public final Object lock = new Object();

    public List<EventListener> listeners;

    public NotifierThread worker;

    public ListenerNotifier()
    {
    }

    /**
     * Runs on the worker thread, not the caller's thread, once per listener in each queued
     * snapshot.
     */
    public abstract void deliver(EventListener paramEventListener);

    /**
     * 如果调用了多次scheduleNotify就会执行多次 enqueue 入队，
     * 之后NotifierThread.pending队列元素发生变化就立即通知run方法，
     * 从而执行owner.deliver(listeners[i]); 使用持有的listeners都执行一遍
     */
    public void scheduleNotify()
    {
        if ( listeners == null )
        {
            return;
        }

        synchronized (lock)
        {
            if ( listeners == null )
            {
                return;
            }

            if ( worker == null )
            {
                worker = new NotifierThread(this);
                worker.setDaemon(true);
                worker.start();
            }

            // Copying to an array means later changes to listeners do not alter a snapshot already
            // queued. Two calls queue two snapshots, so each listener receives deliver twice.
            worker.enqueue((EventListener[]) listeners.toArray(new EventListener[listeners.size()]));
        }
    }

    public static class NotifierThread extends Thread {

        public void enqueue(EventListener[] eventlistener)
        {
            synchronized (this)
            {
                pending.add(eventlistener);
                notify();
            }
        }

        @Override
        public void run()
        {
            do
            {
                EventListener[] tmp;
                int i;
                try
                {
                    synchronized (this)
                    {
                        while ( pending.isEmpty() )
                        {
                            // wait releases the monitor so enqueue can add and notify. The loop
                            // re-checks the queue after every wake-up.
                            wait();
                        }
                        tmp = pending.remove(0);
                    }
                    // Delivery runs outside the synchronized block, so enqueue is not held up
                    // while listeners run.
                    for ( i = 0; i < tmp.length; i++)
                    {
                        owner.deliver(tmp[i]);
                    }
                }
                catch ( InterruptedException interruptedexception)
                {
                    // An interrupt only restarts the loop, so the thread keeps running.
                    continue;
                }
            } while ( true );
        }

        public final ListenerNotifier owner;
        public final List<EventListener[]> pending = new ArrayList<EventListener[]>();
        public NotifierThread(ListenerNotifier listenernotifier )
        {
            owner = listenernotifier;
        }

    }
}
