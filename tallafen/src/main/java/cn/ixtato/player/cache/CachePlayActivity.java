/*
 * Plays one locally cached video in a MediaPlayFragment, resuming from the position saved in the
 * database. onCreate stops live playback and news reading, reads the CacheVideo extra and builds a
 * VideoInfo that points at the local file. It then sets up the listener and adds the fragment. On
 * destroy the position is written back to the database and the video object is posted on EventBus.
 * The back key needs two presses within two seconds to exit.
 */
package cn.ixtato.player.cache;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.ixtato.player.cache.db.DbVideoDao;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseAutoLayoutActivity;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.Utils;
import cn.ixtato.player.p2p.engine.Const;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CachePlayActivity extends BaseAutoLayoutActivity {
	private MediaPlayFragment mpFrag;
	private VideoInfo videoInfo;
	private MediaPlayFragment.OnPlayerListener mOnPlayerListener;
	private App app;
	private CacheVideo cacheVideo;
	private DbVideoDao dbVideoDao;
	private boolean isPlayFinish = false;
	boolean isForegound = false;
	private long exitTime=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_play);
		app = (App)getApplicationContext();
		new ListenTVHelper(this, app, null).stopLiveService();
		stopReadNews();
		Intent intent = getIntent();
 		// If there is no intent, the method returns before dbVideoDao or cacheVideo are set.
 		if (intent == null)
			return;
		dbVideoDao = new DbVideoDao();
		cacheVideo = (CacheVideo) intent.getSerializableExtra(CacheVideo.class.getName());
		if (cacheVideo == null) {
			playError();
			return;
		}
		videoInfo = new VideoInfo();
		videoInfo.setCollectable(false);// 设置是否可以收藏，true为显示收藏按钮
		videoInfo.setShareable(false);// 设置是否可以分享，true为显示分享按钮
		videoInfo.setPort(false);// 设置开启时竖屏
		videoInfo.setLandFinish(true);// 设置退出时是否显示目前横竖屏状态
		videoInfo.setAutoScreen(false);
		videoInfo.setFlag(Const.VODCACHE);
		videoInfo.setVid(cacheVideo.getVideoID());
		videoInfo.setTitle(cacheVideo.getVideoTitle());
		videoInfo.setRate(cacheVideo.getBite());
		videoInfo.setPalyStartTime(getPlayTime());
		String localUrL = cacheVideo.getLocalUrl();
		File file = new File(localUrL);
		Log.e("CachePlayTag", "onCreate:getDownloadUrl= " + cacheVideo.getDownloadUrl());
		Log.e("CachePlayTag", "onCreate:localUrL= " + localUrL+"是否存在："+file.exists());
		videoInfo.setDetailUrl(localUrL);
		// setListener must run before addPlayer, which hands mOnPlayerListener to the fragment.
		setListener();
		addPlayer();
	}

	/**
	 * A stored start equal to the total length means the last playback reached the end, so it
	 * starts over. Example: total 60000 with start 60000 gives 0, and start 30000 gives 30000.
	 */
	private long getPlayTime() {
		long playtime = 0;
		long start = cacheVideo.getStartTime();
		if (start == cacheVideo.getTotalTime()) {
			playtime = 0;
		} else {
			playtime = cacheVideo.getStartTime();
		}
		return playtime;
	}

	@Override
	protected void onDestroy() {
		savePlayTime(isPlayFinish);
		super.onDestroy();
	}

	/**
	 * A finished video stores its total length, so getPlayTime restarts it at 0 next time.
	 * Otherwise the current position is backed off one second, floored at 0, as long as it is
	 * below the total. Example: 45300 of 60000 becomes 44300, and 500 becomes 0.
	 */
	private void savePlayTime(boolean isPlayFinish) {
		long startTime = 0;
		if (isPlayFinish) {
			startTime = cacheVideo.getTotalTime();
		} else {
			if (mpFrag == null || mpFrag.getVideoView() == null) return;
			startTime = mpFrag.getVideoView().getCurrentPosition();
			Log.e("CachePlay", "startTime==" + startTime);
			if (startTime < cacheVideo.getTotalTime()) {
				startTime = Math.max(0, startTime - 1000);
			}
		}
		cacheVideo.setStartTime(startTime);
		EventBus.getDefault().post(cacheVideo);
		dbVideoDao.updateStartTime(cacheVideo.getId(), startTime);
	}

	private void setViewHeight(View iv, int height) {
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		iv.setLayoutParams(layoutParams);
	}

	/**
	 * Height follows the video's aspect ratio at full screen width. Example: a width of 1080 with
	 * a ratio of 16/9 gives 607.
	 */
	private int getPlayViewHeight() {
        int screenWidth = Utils.getWidthPixels(this);
		return (int) (screenWidth / videoInfo.getAspectRatio());
	}

	private void addPlayer() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// An existing fragment is reused, and one that is already attached is not added a second
		// time.
		if (mpFrag == null) {
			mpFrag = MediaPlayFragment.newInstance(videoInfo);
		} else if (mpFrag.isAdded()) {
			return;
		}
		ft.add(R.id.ll_play_area, mpFrag);
		ft.commit();
		mpFrag.setOnPlayerListener(mOnPlayerListener);
	}

	private void setListener() {
		mOnPlayerListener = new MediaPlayFragment.OnPlayerListener() {

			@Override
			public void onPlayStart() {
			}

			@Override
			public void onPlayPauseChanged(boolean isPaused) {
			}

			@Override
			public void onPlayComplete() {
				// The flag is set before finish so that onDestroy saves the total length rather
				// than the current position.
				isPlayFinish = true;
				finish();
			}

			@Override
			public void onPlayLive() {
			}

			@Override
			public void onPlayError(int errorNo, String errMsg) {
				MyToast.showToast(CachePlayActivity.this, errMsg, MyToast.LENGTH_SHORT);
				finish();
			}
		};
	}

	private void playError() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("播放错误!")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForegound = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// exitTime starts at 0, so the first press always shows the hint. A second press
			// within 2000 ms finishes the activity; a later press shows the hint again and
			// restarts the window.
			if ((System.currentTimeMillis()-exitTime) > 2000) {
				MyToast.showToast(CachePlayActivity.this, R.string.player_toast_exit_hint, MyToast.LENGTH_SHORT);
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		// Keys other than back are passed to the fragment for volume handling before the default
		// processing.
		if (mpFrag != null) {
			mpFrag.onKeyDownVolume(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.e("CachePlay","onConfigurationChanged:MediaPlayActivity; "+newConfig.orientation);
	}
	public boolean isPortraitScreen() {
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}

	private void stopReadNews() {
		if( null != NewsFragment.cusSpeechView ){
			NewsFragment.cusSpeechView.stopRead();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
