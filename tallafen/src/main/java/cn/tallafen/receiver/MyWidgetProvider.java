/*
 * Drives a home-screen widget showing a header image with a title and six headline rows, refreshed
 * through a chain of broadcasts this provider sends to itself. A refresh fetches a main config
 * JSON, then its timeline and category URLs; the category result names one more URL whose first
 * big-image entry fills the header, and the timeline result fills the rows. Each fetch first
 * renders the cached previous response from external storage, then rewrites the cache and renders
 * again on success. Data passes between steps in intent extras, and row or header taps return as
 * broadcasts that open an activity.
 */
package cn.tallafen.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.tallafen.R;
import cn.tallafen.activity.ChannelBlockActivity;
import cn.tallafen.activity.ChannelListActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.Items;
import cn.tallafen.entity.SecondPage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.MD5;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A manifest receiver gets a new instance per broadcast, so instance fields such as rv and
 * newTimeLists last for one onReceive call; the static fields and the image thread with its
 * handler are what outlive it.
 */
public class MyWidgetProvider extends AppWidgetProvider {
	private static final String TAG = "MyWidgetProvider";
	/**
	 * Sent by the refresh image; restarts the whole fetch chain from the main config.
	 */
	private static final String CLICK_NAME_ACTION = "action.widget.click";
	/**
	 * Carries either the parsed timeline with flag 0, which rebuilds the rows, or no list, in
	 * which case only the refresh click is rebound.
	 */
	private static final String REFRESH_NAME_ACTION = "com.wd.appWidgetUpdate";
	/**
	 * Carries the URLs to fetch next in the extras cagetory, timeline and yaowen.
	 */
	private static final String REFRESH_ACTION_BROADCAST = "aciton.widget.refresh";
	/**
	 * One action per headline slot, indexes 0 to 5; distinct actions keep the six click
	 * PendingIntents from replacing one another.
	 */
	private static final String CLICK_NAME_ONE_ACTION = "action.widget.one.click";
	private static final String CLICK_NAME_TWO_ACTION = "action.widget.two.click";
	private static final String CLICK_NAME_THREE_ACTION = "action.widget.three.click";
	private static final String CLICK_NAME_FOUR_ACTION = "action.widget.four.click";
	private static final String CLICK_NAME_FIVE_ACTION = "action.widget.five.click";
	private static final String CLICK_NAME_SIX_ACTION = "action.widget.six.click";
	/**
	 * Carries the first big-image item to show in the header.
	 */
	private static final String CLICK_NAME_HEADER_ACTION="action.widget.header.click";
	/**
	 * Fired by a tap on the header image; opens the item stored under the secondPageItem extra.
	 */
	private static final String CLICK_NAME_HEADERVIEW_ACTION="action.widget.headerview.click";
	/**
	 * Cached JSON responses and header images are looked up under PATH + PATH_IMAGE.
	 */
	private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/tallafen2013";
	/**
	 * Directory passed to FileUtils.writeSdCard when a downloaded header image is saved.
	 */
	private static final String DIRTITLE = "cntvnews2013/ImageCache/Widget";
	private static final String PATH_IMAGE = "/ImageCache/Widget/";
	/**
	 * Entry point of the fetch chain; initGetData compares URLs against it to pick the main-config
	 * branch.
	 */
	private static final String MAINCONFIG = "http://m.news.ixtato.cn/special/json/url/index.json";
	private static final int SECODE = 2;
	private static MainConfig mainConfig;
	/**
	 * Shared HTTP client created by initViews; initGetData must not run in the process before
	 * initViews has.
	 */
	private static FinalHttp finalHttp;
	private List<ChannelItem> secondPageList;
	private List<SecondPageItem> bigImgList;
	private List<Items> timeLists = new ArrayList<Items>();
	private ArrayList<Items> newTimeLists = new ArrayList<Items>();
	private List<ChannelItem> newsList = new ArrayList<ChannelItem>();
	private static FileUtils files;
	/**
	 * Set by the image thread and read by the handler, which runs after onReceive has returned.
	 */
	private static String getLastTime;
	private static Bitmap widgetBitmap;
	/**
	 * Layout built for the current broadcast; each branch of onReceive edits it and the tail of
	 * onReceive pushes it to the widget.
	 */
	private RemoteViews rv;
	/**
	 * Application context kept for the handler, which updates the widget after onReceive has
	 * returned.
	 */
	private Context widgetContext;
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * The offline toast does not stop the refresh: initGetData still renders any cached responses
	 * before the request fails.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		if (!NetUtil.isNetConnect(context)) {
			Toast.makeText(context, "网络数据异常，请稍后再试...", Toast.LENGTH_SHORT).show();
		}
		initViews();
		initGetData(MAINCONFIG, context, null);
	}

	private void widgetUpdate(Context context, Intent intent) {
		// The incoming intent is reused, so the click intents built below keep its newTimeLists
		// extra, which onReceive reads back when a row is tapped.
		Intent intents = intent;
		intents.setAction(CLICK_NAME_ACTION);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intents, PendingIntent.FLAG_UPDATE_CURRENT);
		// Only a timeline result (flag 0) rebuilds the rows; a REFRESH_NAME_ACTION without a flag,
		// as sent after the main config, only rebinds the refresh click.
		if (intent.getIntExtra("flag", -1) == 0) {
			rv.removeAllViews(R.id.widget_linearlayout);
			// Four nested rows are added; rows 0, 1 and 2 get items 0-1, 2-3 and 4-5, and the
			// fourth stays empty, so newTimeLists must hold at least six entries.
			for (int i = 0; i < 4; i++) {
				RemoteViews rv2 = new RemoteViews(context.getPackageName(),R.layout.widget_layout_ites);// 被嵌套的控件
				if (i == 0) {
					for (int j = 0; j < 2; j++) {
						if (j == 0) {// 第1个栏目
							setIntentValue(context, j, intents, rv2,CLICK_NAME_ONE_ACTION, newTimeLists);
						} else {
							setIntentValue(context, j, intents, rv2,CLICK_NAME_TWO_ACTION, newTimeLists);
						}
					}
				} else if (i == 1) {
					for (int j = 2; j < 4; j++) {
						if (j == 2) {// 第3个栏目
							setIntentValue(context, j, intents, rv2,CLICK_NAME_THREE_ACTION, newTimeLists);

						} else {// 第4个栏目
							setIntentValue(context, j, intents, rv2,CLICK_NAME_FOUR_ACTION, newTimeLists);
						}
					}
				} else if (i == 2) {
					for (int j = 4; j < 6; j++) {
						if (j == 4) {// 第5个栏目
							setIntentValue(context, j, intents, rv2,CLICK_NAME_FIVE_ACTION, newTimeLists);
						} else {// 第6个栏目
							setIntentValue(context, j, intents, rv2,CLICK_NAME_SIX_ACTION, newTimeLists);
						}
					}
				}
				rv.addView(R.id.widget_linearlayout, rv2);
			}
		}
		// Done in both cases so the refresh image has a click target after this broadcast.
		rv.setOnClickPendingIntent(R.id.widget_refresh_image, pendingIntent);
	}

	/**
	 * Routes by action; all branches share rv, created fresh here, and the tail pushes it to every
	 * widget instance. newTimeLists is read from the extras because fields do not survive between
	 * broadcasts.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		rv = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		widgetContext = context.getApplicationContext();
		newTimeLists = intent.getParcelableArrayListExtra("newTimeLists");
		newTime = new ArrayList<Item>();
		if (intent.getAction().equals(REFRESH_NAME_ACTION)) {
			widgetUpdate(context, intent);
		} else if (intent.getAction().equals(CLICK_NAME_ONE_ACTION)) {
			turnToActivity(context, intent, intent.getAction(), newTimeLists,newTime);
		} else if (intent.getAction().equals(CLICK_NAME_TWO_ACTION)) {
			turnToActivity(context, intent, intent.getAction(), newTimeLists,newTime);
		} else if (intent.getAction().equals(CLICK_NAME_THREE_ACTION)) {
			turnToActivity(context, intent, intent.getAction(), newTimeLists,newTime);
		} else if (intent.getAction().equals(CLICK_NAME_FOUR_ACTION)) {
			turnToActivity(context, intent, intent.getAction(), newTimeLists,newTime);
		} else if (intent.getAction().equals(CLICK_NAME_FIVE_ACTION)) {
			turnToActivity(context, intent, intent.getAction(), newTimeLists,newTime);
		} else if (intent.getAction().equals(CLICK_NAME_SIX_ACTION)) {
			turnToActivity(context, intent, intent.getAction(), newTimeLists,newTime);
		} else if (intent.getAction().equals(CLICK_NAME_ACTION)) {
			// The refresh tap clears the rows and restarts from the main config, as onUpdate does.
			if (!NetUtil.isNetConnect(context)) {
				Toast.makeText(context, "网络数据异常，请稍后再试...", Toast.LENGTH_SHORT).show();
			}
			rv.removeAllViews(R.id.widget_linearlayout);
			initViews();
			initGetData(MAINCONFIG, context, null);
		}else if(intent.getAction().equals(CLICK_NAME_HEADER_ACTION)){
			// Uses the cached header image when external storage is mounted and the file exists;
			// otherwise a Threads download fills it in later through the handler.
			SecondPageItem secondPageItems=(SecondPageItem)intent.getSerializableExtra("bigImgList");
			rv.setTextViewText(R.id.widget_header_title,secondPageItems.getItemTitle());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				widgetBitmap = BitmapFactory.decodeFile(PATH + PATH_IMAGE
						+ Utils.getMD5Str(secondPageItems.getItemImage())+ ".png");
				if (widgetBitmap != null) {
					rv.setImageViewBitmap(R.id.widget_header_image,widgetBitmap);
				} else {
					new Threads(secondPageItems.getItemImage(),rv).start();
				}
			} else {
				new Threads(secondPageItems.getItemImage(),rv).start();
			}
			// The same intent becomes the header click, with request code 3, apart from the
			// refresh (0) and row (1) PendingIntents.
			intent.putExtra("secondPageItem",secondPageItems);
			intent.setAction(CLICK_NAME_HEADERVIEW_ACTION);
			PendingIntent pendingIntents=PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.widget_header_image, pendingIntents);
		}else if(intent.getAction().equals(CLICK_NAME_HEADERVIEW_ACTION)){
			// Copies the header item into an Item with the same isUpDown and headerBarTitle values
			// the row path sets, then picks the activity by item type.
			SecondPageItem secondim=(SecondPageItem)intent.getSerializableExtra("secondPageItem");
			Item item=new Item();
			item.setItemID(secondim.getItemID());
			item.setItemTitle(secondim.getItemTitle());
			item.setItemType(secondim.getItemType());
			item.setDetailUrl(secondim.getDetailUrl());
			item.setIsUpDown(1);
			item.setHeaderBarTitle("1");
			intent.putExtra(Item.class.getName(),item);
			// Needed to start an activity from a receiver context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (secondim.getItemType().equals("listtopic_flag")) {
				intent.setClass(context, ChannelListActivity.class);
				
			} else if (secondim.getItemType().equals("classtopic_flag")) {
				intent.setClass(context, ChannelBlockActivity.class);
			} else {
				if (!Utils.hasSmartBar()) {
					intent.setClass(context, WebActivity.class);
				}
			}
			context.startActivity(intent);
		}else if (intent.getAction().equals(REFRESH_ACTION_BROADCAST)) {
			// Any of the three URLs may be absent and initGetData skips a null one, so this branch
			// serves both the config broadcast (category and timeline) and the category result
			// (yaowen only).
			initGetData(intent.getStringExtra("cagetory"), context, intent);
			initGetData(intent.getStringExtra("timeline"), context, intent);
			if (intent.getStringExtra("yaowen") != null) {
				initGetData(intent.getStringExtra("yaowen"), context, intent);
			}
			// Only the broadcast from widgetRefreshFillData sets mainconfigFlag 1; the follow-up
			// REFRESH_NAME_ACTION has no flag, so it only rebinds the refresh image.
			if (intent.getIntExtra("mainconfigFlag", -1) == 1) {
				Intent intents = new Intent();
				intents.setAction(REFRESH_NAME_ACTION);
				intents.putExtra("mainconfigcagetory",intent.getStringExtra("cagetory"));
				context.sendBroadcast(intents);
			}
		}else {
			// Any other action, such as the system update that super.onReceive already passed to
			// onUpdate, only rebinds the refresh click on the fresh layout.
			Intent intents = intent;
			intents.setAction(CLICK_NAME_ACTION);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,intents, PendingIntent.FLAG_UPDATE_CURRENT);
			rv.setOnClickPendingIntent(R.id.widget_refresh_image, pendingIntent);
		}
		// Pushes rv to all instances of this provider, whatever the branch left in it.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName thisWidget=new ComponentName(context, MyWidgetProvider.class);
		int[] appIds = appWidgetManager.getAppWidgetIds(thisWidget);
		appWidgetManager.updateAppWidget(appIds, rv);
	}

	/**
	 * Scratch list that turnToActivity clears and refills; onReceive replaces it with a new empty
	 * list on each broadcast.
	 */
	ArrayList<Item> newTime=null;
	/**
	 * Turns each timeline Items into an Item and attaches the one at the intent's index extra,
	 * e.g. index 3 from the fourth slot picks newTimes.get(3). newTime must be non-null whenever
	 * newTimes is.
	 */
	public static void turnToActivity(Context context, Intent intent,String action, ArrayList<Items> newTimes,ArrayList<Item> newTime) {
		if(newTime!=null){
			newTime.clear();
		}
		if (newTimes != null) {
			for(int i=0;i<newTimes.size();i++){
				Item items=new Item();
				items.setItemID(newTimes.get(i).getItemID());
				items.setHeaderBarTitle("1");
				items.setDetailUrl(newTimes.get(i).getDetailUrl());
				items.setIsUpDown(1);
				items.setItemType(newTimes.get(i).getItemType());
				items.setItemTitle(newTimes.get(i).getItemTitle());
				newTime.add(items);
			}
			intent.putExtra(Item.class.getName(), newTime.get(intent.getIntExtra("index", -1)));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!Utils.hasSmartBar()) {
			intent.setClass(context, WebActivity.class);
		}
		context.startActivity(intent);
	}

	/**
	 * Adds one text cell for item index to the row rv. The intent is shared and mutated across
	 * calls, but each call sets a different action; PendingIntent matching ignores extras but not
	 * actions, so each slot keeps its own PendingIntent, whose extras FLAG_UPDATE_CURRENT sets to
	 * this index.
	 */
	public static void setIntentValue(Context context, int index,Intent intent, RemoteViews rv, String action,ArrayList<Items> als) {
		RemoteViews rv3 = new RemoteViews(context.getPackageName(),R.layout.widget_layout_item);
		rv3.setTextViewText(R.id.widget_left, toSplit(als.get(index).getItemTitle()));
		intent.setAction(action);
		intent.putExtra("index", index);
		PendingIntent pendIntent = PendingIntent.getBroadcast(context, 1,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv3.setOnClickPendingIntent(R.id.widget_left, pendIntent);
		rv.addView(R.id.widget_linearlayout_item, rv3);
	}

	/**
	 * Parses the main config, reads the timeline and category URLs through
	 * MainConfig.getConfigData and broadcasts them with mainconfigFlag 1. A parse failure is only
	 * logged, and the chain stops there.
	 */
	private void widgetRefreshFillData(String jsonString, Context context) {
		try {
			JSONObject json = new JSONObject(jsonString);
			mainConfig = ParseUtil.parseDataToEntity(json, "data",MainConfig.class);
			Intent intent = new Intent();
			intent.putExtra("mainconfigFlag", 1);
			intent.putExtra("timeline", MainConfig.getConfigData("timeLineUrl"));
			intent.putExtra("cagetory",MainConfig.getConfigData("categoryv1Url"));
			intent.setAction(REFRESH_ACTION_BROADCAST);
			context.sendBroadcast(intent);
		} catch (Exception e) {
			LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
		}
	}

	/**
	 * description：小卡片的数据请求函数 @param url 小卡片的url
	 */
	public void initGetData(final String url, final Context context,final Intent intent) {
		// 小卡片的请求
		if (url != null) {
			// Cached body of the last response for this URL, in a file named by the MD5 of the
			// URL; onStart renders it before the network answers.
			final String jsonString = FileUtils.ReadStringFromFile(PATH
					+ PATH_IMAGE + MD5.md5(url));
			// The URL is matched against MAINCONFIG, then against the intent's cagetory, timeline
			// and yaowen extras, to choose how to parse it; intent may be null only for the
			// MAINCONFIG call, which is matched first.
			finalHttp.get(url, new AjaxCallBack<String>() {
				// Rendering the cached copy here shows data even if the request fails; onSuccess
				// repeats the same parsing on the fresh response.
				@Override
				public void onStart() {
					super.onStart();
					if (url.equals(MAINCONFIG)) {
						if (jsonString != null) {
							widgetRefreshFillData(jsonString, context);
						}
					} else if (url.equals(intent.getStringExtra("cagetory"))) {
						if (jsonString != null) {
							String data;
							try {
								data = new JSONObject(jsonString)
										.getString("data");
								JSONArray ja = new JSONArray(data);
								secondPageList = ParseUtil.parseDataToCollection(ja,ChannelItem.class);
								int length = secondPageList.size();
								// Copies the leading channels whose title equals the fixed
								// headline title and stops at the first other one; if the first
								// channel does not match, newsList.get(0) throws and the catch
								// only logs.
								for (int i = 0; i < length; i++) {
									if (secondPageList.get(i).getTitle().equals("要闻")) {
										ChannelItem newSeconds = new ChannelItem();
										newSeconds.setAndroidImgUrl(secondPageList.get(i).getAndroidImgUrl());
										newSeconds.setIdentify(secondPageList.get(i).getIdentify());
										newSeconds.setIsShow(secondPageList.get(i).getIsShow());
										newSeconds.setItemType(secondPageList.get(i).getItemType());
										newSeconds.setOrder(secondPageList.get(i).getOrder());
										newSeconds.setTitle(secondPageList.get(i).getTitle());
										newSeconds.setUrl(secondPageList.get(i).getUrl());
										newsList.add(newSeconds);
									}else{
										break;
									}
								}
								// The headline channel URL goes back as yaowen, whose response
								// supplies the header item.
								Intent intent = new Intent();
								intent.putExtra("yaowen", newsList.get(0).getUrl());
								intent.setAction(REFRESH_ACTION_BROADCAST);
								context.sendBroadcast(intent);
							} catch (Exception e) {
								LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
							}
						}
					} else if (url.equals(intent.getStringExtra("timeline"))) {
						if (jsonString != null) {
							try {
								JSONObject jsonbject = new JSONObject(jsonString);
								timeLists = ParseUtil.parseDataToCollection(jsonbject, "itemList",Items.class);
								// newTimeLists may be null after onReceive read it from the
								// extras, so it is created when missing before being refilled.
								if(newTimeLists!=null){
									newTimeLists.clear();
								}else{
									newTimeLists=new ArrayList<Items>();
								}
								newTimeLists.addAll(timeLists);
								Intent intent = new Intent();
								intent.putParcelableArrayListExtra("newTimeLists",newTimeLists);
								intent.putExtra("flag", 0);
								intent.setAction(REFRESH_NAME_ACTION);
								context.sendBroadcast(intent);
							} catch (Exception e) {
								LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
							}
						}
					} else if (url.equals(intent.getStringExtra("yaowen"))) {
						if (jsonString != null) {
							try {
								JSONObject jo = new JSONObject(jsonString);
								SecondPage secondPage = ParseUtil
										.parseDataToEntity(jo, "data",
												SecondPage.class);
								// Only the first big-image entry is sent; an empty list throws and
								// is logged.
								bigImgList = secondPage.getBigImg();
								Intent intent = new Intent();
								intent.setAction(CLICK_NAME_HEADER_ACTION);
								intent.putExtra("bigImgList", bigImgList.get(0));
								context.sendBroadcast(intent);
							} catch (Exception e) {
								LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
							}
						}
					}
				}

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					System.out.println("onsuccess...................");
					// The cache is overwritten with the raw response before parsing, so a response
					// that fails to parse is still what the next onStart reads.
					FileUtils.WriteStringToFile(t, PATH + PATH_IMAGE + MD5.md5(url), false);
					if (url.equals(MAINCONFIG)) {
						widgetRefreshFillData(t, context);
					} else if (url.equals(intent.getStringExtra("cagetory"))) {
						try {
							String data = new JSONObject(t).getString("data");
							JSONArray ja = new JSONArray(data);
							secondPageList = ParseUtil.parseDataToCollection(ja, ChannelItem.class);
							int length = secondPageList.size();
							for (int i = 0; i < length; i++) {
								if (secondPageList.get(i).getTitle().equals("要闻")) {
									ChannelItem newSeconds = new ChannelItem();
									newSeconds.setAndroidImgUrl(secondPageList.get(i).getAndroidImgUrl());
									newSeconds.setIdentify(secondPageList.get(i).getIdentify());
									newSeconds.setIsShow(secondPageList.get(i).getIsShow());
									newSeconds.setItemType(secondPageList.get(i).getItemType());
									newSeconds.setOrder(secondPageList.get(i).getOrder());
									newSeconds.setTitle(secondPageList.get(i).getTitle());
									newSeconds.setUrl(secondPageList.get(i).getUrl());
									newsList.add(newSeconds);
								}else{
									break;
								}
							}
							Intent intent = new Intent();
							intent.putExtra("yaowen", newsList.get(0).getUrl());
							intent.setAction(REFRESH_ACTION_BROADCAST);
							context.sendBroadcast(intent);
						} catch (Exception e) {
							LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
						}
					} else if (url.equals(intent.getStringExtra("timeline"))) {
						try {
							JSONObject jsonbject = new JSONObject(t);
							timeLists = ParseUtil.parseDataToCollection(jsonbject, "itemList", Items.class);
							if(newTimeLists!=null){
								newTimeLists.clear();
							}else{
								newTimeLists=new ArrayList<Items>();
							}
							newTimeLists.addAll(timeLists);
							Intent intent = new Intent();
							intent.putParcelableArrayListExtra("newTimeLists",newTimeLists);
							intent.putExtra("flag", 0);
							intent.setAction(REFRESH_NAME_ACTION);
							context.sendBroadcast(intent);
						} catch (Exception e) {
							LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
						}
					} else if (url.equals(intent.getStringExtra("yaowen"))) {
						try {
							JSONObject jo = new JSONObject(t);
							SecondPage secondPage = ParseUtil.parseDataToEntity(jo, "data", SecondPage.class);
							bigImgList = secondPage.getBigImg();
							Intent intent = new Intent();
							intent.setAction(CLICK_NAME_HEADER_ACTION);
							intent.putExtra("bigImgList", bigImgList.get(0));	
							context.sendBroadcast(intent);
						} catch (Exception e) {
							LogUtil.i(TAG, "解析数据出现异常，请重新解析...");
						}
					}
				}
				// A failed request only shows a toast; whatever onStart rendered from cache stays.
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					Toast.makeText(context, "网络数据异常，请稍后再试...",Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
	/**
	 * Must run before initGetData, which uses the static finalHttp; onUpdate and the refresh tap
	 * call it first.
	 */
	public static void initViews(){
		files=new FileUtils();
		finalHttp = new FinalHttp();
	}
	
	/**
	 * description:处理全角字段转为半角字段方法
	 */
	public static String toSplit(String input) {
		// Maps full-width forms to ASCII: the ideographic space 12288 becomes 32, and codes 65281
		// to 65374 drop by 65248, so full-width A (65313) becomes A (65). Input must be non-null.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {// 全角空格为12288,半角空格为32
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
	
    /**
     * Downloads the header image off the main thread; the bitmap and file name pass through static
     * fields, and the handler applies them on its own thread.
     */
    class Threads extends Thread {
		private RemoteViews rv;
		private  String url;

		private Threads(String url,RemoteViews rv) {
			this.url = url;
			this.rv=rv;
		}

		@Override
		public void run() {
			super.run();
			// Message 0, sent only when storage is mounted, saves the bitmap and sets it on rv;
			// message 1 always follows and pushes rv to the widget. A null download makes both
			// no-ops.
			widgetBitmap = Utils.requestNetwork(url);
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				getLastTime=Utils.getMD5Str(url) + ".png";
				handler.sendEmptyMessage(0);
			}
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this provider, so
	 * handleMessage runs there, taking message 0 before message 1.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					if (widgetBitmap != null) {
						files.writeSdCard(files.Bitmap2Bytes(widgetBitmap), DIRTITLE, getLastTime);
						rv.setImageViewBitmap(R.id.widget_header_image,widgetBitmap);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (msg.what == 1) {
				if (widgetBitmap != null) {
					rv.setImageViewBitmap(R.id.widget_header_image,widgetBitmap);
					// widgetContext is used because the Context passed to onReceive is not kept.
					AppWidgetManager.getInstance(widgetContext).updateAppWidget(new ComponentName(widgetContext, MyWidgetProvider.class), rv);
				}
			}
		}
	};
}
