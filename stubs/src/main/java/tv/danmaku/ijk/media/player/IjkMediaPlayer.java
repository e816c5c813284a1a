/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, not served by any registry here): the
 * native ffmpeg player is not rebuilt; this one plays through the platform player (AndroidMediaPlayer) the options the
 * code sets are for the native player and are dropped.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    public IjkMediaPlayer(int flags, long extra) {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    /** The stream-key timestamp and key file that the native player reads; kept only. */
    public void setBackgroundPic(long timeStamp, String path) {
    }

    /** The address the player actually plays: its data source. */
    public String getAirPlay() {
        return getDataSource();
    }
}
