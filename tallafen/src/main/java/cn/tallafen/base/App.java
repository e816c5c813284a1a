package cn.tallafen.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.neusoft.saca.cloudpush.sdk.SacaCloudPush;
import com.neusoft.sdk.NeuSdkApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import cn.tallafen.base.entity.MainConfig;
import cn.tallafen.engine.AppService;
import cn.tallafen.engine.Constant;
import cn.tallafen.receiver.LocationReceiver;
import cn.tallafen.service.LocationService;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.Utils;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import okhttp3.OkHttpClient;
import org.litepal.LitePal;

/**
 * 应用：数据库、网络请求、图片加载、主配置、推送与定位的入口
 */
public class App extends NeuSdkApplication {

	/** 栏目列表优先读缓存 */
	public static boolean cacheMode = false;
	/** 走 MM 渠道的升级 */
	public static boolean MM_UPDATE = false;
	/** 头像已换成本地文件 */
	public static boolean LOCAL_NETWORK_SWITCH = false;
	/** 友盟统计 */
	public static boolean DEBUG_YM = false;
	/** 页面统计 */
	public static boolean DEBUG_GS = true;
	public static FinalHttp httpRequest;
	/** 时间链中打开稿件时的全部条目 */
	public java.util.List<cn.tallafen.entity.Item> allItems;

	private static App instance;

	private MainConfig mainConfig;
	private String share_img;
	private String isCurrent = "0";
	private String local_userface;
	private LocationReceiver locationReceiver;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		LitePal.initialize(this);
		httpRequest = new FinalHttp();
		// 登录接口的 cookie 由 OkHttpUtils 的 ClearableCookieJar 保管
		OkHttpUtils.initClient(new OkHttpClient.Builder().cookieJar(new PersistentCookieJar()).build());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		startService(new Intent(this, AppService.class).setAction(AppService.CMD_GETMAIN_CONFIG));
		if (Utils.gPSIsOPen(this)) {
			locationReceiver = new LocationReceiver();
			registerReceiver(locationReceiver, new IntentFilter("locationAction"));
			startService(new Intent(this, LocationService.class));
		}
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** 网络变化交给 ObserverManager 的网络观察者：0 无网络，1 Wi-Fi，16 移动网络（DownloadService 按此区分） */
	private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			boolean isNetOk = info != null && info.isConnected();
			int type = !isNetOk ? 0 : info.getType() == ConnectivityManager.TYPE_MOBILE ? 16 : info.getType();
			ObserverManager.getInstance().changeNet(isNetOk, type);
			ObserverManager.getInstance().notifyNetChanged();
		}
	};

	public static Context getContext() {
		return instance;
	}

	public static App getApplication() {
		return instance;
	}

	/** 主线程的 Handler（第三方登录成功时发消息 9） */
	public Handler getHandler() {
		return handler;
	}

	public FinalDb Db() {
		return DBOperateUtils.getInstance(this).Db();
	}

	public FinalHttp httpRequest() {
		return httpRequest;
	}

	/** 启动页取得的主配置：标题对应地址 */
	public Map<String, String> getMainConfig() {
		return cn.tallafen.util.MainConfig.getMainConfig();
	}

	/** AppService 取得的主配置（实体） */
	public MainConfig getMainConfigEntity() {
		return mainConfig;
	}

	/** AppService 取得的主配置 */
	public void setMainConfig(MainConfig mainConfig) {
		this.mainConfig = mainConfig;
	}

	/** 当前要分享的图片地址 */
	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	public FinalBitmap getFinalBitmap() {
		return FinalBitmap.create(this).configDiskCachePath(Constant.getCachePath(this));
	}

	/** 没有满足 where 的记录时才保存 */
	public void saveByWhere(Object object, String where) {
		DBOperateUtils.getInstance(this).saveByWhere(object, where);
	}

	public <T> boolean isExistWhere(Class<T> clazz, String where) {
		return DBOperateUtils.getInstance(this).isExistWhere(clazz, where);
	}

	/** 当前主题开关 */
	public String getIsCurrent() {
		return isCurrent;
	}

	public String getLocal_userface() {
		return local_userface;
	}

	public void setLocal_userface(String local_userface) {
		this.local_userface = local_userface;
	}

	/** 注销定位结果的广播接收器 */
	public void setUnregisterReceiver() {
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	/** 停止定位服务 */
	public void setStopLocationService() {
		stopService(new Intent(this, LocationService.class));
	}

	/** 开启推送；isSave 为 true 时记下开关 */
	public void startPush(boolean isSave) {
		PushAgent.getInstance(this).enable();
		SacaCloudPush.init(this);
		if (isSave) {
			Utils.setPushSwitch(this, "push_key", "on");
		}
	}

	/** 关闭推送；isSave 为 true 时记下开关 */
	public void stopPush(boolean isSave) {
		PushAgent.getInstance(this).disable();
		SacaCloudPush.stopPush(this);
		if (isSave) {
			Utils.setPushSwitch(this, "push_key", "off");
		}
	}

	/** 让听电视界面收到听电视的播放状态 */
	public void setBaseReceiver(ObserverManager.ListenTvCallbacks callbacks) {
		ObserverManager.getInstance().addListenTvObserver(callbacks);
	}

	/** 听直播的地址（主配置的 listen_url，其应答的 iphone 是音频流） */
	public String getAudioUrl() {
		return getMainConfig() == null ? null : getMainConfig().get("listen_url");
	}

	/** 让直播节目单在下一节目开播时收到更新 */
	public void setBaseReceiver(ObserverManager.EpgUpdateCallback callback) {
		ObserverManager.getInstance().addOnEpgUpdateCallback(callback);
	}
}
