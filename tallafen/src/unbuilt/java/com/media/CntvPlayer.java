/*
 * Java front for a native media player. The static block loads native libraries picked by SDK
 * level. The constructor builds an event handler on a looper and registers the object with native
 * code. Playback, query and data-source calls go straight to native methods. Listeners are only
 * stored here, and static getters expose them and the native context to other classes. The video
 * rectangle is static, so every instance shares one value.
 */
package com.media;

import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.OnBufferingUpdateListener;
import unnamed.OnCompletionListener;
import unnamed.OnErrorListener;
import unnamed.OnInfoListener;
import unnamed.OnSeekCompleteListener;
import unnamed.OnVideoSizeChangedListener;
import unnamed.PlayerEventHandler;

public class CntvPlayer
{
    private int mState = 0;
    /**
     * Static, so setVideoRect on any instance replaces the rectangle that all players read through
     * getVideoRect.
     */
    private static Rect sVideoRect = null;
    /**
     * No Java method of this class assigns this field; getNativeContext returns it as it is.
     */
    private int mNativeContext;
    private PlayerEventHandler mEventHandler;
    private OnSeekCompleteListener mSeekListener;
    private OnCompletionListener mCompletionListener;
    private OnBufferingUpdateListener mBufferingListener;
    private OnInfoListener mInfoListener;
    private OnErrorListener mErrorListener;
    private OnVideoSizeChangedListener mVideoSizeListener;
    private Surface mSurface;
    private SurfaceHolder mSurfaceHolder;

    /**
     * These static getters give outside code read access to private fields of a given player; they
     * do no null checks on the player argument.
     */
    public static int getNativeContext(CntvPlayer player)
    {
        return player.mNativeContext;
    }

    public static OnBufferingUpdateListener getBufferingListener(CntvPlayer player)
    {
        return player.mBufferingListener;
    }

    public static OnCompletionListener getCompletionListener(CntvPlayer player)
    {
        return player.mCompletionListener;
    }

    public static OnErrorListener getErrorListener(CntvPlayer player)
    {
        return player.mErrorListener;
    }

    public static OnInfoListener getInfoListener(CntvPlayer player)
    {
        return player.mInfoListener;
    }

    public static OnSeekCompleteListener getSeekListener(CntvPlayer player)
    {
        return player.mSeekListener;
    }

    public static Rect getVideoRect()
    {
        return sVideoRect;
    }

    public static OnVideoSizeChangedListener getVideoSizeListener(CntvPlayer player)
    {
        return player.mVideoSizeListener;
    }

    public static void setVideoRect(Rect rect)
    {
        sVideoRect = rect;
    }

    /**
     * Picks the calling thread's looper, falls back to the main looper, and leaves the event
     * handler null only when neither exists. Native init and setup then run on every construction,
     * in that order.
     */
    public CntvPlayer()
    {
        Looper looper = Looper.myLooper();
        if (looper != null)
        {
            this.mEventHandler = new PlayerEventHandler(this, this, looper);
        }
        else
        {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null)
            {
                this.mEventHandler = new PlayerEventHandler(this, this, mainLooper);
            }
            else
            {
                this.mEventHandler = null;
            }
        }
        native_init();
        // Passing a WeakReference means this native registration alone does not keep the player
        // from being garbage collected.
        native_setup(new WeakReference<CntvPlayer>(this));
    }

    private native void _pause();

    private native void _release();

    private native void _reset();

    private native void _setVideoSurface(Surface surface)
            throws IOException;

    private native void _start();

    private static final native void native_init();

    private final native void native_setup(Object weakSelf);

    public native int getCurrentPosition();

    public native int getDuration();

    public native int getVideoHeight();

    public native int getVideoWidth();

    public native boolean isPlaying();

    public native void prepare();

    public native void seekTo(int position);

    public native void setAudioStreamType(int streamType);

    public native void setDataSource(String path);

    public void start()
    {
        _start();
    }

    /**
     * A null holder clears both stored fields and passes a null surface down. An IOException from
     * the native call is only printed, so callers are never told that setting the surface failed.
     */
    public void setDisplay(SurfaceHolder holder)
    {
        this.mSurfaceHolder = holder;
        if (holder != null)
            this.mSurface = holder.getSurface();
        else
            this.mSurface = null;
        try
        {
            _setVideoSurface(this.mSurface);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void setBufferingListener(OnBufferingUpdateListener listener)
    {
        this.mBufferingListener = listener;
    }

    public void setCompletionListener(OnCompletionListener listener)
    {
        this.mCompletionListener = listener;
    }

    public void setErrorListener(OnErrorListener listener)
    {
        this.mErrorListener = listener;
    }

    public void setInfoListener(OnInfoListener listener)
    {
        this.mInfoListener = listener;
    }

    public void setSeekListener(OnSeekCompleteListener listener)
    {
        this.mSeekListener = listener;
    }

    public void setVideoSizeListener(OnVideoSizeChangedListener listener)
    {
        this.mVideoSizeListener = listener;
    }

    public void pause()
    {
        _pause();
    }

    public void release()
    {
        _release();
    }

    public void reset()
    {
        _reset();
    }

    /**
     * ffmpeg_cntv is loaded first on every SDK level. Below 14 it adds the NORMAL player library,
     * on 14 and 15 the ICS one, and from 16 up nothing more. If the first load fails, the
     * exception skips the second one. The error is logged and swallowed, so the class still loads,
     * and a later call to an unlinked native method throws UnsatisfiedLinkError.
     */
    static
    {
        try
        {
            System.loadLibrary("ffmpeg_cntv");
            if (Build.VERSION.SDK_INT < 14)
                System.loadLibrary("player_cntv_NORMAL");
            else if (Build.VERSION.SDK_INT < 16)
                System.loadLibrary("player_cntv_ICS");
        }
        catch (UnsatisfiedLinkError e)
        {
            e.printStackTrace();
            Log.d("CntvPlayer", "Couldn't load lib: " + e.getMessage());
        }
    }
}
