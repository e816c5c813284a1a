/*
 * Abstract source of a playable address for the video detail screen. A subclass is built with a
 * context and a VideoInfo, and requestData stores the listener that the subclass later calls with
 * the outcome. Subclasses must call super.requestData before reporting, because results go through
 * mOnPlayInteractionListener.
 */
package cn.tallafen.vr.playdata;

import android.content.Context;
import android.util.SparseArray;

import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.VideoInfo;

/**
 * 基本播放源 视频详情页播放内容数据源
 */
public abstract class BasePlay {

	protected static final String TAG = "VR";

	protected Context mContext;

	protected VideoInfo mVideoInfo;

	protected OnPlayInteractionListener mOnPlayInteractionListener;

	protected SparseArray<PlayMode> mModeSparse;

	public BasePlay( Context mContext, VideoInfo videoInfo ) {
		this.mContext = mContext;
		this.mVideoInfo = videoInfo;
	}

	/**
	 * 请求data
	 */
	public void requestData(
			OnPlayInteractionListener onPlayInteractionListener ) {
		this.mOnPlayInteractionListener = onPlayInteractionListener;
	}

}
