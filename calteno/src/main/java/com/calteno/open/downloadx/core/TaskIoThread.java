/*
 * Single background thread that performs queued file writes and closes. Callers run ensureStarted
 * first, which builds the thread and its two static pools. dump then borrows a pooled DumpTask,
 * fills it and blocks while the queue holds 100 entries, and enqueueClose adds a close request
 * without waiting. The run loop takes tasks in FIFO order, hands each to its IODumper, then
 * returns the task and its data buffer to the pools.
 */
package com.calteno.open.downloadx.core;

import com.calteno.open.downloadx.tags.DLCode;

import java.util.LinkedList;

/**
 * 文件IO单独一个线程处理
 *
 */
@SuppressWarnings("all")
public final class TaskIoThread extends Thread {

    /**
     * Set once by ensureStarted, which is synchronized so concurrent first calls start only one
     * thread.
     */
    public static TaskIoThread instance;

    // 单线程全局池
    public static BlockingQueue2<DumpTask> dumpTaskQueue = new BlockingQueue2<>(100);
    /**
     * Assigned only in the private constructor, so both pools stay null until ensureStarted has
     * run.
     */
    public static ObjectPool<DumpTask> dumpTaskPool;
    public static ObjectPool<byte[]> bufferPool;

    public boolean running = true;

    private TaskIoThread() {
        // Both pools hold up to 30 objects and start with 10; each buffer is 64 * 1024 = 65536
        // bytes.
        bufferPool = new ObjectPool<byte[]>(30, 10) {
            @Override
            public byte[] create() {
                return new byte[64 * 1024];
            }
        };
        dumpTaskPool = new ObjectPool<DumpTask>(30, 10) {
            @Override
            public DumpTask create() {
                return new DumpTask();
            }
        };
    }

    /**
     * 请求写文件
     */
    public static void dump(IODumper dumper, byte[] data, int length, long offset, DumperListener listener) throws InterruptedException {
        DumpTask task = ObjectPool.borrowFrom(dumpTaskPool);
        task.fill(dumper, data, length, offset, listener);
        // The data array passes to the IO thread here and goes back to bufferPool after writing,
        // so the caller must not touch it afterwards.
        BlockingQueue2.putTo(dumpTaskQueue, task);
    }

    /**
     * 从复用池中获取缓冲区
     */
    public static byte[] obtainBuffer() {
        return ObjectPool.borrowFrom(bufferPool);
    }

    /**
     * 通知关闭文件流（利用当前IO线程自带的并发控制）
     */
    public static void enqueueClose(IODumper dumper, FileClosedListener listener) {
        // Uses offer rather than put, so close requests never block and can push the queue past
        // its capacity; reset clears data, so run returns no buffer for this task.
        DumpTask task = ObjectPool.borrowFrom(dumpTaskPool);
        task.reset(dumper);
        task.closedListener = listener;
        dumpTaskQueue.offer(task);
    }

    /**
     * 确保异步IO线程启动
     */
    public static synchronized void ensureStarted() {
        if (instance == null) {
            instance = new TaskIoThread();
            instance.start();
        }
    }

    @Override
    public void run() {
        while (running) {
            try {
                // take blocks while the queue is empty; an interrupt is swallowed and the loop
                // re-checks running.
                DumpTask task = BlockingQueue2.takeFrom(dumpTaskQueue);
                task.dumper.dumpData(task);
                if (task.data != null) {
                    ObjectPool.returnToPool(bufferPool, task.data);
                }
                ObjectPool.returnToPool(dumpTaskPool, task);
            } catch (InterruptedException ignore) {
            }
        }
    }

    public interface IODumper {
        public void dumpData(DumpTask task);
    }

    public interface FileClosedListener {
        public void onFileClosed();
    }

    public interface DumperListener {
        public void onDumpFailed(DLCode code);

        public void onDumpSucessed(int length);
    }

    /**
     * Fixed-size ring of reusable objects, where head is the oldest stored slot and count is how
     * many are stored. Example with 30 slots, head 28 and count 5: returnTo writes slot (28+5)%30
     * = 3, while borrow takes slot 28 and moves head to 29.
     */
    public static abstract class ObjectPool<T> {
        public final Object slots[];
        public int head;
        public int count;

        // Initializes the pool with a number of objects that are
        // created immediately.
        public ObjectPool(int size, int initialCount) {
            slots = new Object[size];
            count = 0;
            head = 0;
            for (int i = 0; i < initialCount; i++) {
                returnTo(create());
            }
        }

        // Must be implemented by concrete subclasses. This method is
        // called to create new entries when the need arises.
        public abstract T create();

        // Obtains an instance from the pool, if one is available.
        // If no instances are available, a new one is created.
        public final synchronized T borrow() {
            if (count > 0) {
                Object ret = slots[head];
                slots[head] = null;
                head = (head + 1) % slots.length;
                count--;
                return (T) ret;
            }
            // An empty pool never blocks; it creates a fresh object instead.
            return create();
        }

        // Returns an instance to the pool. If the pool is full, it
        // is discarded.
        public final synchronized void returnTo(T obj) {
            // Once all slots are full, the object is dropped and left to garbage collection.
            if (count < slots.length) {
                slots[(head + count++) % slots.length] = obj;
            }
        }

        public static <T> T borrowFrom(ObjectPool<T> pool) {
            return pool.borrow();
        }

        public static <T> void returnToPool(ObjectPool<T> pool, T t) {
            pool.returnTo(t);
        }
    }

    public final class DumpTask {
        public IODumper dumper;
        public byte[] data;
        public int length;
        public long offset;
        public DumperListener listener;
        public FileClosedListener closedListener;

        public void reset(IODumper dumper) {
            this.dumper = dumper;
            this.data = null;
            this.length = 0;
            this.offset = -1;
            this.listener = null;
        }

        public void fill(IODumper dumper, byte[] data, int length, long offset, DumperListener listener) {
            this.dumper = dumper;
            this.data = data;
            this.length = length;
            this.offset = offset;
            this.listener = listener;
        }
    }

    /**
     * Bounded FIFO on a LinkedList guarded by the queue's own monitor. put waits while the size
     * has reached capacity and wakes waiters when it fills an empty queue; take waits while the
     * queue is empty and wakes waiters when it removes from a full one, so at capacity 100 the
     * take that finds 100 items releases blocked putters.
     */
    public static class BlockingQueue2<T> {
        public final int capacity;
        public final LinkedList<T> items = new LinkedList<T>();

        public BlockingQueue2(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void offer(T x) {
            int c = items.size();
            items.add(x);
            if (c == 0) notifyAll();
        }

        public final synchronized void put(T x) throws InterruptedException {
            while (items.size() >= capacity) {
                wait();
            }
            int c = items.size();
            items.add(x);
            if (c == 0) {
                notifyAll();
            }
        }

        public final synchronized T take() throws InterruptedException {
            while (items.isEmpty()) {
                wait();
            }
            int c = items.size();
            T result = items.remove();
            if (c == capacity) {
                notifyAll();
            }
            return result;
        }

        public static <T> void putTo(BlockingQueue2<T> q, T t) throws InterruptedException {
            q.put(t);
        }

        public static <T> T takeFrom(BlockingQueue2<T> q) throws InterruptedException {
            return q.take();
        }
    }
}
