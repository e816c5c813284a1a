package com.calteno.open.foundation.utils.os;

import android.os.Handler;
import android.os.Looper;

/** A Handler that carries a name; without a looper it runs on the calling thread's. */
public class HandlerEx extends Handler {
    public final String name;

    public HandlerEx(String name) {
        this(name, Looper.myLooper());
    }

    public HandlerEx(String name, Looper looper) {
        super(looper);
        this.name = name;
    }
}
