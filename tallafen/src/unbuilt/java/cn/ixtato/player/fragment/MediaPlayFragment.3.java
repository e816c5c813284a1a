package cn.ixtato.player.fragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.UrlUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.cache.DownloadVideoFragment;
import cn.ixtato.player.entity.PlayMode;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VdnLiveInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.media.interfaces.OnSurfaceListener;
import cn.ixtato.player.media.widget.BaseMediaController;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.util.ParseUtil;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import cn.tallafen.util.IdentifyRightUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 网络视频播放界面
 */
@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {

	private String channelId;
	private Map<String, String> chapters;
	private int copyright;//点播版权标记  1 表示版权无效
	private DownloadVideoFragment downloadVideoFragment;
	private View fullScreenControllerView;
	private boolean isLiveFlag;
	private View liveControllerView;
	private View ll_right_program;
	private Map<String, String> mLiveBitrate;
	private Map<String, String> mLiveCDNBitrate;
	private LivePlay mLivePlay;
	private Map<Object, PlayParam> mLivePolicy;
	private LinearLayout mLlVerticalVolume;
	private KooMediaController mMediaController;
	private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
	private KooMediaController.OnClickPauseListener mOnClickPauseListener;
	private IMediaPlayer.OnCompletionListener mOnCompletionListener;
	private IMediaPlayer.OnErrorListener mOnErrorListener;
	private KooMediaController.OnHiddenListener mOnHiddenListener;
	private IMediaPlayer.OnPreparedListener mOnPreparedListener;
	private KooMediaController.OnShownListener mOnShownListener;
	private OnSurfaceListener mOnSurfaceListener;
	private BaseMediaController.OnTimeshiftListener mOnTimeshiftListener;
	private BaseMediaController.OnVideoPlayListener mOnVideoPlayListener;
	private RelativeLayout mRlRootGesture;
	private KooVideoView mVideoView;
	private VodPlay mVodPlay;
	private View rl_download_column;
	private long timeshiftStartTime;
	private VdnLiveInfo vdnLiveInfo;
	private String vdn_chapters_url;
	private VideoInfo videoInfo;
	private String videoLiveUrl;
	private String videoVodHlsUrl;
	private String videoVodPlayUrl;
	private View vodControllerView;
	private LinkedHashMap<String, PlayMode> modelMap;
	private boolean isAllowTimeShit;
	private boolean isShowVerticalVolume;
	private boolean isTimeshiftForUnicom;

	/**
	 * Picks the start path from videoInfo.getFlag(): 100 is on-demand, 101 live, 102 cached. 103
	 * first passes checkLookbackPublic. Nothing happens when videoInfo is null.
	 */
	private void initNetData() {
		if(videoInfo==null)return;

		switch (videoInfo.getFlag()) {
			case 100://非直播
				// When a play URL is set, nothing plays here. The chain is vdn_chapters, then
				// videoVodPlayUrl, then the hls_url text, and playback starts in
				// initDataSuccess(String, String).
				if(!TextUtils.isEmpty(videoVodPlayUrl)){

					if (MainConfig.getMainConfig() != null && MainConfig.getMainConfig().get("vdn_chapters") != null) {
						vdn_chapters_url = (String) MainConfig.getMainConfig().get("vdn_chapters");
						initJsonData(vdn_chapters_url);
					}
					return;
				}

				if (TextUtils.isEmpty(videoInfo.getDetailUrl())) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initNetData() vodUrl is null.....");
					playError(503, R.string.error_path_null);
					return;
				}
				setVodPlayModeList(videoInfo);
				play(videoInfo.getRate());
				if (mVodPlay != null) {
					VodMetaInfo params = new VodMetaInfo();
					// Converts the controller duration from milliseconds to seconds for the
					// tracker, e.g. 90500 ms gives 90.
					params.videoDuration = mMediaController.getDuration() / 1000L;
					mVodPlay.endPerparing(true, params);
					mVodPlay.onStateChanged("playing");
				}
				break;
			case 101://直播
				if (mLivePolicy == null) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment mLivePolicy is null.....");
					playError(503, R.string.error_path_null);
					return;
				}
				// Must run before the priority lookup below, because modelMap is filled here.
				setLivePlayModeList();
				// If any part of the live policy is missing, play falls back to rate 200.
				if (mLiveBitrate == null || mLiveCDNBitrate == null || mLivePolicy == null || TextUtils.isEmpty(channelId)) {
					play(200);
					return;
				}
				if (vdnLiveInfo == null || vdnLiveInfo.getHls_url() == null) {
					LogUtil.i("KooMediaPlay", "initNetData vdn 获取失败 播放p2p");
					play(200);
					return;
				}

				isAllowTimeShit = isAllowTimeShit();
				LogUtil.i("KooMediaPlay", "MediaPlayFragment isAllowTimeShit="+isAllowTimeShit);
				PlayParam playParam = mLivePolicy.get(channelId);
				if (playParam == null) {
					play(200);
				} else {
					// The channel's priority is the key into modelMap. An unknown priority also
					// falls back to 200.
					PlayMode playMode = modelMap.get(playParam.getPriority());
					if (playMode != null) {
						play(playMode.getRate());
					} else {
						play(200);
					}
				}
				break;

			case 102://缓存中
				if (TextUtils.isEmpty(videoInfo.getDetailUrl())) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initNetData() vodCacheUrl is null.....");
					playError(503, R.string.error_path_null);
					return;
				}
				setVodPlayModeList(videoInfo);
				play(videoInfo.getRate());
				if (mVodPlay != null) {
					VodMetaInfo params = new VodMetaInfo();
					if(mMediaController!=null){
						params.videoDuration = mMediaController.getDuration() / 1000L;
					}
					mVodPlay.endPerparing(true, params);
					mVodPlay.onStateChanged("playing");
				}
				break;

			case 103:
				checkLookbackPublic(new NetRequestUtils.NetRequestCallback() {
					@Override
					public void onRequestSuccess(String response) {
						String value = null;
						try {
							if (!isVdnEncryptSuccess(response)) return;
							// A missing "public" field counts as "1". If the JSON fails to parse,
							// value stays null and that null reaches showAreaCopyright.
							value = NBSJSONObjectInstrumentation.init(response).optString("public", "1");
						} catch (JSONException e) {
							ThrowableExtension.printStackTrace(e);
						}
						if (showAreaCopyright(value)) return;
						if (!TextUtils.isEmpty(videoLiveUrl)) {
							initJsonData(videoLiveUrl);
						}
					}

					@Override
					public void onRequestFailure(Exception e) {
						playError(503, R.string.error_exception);
					}
				});
				break;

			default:
				break;

		}
	}


	@Override
	protected void initDataSuccess(String url, JSONObject response) {
		super.initDataSuccess(url, response);
		try {
			if (url.equals(getLivePolicyUrl())) {
				if (isLiveFlag || videoInfo.getFlag() == 103) {
					// Policy, CDN bitrate and bitrate maps are all filled before the Unicom check,
					// so initNetData sees them together.
					mLivePolicy = ParseUtil.parseDataToMap(response, "channel_info", "channel", PlayParam.class);
					mLiveCDNBitrate = getCdnBitrate(response);
					mLiveBitrate = getBitrate(response);

					getPlayInfo();
					IdentifyRightUtil.getInstance(mContext).checkUnicomFreeUser(new IdentifyRightUtil.OnUnicomListener() {
						@Override
						public void onUnicomFreeUser(boolean isTip) {
							if (videoInfo.isShowMoblieTip() && isTip) {
								MyToast.showToast(mContext, getResources().getString(R.string.unicom_free_tip));
							}
							if (videoInfo != null) {
								videoInfo.setShowUnicom(true); //联通用户
							}

							Map<String,String> paramsMap = new HashMap<>();
							paramsMap.put("ip",MainConfig.getConfigData("cbox_traffic_custom_parameters"));

							// The field is reassigned before the request, so the equals() check
							// against videoLiveUrl below matches the URL actually fetched.
							videoLiveUrl = UrlUtil.formatUrlString( videoLiveUrl ,paramsMap);

							if (!TextUtils.isEmpty(videoLiveUrl)) {
								initJsonData(videoLiveUrl);
							} else {
								doActivityCreated();
							}
						}

						@Override
						public void onNoUnicomFreeUser() {
							if (videoInfo != null) {
								videoInfo.setShowUnicom(false);
							}
							if (!TextUtils.isEmpty(videoLiveUrl)) {
								initJsonData(videoLiveUrl);
							} else {
								doActivityCreated();
							}
						}
					});
				}

			} else if (url.equals(videoLiveUrl)) {
				if (!isVdnEncryptSuccess(response)) return;

				// For 103 the stream response is held in this callback and parsed into vdnLiveInfo
				// only after the lookback check passes.
				if (videoInfo.getFlag() == 103) {
					checkLookbackPublic(new NetRequestUtils.NetRequestCallback() {
						@Override
						public void onRequestSuccess(String responseMsg) {
							String value = null;
							try {
								if (!isVdnEncryptSuccess(responseMsg)) return;
								value = NBSJSONObjectInstrumentation.init(responseMsg).optString("public", "1");
							} catch (JSONException e) {
								ThrowableExtension.printStackTrace(e);
							}
							if (showAreaCopyright(value)) return;
							updateMediaController();
							vdnLiveInfo = ParseUtil.parseDataToEntity(response, VdnLiveInfo.class);
							vdnLookBack();
						}

						@Override
						public void onRequestFailure(Exception e) {
							playError(503, R.string.error_exception);
						}
					});
					return;
				}


				String value = response.optString("public", "1");
				if (showAreaCopyright(value)) return;
				vdnLiveInfo = ParseUtil.parseDataToEntity(response, VdnLiveInfo.class);

				// During a Unicom timeshift switch, the live response resumes at
				// timeshiftStartTime instead of restarting playback.
				if (!isTimeshiftForUnicom) {
					doActivityCreated();
				} else {
					LogUtil.e("unicomFree", "联通免流量 wiff 切换 4g  时移");
					timeshiftPlay(timeshiftStartTime);
				}

			} else if (url.equals(vdn_chapters_url)) {
				try {
					// Chapters must be parsed before videoVodPlayUrl is requested, because
					// convertRate reads them when that response arrives.
					chapters = cn.tallafen.util.ParseUtil.parseDataToMap(response, "data", "title", "url");
					initJsonData(videoVodPlayUrl);
				} catch (Exception ex) {
					LogUtil.i("KooMediaPlay", "解析vdn_chapters_url出错");
					ThrowableExtension.printStackTrace(ex);
				}

			} else if (url.equals(videoVodPlayUrl)) {
				if (!isVdnEncryptSuccess(response)) return;


				String value = response.optString("public", "1");

				if (showAreaCopyright(value)) return;

				copyright = Utils.strToInt(response.optString("is_invalid_copyright"));

				if (copyright == 1) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initDataOnSuccess() vod video copyright is limit.....");
					playError(504, R.string.error_invalid_copyright);
					return;
				}
				videoVodHlsUrl = response.optString("hls_url");

				String default_stream = response.optString("default_stream");

				videoInfo.setDefault_stream(default_stream);

				// The rate is stored before the hls_url request, and the string-response handler
				// plays at that rate.
				videoInfo.setRate(convertRate());


				if (TextUtils.isEmpty(videoVodHlsUrl)) {
					LogUtil.i("KooMediaPlay", "MediaPlayFragment initDataOnSuccess() get vod hls_url is null.....");
					playError(503, R.string.error_path_null);
				} else {
					videoInfo.setHls_url(videoVodHlsUrl);
					initJsonData(videoVodHlsUrl, true);
				}

			} else if (url.equals("vdn_chapters")) {

			}

		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			initDataFailed(url, 102, getString(R.string.server_data_exception));
		}
	}

	/**
	 * Maps the chapter found under default_stream to a rate: SD gives 1200, HD and STD give 850,
	 * LD gives 180. Returns 0 when chapters are null, default_stream is empty, the key is absent,
	 * or the value is anything else.
	 */
	private int convertRate() {
		if (chapters == null) return 0;

		if(TextUtils.isEmpty(videoInfo.getDefault_stream())) return 0;

		if (chapters.containsKey(videoInfo.getDefault_stream())) {
			String chapter = chapters.get(videoInfo.getDefault_stream());

			if (chapter != null) {
				switch (chapter) {
					case "SD":
						return 1200;

					case "HD":
						return 850;

					case "STD":
						return 850;

					case "LD":
						return 180;

					default:
						break;
				}
			}
		}

		return 0;
	}

	/**
	 * Returns null when cdnbitrate_info is empty or absent, since getString throws on a missing
	 * key. A null map sends live playback to rate 200.
	 */
	private Map<String, String> getCdnBitrate(JSONObject response) {
		try {
			if (!TextUtils.isEmpty(response.getString("cdnbitrate_info"))) {
				String cdnbitrate_info = response.getString("cdnbitrate_info");
				return ParseUtil.parseDataToMap(cdnbitrate_info);
			} else {
				return null;
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			return null;
		}
	}

	/**
	 * Only the exact config value "1" allows timeshift. Null or any other value disables it.
	 */
	private boolean isAllowTimeShit() {
		//默认为 禁止时移
		if (MainConfig.getConfigData("live_ts_status") == null) {
			return false;
		}

		if (MainConfig.getConfigData("live_ts_status").equals("1")) {
			return true;
		}
		return false;

	}

	/**
	 * Same null rules as getCdnBitrate, applied to bitrate_info.
	 */
	private Map<String, String> getBitrate(JSONObject response) {
		try {
			if (!TextUtils.isEmpty(response.getString("bitrate_info"))) {
				String cdnbitrate_info = response.getString("bitrate_info");
				return ParseUtil.parseDataToMap(cdnbitrate_info);
			} else {
				return null;
			}
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
			return null;
		}
	}

	@Override
	protected void initDataSuccess(String url, String response) {
		super.initDataSuccess(url, response);
		// The hls_url body arrives as text. The mode list is built from it before play() uses the
		// rate from convertRate.
		if (url.equals(videoVodHlsUrl)) {
			setVodPlayModeList(videoVodHlsUrl, response);
			play(videoInfo.getRate());
		}
	}

	@Override
	protected void initDataFailed(String url, int errorNo, String strMsg) {
		super.initDataFailed(url, errorNo, strMsg);
		if (mVodPlay != null) {
			mVodPlay.endPerparing(false, new VodMetaInfo());
			mVodPlay.onStateChanged("stopped");
			mVodPlay.endPlay(Boolean.valueOf(false));
			mVodPlay = null;
		}
		if (mLivePlay != null) {
			mLivePlay.endPerparing(false, new LiveMetaInfo());
			mLivePlay.onStateChanged("stopped");
			mLivePlay.endPlay(Boolean.valueOf(false));
			mLivePlay = null;
		}
		LogUtil.e("cxf", "MediaPlayFragment initDataFailed().... url = " + url);
		LogUtil.e("cxf", "MediaPlayFragment initDataFailed().... errMsg = " + strMsg);
		// A failed live policy request still starts playback through doActivityCreated.
		if (url.equals(getLivePolicyUrl())) {
			doActivityCreated();
		} else {
			// Codes 5031–5033 or an empty message map to 503, timeout messages to 502, and
			// everything else to 501. isEmpty runs first, so a null message never reaches
			// contains().
			if (errorNo == 5031
					|| errorNo == 5032
					|| errorNo == 5033
					|| TextUtils.isEmpty(strMsg)) {
				playError(503, R.string.error_exception);
			} else if (strMsg.contains("timed out") || strMsg.contains("Timeout")) {
				playError(502, R.string.error_net_data_time_out);
			} else {
				playError(501, R.string.error_net_exception);
			}
		}
	}

	private void setVideoListeners() {
		if (mVideoView != null) {
			mVideoView.setOnPreparedListener(mOnPreparedListener);
			mVideoView.setOnCompletionListener(mOnCompletionListener);
			mVideoView.setOnErrorListener(mOnErrorListener);
			mVideoView.setOnSurfaceListener(mOnSurfaceListener);
			mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
		}
	}


	/**
	 * The controller is created once and reused. Only the tracker matching isLiveFlag begins
	 * preparing.
	 */
	private void initMediaController() {
		if (mMediaController == null) {
			mMediaController = new KooMediaController(mContext);
		}
		fullScreenControllerView = isLiveFlag ? liveControllerView : vodControllerView;
		if (mLivePlay != null && isLiveFlag) {
			mLivePlay.beginPerparing();
		}
		if (mVodPlay != null && !isLiveFlag) {
			mVodPlay.beginPerparing();
		}
		mMediaController.setControllerView(fullScreenControllerView);
		mMediaController.setLiveFlag(isLiveFlag);
		// Videos opened from a push hide the live progress bar.
		mMediaController.setShowLiveProgress(!videoInfo.isFromPush());
		mVideoView.setMediaController(mMediaController);
		if (mRlRootGesture != null) {
			mMediaController.setGestureView(mRlRootGesture);
		}
		if (mLlVerticalVolume != null) {
			mMediaController.setVolumeView(mLlVerticalVolume);
		}
		mMediaController.setOnVideoPlayListener(mOnVideoPlayListener);
		mMediaController.setOnTimeshiftListener(mOnTimeshiftListener);
		mMediaController.setOnHiddenListener(mOnHiddenListener);
		mMediaController.setOnShownListener(mOnShownListener);
		mMediaController.setOnClickPauseListener(mOnClickPauseListener);
		mMediaController.setShowVerticalVolume(isShowVerticalVolume);

		//设置右侧栏的显示监听。
		mMediaController.setShowRightLister(new KooMediaController.OnShowRightListener() {
			@Override
			public void onShowRight() {
				if (ll_right_program != null && !ll_right_program.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_in);
					ll_right_program.setVisibility(View.VISIBLE);
					if (ll_right_program != null) {
						ll_right_program.startAnimation(rightInAni);
					}
					new Thread(new Runnable() {
						@Override
						public void run() {
							addRight();
						}
					}).start();
				}
			}

			@Override
			public void onHideRight() {
				if (ll_right_program != null && ll_right_program.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_out);
					if (ll_right_program != null) {
						ll_right_program.startAnimation(rightInAni);
					}
					ll_right_program.setVisibility(View.GONE);
				}
			}
		});

		mMediaController.setOnDownloadViewListener(new KooMediaController.OnDownloadViewListener() {
			@Override
			public void onShowDownloadView() {
				if (rl_download_column != null && !rl_download_column.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_in);
					rl_download_column.setVisibility(View.VISIBLE);
					if (rl_download_column != null) {
						rl_download_column.startAnimation(rightInAni);
					}
					// Each time the download panel opens, statDownload is called again.
					if (downloadVideoFragment != null) {
						downloadVideoFragment.statDownload();
					}
				}
			}

			@Override
			public void onHideDownloadView() {
				if (rl_download_column != null && rl_download_column.isShown()) {
					Animation rightInAni = AnimationUtils.loadAnimation(mContext, R.anim.base_push_right_out);
					if (rl_download_column != null) {
						rl_download_column.startAnimation(rightInAni);
					}
					rl_download_column.setVisibility(View.GONE);
				}
			}
		});

		if (mVideoView != null) {
			mVideoView.setMediaController(mMediaController);
		}
	}

	private Fragment rightFragment;
	/* 设置右侧菜单栏目的碎片
	 * @param fragment 碎片
	 */
	public void setRightView(Fragment fragment) {
		rightFragment = fragment;
	}

	/**
	 * The isAdded check keeps repeated right-panel shows from adding the same fragment twice.
	 */
	private void addRight() {
		FragmentManager fragMgr = getChildFragmentManager();
		FragmentTransaction fragTran = fragMgr.beginTransaction();
		if (rightFragment != null && !rightFragment.isAdded()) {
			fragTran.add(R.id.ll_right_program_Content, rightFragment, "AddRight");
			fragTran.commit();
		}
	}

}
