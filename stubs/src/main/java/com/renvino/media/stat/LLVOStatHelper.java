/*
 * Stand-in for the LLVO media engine's statistics (com.renvino.media, a native media engine no
 * registry serves): the last stage of binding the media service that was reached.
 */
package com.renvino.media.stat;

public final class LLVOStatHelper {
    public static int startProcessStage;

    private LLVOStatHelper() {
    }

    public static void statStartProcessStage(int stage) {
        startProcessStage = stage;
    }
}
