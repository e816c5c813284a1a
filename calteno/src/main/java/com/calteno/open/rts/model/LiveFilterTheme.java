/*
 * Fixed set of image filter themes for the live view. Each constant holds a display label, three
 * float values and three int values named for the Y, U and V channels, and a drawable resource id,
 * all exposed only through getters. getThemes lists every constant in declaration order.
 */
package com.calteno.open.rts.model;

import java.util.Arrays;
import java.util.List;

import unnamed.DrawableResources10;

public enum LiveFilterTheme {

    /**
     * The argument order is label, then the Y, U and V floats, then the Y, U and V ints, then the
     * drawable id.
     */
    LIVE_FILER_EMPTY("无", 1.000f, 1.000f, 1.000f, 0, 0, 0,
            DrawableResources10.icon_c_ban),
    LIVE_FILER_NATURAL("自然", 1.000f, 1.000f, 1.000f, 13, -1, 6,
            DrawableResources10.natural),
    LIVE_FILER_LANDSCAPE("风景", 0.938f, 1.000f, 0.994f, 4, -2, 8,
            DrawableResources10.landscape),
    LIVE_FILER_FILM("胶片", 0.700f, 1.000f, 0.994f, 30, 5, 13,
            DrawableResources10.film),
    LIVE_FILER_REFRESH("清新", 0.938f, 1.000f, 0.994f, 12, 10, 1,
            DrawableResources10.refreshing),
    LIVE_FILER_BLACK_WHITE("黑白", 1.000f, 0.0000f, 0.0000f, 0, 128, 128,
            DrawableResources10.black_white);

    private final String theme;
    private final float dataRateY;
    private final float dataRateU;
    private final float dataRateV;
    private final int dataY;
    private final int dataU;
    private final int dataV;
    private final int drawable;

    LiveFilterTheme(String theme, float dataRateY, float dataRateU, float dataRateV, int dataY, int dataU, int dataV,
                    int drawable) {
        this.theme = theme;
        this.dataRateY = dataRateY;
        this.dataRateU = dataRateU;
        this.dataRateV = dataRateV;
        this.dataY = dataY;
        this.dataU = dataU;
        this.dataV = dataV;
        this.drawable = drawable;
    }

    public static List<LiveFilterTheme> getThemes() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove themes from it.
        return Arrays.asList(LIVE_FILER_EMPTY, LIVE_FILER_NATURAL, LIVE_FILER_LANDSCAPE, LIVE_FILER_FILM,
                LIVE_FILER_REFRESH, LIVE_FILER_BLACK_WHITE);
    }

    public float getDataRateU() {
        return dataRateU;
    }

    public float getDataRateV() {
        return dataRateV;
    }

    public float getDataRateY() {
        return dataRateY;
    }

    public int getDataU() {
        return dataU;
    }

    public int getDataV() {
        return dataV;
    }

    public int getDataY() {
        return dataY;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTheme() {
        return theme;
    }
}
