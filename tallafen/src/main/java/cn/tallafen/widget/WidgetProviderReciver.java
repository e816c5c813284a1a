/*
 * Runs the widget as a chain of broadcasts. Every onReceive first rebuilds shared state (widget
 * manager, widget ids, a fresh RemoteViews, cache path, database), then dispatches on the action,
 * then pushes widgetRv to every widget. A refresh click or a system update leads to getData.
 * getData shows cached JSON at once, fetches the configured URL and caches the reply. The JSON is
 * then parsed into LoremViewsFactory.widgetItemList, and a success or failure broadcast follows.
 * Handling that broadcast either binds WidgetService as the list adapter and signals a data
 * change, or shows an error tip. Static fields carry context, the current action and the cache
 * path between calls and over to LoremViewsFactory.
 */
package cn.tallafen.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.base.App;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Items;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MD5;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

@NBSInstrumented
public class WidgetProviderReciver extends AppWidgetProvider {
	private static final String TAG = "WidgetProviderReciver";
	public static AppWidgetManager appWidgetManager = null;
	/**
	 * Overwritten on each broadcast; saveToDBWidget depends on it, so it needs a prior onReceive.
	 */
	private static Context context = null;
	private static FinalDb finalDb = null;
	private RemoteViews widgetRv = null;
	/**
	 * onUpdate receives no intent, so it reads the triggering action from here.
	 */
	private static String actionCurrent;
	private String WIDGET_URL = null;
	private static final String MAINCONFIG = "http://config.example/special/json/url/index.json";
	private static final String PATH = Environment.getExternalStorageDirectory().getPath()+"/tallafen2015";
	private static final String PATH_IMAGE = "/ImageCache/Widget/";
	private  static final String WIDGET_CATCH_PATH = "widget";
	/**
	 * Empty until the first onReceive; LoremViewsFactory builds image cache paths from it.
	 */
	public static String fileCachePath = "";
	
	private static final String ACTION_REBOOT = "android.intent.action.BOOT_COMPLETED";
	private static final String ACTION_WIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
	private static final String ACTION_WIDGET_ONCLICK_REFRESH = "action.widget.onclick.refresh";
	/**
	 * This action and the fail action are sent by sendBroadcastIntent and handled in
	 * operateByAction.
	 */
	private static final String GET_DATA_ACTION_SUCCESS = "action.widget.getdata.success";
	private static final String ACTION_WIDGET_GETDATA_FAIL = "action.widget.getdata.fail";
	
	private int[] appIds;
	/**
	 * Kept per instance; set in getData and cleared in onSuccess or onFailure, so a second getData
	 * on the same instance does nothing meanwhile.
	 */
	private boolean flag_data_getting = false;

	public static List<Items> getDataFromDB(){
		// The clause "1=1" matches every row, so all stored Items are returned.
		return finalDb.findAllByWhere(Items.class, "1=1");
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		WidgetProviderReciver.context = context;
		// Stored before super.onReceive, because that call can reach onUpdate, which branches on
		// actionCurrent.
		actionCurrent = intent.getAction();
		LogUtil.d(TAG, "onReceive---actionCurrent="+actionCurrent+"----");
		
		// Must run before super.onReceive and operateByAction, which rely on appIds, widgetRv,
		// fileCachePath and finalDb.
		initValues();
		// For APPWIDGET_UPDATE carrying widget ids, onUpdate runs here and again from
		// operateByAction; the flag_data_getting check in getData stops the second call from
		// starting another request.
		super.onReceive(context, intent);
		
		operateByAction(intent);
		
		// widgetRv was freshly built in initValues, so only the settings made during this
		// broadcast reach the widgets.
		appWidgetManager.updateAppWidget(appIds, widgetRv);
	}

	private void operateByAction(Intent intent) {
		if(intent.getAction().equals(GET_DATA_ACTION_SUCCESS)){
			// On success the list is bound only when widget instances exist.
			if(appIds !=null&&appIds.length>0){
				onUpdate(context,AppWidgetManager.getInstance(context),appIds);//后续处理
			}
			// The refresh button's PendingIntent is attached again here because each broadcast
			// starts from a new RemoteViews.
			setButtonRefresh(intent);
		}else if(intent.getAction().equals(ACTION_WIDGET_UPDATE)){
			onUpdate(context,AppWidgetManager.getInstance(context),appIds);//后续处理
		}else if(intent.getAction().equals(ACTION_WIDGET_GETDATA_FAIL)){
			setButtonRefresh(intent);
			setTipTextViewDisplay();
			widgetRv.setTextViewText(R.id.tv_tip, context.getString(R.string.Headline_footText_error));
		}else if(intent.getAction().equals(ACTION_WIDGET_ONCLICK_REFRESH)){
			getData();
		}else{
			setButtonRefresh(intent);
		}
	}

	/**
	 * Rebuilt on every broadcast, so nothing set on widgetRv in an earlier broadcast survives.
	 */
	private void initValues() {
		appWidgetManager = AppWidgetManager.getInstance(context);
		appIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProviderReciver.class));
		widgetRv = new RemoteViews(context.getPackageName(),R.layout.widget_list_layout);	
		fileCachePath = Constant.getFileCachePath(context, WIDGET_CATCH_PATH);
		finalDb=DBOperateUtils.getInstance(context).Db();
	}
	
	private void setButtonRefresh(Intent intent){
		// Reuses the incoming intent with only its action changed. With request code 1 and
		// FLAG_UPDATE_CURRENT, any matching PendingIntent is updated instead of a new one being
		// created.
		intent.setAction(ACTION_WIDGET_ONCLICK_REFRESH);
		PendingIntent pendIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		widgetRv.setOnClickPendingIntent(R.id.widget_refresh_image, pendIntent);//刷新按钮设置
	}

	/**
	 * 1.提示获取网络数据 2.请求网络数据 3.写入sd卡  4.解析
	 */
	private void getData() {
		if (!flag_data_getting) {
			LogUtil.d(TAG, "getDataing------actionCurrent="+actionCurrent+"----");
			flag_data_getting = true;
			// The tip replaces the list while loading; that only shows once the caller pushes
			// widgetRv.
			widgetRv.setTextViewText(R.id.tv_tip, context.getString(R.string.Headline_footText));//请求网络数据前，显示提示字
			setTipTextViewDisplay();//请求网络数据前，显示提示字
			// Without a timeLineUrl config value no request is made, and the loading tip remains.
			if (MainConfig.getConfigData("timeLineUrl") != null) {
				WIDGET_URL = MainConfig.getConfigData("timeLineUrl");
				initGetData(WIDGET_URL, context);
			}
		}
	}
	private void setTipTextViewDisplay(){
		if(widgetRv!=null){
			widgetRv.setViewVisibility(R.id.news_listview, View.GONE);
			widgetRv.setViewVisibility(R.id.tv_tip, View.VISIBLE);
		}
	}
	
	private void setTipListViewDisplay(){
		if(widgetRv!=null){
			widgetRv.setViewVisibility(R.id.news_listview, View.VISIBLE);
			widgetRv.setViewVisibility(R.id.tv_tip, View.GONE);
		}
	}
	/**
	 * 每次请求成功后，都需要设置adapter
	 */
	@SuppressLint("NewApi")
	private void upDateWidgetUI(Context context,int[] appWidgetIds,AppWidgetManager appWidgetManager) {
		LogUtil.d(TAG,"onUpdate---getdataSuccess--"+"upDateWidgetUI-"+"appWidgetIds.length="+appWidgetIds.length+"----");
		if(widgetRv==null)return;
		// Each widget id gets its own adapter intent and update.
		for (int i = 0; i < appWidgetIds.length; i++) {
			// 这个用于与适配器绑定，RemoteViews和ListView的适配器是不同的
			Intent svcIntent = new Intent(context, WidgetService.class);
			svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
			// Putting the intent's own URI into its data makes the intents for different widget
			// ids unequal under Intent.filterEquals, which ignores extras, so each widget gets its
			// own factory.
			svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
			// 设置适配器
			widgetRv.setRemoteAdapter(appWidgetIds[i], R.id.news_listview, svcIntent);
			// 设置ListView项的点击事件，打开WebActivity
			Intent clickIntent = new Intent(context, WebActivity.class);
			clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Template for row clicks; each row's fill-in intent from LoremViewsFactory.getViewAt
			// adds the Item extras.
			PendingIntent clickPI = PendingIntent.getActivity(context, 0,clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			widgetRv.setPendingIntentTemplate(R.id.news_listview, clickPI);
			// 更新ListView
			appWidgetManager.updateAppWidget(appWidgetIds[i], widgetRv);
			// Signals the data change for all widget ids, and does so once per loop pass.
			refreshListView();//通知widget数据发生改变
		}
	}
	
	@SuppressLint("NewApi")
	private void refreshListView(){
		// 获取组件id
		LogUtil.d(TAG, "upDateWidgetUI---notifyAppWidgetViewDataChanged--");
		ComponentName cn = new ComponentName(context,WidgetProviderReciver.class);
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(cn), R.id.news_listview);
	}

	@Override
	public void onUpdate(final Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		LogUtil.d(TAG,"onUpdate-----");
		// Success shows and binds the list, and a system update starts a fetch; any other action
		// only reaches super.onUpdate.
		if (actionCurrent != null) {
			if(actionCurrent.equals(GET_DATA_ACTION_SUCCESS)){//更新UI
				setTipListViewDisplay();
				upDateWidgetUI(context, appWidgetIds, appWidgetManager);
			}else if(actionCurrent.equals(ACTION_WIDGET_UPDATE)){//重新获取网络数据
				getData();
			}
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
	/**
	 * 先读取url对应的本地缓存数据，再请求网络数据
	 * @param url
	 * @param context
	 */
	private void initGetData(final String url,final Context context){
		if (url != null) {
			// The cache file is fileCachePath + "/" + md5(url). It is read before the request so
			// onStart can show stale data at once and onFailure can fall back to it.
			final String jsonString = FileUtils.ReadStringFromFile(fileCachePath+"/"+ MD5.md5(url));
			App.httpRequest.get(url, new AjaxCallBack<String>() {
				@Override
				public void onStart() {
					super.onStart();
					// Results are applied only when the URL is still the current WIDGET_URL.
					if (url.equals(WIDGET_URL)) {
						if (jsonString != null) {
							widgetFillData(jsonString,context);
						} 
					}
				}

				@Override
				public void onSuccess(String jsonSuccess) {
					super.onSuccess(jsonSuccess);
					// The reply is cached before the WIDGET_URL check, so the cache is refreshed
					// even when the result is not shown.
					FileUtils.WriteStringToFile(jsonSuccess, fileCachePath+"/"+MD5.md5(url), false);//写入缓存文件
					if (url.equals(WIDGET_URL)) {
						flag_data_getting = false;
						widgetFillData(jsonSuccess,context);
					}
				}
				
				@Override
				public void onFailure(Throwable t, int errorNo,
						String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					Toast.makeText(context, "网络数据异常，请稍后再试...", Toast.LENGTH_SHORT).show();
					flag_data_getting = false;
					// Showing the cache goes through widgetFillData, so a cached list still
					// triggers the success broadcast.
					if (jsonString != null) {//无网络状态下，本地有缓存，显示缓存数据
						widgetFillData(jsonString,context);
					} else {
						setTipTextViewDisplay();
						widgetRv.setTextViewText(R.id.tv_tip, context.getString(R.string.Headline_footText_error));
						// This callback runs after onReceive has returned, so the error tip must
						// be pushed to the widgets here.
						if (appWidgetManager != null && appIds != null && widgetRv!=null) {
							appWidgetManager.updateAppWidget(appIds, widgetRv);
						}
					}
				}
			});

		}
	}
	
	/**
	 * 保存最新项至缓存
	 * @param items
	 */
	public static void saveToDBWidget(List<Items> items){
		String itemID;
		// Depends on the static context from the most recent onReceive.
		DBOperateUtils dbUtils=DBOperateUtils.getInstance(context);
		for (Items item : items) {
			itemID=item.getItemID();
			// 转义单引号，避免拼接where语句时被注入
			String safeItemID = itemID == null ? null : itemID.replace("'", "''");
			// Doubling quotes turns an id a'b into a''b inside the where clause; a null id becomes
			// the text itemID='null'.
			if (dbUtils.isExistWhere(Items.class, "itemID='"+safeItemID+"'")) {
			dbUtils.updateByWhere(item, "itemID='"+safeItemID+"'");
			}else{
			dbUtils.saveByWhere(item, "itemID='"+safeItemID+"'");
			}
		}	
	}

	private void widgetFillData(String jsonString, final Context context) {
		try {
			// Malformed JSON throws and is caught below, which sends the fail broadcast.
			JSONObject jsonbject = NBSJSONObjectInstrumentation.init(jsonString);
			List<Items> templist = ParseUtil.parseDataToCollection(
					jsonbject, "itemList", Items.class);
			
			if(LoremViewsFactory.widgetItemList!=null){
				// The old list is emptied in place before the reference is swapped, so a factory
				// still holding it sees no rows.
				LoremViewsFactory.widgetItemList.clear();
			}
			
			LoremViewsFactory.widgetItemList=templist;
			// A null or empty itemList counts as a failure, just like a parse error.
			if (templist != null && templist.size() > 0) {
				sendBroadcastIntent(context,GET_DATA_ACTION_SUCCESS);
			} else {
				sendBroadcastIntent(context,ACTION_WIDGET_GETDATA_FAIL);
			}
		} catch (Exception e) {
			sendBroadcastIntent(context,ACTION_WIDGET_GETDATA_FAIL);
		}
	}
	
	private void sendBroadcastIntent(Context context,String action){
		// The intent has only an action and no component, so it reaches whichever receivers
		// register for that action.
		Intent intentTemp = new Intent();
		intentTemp.setAction(action);
		context.sendBroadcast(intentTemp);
	}

}
