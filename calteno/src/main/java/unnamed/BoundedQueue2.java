/*
 * Keeps a bounded first-in-first-out list. offer appends an element and, once the size passes
 * capacity, drops the oldest one. snapshot copies the contents into an array, and dump prints that
 * copy one element per line. offer and snapshot both lock on the list object itself, so any
 * outside code touching the public items field must hold that same lock.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.LinkedList;

/**
 * 有容量界限、先进先出的队列，超出容量时丢弃最早的元素
 */
public class BoundedQueue2<E> {
    private transient static IpChange $ipChange;

    /**
     * 容量
     */
    public final int capacity;
    /**
     * 元素集合
     */
    public final LinkedList<E> items;

    public BoundedQueue2() {
        // Default capacity is 1024 elements.
        this(1024);
    }

    public boolean offer(E e) {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "15525")) {
            return ((Boolean)change.ipc$dispatch("15525", new Object[]{this, e})).booleanValue();
        } else if(e == null) {
            return false;
        } else {
            synchronized(this.items) {
                this.items.addLast(e);
                // Size grows by one per offer, so at most one element is removed each time. With a
                // capacity of 0 or less, the new element is dropped at once and the queue stays
                // empty.
                if(this.items.size() > this.capacity) {
                    this.items.removeFirst();
                }

                return true;
            }
        }
    }

    @NonNull
    public Object[] snapshot() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "15537")) {
            return (Object[])change.ipc$dispatch("15537", new Object[]{this});
        } else {
            synchronized(this.items) {
                return this.items.toArray();
            }
        }
    }

    public String dump() {
        IpChange change = $ipChange;
        if(AndroidInstantRuntime.support(change, "15632")) {
            return (String)change.ipc$dispatch("15632", new Object[]{this});
        } else {
            // Works on a copy, so the lock is not held while each element's toString runs. An
            // empty queue yields the text "null".
            Object[] objects = this.snapshot();
            if (objects != null && objects.length >= 1) {
                StringBuilder sb = new StringBuilder();
                Object[] array = objects;
                int length = objects.length;

                for(int i = 0; i < length; ++i) {
                    Object object = array[i];
                    sb.append(object);
                    sb.append("\n");
                }

                return sb.toString();
            } else {
                return "null";
            }
        }
    }

    public BoundedQueue2(int capacity) {
        this.items = new LinkedList<>();
        this.capacity = capacity;
    }
}
