/*
 * Holds the context, video info and listener shared by VR playback sources. requestData only
 * stores the listener, so overriding subclasses call super first and then report through
 * mOnPlayInteractionListener.
 */
package cn.ixtato.player.playdata;

import android.content.Context;
import android.util.SparseArray;

import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.VideoInfo;

public abstract class BaseVRPlay {


    protected static final String TAG = "VR";
    protected SparseArray<PlayMode> mModeSparse;
    protected Context mContext;
    protected VideoInfo mVideoInfo;
    protected OnPlayInteractionListener mOnPlayInteractionListener;

    public BaseVRPlay(Context mContext, VideoInfo videoInfo) {
        this.mContext = mContext;
        this.mVideoInfo = videoInfo;
    }

    /**
     * Must run before a subclass uses mOnPlayInteractionListener.
     */
    public void requestData(OnPlayInteractionListener onPlayInteractionListener) {
        this.mOnPlayInteractionListener = onPlayInteractionListener;
    }
}
