/*
 * Single callback raised when the video area is clicked.
 */
package cn.ixtato.player.media.interfaces;

public interface OnVideoClickListener {
    void onVideoClick();
}
