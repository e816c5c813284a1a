package com.calteno.open.foundation.utils.os;

import android.os.Handler;
import android.os.Looper;

/** A Handler that carries the name its creator gives it (the thread pool, the timer, the floating views). */
public class HandlerEx extends Handler {

    private final String name;

    public HandlerEx(String name, Looper looper) {
        super(looper);
        this.name = name;
    }

    /** Bound to the calling thread's looper. */
    public HandlerEx(String name) {
        super(Looper.myLooper());
        this.name = name;
    }

    @Override
    public String toString() {
        return "HandlerEx(" + name + ")";
    }
}
