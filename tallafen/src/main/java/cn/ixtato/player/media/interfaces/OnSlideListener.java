/*
 * Callback contract for a slide gesture, reported as start, progress and end events.
 */
package cn.ixtato.player.media.interfaces;

public interface OnSlideListener {
    void onSlideStart(int type);
    void onSliding(int type, int percentage);
    void onSlideEnd(int type, int duration);

}
