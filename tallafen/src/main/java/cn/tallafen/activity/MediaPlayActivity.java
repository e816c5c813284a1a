/*
 * Hosts a video player screen. skip or doSkip pack a VideoInfo and playback options into an
 * Intent. onCreate and onNewIntent read them back, stop other audio, set the collect and share
 * permissions, record history and attach a MediaPlayFragment to the play area. The fragment
 * reports playback, share and collect events through three listeners built in setListener, which
 * must exist before the fragment is wired. Favourites and history are stored in a local database
 * keyed by the video id. The share view is shared state across lifecycle callbacks, and Weibo
 * share and SSO results are routed to it through onNewIntent and onActivityResult.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseAutoLayoutActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.share.BaseShareView;
import cn.tallafen.share.ShareView;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.FragUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayActivity extends BaseAutoLayoutActivity implements
		WbShareCallback {

	/**
	 * Intent extra keys written by doSkip and read in onCreate and onNewIntent; the two boolean
	 * extras default to true when absent.
	 */
	public static String IS_AD_ALLOWED = "is_ad_allowd";
	public static String IS_SAVE_TO_HISTORY = "is_save_to_history";
	public static String SHARE_IMG_URL = "share_img_url";
	/**
	 * When present, the item id is sent on the ad request as the studio id.
	 */
	public static String ITEM_ID = "item_id";

	private VideoInfo videoInfo;
	/**
	 * Refreshed only in setVideoInfo, so the collect listener queries the database again rather
	 * than trusting this value.
	 */
	private boolean isHasCollected;
	/**
	 * Time in ms of the last back press that showed the exit hint. It is zero until then, so the
	 * first back press always shows the hint.
	 */
	private long exitTime;
	private boolean mIsAdAllowed;
	private boolean mIsSaveToHistory;
	private String mShareImgUrl;
	private String mItemId;

	/**
	 * The player fragment in R.id.ll_play_area; startPlay adds it, onNewIntent replaces it and
	 * onDestroy clears the reference.
	 */
	private MediaPlayFragment mpFrag;

	/**
	 * A new share view is created on every share request. Weibo results reach their handlers only
	 * while this is non-null.
	 */
	protected BaseShareView mShareView;

	private App app;

	protected FinalDb finalDb;
	private LinearLayout llRoot;

	private MediaPlayFragment.OnPlayerListener mOnPlayerListener;
	private MediaPlayFragment.OnShareListener mOnShareListener;
	private MediaPlayFragment.OnCollectListener mOnCollectListener;
	/**
	 * Snapshot from onResume of whether the share panel was visible; onPause compares it with the
	 * current state.
	 */
	private boolean isShareViewShowed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_media_play);
		findViews();
		setPushNotify();

		// 判断听新闻服务是否启动，防止视频播放时听新闻声音以免互相干扰
		new ListenTVHelper(MediaPlayActivity.this, app, null).stopLiveService();
		stopReadNews();

		// 获取视频信息
		videoInfo = (VideoInfo) getIntent().getSerializableExtra(
				VideoInfo.class.getName());
		mIsAdAllowed = getIntent().getBooleanExtra(IS_AD_ALLOWED, true);
		mIsSaveToHistory = getIntent()
				.getBooleanExtra(IS_SAVE_TO_HISTORY, true);
		mShareImgUrl = getIntent().getStringExtra(SHARE_IMG_URL);
		mItemId = getIntent().getStringExtra(ITEM_ID);

		// Without a VideoInfo nothing can play, so a dialog is shown and the activity finishes
		// when it is confirmed. Everything below assumes videoInfo is non-null.
		if (videoInfo == null) {
			playError();
			return;
		}

		// 添加push类型验证，只要是push过来的来源都不显示广告
		if (getResources().getString(R.string.push_from).equals(
				getIntent().getStringExtra("MESSAGE_FROM"))) {
			mIsAdAllowed = false;
			// The push flag travels with videoInfo into the fragment that startPlay creates.
			videoInfo.setFromPush(true);
		}

		// 调节音量大小
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// finalDb must be set before any collect event arrives, because the un-collect path
		// deletes through it.
		app = (App) getApplicationContext();
		finalDb = app.Db();
		// Runs before startPlay so the fragment is created with the collect and share flags and
		// the collected state already set.
		setVideoInfo();

		findViews();
		setListener();

		// setListener must run first, because startPlay hands the three listener fields to the
		// fragment; in the other order the fragment would receive nulls.
		startPlay();

		// 如果没有网页地址不让其分享
		if (TextUtils.isEmpty(videoInfo.getDetailUrl())) {
			videoInfo.setShareable(false);
		}
		if (mIsSaveToHistory) {
			saveToHistory(videoInfo);
		}

	}

	protected void findViews() {
		llRoot = (LinearLayout) findViewById(R.id.ll_play_area);
	}

	private void setViewHeight(View iv, int height) {
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		iv.setLayoutParams(layoutParams);
	}

	private int getPlayViewHeight() {
		// 获取屏幕宽度
		int screenWidth = Utils.getWidthPixels(this);
		// 根据视频宽高比，计算播放器窗口高度
		return (int) (screenWidth / videoInfo.getAspectRatio());
	}

	/**
	 * Handles launches from a push notification: it reports the message click from the JSON in
	 * MESSAGE_KEY, then drops the notification id from the shared Constant.NOTIFICATION_IDS.
	 * Launches not from push return without side effects.
	 */
	private void setPushNotify() {

		Intent mIntent = getIntent();
		if (mIntent == null) {
			return;
		}

		// 从通知烂进入APP跳转
		String mfrom = mIntent.getStringExtra("MESSAGE_FROM");
		if (mfrom != null && mfrom.length() > 0
				&& mfrom.equals(getResources().getString(R.string.push_from))) {
			try {
				String messageKey = mIntent.getStringExtra("MESSAGE_KEY");
				if (!TextUtils.isEmpty(messageKey)) {
					// Malformed JSON throws JSONException, which is printed and skipped, so the
					// notification id below is still removed.
					UMessage uMessage = new UMessage(new JSONObject(messageKey));
					UTrack.getInstance(this).trackMsgClick(uMessage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Defaults to -1 when the extra is absent.
			int notifyId = getIntent().getIntExtra("notify_id", -1);
			LogUtil.i("zl", "MediaPlayActivity notifyId = " + notifyId);
			if (Constant.NOTIFICATION_IDS.contains(notifyId)) {
				// The cast boxes the id so it is removed by value; with a List, a bare int would
				// pick the remove-by-index overload.
				Constant.NOTIFICATION_IDS.remove((Integer) notifyId);
			}
		}

	}

	private void setTheme() {
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", this, 0);
		switch (themeFlag) {
		case 0:
			setTheme(R.style.BrowserThemeDay);
			break;

		case 1:
			setTheme(R.style.BrowserThemeNight);
			break;

		case 2:
			setTheme(R.style.BrowserThemeDayNoImages);
			break;

		case 3:
			setTheme(R.style.BrowserThemeNightNoImages);
			break;

		}
	}

	// 转义单引号，避免拼接的查询条件被破坏
	private static String escapeSql(String value) {
		// Doubling quotes keeps the value inside the single-quoted literal, e.g. it's becomes
		// it''s.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Live streams (Const.LIVE) get collecting and sharing turned off in both orientations. Any
	 * other flag looks up the favourites table and enables both.
	 */
	private void setVideoInfo() {
		// 竖屏功能（true：有,false：没有）
		if (videoInfo.getFlag() == Const.LIVE) {
			videoInfo.setCollectable(false);
			videoInfo.setShareable(false);
			videoInfo.setPortCollectable(false);
			videoInfo.setPortShareable(false);
			Log.e("cxf", "setVideoInfo:直播");
		} else {
			Log.e("cxf", "setVideoInfo:不是直播");
			DBOperateUtils instance = DBOperateUtils
					.getInstance(MediaPlayActivity.this);
			String vid = videoInfo.getVid();
			// Favourites are matched on itemID equal to the video id, the same key onCollect
			// writes.
			isHasCollected = instance.isExistWhere(Fav.class, "itemID='" + escapeSql(vid)
					+ "'");
			videoInfo.setHasCollected(isHasCollected);

			videoInfo.setCollectable(true);
			videoInfo.setShareable(true);
			videoInfo.setPortCollectable(true);
			videoInfo.setPortShareable(true);
			
		}
		videoInfo.setPort(true);
	}

	private void startPlay() {
		// 控制加广告
		if (mIsAdAllowed && videoInfo.getFlag() == Const.VOD) {
			AdInfo adInfo = new AdInfo();
			adInfo.setChannel(NewsFragment.getIdentify());

			// 如果在专区或专题播放视频时获取的id为专区或专题id
			adInfo.setVideoId(videoInfo.getVid());
			if (!TextUtils.isEmpty(mItemId)) {
				adInfo.setStudioId(mItemId);
			}

			videoInfo.setAdInfo(adInfo);
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The first call creates the fragment. A later call returns early if the fragment is
		// already added, so listeners are not set again. A fragment that exists but is not added
		// is added again.
		if (mpFrag == null) {
			mpFrag = MediaPlayFragment.newInstance(videoInfo);
			mpFrag.setShowHalfScreenExit(true);
			mpFrag.setSupportPortFullScreen(true);
		} else if (mpFrag.isAdded()) {
			return;
		}

		ft.add(R.id.ll_play_area, mpFrag);
		// commit is scheduled rather than run at once, so the listeners set below are in place
		// before the fragment's lifecycle runs.
		ft.commit();

		// 设置监听事件
		mpFrag.setOnPlayerListener(mOnPlayerListener);
		mpFrag.setOnShareListener(mOnShareListener);
		mpFrag.setOnCollectListener(mOnCollectListener);
	}

	/**
	 * Builds fresh listener objects on each call. onNewIntent calls it again, and they read the
	 * activity's current videoInfo field.
	 */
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
				// When playback completes, the player closes.
				finish();
			}

			@Override
			public void onPlayLive() {

			}

			@Override
			public void onPlayError(int errorNo, String errMsg) {
				// When offline, a fixed network message replaces the player's error text; in both
				// cases the activity closes.
				if (!NetUtil.isNetConnect(MediaPlayActivity.this)) {
					MyToast.showToast(MediaPlayActivity.this, "网络异常，检查网络连接状况", Toast.LENGTH_SHORT);
				} else {
					MyToast.showToast(MediaPlayActivity.this, errMsg, Toast.LENGTH_SHORT);
				}

				finish();
			}
		};
		mOnShareListener = new MediaPlayFragment.OnShareListener() {

			@Override
			public void onShare(VideoInfo videoInfo) {
				// Fullscreen uses the player-specific share view, otherwise the normal one.
				if (mpFrag != null && mpFrag.isFullScreen()) {
					mShareView = new ShareViewForPlayer(MediaPlayActivity.this);
				} else {
					mShareView = new ShareView(MediaPlayActivity.this);
				}

				// 去掉特殊的web参数
				String shareUrl = MediaPlayActivity.this.videoInfo
						.getDetailUrl().replace("&isfromapp=1", "");

				ShareData shareData = new ShareData(videoInfo.getTitle(),
						shareUrl, mShareImgUrl, "3");
				ShareTrackData shareTrackData = new ShareTrackData(
						videoInfo.getTitle(), "", "", 0, "", "", null);
				mShareView.setShareData(shareData, shareTrackData);
				mShareView.show();
			}
		};
		mOnCollectListener = new MediaPlayFragment.OnCollectListener() {

			@Override
			public void onCollect(VideoInfo videoinfo) {

				DBOperateUtils instance = DBOperateUtils
						.getInstance(getApplicationContext());

				String vid = MediaPlayActivity.this.videoInfo.getVid();
				if (instance.isExistWhere(Fav.class, "itemID='" + escapeSql(vid) + "'")) {
					// 数据库中存在这条数据，删除
					String vid1 = MediaPlayActivity.this.videoInfo.getVid();
					finalDb.deleteByWhere(Fav.class, "itemID='" + escapeSql(vid1) + "'");
					MyToast.showToast(MediaPlayActivity.this, R.string.fav_cancle, Toast.LENGTH_SHORT);
					if (mpFrag != null) {
						mpFrag.updateCollectView(false);
					}

					// getBaseInfo must return a VOInfo here, or the cast throws
					// ClassCastException.
					MobileAppTracker.trackEvent(MediaPlayActivity.this.videoInfo
							.getTitle(), "取消收藏",
							((VOInfo) MediaPlayActivity.this.videoInfo
									.getBaseInfo()).getStatTitle(), 15, "",
							"取消收藏", getApplicationContext());
				} else {
					// 数据库中不存在这条数据，添加到收藏表中
					Fav fav = new Fav();
					// Item id and play id both hold the vid, so the itemID lookups above find this
					// row.
					fav.setItemID(MediaPlayActivity.this.videoInfo.getVid());
					fav.setVideoPlayID(MediaPlayActivity.this.videoInfo.getVid());
					fav.setItemType("player_flag");
					fav.setDetailUrl(MediaPlayActivity.this.videoInfo.getDetailUrl());
					fav.setTimestamp(System.currentTimeMillis());
					fav.setItemTitle(MediaPlayActivity.this.videoInfo.getTitle());

					DBOperateUtils.getInstance(getApplicationContext())
							.saveByWhere(fav,
									"itemID='" + escapeSql(fav.getItemID()) + "'");
					MyToast.showToast(MediaPlayActivity.this, R.string.fav_success, Toast.LENGTH_SHORT);
					if (mpFrag != null) {
						mpFrag.updateCollectView(true);
					}

					MobileAppTracker.trackEvent(MediaPlayActivity.this.videoInfo
							.getTitle(), "收藏",
							((VOInfo) MediaPlayActivity.this.videoInfo
									.getBaseInfo()).getStatTitle(), 15, "",
							"收藏", getApplicationContext());
				}

			}
		};
	}

	/**
	 * Upserts one History row per video id. If a row with the same itemID exists, it is updated
	 * with these values, including the current timestamp, instead of gaining a duplicate.
	 */
	private void saveToHistory(VideoInfo videoInfo) {
		History history = new History();

		history.setItemID(videoInfo.getVid());
		history.setVideoPlayID(videoInfo.getVid());
		history.setItemTitle(videoInfo.getTitle());
		history.setDetailUrl(videoInfo.getDetailUrl());
		history.setAllow_comment("0");
		history.setAllow_share("1");
		// item的type
		history.setItemType("player_flag");
		history.setTimestamp(System.currentTimeMillis());
		history.setHeaderBarTitle("");

		// 保存到数据库中
		DBOperateUtils dbUtils = DBOperateUtils
				.getInstance(MediaPlayActivity.this);
		String itemID = history.getItemID();
		if (dbUtils.isExistWhere(History.class, "itemID='" + escapeSql(itemID) + "'")) {
			dbUtils.updateByWhere(history,
					"itemID='" + escapeSql(history.getItemID()) + "'");
		} else {
			dbUtils.saveByWhere(history, "itemID='" + escapeSql(history.getItemID()) + "'");
		}
	}

	private void playError() {
		new AlertDialog.Builder(MediaPlayActivity.this)
				.setTitle("提示")
				.setMessage("播放错误!")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		isShareViewShowed = (mShareView != null) && mShareView.isShow();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// If the share view was open at resume time but is closed now, the share panel is rebuilt.
		// The current video is passed as the argument.
		if (isShareViewShowed) {
			if (mShareView != null) {
				if (!mShareView.isShow()) {
					mOnShareListener.onShare(videoInfo);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The share panel is hidden before super.onDestroy so it does not outlive the activity.
		if (mShareView != null) {
			mShareView.hide();
		}
		super.onDestroy();
		mpFrag = null;
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		if (mShareView != null) {
			// Any open share panel is closed on rotation.
			mShareView.hide();
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			// Only landscape hides the system UI; portrait changes nothing here.
			StatusBarUtil.hideSystemUI(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only a first, non-repeated back press is handled here. The fragment may consume it.
		// Otherwise a press more than 2000 ms after the last hint shows the hint again and is
		// swallowed, and a press within 2000 ms falls through to super. Example: presses at 0 and
		// 1500 ms exit; presses at 0 and 2500 ms show the hint twice.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (mpFrag != null) {
				boolean isEat = mpFrag.onBackKeyDown();
				if (isEat == true) {
					return true;
				}
			}

			if (System.currentTimeMillis() - exitTime > 2000) {
				MyToast.showToast(MediaPlayActivity.this, R.string.player_toast_exit_hint, Toast.LENGTH_SHORT);
				exitTime = System.currentTimeMillis();
				return true;
			}
		}
		if (mpFrag != null) {
			// Every key not consumed above, including the back key that falls through, goes to the
			// fragment before the default handling.
			mpFrag.onKeyDownVolume(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * True only for ORIENTATION_PORTRAIT; landscape and undefined both give false.
	 */
	public boolean isPortraitScreen() {
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			return true;
		}
		return false;
	}

	/**
	 * NewsFragment.cusSpeechView is a static field; reading stops only if it is set.
	 */
	private void stopReadNews() {
		if (NewsFragment.cusSpeechView != null) {
			NewsFragment.cusSpeechView.stopRead();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			return;
		}

		setPushNotify();

		// 判断听新闻服务是否启动，防止视频播放时听新闻声音以免互相干扰
		new ListenTVHelper(MediaPlayActivity.this, app, null).stopLiveService();
		stopReadNews();

		// 如果当前将要跳转的intent不携带任何视频信息，则视为调用了第三方分享，需调用第三方分享的相应方法
		VideoInfo viInfo = (VideoInfo) intent
				.getSerializableExtra(VideoInfo.class.getName());
		if (viInfo == null) {
			if (mShareView != null) {
				WbShareHandler shareHandler = mShareView.getSinaShareHandler();
				if (shareHandler != null) {
					shareHandler.doResultIntent(intent, this);
				}
			}
			return;
		}
		Log.e("cxf", "onNewIntent: " + (videoInfo == null ? null : videoInfo.getFlag()));
		// Every per-video field is overwritten from the new Intent, with the same defaults as in
		// onCreate.
		videoInfo = viInfo;
		mIsAdAllowed = intent.getBooleanExtra(IS_AD_ALLOWED, true);
		mIsSaveToHistory = intent.getBooleanExtra(IS_SAVE_TO_HISTORY, true);
		mShareImgUrl = intent.getStringExtra(SHARE_IMG_URL);
		mItemId = intent.getStringExtra(ITEM_ID);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		app = (App) getApplicationContext();
		finalDb = app.Db();
		setVideoInfo();

		// 如果没有网页地址不让其分享
		if (TextUtils.isEmpty(videoInfo.getDetailUrl())) {
			videoInfo.setShareable(false);
		}
		if (mIsSaveToHistory) {
			saveToHistory(videoInfo);
		}

		findViews();
		setListener();

		// Unlike startPlay, which keeps an added fragment, this removes the old player and builds
		// a new one, so playback restarts for the new video.
		if (mpFrag != null) {
			FragUtils.remove(FragUtils.getFragTran(this), mpFrag).commit();
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		mpFrag = MediaPlayFragment.newInstance(videoInfo);
		mpFrag.setShowHalfScreenExit(true);
		ft.add(R.id.ll_play_area, mpFrag);
		ft.commit();

		// 设置监听事件
		mpFrag.setOnPlayerListener(mOnPlayerListener);
		mpFrag.setOnShareListener(mOnShareListener);
		mpFrag.setOnCollectListener(mOnCollectListener);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mShareView != null) {
			SsoHandler shareHandler = mShareView.getSinaSsoHandler();
			if (shareHandler != null) {
				shareHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onWbShareSuccess() {
		ToastUtil.showToast(MediaPlayActivity.this, R.string.share_sina_success);
	}

	@Override
	public void onWbShareCancel() {
		ToastUtil.showToast(MediaPlayActivity.this, R.string.share_sina_cancel);
	}

	@Override
	public void onWbShareFail() {
		ToastUtil.showToast(MediaPlayActivity.this, R.string.share_sina_fail);
	}

	/**
	 * Caller-side options for doSkip. Each field maps onto one intent extra (shareUrl onto
	 * SHARE_IMG_URL), and the defaults match those used when reading the extras.
	 */
	public static class ClassBundle {
		public boolean isAllowedAd = true; // 是否允许播放广告
		public boolean isAllowedSaveToHistory = true; // 是否保存到历史记录中
		public String shareUrl = null; // 分享图片地址
		public String itemId = null;
	}

	/**
	 * On mobile data with the network alert preference on, the launch waits for the dialog's
	 * click; otherwise it starts immediately.
	 */
	public static void skip(final Activity context, final VideoInfo videoInfo,
			final ClassBundle classBundle) {
		if (NetUtil.isMobileNet(context) && Utils.isNetAlertOpen(context)) {
			DialogUtil dialogUtil = new DialogUtil();
			dialogUtil.showDialog(context, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doSkip(context, videoInfo, classBundle);
				}
			});
		} else {
			doSkip(context, videoInfo, classBundle);
		}

	}

	/**
	 * classBundle must be non-null. The VideoInfo is stored under its class name, the key onCreate
	 * reads back.
	 */
	public static void doSkip(Activity context, VideoInfo videoInfo,
			ClassBundle classBundle) {
		Intent intent = new Intent(context, MediaPlayActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtra(IS_AD_ALLOWED, classBundle.isAllowedAd);
		intent.putExtra(ITEM_ID, classBundle.itemId);
		intent.putExtra(IS_SAVE_TO_HISTORY, classBundle.isAllowedSaveToHistory);
		intent.putExtra(SHARE_IMG_URL, classBundle.shareUrl);

		bundle.putSerializable(VideoInfo.class.getName(), videoInfo);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
