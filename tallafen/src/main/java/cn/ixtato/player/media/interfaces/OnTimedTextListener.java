/*
 * Receives subtitle updates, either as a pixel buffer with its width and height or as plain text.
 */
package cn.ixtato.player.media.interfaces;

public interface OnTimedTextListener {
    void onTimedTextUpdate(byte[] pixels, int width, int height);

    void onTimedText(String text);
}
