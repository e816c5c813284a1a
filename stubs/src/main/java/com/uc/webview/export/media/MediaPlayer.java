// Stand-in for the UC web core's media MediaPlayer type, handed between the core and a player factory.
package com.uc.webview.export.media;

public class MediaPlayer {
}
