/*
 * Holds up to 100 idle instances of one type. acquire takes one from the queue, or builds a new
 * one through the no-argument constructor, and then fills it. recycle cleans an item and queues it
 * at most once.
 */
package com.calteno.open.seer.util.reuse;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings("unchecked")
public class ReusablePoolItem<T extends IReusable> {
    public LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>(100);
    /**
     * Identity hashes of the items now in the queue, kept in step with it so the same object is
     * not queued twice.
     */
    public final Set<Integer> identityHashes = new HashSet<>();


    public T acquire(Class<T> clazz, Object... extras) {
        T content = queue.poll();
        if (content == null) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                content = constructor.newInstance();
            } catch (Exception e) {
                // Returns null when construction fails, so a caller of obtain can receive null.
                return content;
            }
            try {
                // Errors from fill are ignored for a new instance, while for a reused one they
                // reach the caller.
                content.fill(extras);
            } catch (Exception ignore) {

            }
        } else {
            int identityHash = System.identityHashCode(content);
            synchronized (identityHashes) {
                identityHashes.remove(identityHash);
            }
            content.fill(extras);
        }
        return content;
    }


    public void recycle(T item) {
        item.clean();
        int identityHash = System.identityHashCode(item);
        synchronized (identityHashes) {
            if (!identityHashes.contains(identityHash)) {
                identityHashes.add(identityHash);
                // offer returns false when all 100 slots are taken; the item is then dropped and
                // its hash removed, so the set lists only queued items.
                if (!queue.offer(item)) {
                    identityHashes.remove(identityHash);
                }
            }
        }

    }

}
