/*
 * Stand-in for the frame-rate counter of the program's Flutter engine build (io.flutter, an engine no
 * registry serves): counts the frames drawn in each second and writes the last count with the
 * rendering mode. The display is off (ENABLE false), as in a release build.
 */
package io.flutter.embedding.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class FlutterFPS {
    public static boolean ENABLE = false;

    private static String renderingMode = "";
    private static long secondStart;
    private static int frames;
    private static int fps;
    private static final Paint PAINT = new Paint();

    static {
        PAINT.setColor(Color.RED);
        PAINT.setTextSize(36f);
    }

    private FlutterFPS() {
    }

    public static void setRenderingMode(String mode) {
        renderingMode = mode;
    }

    /** Counts one frame; true when a second has passed and the count was taken. */
    public static boolean calculate() {
        long now = System.nanoTime();
        frames++;
        if (secondStart == 0) {
            secondStart = now;
            return false;
        }
        if (now - secondStart < 1_000_000_000L) {
            return false;
        }
        fps = frames;
        frames = 0;
        secondStart = now;
        return true;
    }

    public static void draw(Canvas canvas, View view, boolean bottom) {
        float y = bottom ? view.getHeight() - PAINT.getTextSize() : PAINT.getTextSize();
        canvas.drawText(renderingMode + " " + fps + " fps", PAINT.getTextSize(), y, PAINT);
    }
}
