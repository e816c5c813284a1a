/*
 * Buffers log entries in an unbounded in-memory queue and hands them in batches to
 * limitedListener. A batch goes out when a post brings the queue to queueLimitedCount, or when a
 * timer tick, a move to background or a logout from QueueTriggerHandler finds entries waiting. The
 * constructor reads defaults from the subclass, builds the handler and starts it, so the timer and
 * listeners are live once construction ends. The timer is started on each post and stopped by a
 * tick that finds the queue empty.
 */
package com.calteno.open.seer.base.queue;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BaseLogQueue<E> implements QueueTriggerHandler.ITrigger {

    public static final String TAG = "BaseLogQueue";

    public int timerFrequency = 0;

    public int queueLimitedCount = 0;

    public final LinkedBlockingQueue<E> logQueue = new LinkedBlockingQueue<>();

    public final QueueTriggerHandler triggerHandler;

    public final IQueueLimitedListener<E> limitedListener;

    /**
     * The default getters are called during super construction, before subclass fields are
     * initialized, so they must not read subclass instance fields.
     */
    public BaseLogQueue(IQueueLimitedListener<E> limitedListener) {
        this.limitedListener = limitedListener;
        this.timerFrequency = getDefaultTimerFrequency();
        this.queueLimitedCount = getDefaultQueueLimitedCount();
        this.triggerHandler = new QueueTriggerHandler(this, timerFrequency, getLogCategory());
        startTrigger();
    }

    public abstract LogCategory getLogCategory();

    public abstract boolean isFrequencyValid(int frequency);

    public abstract boolean isLogLimitedCountValid(int queueLimitedCount);

    public abstract int getDefaultTimerFrequency();

    public abstract int getDefaultQueueLimitedCount();

    public final int getTimerFrequency() {
        return timerFrequency;
    }

    public final int getQueueLimitedCount() {
        return queueLimitedCount;
    }

    /**
     * Polls until the queue is empty, so entries posted meanwhile may be included; it returns an
     * empty list, never null, when nothing is queued.
     */
    public final List<E> drainQueue() {
        List<E> result = new ArrayList<>();
        E obj = logQueue.poll();
        while (obj != null) {
            result.add(obj);
            obj = logQueue.poll();
        }
        return result;
    }

    public final void dispatchLimitedLogs() {
        List<E> logs = drainQueue();
        if (logs == null) {
            return;
        }
        limitedListener.onLimited(getLogCategory(), getTimerFrequency(), logs);
    }

    public final void startTrigger() {
        triggerHandler.startTrigger();
    }

    public final void stopTrigger() {
        triggerHandler.stopTimer();
    }

    public boolean isQueueEmpty() {
        return CollectionUtil.isEmpty(logQueue);
    }

    @Override
    public void onTrigger() {
        // After stopping, the queue is checked again because a post may have queued an entry and
        // found the timer still looping between the first check and the stop; restarting the timer
        // keeps that entry from being left without a pending flush.
        if (isQueueEmpty()) {
            stopTrigger();
            if (!isQueueEmpty()) {
                startTimerTrigger();
            }
        } else {
            dispatchLimitedLogs();
        }
    }

    public void post(E element) {
        if (!logQueue.offer(element)) {
            //可能的溢出，由于线程安全 消息不会丢失是可靠的，但是需要从新递归一次
            dispatchLimitedLogs();
            post(element);
        } else if (logQueue.size() >= getQueueLimitedCount()) {
            dispatchLimitedLogs();
        }
        // Starts the timer after queuing so an entry below the limit is still flushed later.
        startTimerTrigger();
    }

    public void setFrequency(int frequency) {
        if (!isFrequencyValid(frequency)) {
            return;
        }
        this.timerFrequency = frequency;
        triggerHandler.setTimerFrequency(frequency);
    }

    public void setLogLimitedCount(int queueLimitedCount) {
        if (!isLogLimitedCountValid(queueLimitedCount)) {
            return;
        }
        this.queueLimitedCount = queueLimitedCount;
    }

    public void startTimerTrigger() {
        triggerHandler.startTimer();
    }

}
