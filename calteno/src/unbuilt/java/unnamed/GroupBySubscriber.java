/*
 * Splits upstream items into groups by keySelector. Each item is mapped with valueSelector and
 * pushed into its group's GroupedSource. New groups are queued and sent to child by drain, which
 * keeps to child's requested count and then requests the same number of items upstream through the
 * producer arbiter. groupCount counts the open groups plus one share for the main stream; when it
 * falls to zero, the subscriber unsubscribes. onCompleted and onError set done, and drain then
 * sends the final signal, with completion waiting until the queue is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Producer;
import rx.functions.Func1;

public final class GroupBySubscriber<T, K, V> extends Subscriber2<T> {
    /**
     * Stands in for a null key in the groups map; removeGroup and onNext apply the same
     * substitution, so lookups for a null key match.
     */
    public static final Object NULL_KEY = new Object();
    public Func1<? super T, ? extends K> keySelector;
    public Func1<? super T, ? extends V> valueSelector;
    /**
     * Holds the mapping between keys and groups.
     */
    public Map<Object, GroupedSource<K, V>> groups;
    /**
     * Store the keys of evicted groups.
     */
    public Queue<K> evictedKeys;
    /**
     * Arbiter for the requests made to the upstream producer.
     */
    public RequestArbiter producer;
    public int bufferSize;
    public boolean delayError;
    public AtomicInteger groupCount;
    public Queue<GroupedObservable<K, V>> queue;
    public AtomicBoolean cancelled;
    public Subscriber2<? super GroupedObservable<K, V>> child;
    public AtomicLong requested;
    public AtomicInteger wip;
    public Throwable error;
    public volatile boolean done;

    /*
     * To remove any partial groups from the map
     */
    public void removeGroup(K key) {
        // The count drops only when a group was actually removed, so removing the same key twice
        // decrements once.
        if (groups.remove(key != null ? key : NULL_KEY) != null) {
            // Zero means the main stream has terminated and every group is gone, so the upstream
            // subscription is released.
            if (groupCount.decrementAndGet() == 0) {
                this.unsubscribe();
            }
        }
    }

    public boolean checkTerminated(boolean done, boolean empty, Subscriber2<? super GroupedObservable<K, V>> child,
                            Queue<?> q) {
        // An error is sent as soon as done is set, even with groups still queued; completion waits
        // for an empty queue.
        if (done) {
            Throwable error = this.error;
            if (error != null) {
                errorAll(child, q, error);
                return true;
            } else if (empty) {
                this.child.onCompleted();
                return true;
            }
        }
        return false;
    }

    public void drain() {

        // Only the caller that moves wip from 0 runs the loop; a concurrent caller just adds to
        // wip, and the running loop goes round again for it.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        final Queue<GroupedObservable<K, V>> q = this.queue;
        final Subscriber2<? super GroupedObservable<K, V>> child = this.child;

        for (; ;) {
            if (checkTerminated(done, q.isEmpty(), child, q)) {
                return;
            }

            long requests = requested.get();
            boolean unbounded = requests == Long.MAX_VALUE;
            long emitted = 0L;

            while (requests != 0L) {
                // done is read before polling; if it was already true and the poll finds nothing,
                // no further group can arrive, so terminating is correct.
                boolean d = done;
                GroupedObservable<K, V> v = q.poll();
                boolean empty = v == null;

                if (checkTerminated(d, empty, child, q)) {
                    return;
                } else
                if (empty) {
                    break;
                }

                child.onNext(v);

                requests--;
                emitted++;
            }
            if (emitted != 0) {
                if (!unbounded) {
                    // For a bounded request, the emitted count is subtracted from requested; an
                    // unbounded request stays at Long.MAX_VALUE.
                    RequestCounter.produced(requested, emitted);
                }

                // Every group handed to child is followed by a request for the same number of
                // items from upstream.
                producer.request(emitted);
            }

            // Subtracts the passes already handled. For example, if two drain calls arrived during
            // this pass, wip is 3; subtracting 1 leaves 2, so the loop runs again, and the next
            // subtraction of 2 reaches 0 and exits.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void errorAll(Subscriber2<? super GroupedObservable<K, V>> child, Queue<?> q, Throwable e) {
        q.clear();
        // The groups are copied before the map is cleared, so every group still receives the
        // error.
        List<GroupedSource<K, V>> list = new ArrayList<GroupedSource<K, V>>(groups.values());
        groups.clear();
        if (evictedKeys != null) {
            evictedKeys.clear();
        }

        for (GroupedSource<K, V> s : list) {
            s.onError(e);
        }

        child.onError(e);
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        // Every open group completes before done is set, and the evicted-key queue is emptied.
        for (GroupedSource<K, V> e : groups.values()) {
            e.complete();
        }
        groups.clear();
        if (evictedKeys != null) {
            evictedKeys.clear();
        }
        done = true;
        // Drops the main stream's share of groupCount.
        groupCount.decrementAndGet();
        drain();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            // After termination, a late error goes to the global ErrorHandlers instead of child.
            ErrorHandlers.onError(e);
            return;
        }
        error = e;
        done = true;
        groupCount.decrementAndGet();

        drain();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        final Queue<GroupedObservable<K, V>> q = queue;

        final Subscriber2<? super GroupedObservable<K, V>> child = this.child;

        K key;
        try {
            key = keySelector.call(t);
        } catch (Throwable ex) {
            // A selector failure releases upstream and errors all groups and child at once,
            // without going through drain.
            this.unsubscribe();
            errorAll(child, q, ex);
            return;
        }
        Object mapKey = key != null ? key : NULL_KEY;
        GroupedSource<K, V> group = groups.get(mapKey);
        boolean newGroup = false;
        if (group == null) {
            // if the main has cancelled, don't create new groups
            if (cancelled.get()) {
                return;
            }
            group = GroupedSource.create(key, bufferSize, this, delayError);
            groups.put(mapKey, group);

            groupCount.getAndIncrement();
            newGroup = true;
        }

        V value;

        try {
            value = valueSelector.call(t);
        } catch (Throwable ex) {
            this.unsubscribe();
            errorAll(child, q, ex);
            return;
        }

        // The value reaches the group before a new group is queued, so child never gets an empty
        // new group.
        group.onNext(value);

        if (evictedKeys != null) {
            K evictedKey;
            // Evicted keys are handled after each item, and each group still in the map is
            // completed.
            while ((evictedKey = evictedKeys.poll()) != null) {
                GroupedSource<K, V> evictedGroup = groups.get(evictedKey);
                if (evictedGroup != null) {
                    evictedGroup.complete();
                }
            }
        }

        if (newGroup) {
            // Only a new group adds to the queue, so drain is started only then.
            q.offer(group);

            drain();
        }
    }

    @Override
    public void setProducer(Producer p) {
        // Passes the upstream producer to the arbiter, which sends the requests that drain makes.
        producer.setProducer(p);
    }
}
