/*
 * Stand-in for ISurfacePlayer of the customised Rajawali build that the panorama SDK was made with (the served
 * rajawali 1.1.970 lacks it; it lives in this module because its neighbours here extend the served classes): a
 * player that draws its video into a Surface.
 */
package org.rajawali3d.materials.textures;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.FileDescriptor;

public interface ISurfacePlayer {
    void initPlayer();

    void setDataSource(String path);

    void setDataSource(Context context, Uri uri);

    void setDataSource(FileDescriptor fd, long offset, long length);

    Surface getSurface();

    void setSurface(Surface surface);

    void start();

    void pause();

    void resume();

    void stop();

    void destroy();

    boolean isPlaying();

    long getDuration();

    int getCurrentPosition();

    void seekTo(int position);

    void setVolume(float volume);

    float getVolume();

    void setLooping(boolean looping);

    String getGyro();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnRenderingFpsUpdateListener(OnRenderingFpsUpdateListener listener);

    interface OnPreparedListener {
        void onPrepared(ISurfacePlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(ISurfacePlayer player, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(ISurfacePlayer player, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(ISurfacePlayer player);
    }

    interface OnStateChangedListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onPositionChanged(long position, long duration);
    }

    interface OnErrorListener {
        boolean onError(ISurfacePlayer player, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ISurfacePlayer player);
    }

    interface OnRenderingFpsUpdateListener {
        void onRenderingFpsUpdate(float fps);
    }
}
