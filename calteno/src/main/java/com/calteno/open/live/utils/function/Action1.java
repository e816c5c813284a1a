/*
 * Callback that takes one non-null argument of type T and returns nothing.
 */
package com.calteno.open.live.utils.function;

import androidx.annotation.NonNull;

public interface Action1<T> {
    void run(@NonNull T t);
}
