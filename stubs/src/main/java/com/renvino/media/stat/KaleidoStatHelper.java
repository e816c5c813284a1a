/*
 * Stand-in for the LLVO media engine's transcoder statistics (com.renvino.media, a native media engine
 * no registry serves): the engine's statistics upload is not rebuilt, so nothing is recorded.
 */
package com.renvino.media.stat;

public final class KaleidoStatHelper {
    private KaleidoStatHelper() {
    }

    public static void statKaleidoTranscoderTrace(int code, int businessType, int progress, boolean fromApp) {
    }

    public static void statKaleidoTranscoderCodecInfo(int businessType, String videoCodec, String audioCodec, String width, String height, boolean fromApp) {
    }

    public static void statKaleidoTranscoderCost(long cost, int businessType, boolean fromApp) {
    }
}
