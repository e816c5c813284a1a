/*
 * Callback for memory pressure: one event carries a float reading, the other carries none.
 */
package com.calteno.open.launcher.monitor;

public interface LowMemoryListener {

    void onTouchTop(float rom);

    void onLowMemory();

}
