/*
 * Stand-in for the LLVO media engine's native library loader (com.renvino.media, a native media
 * engine no registry serves): the engine's libraries are not on this machine, so none loads.
 */
package com.renvino.media;

public final class SoLoader {
    private SoLoader() {
    }

    public static void tryLoadResources() {
    }

    public static boolean isValid() {
        return false;
    }
}
