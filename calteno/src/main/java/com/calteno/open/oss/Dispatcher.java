package com.calteno.open.oss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Policy on when async requests are executed.
 */
public class Dispatcher {
    /**
     * Concurrency cap: promoteReadyTasks moves tasks to runningQueue only while fewer than this
     * are running. setMaxRequests writes it under the lock and then promotes.
     */
    public int maxRequests = 5;

    /**
     * Tasks waiting to run.
     */
    public Queue<RealTask.AsyncTask> readyQueue = new PriorityBlockingQueue<RealTask.AsyncTask>();
    /**
     * Running tasks.
     */
    public Queue<RealTask.AsyncTask> runningQueue = new PriorityQueue<>();

    /**
     * Set the maximum number of requests to execute concurrently. Above this requests queue in
     * memory, waiting for the running calls to complete.
     *
     * <p>If more than {@code maxRequests} requests are in flight when this is invoked, those requests
     * will remain in flight.
     */
    public void setMaxRequests(int maxRequests) {
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }

        synchronized (this) {
            this.maxRequests = maxRequests;
        }
        // Raising the cap can start waiting tasks at once; lowering it stops no running task.
        promoteReadyTasks();
    }

    public void enqueue(RealTask.AsyncTask task) {
        // readyQueue is a priority queue, so tasks are promoted by AsyncTask ordering, not by
        // arrival order.
        readyQueue.add(task);
        promoteReadyTasks();
    }

    public void finish(RealTask.AsyncTask call) {
        removeTask(runningQueue, call);
    }

    public final <T> void removeTask(Queue<T> calls, T call) {
        // Fails for a task that is not in the queue, such as one finished twice. Each successful
        // removal frees a slot, so promotion follows.
        synchronized (this) {
            if (!calls.remove(call)) throw new AssertionError("Task wasn't in-flight!");
        }
        promoteReadyTasks();
    }

    /**
     * Moves queued calls to executor. Returns true if any calls are currently running.
     */
    public final boolean promoteReadyTasks() {
        List<RealTask.AsyncTask> toExecute = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            // 从准备好队列，移到 running 队列，进行调度执行
            while (runningQueue.size() < maxRequests) {
                RealTask.AsyncTask asyncTask = readyQueue.poll();
                if (asyncTask == null) {
                    break; // No ready calls to promote.
                }
                toExecute.add(asyncTask);
                runningQueue.add(asyncTask);
            }
            isRunning = runningTasksCount() > 0;
        }

        // Tasks are started after the lock is released, so execute2 never runs while this
        // dispatcher's monitor is held.
        for (int i = 0, size = toExecute.size(); i < size; i++) {
            RealTask.AsyncTask asyncTask = toExecute.get(i);
            asyncTask.execute2();
        }
        return isRunning;
    }


    public void cancel(RealTask.AsyncTask asyncTask) {
        // A waiting task is only removed, without cancel2; only a running task is told to stop. A
        // task in neither queue is ignored.
        boolean wasRunning;
        synchronized (this) {
            if (readyQueue.remove(asyncTask)) {
                wasRunning = false;
            } else if (runningQueue.remove(asyncTask)) {
                wasRunning = true;
            } else {
                return;
            }
        }
        promoteReadyTasks();
        if (wasRunning) {
            asyncTask.cancel2();
        }
    }

    /**
     * Returns the running or queued task whose request uuid equals {@code objectKey}, or null.
     */
    public synchronized Task getTaskByObjectKey(String objectKey) {
        // Running tasks are searched before waiting ones; the first uuid match wins.
        for (RealTask.AsyncTask call : runningQueue) {
            if (call.getRealTask().request.uuid().equals(objectKey)) {
                return call.getRealTask();
            }
        }
        for (RealTask.AsyncTask call : readyQueue) {
            if (call.getRealTask().request.uuid().equals(objectKey)) {
                return call.getRealTask();
            }
        }
        return null;
    }

    public synchronized boolean isMaxUploadTask() {
        return runningQueue.size() >= maxRequests;
    }

    /**
     * Returns a snapshot of the tasks that are currently queued for execution.
     */
    public synchronized List<Task> queuedTasks() {
        List<Task> result = new ArrayList<>();
        for (RealTask.AsyncTask call : readyQueue) {
            result.add(call.getRealTask());
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns the number of asynchronous tasks that are currently queued for execution.
     */
    public synchronized int readyTasksCount() {
        return readyQueue.size();
    }

    /**
     * Returns a snapshot of the tasks that are currently running.
     */
    public synchronized List<Task> runningTasks() {
        List<Task> result = new ArrayList<>();
        for (RealTask.AsyncTask call : runningQueue) {
            result.add(call.getRealTask());
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns the number of async tasks that are currently running.
     */
    public synchronized int runningTasksCount() {
        return runningQueue.size();
    }
}
