/*
 * Serves as the base for an on-screen media controller view that also decides when playback
 * actually starts and pauses. setMediaPlayer does the wiring: it stores the control and, when the
 * control is a KooVideoView, registers size-change, info and seek-complete listeners on it. Those
 * listeners share the flags mIsFirstPlay, mIsSeekComplete and mIsVideoPlay. The first video size
 * report after a finished seek starts the player and notifies mOnVideoPlayListener. A buffering
 * start pauses the player, and a buffering end restarts it once the last seek has completed.
 * Subclasses provide showing, hiding and anchoring, and the listeners call these to refresh a
 * controller that is visible.
 */
package cn.ixtato.player.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.tallafen.util.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BaseMediaController extends FrameLayout {
	private static final String TAG = "KooMediaPlay";
	protected KooVideoView mVideoView;
	protected CntvPlayerControl mPlayer;

	protected ImageButton btnFullScreen;

	protected boolean mIsVideoPlay;
	/**
	 * Cleared by whichever event arrives first: the first size change that starts playback, or the
	 * first onInfo call, which is then swallowed.
	 */
	protected boolean mIsFirstPlay = true;
	/**
	 * Starts as true so the very first size report can start playback; setSeekComplete(false)
	 * holds back automatic starts until onSeekComplete sets it back to true.
	 */
	protected boolean mIsSeekComplete = true;
	protected boolean isAdPlaying = false;
	protected boolean isTouch = false;
	protected boolean isLock = false;

	protected OnVideoPlayListener mOnVideoPlayListener;
	protected OnTimeshiftListener mOnTimeshiftListener;
	private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
	private IMediaPlayer.OnInfoListener mOnInfoListener;

	public BaseMediaController(Context context) {
		super(context);
	}

	public BaseMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseMediaController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Resets the play flags so the next size report counts as a first play again; mIsSeekComplete
	 * is not changed.
	 */
	public void initialize() {
		mIsVideoPlay = false;
		mIsFirstPlay = true;
	}

	public void setSeekComplete(boolean isSeeckComplete) {
		this.mIsSeekComplete = isSeeckComplete;
	}

	/**
	 * Listeners are attached only when the control is a KooVideoView; for any other
	 * CntvPlayerControl they are created but never registered.
	 */
	public void setMediaPlayer(CntvPlayerControl player) {
		this.mPlayer = player;
		if (mPlayer instanceof KooVideoView) {
			mVideoView = (KooVideoView) mPlayer;
		}

		setPlayerListeners();
	}

	protected void setPlayerListeners() {
		mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {

			@Override
			public void onVideoSizeChanged(IMediaPlayer mp, int width,
					int height, int sar_num, int sar_den) {

				// Needs a registered play listener; without one, the flags stay as they are and
				// this callback does not start the player.
				if (mIsSeekComplete && mIsFirstPlay
						&& mOnVideoPlayListener != null) {
					mIsVideoPlay = true;
					mIsFirstPlay = false;
					mPlayer.start();
					mOnVideoPlayListener.onVideoPlay();

					LogUtil.i(TAG,
							"BaseMediaController onVideoSizeChanged... mOnVideoPlayListener.onVideoPlay()");
				}

				// Calls show only while the controller is already visible, so a size change never
				// brings up a hidden controller.
				if (isShowing()) {
					show();
				}
			}
		};

		mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(IMediaPlayer mp) {
				mIsSeekComplete = true;
				LogUtil.i(TAG,
						"BaseMediaController onSeekComplete + percent = "
								+ mVideoView.getBufferPercentage());

			}
		};

		mOnInfoListener = new IMediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(IMediaPlayer mp, int what, int extra) {
				LogUtil.i(TAG, "BaseMediaController onInfo what=" + what);

				// 忽略首次onInfo回调
				if (mIsFirstPlay) {
					mIsFirstPlay = false;
					return true;
				}

				switch (what) {
				case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
					LogUtil.i(TAG, "BaseMediaController MEDIA_INFO_BUFFERING_START ");
					// The pause and the flag change happen only when a play listener exists.
					if (mOnVideoPlayListener != null) {
						mIsVideoPlay = false;
						mPlayer.pause();
						mOnVideoPlayListener.onVideoLoading();
					}
					break;
				case IMediaPlayer.MEDIA_INFO_BUFFERING_END:

					LogUtil.i(TAG, "BaseMediaController MEDIA_INFO_BUFFERING_END");
					LogUtil.i(TAG, "BaseMediaController mIsSeekComplete="
							+ mIsSeekComplete);
					// Playback does not resume while a seek is outstanding, and onSeekComplete
					// only sets the flag without starting the player itself.
					if (mIsSeekComplete && mOnVideoPlayListener != null) {
						mIsVideoPlay = true;
						mPlayer.start();
						mOnVideoPlayListener.onVideoPlay();

						LogUtil.i(TAG,
								"BaseMediaController MEDIA_INFO_BUFFERING_END onVideoPlay");
					}

					if (isShowing()) {
						show();
					}
					break;
				default:
					break;
				}

				// Every path returns true, which marks the info event as handled.
				return true;
			}
		};

		if (mVideoView != null) {
			mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
			mVideoView.setOnInfoListener(mOnInfoListener);
			mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);
		}

	}

	protected abstract void setAnchorView(ViewGroup view);

	protected abstract void show();

	protected abstract void show(int timeout);

	protected abstract boolean isShowing();

	protected abstract void hide();

	protected abstract void setFileName(String fileName);

	public void setOnVideoPlayListener(OnVideoPlayListener mVideoPlayListener) {
		this.mOnVideoPlayListener = mVideoPlayListener;
	}

	public void setOnTimeshiftListener(OnTimeshiftListener onTimeshiftListener) {
		this.mOnTimeshiftListener = onTimeshiftListener;
	}

	/**
	 * Does nothing until a subclass assigns btnFullScreen.
	 */
	public void setFullScreenVisible(boolean isVisible) {
		if (btnFullScreen == null) {
			return;
		}

		btnFullScreen.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public interface OnVideoPlayListener {
		public void onVideoPlayComplete();

		public void onVideoLoading();

		public void onVideoPlay();
	}

	public interface OnTimeshiftListener {
		void onShowTimeshift();

		void onTimeshiftPlay(long newPosition);

		void onBackLive();
	}

	public boolean isLock() {
		return isLock;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

	public boolean isTouch() {
		return isTouch;
	}

	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public void setAdPlaying(boolean isAdPlaying) {
		this.isAdPlaying = isAdPlaying;
	}

	public boolean isAdPlaying() {
		return isAdPlaying;
	}

}
