/*
 * Contract to load one snapshot of a source at a size and position, then dispose.
 */
package com.uc.flutterllvo.adapter;

public interface ISnapshotInvokeInterface {
    boolean loadSnapshot(String source, int width, int height, long position);
    void dispose();
}
