/*
 * Declares the operations a player back end must supply, from setup and loading a source through
 * playback control to release. It holds no state and enforces no call order itself.
 */
package unnamed;

import android.content.Context;
import android.media.MediaDataSource;

import xyz.luan.audioplayers.ReleaseMode;

public abstract class AudioPlayerDelegate {

    public abstract void setup(boolean firstOption, boolean secondOption, boolean thirdOption, Context context);

    public abstract void setUrl(String url, Context context);

    public abstract int getDuration();

    public abstract void setVolume(double volume);

    public abstract int setRate(double rate);

    public abstract void setDataSource(MediaDataSource dataSource, Context context);

    public abstract void setReleaseMode(ReleaseMode releaseMode);

    public abstract String getPlayerId();

    public abstract int getCurrentPosition();

    public abstract void start(Context context);

    public abstract void resume();

    public abstract void stop();

    public abstract void release();

    public abstract void seekTo(int position);

    public abstract boolean isPlaying();

    public abstract void playSource(String source, boolean flag, Context context);

    /**
     * Two nulls are equal, and a null paired with a non-null is unequal in either order. Otherwise
     * a.equals(b) decides. For example, equalsSafe(null, "x") is false, and so is equalsSafe("x",
     * null), which never calls equals.
     */
    public static boolean equalsSafe(Object a, Object b) {
        return (a == null && b == null) || (a != null && a.equals(b));
    }
}
