/*
 * Wraps one OssRequest into a task that can be queued once on the client's dispatcher and
 * canceled. enqueue marks the task executed, tells the event listener, stores the request through
 * the client's persistence and hands an inner AsyncTask to the dispatcher. When that AsyncTask
 * runs, execute2 passes the request through the client's interceptors, updates the stored record,
 * then creates and starts an InternalTask for it. AsyncTask instances order themselves by priority
 * and then by a per-priority sequence index. Build tasks with create, since the constructor alone
 * leaves listener null and enqueue calls it.
 */
package com.calteno.open.oss;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class RealTask implements Task {
    /**
     * Each method first asks AndroidInstantRuntime.support whether this hook handles the method's
     * key, and if so returns what ipc$dispatch gives instead of running its own body.
     */
    private static transient IpChange $ipChange;
    public final OssClient client;
    public OssRequest request;
    public EventListener listener;

    /**
     * Null until enqueue runs; cancel passes it to the dispatcher as it is.
     */
    public AsyncTask asyncTask;

    /**
     * Volatile so a value written by cancel on one thread is read by isCanceled on another without
     * locking.
     */
    public volatile boolean canceled;
    /**
     * Only read and written under the lock on this in enqueue; this class never resets it, so a
     * task is enqueued at most once.
     */
    public boolean executed;

    public RealTask(OssClient client, OssRequest request) {
        this.client = client;
        this.request = request;
    }

    public static RealTask create(OssClient client, OssRequest request) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11785")) {
            return (RealTask) ipChange$.ipc$dispatch("11785", new Object[]{client, request});
        }
        RealTask call = new RealTask(client, request);
        // Gives the task a listener tied to this request; the plain constructor leaves listener
        // null.
        call.listener = client.eventListenerFactory.create(request);

        return call;
    }

    @Override
    public void cancel() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11362")) {
            ipChange$.ipc$dispatch("11362", new Object[]{this});

        } else {
            // Set before the dispatcher call, so isCanceled already reports true while the
            // dispatcher handles the cancel.
            canceled = true;

            client.dispatcher.cancel(asyncTask);
        }
    }

    @Override
    public boolean isCanceled() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11776")) {
            return ((Boolean) ipChange$.ipc$dispatch("11776", new Object[]{this})).booleanValue();
        }
        return canceled;
    }

    @Override
    public void enqueue(Callback callback) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11643")) {
            ipChange$.ipc$dispatch("11643", new Object[]{this, callback});
            return;
        }
        // Check and set share one lock, so of two threads racing to enqueue only one passes and
        // the other gets IllegalStateException.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }

        // The listener hears taskStart before the request is persisted or queued.
        listener.taskStart(this);

        // Persisted with the request as given, before the dispatcher can run execute2(), which
        // then updates the record with the intercepted request.
        client.persistence.insert(request, null);

        // The AsyncTask constructor takes the next index for the request's priority, so ordering
        // within a priority follows the order enqueue is called.
        asyncTask = new AsyncTask(callback);
        client.dispatcher.enqueue(asyncTask);
    }

    @NonNull
    @Override
    public OssRequest ossRequest() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11868")) {
            return (OssRequest) ipChange$.ipc$dispatch("11868", new Object[]{this});
        }
        return request;
    }

    /**
     * Inner, non-static class, so it reads and replaces the enclosing task's request and uses its
     * client and listener.
     */
    public class AsyncTask implements Comparable<AsyncTask> {
        private static transient IpChange $ipChange;
        public final Callback callback;
        /**
         * Null until execute2 creates it; cancel2 checks for that.
         */
        public InternalTask internalTask;
        /**
         * Sequence number within the request's priority, fixed at construction; breaks priority
         * ties in compareTo.
         */
        public int index;

        public AsyncTask(Callback callback) {
            this.callback = callback;

            index = TaskIndexCounter.getInstance().nextIndex(request);
        }

        public void cancel2() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "10931")) {
                ipChange$.ipc$dispatch("10931", new Object[]{this});
                return;
            }
            // Read into a local once, so the null check and the cancel call use the same reference
            // even if execute2 assigns the field meanwhile.
            InternalTask task = internalTask;
            if (task != null) {
                task.cancel();
            }
        }

        public void execute2() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "11001")) {
                ipChange$.ipc$dispatch("11001", new Object[]{this});
                return;
            }
            try {
                // 依次经过拦截器处理请求
                List<OssInterceptor> array = client.interceptors;
                for (int i = 0, size = array.size(); i < size; i++) {
                    OssInterceptor interceptor = array.get(i);
                    // Each interceptor gets the previous one's output and the result replaces the
                    // enclosing request field, so ossRequest() afterwards returns the intercepted
                    // request; an empty list leaves it unchanged.
                    request = interceptor.intercept(request);
                }

                // Runs only after every interceptor succeeds; if one throws, the stored record
                // keeps the request enqueue inserted.
                client.persistence().update(request);

                OssTaskFactory factory = new OssTaskFactory();
                // Stored in the field before execute starts, so cancel2 can reach the running
                // task.
                internalTask = factory.create(client, listener, request, this, callback);

                internalTask.execute();
            } catch (Exception e) {
                listener.taskFailed(RealTask.this, e);

                callback.onFailure(RealTask.this, e);
            }
        }

        public RealTask getRealTask() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "11067")) {
                return (RealTask) ipChange$.ipc$dispatch("11067", new Object[]{this});
            }
            return RealTask.this;
        }

        public int getPriority() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "11205")) {
                return ((Integer) ipChange$.ipc$dispatch("11205", new Object[]{this})).intValue();
            }
            // Reads the enclosing task's current request, so a priority set by an interceptor
            // changes this task's ordering.
            return request.priority;
        }

        @Override
        public String toString() {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "11264")) {
                return (String) ipChange$.ipc$dispatch("11264", new Object[]{this});
            }
            return "AsyncTask{" +
                    "url=" + request.url +
                    "index=" + index +
                    '}';
        }

        @Override
        public int compareTo(AsyncTask o) {
            IpChange ipChange$ = $ipChange;
            if (AndroidInstantRuntime.support(ipChange$, "10936")) {
                return ((Integer) ipChange$.ipc$dispatch("10936", new Object[]{this, o})).intValue();
            }

            // 优先级高的在前，同优先级按序号先后
            int compare = compareIndices(o.getPriority(), getPriority());
            if (compare == 0) {
                return compareIndices(index, o.index);
            }
            return compare;
        }
    }

    /**
     * Returns -1, 0 or 1 by relational comparison, so the sign is right even for ints whose
     * difference would overflow.
     */
    public static int compareIndices(int o1, int o2) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11429")) {
            return ((Integer) ipChange$.ipc$dispatch("11429", new Object[]{Integer.valueOf(o1), Integer.valueOf(o2)})).intValue();
        }
        if (o1 < o2) {
            return -1;
        } else {
            return (o1 == o2 ? 0 : 1);
        }
    }
}
