// Stand-in for the UC web core's video player hook: the factory that makes the players of a page's video elements.
// The system WebView core plays them itself and never asks the factory.
package com.uc.webview.export.extension;

import com.uc.webview.export.media.MediaPlayerFactory;

public class UCPlayer {
    private static MediaPlayerFactory sFactory;

    public static void setMediaPlayerFactory(MediaPlayerFactory factory) {
        sFactory = factory;
    }
}
