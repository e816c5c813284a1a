// Stand-in for the UC web core's media player factory: makes the player and controller of a page's video element.
package com.uc.webview.export.media;

import android.content.Context;

public abstract class MediaPlayerFactory {
    public abstract boolean valid();

    public abstract void init(Context context, Settings settings, String extra);

    public abstract MediaController createMediaController(int id, Context context, Object extra);

    public abstract MediaPlayer create(int id, Context context, String source, boolean firstOption,
                                       boolean secondOption, String extra);

    /** Statistics the core reports about a player. */
    public void onUploadStatistics(String name, String data) {
    }
}
