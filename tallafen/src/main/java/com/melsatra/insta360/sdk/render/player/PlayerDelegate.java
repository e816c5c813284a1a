/*
 * Wraps an ISurfacePlayer that may be absent and forwards playback, query and listener calls to
 * it. Callers can therefore use the delegate before a player exists. While no player is set, each
 * method either does nothing or returns a fixed fallback. start, pause, resume and stop check
 * isPlaying first, so they only reach the player when its current state calls for that action.
 * Listeners go straight to whatever player is current at that moment.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.insta360.arutils.utils.Insta360Log;

import org.rajawali3d.materials.textures.ISurfacePlayer;

public class PlayerDelegate {

    private ISurfacePlayer player;

    public ISurfacePlayer getPlayer() {
        return player;
    }

    /**
     * The previous player is not stopped or destroyed here. Listeners registered earlier stay on
     * the old player, so set them again after each swap.
     */
    public void setPlayer(ISurfacePlayer player) {
        this.player = player;
    }

    public void setLooping(boolean looping) {
        Insta360Log.i("PlayerDelegate", "setLooping");
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * With no player this returns false. The start and resume guards below depend on that, which
     * is why they also test player for null.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void start() {
        Insta360Log.i("PlayerDelegate", "start");
        if (!isPlaying() && player != null) {
            player.start();
        }
    }

    public String getGyro() {
        if (player != null) {
            return player.getGyro();
        } else {
            return null;
        }
    }

    /**
     * A player that is playing gets stopped. Otherwise it is sought to 0, so a paused or idle
     * player is rewound instead. For example, a player paused at 5000 goes back to position 0 and
     * stays paused.
     */
    public void stop() {
        Insta360Log.i("PlayerDelegate", "stop");
        if (isPlaying()) {
            if (player != null) {
                player.stop();
            }
        } else {
            if (player != null) {
                player.seekTo(0);
            }
        }
    }

    public void pause() {
        Insta360Log.i("PlayerDelegate", "pause");
        if (isPlaying() && player != null) {
            player.pause();
        }
    }

    public void resume() {
        Insta360Log.i("PlayerDelegate", "resume");
        // Reaches the player only when isPlaying reports false. Calling resume on a player that is
        // already playing is therefore ignored.
        if (!isPlaying() && player != null) {
            player.resume();
        }
    }

    public void destroy() {
        Insta360Log.i("PlayerDelegate", "destroy");
        if (player != null) {
            player.destroy();
        }
    }

    public long getDuration() {
        Insta360Log.i("PlayerDelegate", "getDuration");
        if (player != null) {
            return player.getDuration();
        }
        // -1 means no player is set. getCurrentPosition uses the same value, so callers can tell
        // it apart from a real position of 0.
        return -1;
    }

    public int getCurrentPosition() {
        Insta360Log.i("PlayerDelegate", "getCurrentPosition");
        if (player != null) {
            return player.getCurrentPosition();
        }
        return -1;
    }

    public void seekTo(int position) {
        Insta360Log.i("PlayerDelegate", "seekTo");
        // The second log line carries the target position, which the first one omits.
        Insta360Log.i("PlayerDelegate", "onPositionChanged seekTo" + position);
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setVolume(float volume) {
        Insta360Log.i("PlayerDelegate", "setVolume");
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public float getVolume() {
        Insta360Log.i("PlayerDelegate", "getVolume");
        if (player != null) {
            return player.getVolume();
        }
        // Reports full volume (1.0) when no player is set, even if setVolume was called earlier,
        // because that call was dropped.
        return 1.0f;
    }

    /**
     * Each listener setter silently drops its listener when no player is set yet. Call setPlayer
     * first, then register listeners.
     */
    public void setOnStateChangedListener(ISurfacePlayer.OnStateChangedListener listener) {
        if (player != null) {
            player.setOnStateChangedListener(listener);
        }
    }

    public void setOnErrorListener(ISurfacePlayer.OnErrorListener listener) {
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    public void setOnPreparedListener(ISurfacePlayer.OnPreparedListener listener) {
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    public void setOnSeekCompleteListener(ISurfacePlayer.OnSeekCompleteListener listener) {
        if (player != null) {
            player.setOnSeekCompleteListener(listener);
        }
    }

    public void setOnCompletionListener(ISurfacePlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(ISurfacePlayer.OnBufferingUpdateListener listener) {
        if (player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }

    public void setOnRenderingFpsUpdateListener(ISurfacePlayer.OnRenderingFpsUpdateListener listener) {
        if (player != null) {
            player.setOnRenderingFpsUpdateListener(listener);
        }
    }

    public void setOnInfoListener(ISurfacePlayer.OnInfoListener listener) {
        if (player != null) {
            player.setOnInfoListener(listener);
        }
    }

}
