package com.aliyun.player;

import android.content.Context;

/**
 * Stand-in for the Aliyun engine's player factory (the engine is not rebuilt): hands out
 * {@link StandInPlayer}s.
 */
public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer(null);
    }

    public static AliPlayer createAliPlayer(Context context, String traceId) {
        return new StandInPlayer(traceId);
    }

    public static AliLiveShiftPlayer createAliLiveShiftPlayer(Context context) {
        return new StandInPlayer(null);
    }

    public static AliLiveShiftPlayer createAliLiveShiftPlayer(Context context, String traceId) {
        return new StandInPlayer(traceId);
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
