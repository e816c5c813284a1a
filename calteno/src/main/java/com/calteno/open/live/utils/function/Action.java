/*
 * Callback that takes no argument and returns nothing, invoked through run.
 */
package com.calteno.open.live.utils.function;

// 无参
public interface Action {
    void run();
}
