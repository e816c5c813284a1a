/*
 * Queues keyboard events and passes the requested types to one listener. addEvent stores each
 * event in a FIFO queue and in a map that holds the latest event per type. dispatchEventTypes
 * drains the queue and notifies the listener for matching events, so a type queued several times
 * notifies once, carrying its latest event.
 */
package com.calteno.open.live.emotions.model;

import androidx.annotation.IntDef;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SoftKeyboardController {
    public EventQueue queue = new EventQueue();
    public EventListener listener;

    @IntDef({EventType.EDIT_FOCUS, EventType.EDIT_CLEAR_FOCUS, EventType.MOVE_UP, EventType.INTERCEPT_NOTIFY_OPEN})
    public @interface EventType {
        int EDIT_FOCUS = 1;
        int EDIT_CLEAR_FOCUS = 2;
        int MOVE_UP = 3;
        int INTERCEPT_NOTIFY_OPEN = 4;
    }

    public static class KeyboardEvent {
        public @EventType
        int type;

        public KeyboardEvent(@EventType int type) {
            this.type = type;
        }

    }

    public interface EventListener {
        void onEventType(@EventType int type);
    }

    public static class EventQueue {
        public ConcurrentLinkedQueue<KeyboardEvent> pending = new ConcurrentLinkedQueue<>();
        public Map<Integer, KeyboardEvent> eventsById = new HashMap<>();

        public boolean enqueue(KeyboardEvent event) {
            if (event == null) {
                return false;
            }
            pending.offer(event);
            eventsById.put(event.type,  event);
            return true;
        }

        // 同类型只取最新登记的事件；已被移除的类型返回 null
        public KeyboardEvent poll() {
            // Example: enqueue MOVE_UP twice. The first poll returns the second MOVE_UP and clears
            // its map entry. The next poll finds no entry and returns null.
            KeyboardEvent peek = pending.poll();
            if(peek != null) {
                KeyboardEvent ev = eventsById.get(peek.type);
                if(ev != null) {
                    eventsById.remove(peek.type);
                }
                return ev;
            }
            return null;
        }

        public void remove(KeyboardEvent event) {
            if (event == null) {
                return;
            }
            // 使用 Map 查找移除元素
            eventsById.remove(event.type);
        }

        public int size() {
            return pending.size();
        }


    }

    public boolean addEvent(KeyboardEvent event) {
        if (event != null) {
            return queue.enqueue(event);
        }
        return false;
    }

    public void removeEvent(KeyboardEvent event) {
        if (event != null) {
            queue.remove(event);
        }
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void dispatchEventTypes(@EventType int... eventTypes) {
        // Size is read once, so events the listener adds during dispatch wait for the next call.
        // Every polled event is consumed, and events whose type was not requested are dropped.
        int size = queue.size();
        for (int i = 0; i < size; i++) {
            KeyboardEvent ev = queue.poll();
            if (ev != null) {
                for (int type : eventTypes) {
                    if (type == ev.type && this.listener != null) {
                        this.listener.onEventType(ev.type);
                    }
                }
            }
        }
    }
}
