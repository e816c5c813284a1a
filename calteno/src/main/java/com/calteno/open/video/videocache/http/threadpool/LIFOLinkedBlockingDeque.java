/*
 * Blocking deque that puts offered elements at the head, so consumers reading from the head get
 * the most recent element first.
 */
package com.calteno.open.video.videocache.http.threadpool;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.LinkedBlockingDeque;

public class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
    private static transient IpChange $ipChange;
    @Override
    public boolean offer(T e) {
        IpChange change = LIFOLinkedBlockingDeque.$ipChange;
        if (AndroidInstantRuntime.support(change, "43104")) {
            return (boolean)change.ipc$dispatch("43104", new Object[] { this, e });
        }
        // ThreadPoolExecutor queues tasks through offer, and the inherited take and poll read from
        // the head, so the newest task is handed out first. add and put are not overridden and
        // still append at the tail.
        return super.offerFirst(e);
    }

    @Override
    public T remove() {
        IpChange change = LIFOLinkedBlockingDeque.$ipChange;
        if (AndroidInstantRuntime.support(change, "43110")) {
            return (T)change.ipc$dispatch("43110", new Object[] { this });
        }
        // Returns the same head element as the inherited remove and throws NoSuchElementException
        // when the deque is empty.
        return super.removeFirst();
    }
}
