/*
 * Base for fragments that load JSON by URL, reading a cached copy and fetching from the network,
 * then reporting to hook methods that subclasses override. onCreate takes the shared HTTP client,
 * database, bitmap loader and cache path from the application; onCreateView inflates the layout id
 * from setContentLayout or, when that is 0, the view from setContentView, and then calls
 * findViews. initData records a State per URL in the host activity's dataMap, may start a
 * background cache read whose result returns through baseFragHandler, then fetches over the
 * network and sets the State flags before calling initDataOnSucess or initDataOnFailure. Network
 * and night-mode observers stay registered from onViewCreated to onDestroyView; on reconnect the
 * main config is fetched if it is not yet enabled.
 */
package cn.tallafen.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.player.p2p.engine.ThreadPool;
import cn.tallafen.R;
import cn.tallafen.engine.Constant;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.State;
import cn.tallafen.receiver.ListenTVReceiver;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;

import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public abstract class BaseLowFragment extends Fragment {
	/**
	 * Codes passed to initDataOnFailure by this class; when the HTTP call itself fails, the
	 * library's own errorNo is passed instead.
	 */
	public static final int ERROR_NO_URL_NULL = 101;
	public static final int ERROR_NO_DATA_NULL = 102;
	public static final int ERROR_NO_DATA_EXCEPTION = 103;
	public static final int ERROR_NET_EXCEPTION = 103;
	public static final int LISTENTV_LOADING_MAX_TIME = 90 * 1000;// 听直播的最大加载时间

	protected FinalDb finalDb;
	protected FinalHttp finalHttp;
	/** 图片加载 */
	protected net.tsz.afinal.FinalBitmap finalBitmap;
	protected App app;
	protected Context mContext;
	protected View rootView;
	public BaseActivity baseActivity;
	protected String fileCachePath;
	public ListenTVReceiver mBaseReceiver;

	/**
	 * Holds the last value passed to onHiddenChanged and stays false until that first call.
	 */
	protected boolean isHidden;
	protected boolean mIsLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();
		// Each shared object is set only while still null, so one assigned by a subclass before
		// super.onCreate is kept; finalBitmap alone is reassigned every time.
		if (baseActivity == null) {
			baseActivity = (BaseActivity) getActivity();
		}
		if (app == null) {
			app = (App) mContext.getApplicationContext();
		}
		if (finalHttp == null) {
			finalHttp = app.httpRequest();
		}
		if (finalDb == null) {
			finalDb = app.Db();
		}
		finalBitmap = app.getFinalBitmap();

		if (fileCachePath == null) {
			fileCachePath = Constant.getFileCachePath(app);
		}

		// These observers are added in onViewCreated and removed again in onDestroyView, so they
		// stay registered only while the view exists.
		myOnNetChangedListener = new MyOnNetChangedListener();

		myOnModeChangedListener = new MyOnModeChangedListener();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning 0 from setContentLayout selects setContentView, whose default returns the
		// current rootView, which is null on first creation; findViews is then skipped and no view
		// is returned.
		if (setContentLayout() != 0) {
			rootView = inflater.inflate(setContentLayout(), container, false);
		} else {
			rootView = setContentView(inflater, container);
		}
		if (rootView != null) {
			findViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ObserverManager.getInstance().addNetObserver(myOnNetChangedListener);
		ObserverManager.getInstance().addNightModeObserver(myOnModeChangedListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// By this point onCreateView has already run findViews, so listeners can be attached to
		// the views it found.
		setListensers();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getActivity() == null) {
			return;
		}
		if (mContext == null) {
			mContext = getActivity();
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {

		// Removing the observers before super.onDestroyView mirrors their registration in
		// onViewCreated, so no callback reaches the fragment while it has no view.
		ObserverManager.getInstance().removeNetObserver(myOnNetChangedListener);

		ObserverManager.getInstance().removeNightModeObserver(myOnModeChangedListener);

		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		isHidden = hidden;

		// mContext can still be null here while the fragment is detached; the second check then
		// returns without setting app.
		if (mContext == null) {
			mContext = getActivity();
		}
		if (mContext == null) {
			return;
		}
		if (app == null) {
			app = (App) mContext.getApplicationContext();
		}
	}

	protected View setContentView(LayoutInflater inflater, ViewGroup container) {
		return rootView;
	}

	protected abstract int setContentLayout();

	protected abstract String getLevel();

	protected void findViews(View rootView) {

	}

	protected void setListensers() {
	}

	protected void initDataOnBefore(String tag) {

	}

	protected void initDataOnStart(String url, String cacheResult) {

	}

	protected void initDataOnSucess(String url, String result) {
		// Subclasses that override this should call super so the URL's State gets its last-update
		// time.
		if (url != null && baseActivity.dataMap.containsKey(url)) {
			baseActivity.dataMap.get(url).setLastUpdateMills(System.currentTimeMillis());
		}
	}

	protected void initDataOnFailure(String tag, int errorNo, String strMsg) {
	}

	protected void listviewNotifyDataSetChanged(boolean isNight) {

	}

	protected void updateViewByNoImageMode(boolean isNoImage) {

	}

	protected void doRefreshData(){
		
	}
	protected void doReadCacheNull(String tag){}
	
	public void initViewData() {

	}
	public boolean mIsDataSuccess;

	public void initData(String url) {
		// Loads with the cache read turned on.
		initData(url, true);
	}
	public boolean mBaseGetMainConfig;

	public void initData(final String url, final boolean isLoadCache) {
		if (getActivity() == null) {
			return;
		}
		if (baseActivity == null) {
			baseActivity = (BaseActivity) getActivity();
		}
		if (mContext == null) {
			mContext = getActivity();
		}
		// A null or empty URL creates no State: a toast shows a network error when offline or a
		// URL error otherwise, then the failure hook gets ERROR_NO_URL_NULL.
		if (TextUtils.isEmpty(url)) {
			if (!NetUtil.isNetConnect(mContext)) {
				MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
			} else {
				MyToast.showToast(mContext, R.string.url_exception, Toast.LENGTH_SHORT);
			}

			initDataOnFailure(url, ERROR_NO_URL_NULL, getString(R.string.request_url_null));
			return;
		}

		initDataOnBefore(url);

		// A fresh State replaces any earlier one for this URL, so flags from a previous load do
		// not carry over; the same object is also registered with RefreshStrategy.
		baseActivity.dataMap.put(url, new State(url));
		cn.tallafen.work.RefreshStrategy.put(url, baseActivity.dataMap.get(url));

		if (isLoadCache) { // 是否需要加载缓存文件
			// The cache-loading flag is set before the read task starts, so isLoadedDataFailed
			// does not treat the cache as failed while the read is still running.
			baseActivity.dataMap.get(url).setCacheLoading(true);// 初始化状态要置为true
			// 读文件
			ThreadPool.getInstance().execute(baseActivity.new ReadFileTask(url, baseFragHandler));
		}

		baseActivity.dataMap.get(url).setNetLoading(true);// 读取数据
		// showSuccess starts false for each load; the response is written to the cache file only
		// if it is true once initDataOnSucess returns, and the handler passes cached data on only
		// while it or netSuccess is false.
		baseActivity.dataMap.get(url).setShowSuccess(false);
		// Offline, the cache read already started keeps going; only the network side is marked
		// complete and failed.
		if (!NetUtil.isNetConnect(mContext)) {
			MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
			if (baseActivity.dataMap.containsKey(url)) {
				baseActivity.dataMap.get(url).setNetSuccess(false);
				baseActivity.dataMap.get(url).setNetComplete(true);
				baseActivity.dataMap.get(url).setNetLoading(false);
			}
			initDataOnFailure(url, ERROR_NET_EXCEPTION, getString(R.string.network_exception));
			return;
		}

		finalHttp.get(url, new AjaxCallBack<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String result) {
				// Callbacks can arrive after the fragment has left its activity, so they return
				// without touching state.
				if (getActivity() == null) {
					return;
				}
				// A null response, a blank one and the literal text null all count as no data.
				if (result == null || result.trim().length() == 0 || "null".equals(result)) {
					LogUtil.i("zl", "BaseLowFragment initData onSuccess() but result is null......  = " + result);
					if (baseActivity.dataMap.containsKey(url)) {
						baseActivity.dataMap.get(url).setNetSuccess(false);
						baseActivity.dataMap.get(url).setNetComplete(true);
						baseActivity.dataMap.get(url).setNetLoading(false);
					}
					initDataOnFailure(url, ERROR_NO_DATA_NULL, getString(R.string.server_data_null));
					return;
				}

				if (baseActivity.dataMap.containsKey(url)) {
					baseActivity.dataMap.get(url).setNetSuccess(true);
					baseActivity.dataMap.get(url).setNetComplete(true);
					baseActivity.dataMap.get(url).setNetLoading(false);
				}

				initDataOnSucess(url, result);
				// Only with caching on, and only when the subclass marked the data as shown, is
				// the raw response saved, so a response the subclass did not display is not
				// cached.
				if (isLoadCache && baseActivity.dataMap.get(url).isShowSuccess()) {
					baseActivity.saveCacheFile(result, url);
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				if (getActivity() == null) {
					return;
				}
				LogUtil.i("zl", "BaseLowFragment onFailure() url = " + url);

				LogUtil.i("zl", "BaseLowFragment onFailure() strMsg = " + strMsg);
				// A toast appears only for an empty message or a timeout; other failures show none
				// here and are left to initDataOnFailure.
				if (TextUtils.isEmpty(strMsg)) {
					MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
				} else if (strMsg.contains("timed out") || strMsg.contains("Timeout")) {
					MyToast.showToast(mContext, R.string.network_connected_exception, Toast.LENGTH_SHORT);
				}

				if (baseActivity.dataMap.containsKey(url)) {
					baseActivity.dataMap.get(url).setNetSuccess(false);
					baseActivity.dataMap.get(url).setNetComplete(true);
					baseActivity.dataMap.get(url).setNetLoading(false);
				}

				initDataOnFailure(url, errorNo, strMsg);

			}
		});

	}

	/**
	 * 主要是将cache文件读取出来，放在缓存中
	 * 
	 * @param url
	 */
	protected void initCacheData(String url) {

		if (getActivity() == null) {
			return;
		}

		// Replaces the URL's State and reads only the cache file, with no network request; the
		// text arrives later through baseFragHandler.
		baseActivity.dataMap.put(url, new State(url, true, false));
		ThreadPool.getInstance().execute(baseActivity.new ReadFileTask(url, baseFragHandler));

	}

	public boolean isLoadedDataFailed(String url) {

		if (getActivity() == null) {
			return true;
		}

		if (TextUtils.isEmpty(url)) {
			return true;
		}

		if (baseActivity.dataMap.get(url) == null) {
			return true;
		}

		boolean isCacheFailed;
		boolean isNetFailed;

		// A source counts as failed only when it neither succeeded nor is still loading; for
		// example, a finished cache read without success while the network is still loading gives
		// isNetFailed false, so the method returns false.
		if (!baseActivity.dataMap.get(url).isCacheSuccess() && !baseActivity.dataMap.get(url).isCacheLoading()) {
			isCacheFailed = true;
		} else {
			isCacheFailed = false;
		}

		if (!baseActivity.dataMap.get(url).isNetSuccess() && !baseActivity.dataMap.get(url).isNetLoading()) {
			isNetFailed = true;
		} else {
			isNetFailed = false;
		}

		// cache和net同时失败才算初始化失败
		if (isCacheFailed && isNetFailed) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isPortraitScreen() {
		final int mCurrentOrientation = getResources().getConfiguration().orientation;
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			return true;
		} else {
			return false;
		}
	}

	public void setActivityOriention(int dataMode) {

		if (getActivity() == null) {
			return;
		}

		// The orientation is requested only when it differs from the current request.
		if (baseActivity.getRequestedOrientation() != dataMode) {
			baseActivity.setRequestedOrientation(dataMode);
		}
	}

	private MyOnNetChangedListener myOnNetChangedListener;

	private class MyOnNetChangedListener implements ObserverManager.OnNetChangedListener {
		@Override
		public void onNetChanged(boolean isNetOK, int netType) {
			if (isNetOK) {
				// The config fetch is asynchronous, so onNetConnected runs before the config
				// arrives.
				if (!MainConfig.isEnable()) {
					getMainConfig();
				}
				onNetConnected();
			} else {
				onNetDisConnected();
			}
		}
	}

	/**
	 * 网络已经连接上
	 */
	protected void onNetConnected() {
	};

	protected void onNetDisConnected() {

	}

	private MyOnModeChangedListener myOnModeChangedListener;

	private class MyOnModeChangedListener implements ObserverManager.OnNightModeChangedListener {
		@Override
		public void onModeChanged(boolean isNight) {
			listviewNotifyDataSetChanged(isNight);
		}
	}

	private void getMainConfig() {
		String url = "http://news.example/special/json/710conffig/index.json";

		finalHttp.get(url, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				// Set when the request starts; nothing in this class resets it.
				mBaseGetMainConfig = true;
			}

			@Override
			public void onSuccess(String result) {
				try {
					// The parsed map goes to MainConfig and the raw JSON is stored under the
					// config key; a parse error skips both and is only printed.
					Map<String, String> mainConfigMap = ParseUtil.parseDataToMap(new JSONObject(result), "data", "title",
							"url");
					MainConfig.setMainConfig(mainConfigMap);
					SharedPrefUtils.getInstance(mContext).putString("config", result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}
		});
	}

	/**
	 * 重置加载计时时间
	 */
	public void resetAllLoadTime() {
		baseActivity.resetAllLoadTime();
	}

	/**
	 * 重置加载计时时间
	 */
	public void resetLoadTime(String url) {
		baseActivity.resetLoadTime(url);
	}

	public static enum LiveState {
		LIVE_NORMAL, LIVE_LISTENING, LIVE_LISTEN_LOADING, LIVE_LISTEN_PAUSED, LIVE_WATCHING, LIVE_WATCH_LOADING, LIVE_CUT_TO_WATCHING
	}

	/**
	 * Static, so it is shared by every fragment instance; a listen error sets it back to
	 * LIVE_NORMAL.
	 */
	public static LiveState liveState = LiveState.LIVE_NORMAL;

	/**
	 * 判断数据是否超时
	 */
	public boolean isTimeout(String url) {
		// With no host activity the data counts as timed out.
		if (baseActivity == null) {
			return true;
		}
		return baseActivity.isTimeout(url);
	}

	/**
	 * Message codes matched by baseFragHandler's switch; they must stay distinct from each other,
	 * and LAND and PORT are not handled there.
	 */
	public final int LAND = 6;
	public final int PORT = 7;
	public final int LISTEN_LIVE_EXCEPTION = 1;
	public final int READ_FILE_SUCCESS = 3;
	public final int READ_FILE_FAILED = 4;
	public final int READ_FILE_NULL = 5;

	/**
	 * Made with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the fragment; the cache read tasks post their results here.
	 */
	public Handler baseFragHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LISTEN_LIVE_EXCEPTION:
				MyToast.showToast(mContext, "听直播节目异常,请稍候重试...", Toast.LENGTH_SHORT);

				liveState = LiveState.LIVE_NORMAL;
				ListenTVHelper listenTVHelper = new ListenTVHelper(mContext, app, null);
				listenTVHelper.stopLiveService();

				break;
			case READ_FILE_SUCCESS:

				Bundle data = msg.getData();
				if (data == null) {
					return;
				}
				String url = data.getString("url");
				String result = data.getString("result");
				// An empty result or URL is dropped without calling any hook.
				if (TextUtils.isEmpty(result) || TextUtils.isEmpty(url)) {
					return;
				}

				if (getActivity() == null) {
					return;
				}
				if (baseActivity == null || baseActivity.dataMap.get(url) == null) {
					return;
				}

				// Cached text reaches initDataOnStart only while the network has not succeeded or
				// nothing has been shown, so a late cache read does not overwrite fresh network
				// data.
				if (!baseActivity.dataMap.get(url).isNetSuccess() || !baseActivity.dataMap.get(url).isShowSuccess()) {
					initDataOnStart(url, result);
				}

				break;
			case READ_FILE_FAILED:
				break;
			case READ_FILE_NULL:
				// This message carries the URL in msg.obj instead of in a Bundle.
				url = (String) msg.obj;
				doReadCacheNull(url);

				break;
			}

		}
	};

}
