/*
 * Builds media player instances behind the IMediaPlayer interface and picks the implementation
 * from a DRM flag that setDrm sets beforehand. A single shared manager is created lazily on the
 * first getInstance call and keeps the Context it was first given. The public createPlayer turns
 * the flag into a type code, and the private overload switches on that code. Code 4 yields a
 * KooMediaPlayer and code 2 an AndroidMediaPlayer. Code 3, or any other value, yields an
 * IjkMediaPlayer that gets background-picture data from ControllerUI and a fixed set of player,
 * format and codec options.
 */
package cn.ixtato.player.media.player;

import android.content.Context;
import android.util.Log;

import cn.ixtato.player.encry.ControllerUI;

import cntv.player.media.player.KooMediaPlayer;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IJKManager {

	private IJKManager(Context context) {
		this.mContext = context;
	}

	private static IJKManager manager = null;
	private Context mContext;

	/**
	 * Synchronized so that two threads making the first call at the same time cannot each build an
	 * instance; the context passed on any later call is ignored.
	 */
	public static synchronized IJKManager getInstance(Context context) {
		if (manager == null) {
			manager = new IJKManager(context);
		}

		return manager;
	}

	/**
	 * Only the public createPlayer reads this flag, so it must be set before that call to have any
	 * effect; the default false gives the ijk player.
	 */
	private boolean isDrm = false;

	public IMediaPlayer createPlayer() {
		if (isDrm) {
			Log.e("player ", "createPlayer  drm播放器");
			return createPlayer(PLAYER_TYPE_DRM);
		} else {
			Log.e("player ", "createPlayer ijk 播放器");
			return createPlayer(3);
		}
	}

	// 2: Android 播放器;  3: ijk 播放器;  4: drm 播放器
	public static final int PLAYER_TYPE_DRM = 4;

	/**
	 * Builds a new instance on every call and caches nothing, so the caller owns the returned
	 * player and must release it.
	 */
	private IMediaPlayer createPlayer(int playerType) {
		IMediaPlayer mediaPlayer = null;

		switch (playerType) {
		case 3:
		default:

			IjkMediaPlayer ijkMediaPlayer = null;
			ijkMediaPlayer = new IjkMediaPlayer(0, 0L);

			Log.e("player ","getServerTimeStamp="+ControllerUI.getInstance().getServerTimeStamp()/1000);

			Log.e("player ","getmCntvDatFilePath="+ControllerUI.getInstance().getmCntvDatFilePath());

	    	// The server timestamp is integer-divided by 1000, the same value logged above, and is
	    	// passed along with the data file path from ControllerUI.
	    	ijkMediaPlayer.setBackgroundPic(ControllerUI.getInstance().getServerTimeStamp()/1000, ControllerUI.getInstance().getmCntvDatFilePath());

			IjkMediaPlayer.native_setLogLevel(3);

			/* 关闭硬解码 */
			ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
					"mediacodec", 0);

			ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
					"opensles", 0);
			// Requests RV32 as the overlay pixel format for rendered frames.
			ijkMediaPlayer
					.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
							"overlay-format",
							IjkMediaPlayer.SDL_FCC_RV32);
			
			/* 加快丢帧 */
			 ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
			 "framedrop", 1);

			/* 准备完成后不自动播放 */
			ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
					"start-on-prepared", 0);
			// Format-category options act on the input layer rather than the decoder; this one
			// turns on range-support detection for HTTP sources.
			ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
					"http-detect-range-support", 1);
			ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,
					"skip_loop_filter", 48);
			ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
					"reconnect", 1); // 开启网络重连
			
			mediaPlayer = ijkMediaPlayer;
			break;

		// Platform player with no options applied.
		case 2:

			AndroidMediaPlayer androidMediaPlayer = null;
			androidMediaPlayer = new AndroidMediaPlayer();


			mediaPlayer = androidMediaPlayer;
			break;

		// The DRM player is created here with no options set.
		case PLAYER_TYPE_DRM:
			cntv.player.media.player.KooMediaPlayer mKooMediaPlayer = null;
			mKooMediaPlayer = new cntv.player.media.player.KooMediaPlayer();

			mediaPlayer = mKooMediaPlayer;

			break;

		}

		// The default label shares the ijk branch, so every code assigns a player and the result
		// is never null.
		return mediaPlayer;
	}

	/**
	 * Only players created after this call are affected; players already built keep their type.
	 */
	public void setDrm(boolean drm) {
		this.isDrm = drm;
	}

}
