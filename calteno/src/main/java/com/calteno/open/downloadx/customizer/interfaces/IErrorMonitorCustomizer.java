/*
 * Receives notice of an out-of-memory condition for the host to handle.
 */
package com.calteno.open.downloadx.customizer.interfaces;

public interface IErrorMonitorCustomizer {

    void onOutOfMemory();
}
