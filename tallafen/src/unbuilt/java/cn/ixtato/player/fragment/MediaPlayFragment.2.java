package cn.ixtato.player.fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.NetRequestUtils;
import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.common.utils.SprefUtils;
import cn.ixtato.common.utils.UrlUtil;
import cn.ixtato.common.utils.Utils;
import cn.ixtato.player.entity.LivePolicy;
import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.entity.VideoInfoStatistics;
import cn.ixtato.player.media.player.IJKManager;
import cn.ixtato.player.util.NetUtil;
import cn.ixtato.player.util.ParseUtil;
import cn.ixtato.player.util.VdnEncrypt;
import cn.ixtato.player.view.KooMediaController;
import cn.tallafen.R;
import cn.tallafen.util.IdentifyRightUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

@NBSInstrumented
public class MediaPlayFragment extends BaseFragment {
	private KooMediaController mMediaController;
	private VideoTracker mTracker;
	private VideoInfoStatistics mInfoStatistics;
	private LivePlay mLivePlay;
	private VodPlay mVodPlay;
	private String videoTitle;
	private String channelId;
	private String p2pPlayId;
	private String vId;
	private String videoLiveUrl;
	private String videoLivePlayUrl;
	private String videoVodPlayUrl;
	private String epgUrl;
	private boolean isLiveFlag;
	private boolean currentLiveFlag;
	private long startTime;
	private Map<Object, PlayParam> mLivePolicy;
	private OrientationEventListener mOrientationListener;

	private int currentRate;
	private VideoInfo videoInfo;
	private View ll_right_programRigth;

	/**
	 * 时移
	 */
	private boolean isTimeShifting;
	/**
	 * 时移标识
	 */
	public boolean isTimeshift;

	private KooMediaController.CallBack mCallBackSeekBar;

	private KooMediaController.OnShareVDListener mOnShareVDListener;

	private void initPlayData() {
		getPhoneInfoStatistics();
		getCacheMainConfig();
		if (mTracker == null) {
			// The tracker is created only once and reused on later init calls.
			mTracker = VideoTracker.getInstance("YOUR_ALNONIA_VIDEO_ID", "YOUR_ALNONIA_SITE_ID", mContext);
		}
		// Records the live state at init time, since getPlayInfo can change isLiveFlag later.
		currentLiveFlag = isLiveFlag;
		setViewHeight();
		setRightViewWidth();

		initDefault();
		setP2pInitListener();
		setVideoListeners();
		initMediaController();

		startTime = System.currentTimeMillis();
	}

	private void setViewHeight() {
		if (isPortraitScreen()) {
			setViewHeight(getView(), getPlayViewHeight());
		} else {
			// In landscape the player view takes the full screen height.
			setViewHeight(getView(), getResources().getDisplayMetrics().heightPixels);
		}
	}

	private void setRightViewWidth() {
		int width;
		// In landscape, heightPixels is the short side of the screen, so the right panel keeps the
		// width it has in portrait.
		if (isPortraitScreen()) {
			width = Utils.screenWidth(mContext);
		} else {
			width = getResources().getDisplayMetrics().heightPixels;
		}

		if (ll_right_programRigth != null) {
			ViewGroup.LayoutParams layoutParams = ll_right_programRigth.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = width;
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				ll_right_programRigth.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Falls back to the built-in URL when remote config is disabled or reading it throws.
	 */
	private String getLivePolicyUrl() {
		try {
			if (MainConfig.isEnable()) {
				return MainConfig.getConfigData("pandroid_new_url");
			}
			return "http://player.example/liveconfig/news_000.app";
		} catch (Exception e) {
			e.printStackTrace();
			return "http://player.example/liveconfig/news_000.app";
		}

	}

	private void startRequest() {
		// Live playback waits until mLivePolicy is loaded, because the URLs need the DRM policy;
		// other types start at once.
		if (!isLiveFlag || mLivePolicy != null) {
			doActivityCreated();
		}
	}

	private void getPhoneInfoStatistics() {
		VideoTracker.setDevice("Android");
		VideoTracker.setChip(android.os.Build.VERSION.RELEASE);
		VideoTracker.setMfrs(android.os.Build.MODEL);
		VideoTracker.setConfigSource("http://app.example/special/alnonia/");
		VideoTracker.setBackupConfigSource("http://cfg-vd.gridsumdissector.com/");

	}

	public Map<String, String> getCacheMainConfig() {
		String json;
		Map<String, String> resultMap = null;
		try {
			SprefUtils spf = SprefUtils.getInstance(getActivity());
			json = spf.getString("config");
			if (!TextUtils.isEmpty(json)) {
				NBSJSONObjectInstrumentation.init(json);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return resultMap;

	}

	/**
	 * Returns null when nothing is cached or parsing fails.
	 */
	private Map<Object, LivePolicy> getCacheLivePolicy() {
		String json;
		Map<Object, LivePolicy> resultMap = null;
		try {
			json = SprefUtils.getInstance(mContext).getString("key_live_policy");
			if (!TextUtils.isEmpty(json)) {
				JSONObject livePolicys = NBSJSONObjectInstrumentation.init(json);
				resultMap = ParseUtil.parseDataToMap(livePolicys, "channel_info", "channel", LivePolicy.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	private void doActivityCreated() {
		updateMediaController();
		initNetData();
		// Auto-rotation needs a portrait-capable video, its auto-screen flag, and the system
		// rotation setting equal to 1. Otherwise the listener is turned off. mOrientationListener
		// must already exist.
		if (videoInfo != null && videoInfo.isPort() &&videoInfo.isAutoScreen()&& getRotationStatus() == 1) { // 判断是否开启重力感应
																											// 并且都打开了
			mOrientationListener.enable();

		} else {
			mOrientationListener.disable();
		}

	}

	/**
	 * Returns null when the package lookup throws, and callers dereference the result directly.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pi;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static String getVersionCode(Context context) {
		return getPackageInfo(context).versionCode + "";
	}

	private void initVodData(String videoVodPlayUrl) {
		this.videoVodPlayUrl = VdnEncrypt.VdnEncrypt(mContext, videoVodPlayUrl);

		mInfoStatistics = new VideoInfoStatistics(vId);
		mInfoStatistics.VideoID = vId;
		mInfoStatistics.VideoUrl = this.videoVodPlayUrl;
		mInfoStatistics.VideoName = videoTitle;
		mInfoStatistics.VideoTVChannel = "-";
		mInfoStatistics.VideoTag = "点播";
		setVdNetSubType();
		mInfoStatistics.extendProperty7 = "点播";
		initVodPlay();
		if (mVodPlay != null) {
			mVodPlay.onStateChanged("initialized");
		}
		LogUtil.i("KooMediaPlay", "MediaPlayeFragment getPlayInfo() Const.VOD videoVodPlayUrl = " + this.videoVodPlayUrl);

	}

	private void getPlayInfo() {
		if (videoInfo == null) {
			Log.w("MediaPlayFragment", "videoInfo is null. nothing will be showing!!!");
			return;
		}
		// getFlag codes: 101 is live, 100 is online VOD, 102 is a cached video, and 103 resolves
		// like live but is reported as VOD. Only 101 sets isLiveFlag.
		videoInfo.isTimeShift();
		videoInfo.setTimeShift(false);
		isLiveFlag = (videoInfo.getFlag() == 101);

		videoTitle = videoInfo.getTitle();

		setPlayTitle(videoTitle);

		switch (videoInfo.getFlag()) {
		case 101:// 直播
			getCdnUrl();

			mInfoStatistics = new VideoInfoStatistics(channelId);
			mInfoStatistics.VideoID = channelId;
			mInfoStatistics.VideoUrl = p2pPlayId;
			mInfoStatistics.VideoName = channelId;
			mInfoStatistics.VideoTVChannel = channelId;
			mInfoStatistics.VideoTag = "直播";
			setVdNetSubType();// 设置Cdn、网络类型
			mInfoStatistics.extendProperty7 = "直播";
			if (mLivePlay == null) {
				mLivePlay = mTracker.newLivePlay(mInfoStatistics, new ILiveInfoProvider() {
					@Override
					public double getFramesPerSecond() {
						return 0;
					}

					@Override
					public double getBitrate() {
						// A currentRate of 0 means no measured rate yet, so the rate given in
						// videoInfo is reported instead.
						return currentRate == 0 ? videoInfo.getRate() : currentRate;
					}
				});
			}
			if (mLivePlay != null) {
				mLivePlay.onStateChanged("initialized");
			}
			break;

		case 100: // VOD
			vId = videoInfo.getVid();
			// For online VOD, initVodData and initNetData run only from the Unicom check
			// callbacks. Nothing starts playback until one of them fires.
			videoVodPlayUrl = getVodUrl(vId);
			// 联通免流单独处理
			IdentifyRightUtil.getInstance(mContext).checkUnicomFreeUser(new IdentifyRightUtil.OnUnicomListener() {
				@Override
				public void onUnicomFreeUser(boolean isTip) {
					if (isTip) {
						MyToast.showToast(mContext, getResources().getString(R.string.unicom_free_tip));
					}

					if (videoInfo != null) {
						videoInfo.setShowUnicom(true);
					}

					// 以下重新组装url
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("ip", MainConfig.getConfigData("cbox_traffic_custom_parameters"));
					videoVodPlayUrl = UrlUtil.formatUrlString(videoVodPlayUrl, paramsMap);

					initVodData(videoVodPlayUrl);
					initNetData();
				}

				@Override
				public void onNoUnicomFreeUser() {
					if (videoInfo != null) {
						videoInfo.setShowUnicom(false);
					}
					initVodData(videoVodPlayUrl);
					initNetData();
				}
			});
			break;

		case 102:// 缓存一下视频
			vId = videoInfo.getVid();
			videoVodPlayUrl = videoInfo.getDetailUrl();
			mInfoStatistics = new VideoInfoStatistics(vId);
			mInfoStatistics.VideoID = vId;
			mInfoStatistics.VideoUrl = videoVodPlayUrl;
			mInfoStatistics.VideoName = videoTitle;
			mInfoStatistics.VideoTVChannel = "-";
			mInfoStatistics.VideoTag = "点播";
			setVdNetSubType();
			mInfoStatistics.extendProperty7 = "点播";
			initVodPlay();
			if (mVodPlay != null) {
				mVodPlay.onStateChanged("initialized");
			}
			LogUtil.i("KooMediaPlay", "MediaPlayeFragment getPlayInfo() Const.VODCACHE videoVodPlayUrl = " + videoVodPlayUrl);

			initNetData();

			break;
		case 103:
			getCdnUrl();

			mInfoStatistics = new VideoInfoStatistics(channelId);
			mInfoStatistics.VideoID = channelId;
			mInfoStatistics.VideoUrl = p2pPlayId;
			mInfoStatistics.VideoName = channelId;
			mInfoStatistics.VideoTVChannel = channelId;
			mInfoStatistics.VideoTag = "点播";
			setVdNetSubType();// 设置Cdn、网络类型
			mInfoStatistics.extendProperty7 = "点播";
			initVodPlay();
			if (mVodPlay != null) {
				mVodPlay.onStateChanged("initialized");
			}
			break;
		default:
			break;

		}

	}

	private String getVdnUrl(String p2pPlayId) {
		// Returns an empty string, not null, until the live policy map is loaded. The DRM lookup
		// below is keyed by channelId, so channelId must already be set.
		if (mLivePolicy == null || mLivePolicy.size() == 0)
			return "";

		String vdnPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString("getLiveInfo");

		String vdnUrl;
		if (TextUtils.isEmpty(vdnPre)) {
			vdnUrl = "http://live.example/api2/live.do?client=androidapp&channel=" + p2pPlayId;
		} else {
			vdnUrl = vdnPre + p2pPlayId;
		}

		PlayParam playParam = mLivePolicy.get(channelId);
		if (playParam != null && playParam.isDrm()) {
			IJKManager.getInstance(mContext).setDrm(true);
			if (vdnUrl.contains("pa://cctv_p2p_hd")) {
				vdnUrl = vdnUrl.replace("pa://cctv_p2p_hd", "pd://cctv_p2p_hd");
			}
		}
		return vdnUrl;
	}

	private String getVodUrl(String vId) {
		String vodPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString(
				"getHttpVideoInfo");
		if (TextUtils.isEmpty(vodPre)) {
			return "http://apps.example/api/getHttpVideoInfo.do?pid=" + vId;
		} else {
			return vodPre + vId;
		}
	}

	/**
	 * Must run after mInfoStatistics is created. Network subtypes other than 257, 258, 259 and 1
	 * leave extendProperty3 as it was.
	 */
	private void setVdNetSubType() {

		mInfoStatistics.Cdn = "3rd网宿VIPC";

		mInfoStatistics.extendProperty1 = "央视新闻_Android";

		mInfoStatistics.extendProperty2 = "央视新闻_Android_" + getVersionName(mContext);
		int net = NetUtil.getNetSubType(mContext);
		switch (net) {
		case 257:
			mInfoStatistics.extendProperty3 = "2G";
			break;
		case 258:
			mInfoStatistics.extendProperty3 = "3G";
			break;
		case 259:
			mInfoStatistics.extendProperty3 = "4G";
			break;
		case 1:
			mInfoStatistics.extendProperty3 = "WIFI";
			break;
		default:
			break;
		}

	}

	private void initVodPlay() {
		// The tracker play object is created once per fragment. Later calls keep the first
		// mInfoStatistics even if a new one was built.
		if (mVodPlay == null) {
			if (mMediaController == null) {
				mMediaController = new KooMediaController(mContext);
			}
			// The controller is created here if needed so the seek and share listeners are
			// attached before VOD tracking starts.
			mMediaController.setCallBackSeekBar(mCallBackSeekBar);
			mMediaController.setShareVDListener(mOnShareVDListener);
			mVodPlay = mTracker.newVodPlay(mInfoStatistics, new IVodInfoProvider() {
				@Override
				public double getPosition() {
					return 0;
				}

				@Override
				public double getFramesPerSecond() {
					return 0;
				}

				@Override
				public double getBitrate() {
					return currentRate == 0 ? videoInfo.getRate() : currentRate;
				}
			});
		}

	}

	private void getCdnUrl() {
		if (videoInfo == null)
			return;

		channelId = videoInfo.getChannelId();
		p2pPlayId = videoInfo.getP2pUrl();
		if (!TextUtils.isEmpty(p2pPlayId) && p2pPlayId.contains("pd://cctv_p2p_hd")) {
			p2pPlayId = p2pPlayId.replace("pd://cctv_p2p_hd", "pa://cctv_p2p_hd");

		}

		LogUtil.i("KooMediaPlay", "getCdnUrl channelId=" + channelId);
		LogUtil.i("KooMediaPlay", "getCdnUrl p2pPlayId=" + p2pPlayId);
		// With only a channel id, the p2p id is built as prefix plus channel; with only a p2p id,
		// the channel id is recovered from it. If both are empty, neither is set and the direct
		// detail URL is used below.
		if (!TextUtils.isEmpty(channelId) && TextUtils.isEmpty(p2pPlayId)) {
			p2pPlayId = "pa://cctv_p2p_hd" + channelId;
		} else if (TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(p2pPlayId)) {
			channelId = getChannelId(p2pPlayId);
		}

		if (videoInfo.isTimeShift()) {
			if (!TextUtils.isEmpty(channelId)) {// 是回播的
				this.epgUrl = "http://tv.example/api/epg/info2?d=0&c=" + channelId;
			}

		}

		this.isTimeShifting = false;

		if (!TextUtils.isEmpty(p2pPlayId)) {// 如果存在id，走P2P通道

			videoLiveUrl = getVdnUrl(p2pPlayId);
			videoLiveUrl = VdnEncrypt.VdnEncrypt(mContext, videoLiveUrl);
			LogUtil.i("KooMediaPlay", "getVdnUrl videoLiveUrl=" + videoLiveUrl);

		} else {
			videoInfo.setTimeShift(false);// 不存在p2p的id，那么不存在时移，直接走回流
			videoLivePlayUrl = videoInfo.getDetailUrl();
			videoLivePlayUrl = VdnEncrypt.VdnEncrypt(mContext, videoLivePlayUrl);

		}

		this.isTimeshift = false;

	}

	private void checkLookbackPublic(NetRequestUtils.NetRequestCallback netRequestCallback) {

		if (TextUtils.isEmpty(videoInfo.getStartTime())) {
			Log.e(getClass().getSimpleName(), "startTime && endTime is null!!");
		}

		String vdnBacklookPre = SharedPreferencesUtils.getInstance(mContext.getApplicationContext()).getString(
				"getLiveBackAndroidInfo");
		String requestUrl;
		// The default URL sends both starttime and endtime. A custom prefix from preferences gets
		// only starttime, so that prefix must end where a channel value can follow.
		if (TextUtils.isEmpty(vdnBacklookPre)) {
			requestUrl = "http://live.example/api2/liveTimeshift.do?client=androidapp&channel=" + p2pPlayId
					+ "&starttime=" + videoInfo.getStartTime() + "&endtime=" + videoInfo.getEndTime();
		} else {
			requestUrl = vdnBacklookPre + p2pPlayId + "&starttime=" + videoInfo.getStartTime();
		}
		LogUtil.i("KooMediaPlay", "checkLookbackPublic =" + requestUrl);

		// With no live policy loaded this returns without sending a request, so netRequestCallback
		// is never called.
		if (mLivePolicy == null || mLivePolicy.size() == 0)
			return;

		PlayParam playParam = mLivePolicy.get(channelId);
		if (playParam != null && playParam.isDrm()) {
			IJKManager.getInstance(mContext).setDrm(true);
			if (requestUrl.contains("pa://cctv_p2p_hd")) {
				requestUrl = requestUrl.replace("pa://cctv_p2p_hd", "pd://cctv_p2p_hd");
			}
		}
		requestUrl = VdnEncrypt.VdnEncrypt(mContext, requestUrl);
		NetRequestUtils.getInstance().requestPost(requestUrl, netRequestCallback);

	}

	private String getChannelId(String p2pUrl) {
		return p2pUrl == null ? null : p2pUrl.substring("pa://cctv_p2p_hd".length());
	}

	/**
	 * 关闭重力感应控制器
	 */
	public void disableOrientation() {
		if (mOrientationListener != null) {
			mOrientationListener.disable();
		}
	}

	/**
	 * 开启重力感应 前提是打开了重力感应开关
	 */
	public void enableOrientation() {
		// Unlike doActivityCreated, this does not check isPort. It never disables the listener,
		// and it requires mOrientationListener to be non-null.
		if (videoInfo != null && videoInfo.isAutoScreen() && getRotationStatus() == 1) {
			mOrientationListener.enable();
		}
	}

}
