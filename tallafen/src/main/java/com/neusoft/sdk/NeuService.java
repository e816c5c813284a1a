package com.neusoft.sdk;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.util.DeviceInfoUtil;
import com.neusoft.sdk.util.Utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 功能:SDK入口类,主要方法调用此类,以静态的形式调用。 为避免多线程操作导致数据错乱，每个分发方法都用synchronized关键字进行控制。
 */
@NBSInstrumented
public class NeuService {

	/**
	 * 检查是否从指定的方法中被调用
	 * @param method 方法名
	 * @return 调用栈中存在该方法时返回true
	 */
	static boolean checkCalledMethod(String method) {
		// Frame 0 is this method and frame 1 is the NeuService method that called it, so the scan
		// starts at frame 2. Frames of this class are skipped; otherwise matching is by method name
		// alone, so any frame with that name anywhere higher up the stack satisfies it.
		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
		// A stack of exactly two frames passes this test, but the loop then has nothing to scan,
		// so the result is false.
		if(stackTrace!=null&&stackTrace.length>=2){
			for (int i = 2; i < stackTrace.length; i++) {
				StackTraceElement stackElement = stackTrace[i];
				if(NeuService.class.getName().equals(stackElement.getClassName())){
					continue;
				}
				if(stackElement.getMethodName().equals(method)){
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * 功能: 在每个Activity的onResume中都要执行。
	 * <p>
	 * Activity级<br>
	 * Fragment级参照onResume(Fragment fragment)
	 * 
	 * @param context
	 *            应用上下文环境
	 */
	public static synchronized void onResume(Context context) {
		// An empty page name is accepted by all the lifecycle methods. By contrast, onPageStart
		// and onPageEnd reject an empty name.
		onResume(context, "");
	}

	/**
	 * 功能: 在每个Activity的onResume中都要执行。
	 * <p>
	 * Activity级<br>
	 * Fragment级参照onResume(Fragment fragment)
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onResume(Context context, String pageName) {
		// Null arguments are logged and dropped, so nothing reaches the dispatcher.
		if (context == null || pageName == null) {
			Utils.logger("e", "Context onResume parame is null");
			return;
		}
		
		// The call is dropped unless some frame above the direct caller is named onResume. This
		// ties the method to being invoked from a lifecycle callback.
		if(!checkCalledMethod("onResume")){
			Utils.logger("e", "onResume(Context context)不在Activity.onResume()中被调用");
			return;
		}
		
		// Timestamps are whole seconds, truncated rather than rounded: 12,345,678 ms becomes
		// 12,345 s. Every dispatch call in this class uses this unit.
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onResume(context, pageName, currentTimeMillis);
	}

	/**
	 * 功能: 在每个Activity的onPause中都要执行。
	 * <p>
	 * Activity级<br>
	 * Fragment级参照onPause(Fragment fragment)
	 * 
	 * @param context
	 *            应用上下文环境
	 */
	public static synchronized void onPause(Context context) {
		onPause(context, "");
	}

	/**
	 * 功能: 在每个Activity的onPause中都要执行。
	 * <p>
	 * Activity级<br>
	 * Fragment级参照onPause(Fragment fragment)
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onPause(Context context, String pageName) {
		if (context == null || pageName == null) {
			Utils.logger("e", "Context onPause parame is null");
			return;
		}
		if(!checkCalledMethod("onPause")){
			Utils.logger("e", "onPause(Context context)不在Activity.onPause()中被调用");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onPause(context, pageName,
				currentTimeMillis);
	}

	/**
	 * 功能: 在每个Fragment的onResume中都要执行。
	 * <p>
	 * Activity级参照onResume(Context context)Fragment级
	 * 
	 * @param fragment
	 *            当前fragment上下文
	 */
	public static synchronized void onResume(Fragment fragment) {
		onResume(fragment, "");
	}

	/**
	 * 功能: 在每个Fragment的onResume中都要执行。
	 * <p>
	 * Activity级参照onResume(Context context)Fragment级
	 * 
	 * @param fragment
	 *            当前fragment上下文
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onResume(Fragment fragment, String pageName) {
		if (fragment == null || pageName == null) {
			Utils.logger("e", "Fragment onResume parame is null");
			return;
		}
		if(!checkCalledMethod("onResume")){
			Utils.logger("e", "onResume(Fragment fragment)不在Fragment.onResume()中被调用");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onResume(fragment, pageName,
				currentTimeMillis);
	}

	/**
	 * 功能: 在每个Fragment的onPause中都要执行。
	 * <p>
	 * Activity级参照onPause(Context context)Fragment级
	 * 
	 * @param fragment
	 *            当前fragment上下文
	 */
	public static synchronized void onPause(Fragment fragment) {
		onPause(fragment, "");
	}

	/**
	 * 功能: 在每个Fragment的onPause中都要执行。
	 * <p>
	 * Activity级参照onPause(Context context)Fragment级
	 * 
	 * @param fragment
	 *            当前fragment上下文
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onPause(Fragment fragment, String pageName) {
		if (fragment == null || pageName == null) {
			Utils.logger("e", "Fragment onPause parame is null");
			return;
		}
		if(!checkCalledMethod("onPause")){
			Utils.logger("e", "onPause(Fragment fragment)不在Fragment.onPause()中被调用");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onPause(fragment, pageName,
				currentTimeMillis);
	}

	/**
	 * 功能: 在其他页面对象的onResume中调用。
	 * 
	 * @param ob
	 *            页面对象
	 */
	public static synchronized void onResume(Object ob) {
		onResume(ob, "");
	}

	/**
	 * 功能: 在其他页面对象的onResume中调用。
	 * 
	 * @param ob
	 *            页面对象
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onResume(Object ob, String pageName) {
		// The Object overloads accept any page object. Beyond the null test, their only guard is
		// the same stack name check used by the Activity and Fragment versions.
		if (ob == null || pageName == null) {
			Utils.logger("e", "Object onResume parame is null");
			return;
		}
		if(!checkCalledMethod("onResume")){
			Utils.logger("e", "onResume(Object ob)不在Activity.onResume()中被调用");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onResume(ob, pageName, currentTimeMillis);
	}

	/**
	 * 功能: 在其他页面对象的onPause中调用。
	 * 
	 * @param ob
	 *            页面对象
	 */
	public static synchronized void onPause(Object ob) {
		onPause(ob, "");
	}

	/**
	 * 功能: 在其他页面对象的onPause中调用。
	 * 
	 * @param ob
	 *            页面对象
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onPause(Object ob, String pageName) {
		if (ob == null || pageName == null) {
			Utils.logger("e", "Object onPause parame is null");
			return;
		}
		if(!checkCalledMethod("onPause")){
			Utils.logger("e", "onPause(Object ob)不在Activity.onPause()中被调用");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;

		NeuDispatcher.getInstance().onPause(ob, pageName, currentTimeMillis);
	}

	/**
	 * 功能: 页面统计周期开始。
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onPageStart(Context context, String pageName) {
		// Unlike the lifecycle methods, an empty page name is rejected here as well as a null one.
		if (context == null || pageName == null || "".equals(pageName)) {
			Utils.logger("e", "onPageStart parame is null");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		// The application context is passed on instead of the caller's own context.
		NeuDispatcher.getInstance().onPageStart(
				context.getApplicationContext(), pageName, currentTimeMillis);
	}

	/**
	 * 功能: 页面统计周期结束。
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param pageName
	 *            当前页面名称
	 */
	public static synchronized void onPageEnd(Context context, String pageName) {
		if (context == null || pageName == null || "".equals(pageName)) {
			Utils.logger("e", "onPageEnd parame is null");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onPageEnd(context.getApplicationContext(),
				pageName, currentTimeMillis);
	}

	/**
	 * 在页面自定义事件开始
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param event_id
	 *            自定义事件id
	 * @param label
	 *            自定义事件标签
	 */
	public static synchronized void onEventStart(Context context,
			String event_id, String label) {
		// The event id must be non-empty, while the label only has to be non-null, so an empty
		// label is allowed.
		if (context == null || event_id == null || "".equals(event_id)
				|| label == null) {
			Utils.logger("e", "onPageStart parame is null");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onEventStart(
				context.getApplicationContext(), event_id, label,
				currentTimeMillis);
	}

	/**
	 * 在页面自定义事件结束
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param event_id
	 *            自定义事件id
	 * @param label
	 *            自定义事件标签
	 */
	public static synchronized void onEventEnd(Context context,
			String event_id, String label) {
		if (context == null || event_id == null || "".equals(event_id)
				|| label == null) {
			Utils.logger("e", "onPageEnd parame is null");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onEventEnd(context.getApplicationContext(),
				event_id, label, currentTimeMillis);
	}

	/**
	 * 事件统计
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param event_id
	 *            自定义事件id
	 * @param label
	 *            自定义事件标签
	 */
	public static synchronized void onEvent(Context context, String event_id,
			String label) {
		if (context == null || event_id == null || "".equals(event_id)
				|| label == null) {
			Utils.logger("e", "onEvent parame is null");
			return;
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;
		NeuDispatcher.getInstance().onEvent(context.getApplicationContext(),
				event_id, label, currentTimeMillis);
	}

	/**
	 * 功能:设置当前用户登陆帐号。
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param username
	 *            登陆用户帐号
	 * @param ifEncryption
	 *            是否加密处理
	 */
	public static synchronized void setAccount(Context context,
			String username, boolean ifEncryption) {
		if (context == null || username == null || "".equals(username)) {
			Utils.logger("e", "setAccount parame is null");
			return;
		}
		// Here the caller's context is forwarded unchanged rather than its application context.
		// ifEncryption is passed through without being read in this class.
		NeuDispatcher.getInstance().setAccount(context, username,
				ifEncryption);
	}

	/**
	 * 功能: 应用主动退出时调用。
	 */
	public static synchronized void onExit() {
		// NotifyApp's waiter thread also calls this when it finds the app in the background, just
		// before it uploads. Like every synchronized method here, it takes the class lock.
		NeuDispatcher.firstLoadFlag = true;
		NeuDispatcher.isFromBk = true;
		MainService.getInstance().setLastTime();
	}

	/**
	 * 功能: 查询推荐场景的推荐结果
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param scenarioId
	 *            推荐场景值
	 * @param cb
	 *            查询结果回调函数
	 */
	public static synchronized void queryRec(Context context,
			String scenarioId, RecResultCallback cb) {
		if (context == null || scenarioId == null || cb == null
				|| "".equals(scenarioId)) {
			Utils.logger("e", "queryRec parame is null");
			return;
		}
		// A null item id selects the scenario-only query. queryRecByItem passes a non-empty item
		// id to the same dispatcher method.
		NeuDispatcher.getInstance()
				.doQueryRec(context, scenarioId, null, cb);
	}

	/**
	 * 功能: 按物品查询推荐场景的推荐结果
	 * 
	 * @param context
	 *            应用上下文环境
	 * @param scenarioId
	 *            推荐场景值
	 * @param itemId
	 *            物品ID
	 * @param cb
	 *            查询结果回调函数
	 */
	public static synchronized void queryRecByItem(Context context,
			String scenarioId, String itemId, RecResultCallback cb) {
		if (context == null || scenarioId == null || cb == null
				|| "".equals(scenarioId) || itemId == null
				|| "".equals(itemId)) {
			Utils.logger("e", "queryRec parame is null");
			return;
		}
		NeuDispatcher.getInstance().doQueryRec(context, scenarioId,
				itemId, cb);
	}

	/**
	 * 功能: UDID获取接口
	 * 
	 * @param context
	 *            应用上下文环境
	 * @return udid
	 */
	public static String getUDID(Context context) {
		// This method is neither synchronized nor null-checked; the context goes straight to
		// DeviceInfoUtil.
		DeviceInfoUtil di = new DeviceInfoUtil(context);
		return di.getUdidNew();
	}

	/**
	 * 功能: 推荐UID获取接口<br>
	 * 规则: 已登录情况下，用用户账号替代; 未登录情况下，用UDID替代
	 * 
	 * @param context
	 *            应用上下文环境
	 * @return rec_uid
	 */
	public static String getRecUID(Context context) {
		// A non-empty stored account is returned as is. A null or empty account falls back to the
		// device UDID.
		String username = MainService.getInstance().getAccount(context);
		if (TextUtils.isEmpty(username)) {
			DeviceInfoUtil di = new DeviceInfoUtil(context);
			username = di.getUdidNew();
		}
		return username;
	}

	/**
	 * 自定义事件，当无特殊业务定制需求时，不建议使用<br>
	 * 自定义ext字段内容是以键值对的Map形式存放，并转换为JSON字符串。
	 * 
	 * 有关事件的描述<br>
	 * ITEM_ID : 事件所属对象ID<br>
	 * RATING： 评分<br>
	 * FAVORITE： 收藏<br>
	 * BROWSE：浏览<br>
	 * DOWNLOAD：下载<br>
	 * CART: 购物车<br>
	 * BUY:购买<br>
	 * REC_DISPLAY: 推荐展示<br>
	 * REC_CLICK: 推荐点击<br>
	 * SEARCH: 搜索<br>
	 * SHARE: 分享<br>
	 * 
	 * @param event_id
	 *            事件ID值
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventCustom(String event_id) {
		// The one- and two-argument overloads default to no extra fields and a duration of 0. Java
		// monitors are reentrant, so these nested calls on the class lock never block the thread
		// that already holds it.
		eventCustom(event_id, null, 0);
	}

	public static synchronized void eventCustom(String event_id,
			Map<String, Object> ext_params) {
		eventCustom(event_id, ext_params, 0);
	}

	public static synchronized void eventCustom(String event_id,
			Map<String, Object> ext_params, double duration) {
		if (event_id == null || "".equals(event_id)) {
			Utils.logger("e", "eventCustom parame is null");
			return;
		}
		// With no map the payload is the literal empty object "{}", so it is never null.
		String ext_params_str = "{}";
		if (ext_params != null) {
			// The string is built from the map's contents at this moment, so later changes to the
			// map are not reflected in what is sent.
			JSONObject ext_params_json = new JSONObject(ext_params);
			ext_params_str = NBSJSONObjectInstrumentation.toString(ext_params_json);
		}
		long currentTimeMillis = System.currentTimeMillis() / 1000;

		// The SDK-wide context from NeuSdkApplication is used, which is why the event methods take
		// no Context parameter. The duration is sent as text produced by double concatenation: 0
		// becomes "0.0" and 2.5 becomes "2.5".
		NeuDispatcher.getInstance().eventCustom(
				NeuSdkApplication.neuSdkContext(), event_id, ext_params_str,
				duration + "", currentTimeMillis);
	}

	/**
	 * 浏览事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventBrowse(String itemId) {
		eventBrowse(itemId, null, 0);
	}

	public static synchronized void eventBrowse(String itemId,
			Map<String, Object> ext_params) {
		eventBrowse(itemId, ext_params, 0);
	}

	public static synchronized void eventBrowse(String itemId,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId)) {
			Utils.logger("e", "eventBrowse parame is null");
			return;
		}
		// keys and vals are paired by position. When a field is added, both arrays must keep the
		// same length and order.
		String[] keys = { "itemId" };
		String[] vals = { itemId };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("BROWSE", formatedExt, duration);
	}

	/**
	 * 购物车事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param price
	 *            价格
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventCart(String itemId, double price) {
		eventCart(itemId, price, null, 0);
	}

	public static synchronized void eventCart(String itemId, double price,
			Map<String, Object> ext_params) {
		eventCart(itemId, price, ext_params, 0);
	}

	public static synchronized void eventCart(String itemId, double price,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId)) {
			Utils.logger("e", "eventCart parame is null");
			return;
		}
		String[] keys = { "itemId", "price" };
		// Using Object[] here boxes price into a Double so it can sit beside the String item id.
		// For example, 9.9 enters as a number, not as text.
		Object[] vals = { itemId, price };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("CART", formatedExt, duration);

	}

	/**
	 * 购买事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param price
	 *            价格
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventBuy(String itemId, double price) {
		eventBuy(itemId, price, null, 0);
	}

	public static synchronized void eventBuy(String itemId, double price,
			Map<String, Object> ext_params) {
		eventBuy(itemId, price, ext_params, 0);
	}

	public static synchronized void eventBuy(String itemId, double price,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId)) {
			Utils.logger("e", "eventBuy parame is null");
			return;
		}
		String[] keys = { "itemId", "price" };
		Object[] vals = { itemId, price };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("BUY", formatedExt, duration);

	}

	/**
	 * 分享事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param channel
	 *            分享渠道
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventShare(String itemId, String channel) {
		eventShare(itemId, channel, null, 0);
	}

	public static synchronized void eventShare(String itemId, String channel,
			Map<String, Object> ext_params) {
		eventShare(itemId, channel, ext_params, 0);
	}

	public static synchronized void eventShare(String itemId, String channel,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId) || channel == null
				|| "".equals(channel)) {
			Utils.logger("e", "eventShare parame is null");
			return;
		}
		String[] keys = { "itemId", "channel" };
		String[] vals = { itemId, channel };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("SHARE", formatedExt, duration);

	}

	/**
	 * 下载事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventDownload(String itemId) {
		eventDownload(itemId, null, 0);
	}

	public static synchronized void eventDownload(String itemId,
			Map<String, Object> ext_params) {
		eventDownload(itemId, ext_params, 0);
	}

	public static synchronized void eventDownload(String itemId,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId)) {
			Utils.logger("e", "eventDOWNLOAD parame is null");
			return;
		}
		String[] keys = { "itemId" };
		String[] vals = { itemId };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("DOWNLOAD", formatedExt, duration);

	}

	/**
	 * 收藏事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventFavorite(String itemId) {
		eventFavorite(itemId, null, 0);
	}

	public static synchronized void eventFavorite(String itemId,
			Map<String, Object> ext_params) {
		eventFavorite(itemId, ext_params, 0);

	}

	public static synchronized void eventFavorite(String itemId,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId)) {
			Utils.logger("e", "eventFAVORITE parame is null");
			return;
		}
		String[] keys = { "itemId" };
		String[] vals = { itemId };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("FAVORITE", formatedExt, duration);

	}

	/**
	 * 评分事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param rating
	 *            评分
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventRate(String itemId, double rating) {
		eventRate(itemId, rating, null, 0);
	}

	public static synchronized void eventRate(String itemId, double rating,
			Map<String, Object> ext_params) {
		eventRate(itemId, rating, ext_params, 0);
	}

	public static synchronized void eventRate(String itemId, double rating,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId)) {
			Utils.logger("e", "eventRATE parame is null");
			return;
		}
		String[] keys = { "itemId", "rating" };
		Object[] vals = { itemId, rating };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		// The event id sent is "RATING". Each wrapper passes its own fixed upper-case id to
		// eventCustom.
		eventCustom("RATING", formatedExt, duration);

	}

	/**
	 * 搜索事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param keyword
	 *            搜索关键字
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventSearch(String itemId, String keyword) {
		eventSearch(itemId, keyword, null, 0);
	}

	public static synchronized void eventSearch(String itemId, String keyword,
			Map<String, Object> ext_params) {
		eventSearch(itemId, keyword, ext_params, 0);
	}

	public static synchronized void eventSearch(String itemId, String keyword,
			Map<String, Object> ext_params, double duration) {
		if (itemId == null || "".equals(itemId) || keyword == null
				|| "".equals(keyword)) {
			Utils.logger("e", "eventSEARCH parame is null");
			return;
		}
		String[] keys = { "itemId", "keyword" };
		String[] vals = { itemId, keyword };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("SEARCH", formatedExt, duration);

	}

	/**
	 * 推荐展示事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param modelId
	 *            模型ID
	 * @param scenariold
	 *            推荐场景值
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventRecDisplay(String itemId,
			String modelId, String scenariold) {
		eventRecDisplay(itemId, modelId, scenariold, null, 0);
	}

	public static synchronized void eventRecDisplay(String itemId,
			String modelId, String scenariold, Map<String, Object> ext_params) {
		eventRecDisplay(itemId, modelId, scenariold, ext_params, 0);
	}

	public static synchronized void eventRecDisplay(String itemId,
			String modelId, String scenariold, Map<String, Object> ext_params,
			double duration) {
		// All three ids must be non-empty; if any one is missing, the whole event is dropped.
		if (itemId == null || "".equals(itemId) || modelId == null
				|| "".equals(modelId) || scenariold == null
				|| "".equals(scenariold)) {
			Utils.logger("e", "eventREC_DISPLAY parame is null");
			return;
		}
		// The key "scenariold" is spelled exactly like the parameter. Changing it changes the
		// field name seen in the sent payload.
		String[] keys = { "itemId", "modelId",
				"scenariold" };
		String[] vals = { itemId, modelId, scenariold };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("REC_DISPLAY", formatedExt, duration);

	}

	/**
	 * 推荐点击事件
	 * 
	 * @param itemId
	 *            物品ID
	 * @param modelId
	 *            模型ID
	 * @param scenariold
	 *            推荐场景值
	 * @param ext_params
	 *            事件附加信息
	 * @param duration
	 *            事件数值
	 */
	public static synchronized void eventRecClick(String itemId,
			String modelId, String scenariold) {
		eventRecClick(itemId, modelId, scenariold, null, 0);
	}

	public static synchronized void eventRecClick(String itemId,
			String modelId, String scenariold, Map<String, Object> ext_params) {
		eventRecClick(itemId, modelId, scenariold, ext_params, 0);
	}

	public static synchronized void eventRecClick(String itemId,
			String modelId, String scenariold, Map<String, Object> ext_params,
			double duration) {
		if (itemId == null || "".equals(itemId) || modelId == null
				|| "".equals(modelId) || scenariold == null
				|| "".equals(scenariold)) {
			Utils.logger("e", "eventREC_CLICK parame is null");
			return;
		}
		String[] keys = { "itemId", "modelId",
				"scenariold" };
		String[] vals = { itemId, modelId, scenariold };
		Map<String, Object> formatedExt = Utils.formatMap(ext_params, keys,
				vals);
		eventCustom("REC_CLICK", formatedExt, duration);

	}

}
