package com.calteno.open.foundation.utils.os;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * A Handler that carries a name, on the given looper or on the calling thread's.
 */
public class HandlerEx extends Handler {
    public final String name;

    public HandlerEx(String name) {
        this(name, Looper.myLooper());
    }

    public HandlerEx(String name, @NonNull Looper looper) {
        super(looper);
        this.name = name;
    }

}
