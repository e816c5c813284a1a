/*
 * A LinkedList that stays at most limit long: each add appends, then drops the oldest elements
 * until the size fits.
 */
package com.calteno.open.launcher.log.trigger;

import java.util.LinkedList;

public class ErrorRequestTagLimitedQueue<E> extends LinkedList<E> {
    private int mLimit;

    public ErrorRequestTagLimitedQueue(int limit) {
        mLimit = limit;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > mLimit) {
            try {
                super.remove();
            } catch (Exception ignore) {
            }
        }
        return true;
    }
}
