/*
 * Stand-in for the controller interface of the Vitamio build the app used (io.vov.vitamio.widget, not served by
 * any registry here): what the VideoView asks of its controller.
 */
package io.vov.vitamio.widget;

import android.view.View;

public interface VideoController {
    void setAnchorView(View view);

    void setMediaPlayer(MediaPlayerControl player);

    void setEnabled(boolean enabled);

    void setFileName(String name);

    void setInfoView(OutlineTextView v);

    void show();

    void show(int timeout);

    boolean isShowing();

    void hide();

    void setOnLoadSucceed();
}
