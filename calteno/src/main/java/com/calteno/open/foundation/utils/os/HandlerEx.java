package com.calteno.open.foundation.utils.os;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * A Handler that carries a name (shown by toString), on the given Looper or on the current
 * thread's.
 */
public class HandlerEx extends Handler {
    private final String name;

    public HandlerEx(String name) {
        this(name, Looper.myLooper());
    }

    public HandlerEx(String name, Looper looper) {
        super(looper);
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return "HandlerEx{" + name + "}";
    }
}
