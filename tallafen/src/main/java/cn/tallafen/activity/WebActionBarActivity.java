/*
 * Shows the detail page for one Item in a pull-to-refresh WebView, with an action bar for
 * favourite, share and comment actions. onCreate reads the Item and an optional ThirdPageDataer
 * from the launching Intent and records the visit; which record it writes depends on the item
 * type. initData then configures the WebView, loads the detail URL and attaches clients that track
 * progress, errors and in-page js2cmd commands. Pulling down or up reopens this same activity on
 * the previous or next Item, fetching another page over HTTP when the in-memory list runs out. The
 * web callbacks set currentIndex, pageLoadSuccess and errorCodes, which decide command handling,
 * menu actions and back navigation.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.ThirdPageDataer;
import cn.tallafen.base.entity.VideoInfo;
import cn.tallafen.base.App;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Vote;
import cn.tallafen.player.NewPlayer;
import cn.tallafen.util.MD5;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.ShareView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one detail page; moving to a neighbouring item starts a fresh instance
 * through turnToSelf instead of reusing these fields.
 */
public class WebActionBarActivity extends SherlockActivity{
	private Item item;
	private Intent mIntent;
	private App app;// 系统全局配置对像
	private FinalHttp finalHttp;
	private FinalDb finalDb;// 数据库对像
	private TextView tvBack;// 后退
	private ImageButton back_btn;// 后退
	private PullToRefreshWebView mPullRefreshWebView;
	private WebView webview;// 详细页控件
	/**
	 * Set false in onPageStarted and true in onPageFinished; onOptionsItemSelected ignores every
	 * menu action while it is false.
	 */
	private boolean pageLoadSuccess;
	private String headerBarTitle;
	private ImageView iv_web_activity_help; // 软件初次打开时的帮助图片
	/**
	 * 0 means the help overlay has not been dismissed yet; RemooveMainHelp and the first fling set
	 * it to 1 and persist it under WEB_ACTIVITY_HELP_IMAGE.
	 */
	private int webActivityHelpImage;
	private RelativeLayout rootLayout;
	private RelativeLayout bottom_bar;
	private WebSettings webSettings;// 设置对像
	private LinearLayout msg_error;// 错误信息显示
	private ImageView msg_error_img;// 错误信息加载图像
	private TextView msg_error_text;// 错误信息显示
	private ActionBar actionBar;

	/**
	 * Pull handlers read it only when item.getIsUpDown() is not 1.
	 */
	private ThirdPageDataer thirdPageDataerData;// 用于存放上下页数据

	private ProgressBar loadingView;
	/**
	 * Set only for vote items; onClickBackButton uses it to choose the vote-specific back
	 * behaviour.
	 */
	private String itemType;
	private Fav fav = null;// 收藏
	private History history = null;// 阅读历史
	private Vote vote = null; // 投票
	private String voteMd5Url;// 投票的url的md5
	private boolean isLocal = false;// 本地页面时不检查网络
	private ShareView shareView = null;// 新的分享效果
	/**
	 * shouldOverrideUrlLoading acts on js2cmd commands only once this reaches 100.
	 */
	private int currentIndex;// 浏览器的刷新进度
	private GestureDetector webGDectector;
	/**
	 * Set to the WebView error code, or to 400 when offline or when the URL is missing; any value
	 * other than -99 makes back close the page instead of stepping through history.
	 */
	private int errorCodes = -99; // -99 表示未出错

	// 收到 0 时关闭页面
	public Handler handlerFinish = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					finish();
					// The transition override must follow finish() to replace the default closing
					// animation.
					overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		// App supplies the shared database and HTTP client used for history, favourites, votes and
		// paging.
		app = (App) this.getApplicationContext();
		finalDb = app.Db();
		finalHttp = app.httpRequest();

		// 软件初次打开时
		webActivityHelpImage = Utils.getSharedPreferencesInt("WEB_ACTIVITY_HELP_IMAGE", this, 0);

		//网页手势
		webGDectector = new GestureDetector(this, new WebGestureListener());

		// 查找控件
		findViews();

		// 事件监听
		setListensers();

		// 获取当前显示数据
		mIntent = getIntent();
		// Precondition: the launching Intent carries the Item under its class name, because most
		// of onCreate reads it directly.
		item = (Item) mIntent.getSerializableExtra(Item.class.getName());

		headerBarTitle = item == null ? "" : item.getHeaderBarTitle();

		if (headerBarTitle != null && headerBarTitle.equals("来自消息")) {
			MobileAppTracker.trackEvent(item.getItemType()+"_"+item.getItemTitle(), "", "推送", 15, WebActionBarActivity.this);
		}

		// The bottom bar starts hidden; the theme check below only changes its background.
		hideBottomBar();

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.web_header_view);

		// Looked up only after the custom header view has been set.
		tvBack = (TextView) findViewById(R.id.tv_web_back);
		tvBack.setOnClickListener(m_onClickListeners);

		// An isUpDown value of 1 turns off pull gestures; the refresh listener also returns early
		// on the same value.
		if (item.getIsUpDown() == 1) {
			mPullRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		// getSerializableExtra yields null when the caller passed no paging context.
		thirdPageDataerData = (ThirdPageDataer) mIntent.getSerializableExtra(ThirdPageDataer.class.getName());

		//如果是短视频运营位的显示
		if ("card_flag".equals(item.getItemType()) || "normal_flag".equals(item.getItemType())) {
			actionBar.hide();
		} else if ("vote_flag".equals(item.getItemType())) {// 如果是投票
			actionBar.hide();
			itemType = item.getItemType();
			// Hashed before setVoteUrl runs, so the key matches the URL without the &voteflag=1
			// suffix, both when a Vote is saved and when one is looked up.
			voteMd5Url = (item == null ? "" : MD5.md5(item.getDetailUrl()));
			// Example: if a Vote row exists with this urlmd5, a detail URL ending in ?id=7 becomes
			// ?id=7&voteflag=1 before initData loads it.
			setVoteUrl();
			// Vote items skip the history record but are still saved through app.saveByWhere with
			// an itemID condition.
			app.saveByWhere(item, itemIdWhere(item.getItemID()));
		}else{
			// Other items go into history first and are then saved with the same itemID condition.
			saveToHistory();
			app.saveByWhere(item, itemIdWhere(item.getItemID()));
		}

		// 不是短视频运营位且不是来自消息时显示帮助图片
		if (!item.getItemType().equals("card_flag") && !"来自消息".equals(item.getHeaderBarTitle())) {
			setWebActionBarActivityHelp();
		}

		// 当前主题为 SWITCH_ONE 时设置底栏背景
		if (app != null && app.getIsCurrent() != null && app.getIsCurrent().equals(Constant.SWITCH_ONE)) {
			bottom_bar.setBackgroundResource(R.drawable.diceng_bg);
		}

		// Runs last so that the vote suffix and the history record are in place before the page
		// URL is loaded.
		initData();
	}

	/**
	 * 生成当前页面的收藏对象
	 */
	private void isPageFav() {
		// Called from onResume and after page info arrives from JavaScript; it only builds the
		// object, and onOptionsItemSelected saves it when the user favourites the page.
		fav = new Fav();
		fav.setItemID(item.getItemID());
		fav.setItemTitle(item.getItemTitle());
		fav.setDetailUrl(item.getDetailUrl());
		// A null item type falls back to article_flag; the history record uses the same default.
		fav.setItemType(item.getItemType() == null ? "article_flag" : item.getItemType());
		fav.setTimestamp(System.currentTimeMillis());
	}

	/**
	 * 保存到阅读历史
	 */
	private void saveToHistory() {
		history = new History();
		history.setItemID(item.getItemID());
		history.setItemTitle(item.getItemTitle());
		history.setDetailUrl(item.getDetailUrl());
		history.setItemType(item.getItemType() == null ? "article_flag" : item.getItemType());
		history.setTimestamp(System.currentTimeMillis());

		// Saved with an itemIdWhere condition, so repeated visits target the same item id.
		app.saveByWhere(history, itemIdWhere(history.getItemID()));
	}

	private static String itemIdWhere(String itemID) {
		// sqlEscapeString wraps the id in single quotes and doubles any embedded quote, so the id
		// a'b yields itemID='a''b'; String.valueOf turns a null id into the text null, giving
		// itemID='null'.
		return "itemID=" + DatabaseUtils.sqlEscapeString(String.valueOf(itemID));
	}

	private void setWebActionBarActivityHelp(){
		// 第一次进入
		if (webActivityHelpImage == 0) {
			iv_web_activity_help.setVisibility(View.VISIBLE);
			actionBar.hide();
		} else {
			iv_web_activity_help.setVisibility(View.GONE);
			actionBar.show();
		}
	}

	/**
	 * Must run before setListensers, which attaches listeners to the views found here.
	 */
	protected void findViews(){
		// 查找控件
		mPullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.web);
		webview = mPullRefreshWebView.getRefreshableView();
		rootLayout = (RelativeLayout) findViewById(R.id.webviewLayout);
		bottom_bar = (RelativeLayout) findViewById(R.id.bottom_bar);
		loadingView = (ProgressBar) findViewById(R.id.web_progressbar);
		loadingView.setVisibility(View.GONE);
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		iv_web_activity_help = (ImageView) findViewById(R.id.iv_web_activity_help);
		msg_error = (LinearLayout) findViewById(R.id.loading);
		msg_error_img = (ImageView) findViewById(R.id.msg_error_img);
		msg_error_text = (TextView) findViewById(R.id.msg_error);
		// The loading overlay starts visible; onProgressChanged hides it once progress passes 90.
		showMsg("正在加载...", R.drawable.earth, View.VISIBLE, false);
	}

	private void hideBottomBar() {
		bottom_bar.setVisibility(View.GONE);
	}

	/**
	 * 初始化新闻详细页面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		// 获取网页设置对象
		webSettings = webview.getSettings();
		// 设置支持JavaScript代码执行
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// The app cache is capped at 1024*1024 = 1,048,576 bytes; LOAD_DEFAULT uses cached content
		// under normal HTTP caching rules.
		webSettings.setAppCacheMaxSize(1024 * 1024);
		webview.setVerticalScrollBarEnabled(false); // 取消纵向滚动条，横向的本来就没有

		loadURL();

		// 改变窗体加载进度
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The activity progress scale runs from 0 to 10000, so WebView progress 45 becomes
				// 4500.
				setProgress(newProgress * 100);
				currentIndex = newProgress;
				// Above 90 the page counts as shown: at 91 the overlay is hidden and the WebView
				// made visible, even before onPageFinished.
				if (newProgress > 90) {
					showMsg("加载完成", R.drawable.earth, View.GONE, false);
					webview.setVisibility(View.VISIBLE);
				}
				// Checked on every progress tick unless the page is local; a lost connection shows
				// the coloured retry message and sets errorCodes to 400.
				if (!Utils.isConnected(WebActionBarActivity.this) && isLocal == false) {
					MyToast.showToast(WebActionBarActivity.this, R.string.network_exception, MyToast.LENGTH_SHORT);
					webview.setVisibility(View.GONE);
					showMsg("", R.drawable.error, View.VISIBLE, true);
					errorCodes = 400;
				}
			}
		});

		// Vote pages get a bridge named android that exposes voteOnAndroid; all other pages get
		// one named recommend that exposes setPageInfo.
		if (item.getItemType().equals("vote_flag")) {
			webview.addJavascriptInterface(new InJavaScript(), "android");
		} else {
			webview.addJavascriptInterface(new InJSRecommend(), "recommend");
		}

		webview.setWebViewClient(new WebViewClient() {
			// 拦截页面中的自定义指令
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean b = true;
				String[] paramList = url.split("@");
				// 页面加载完成后才处理指令
				if (currentIndex == 100) {
					// The guid taken from the URL replaces the item's guid, which turnToPlayer
					// prefers over itemID as the video pid.
					if (paramList.length == 2 && paramList[0].equalsIgnoreCase("js2cmd://StartPlayVideo")) {//开启播放
						item.setGuid(paramList[1]);
						turnToPlayer();
						MobileAppTracker.trackEvent("video_flag_"+item.getItemTitle(), "点播_"+item.getHeaderBarTitle(), "详情页", 15, WebActionBarActivity.this);
					} else if (paramList.length == 2 && paramList[0].equalsIgnoreCase("js2cmd:StartDownloadImage") && currentIndex == 100) {//查看图片
						Intent intent = new Intent(WebActionBarActivity.this, ShowWebImageActivity.class);
						intent.putExtra("image", paramList[1]);
						intent.putExtra("imageItem", item);
						System.out.println("paramList[1]的值是：" + paramList[1]);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					} else {
						// Other URLs get the default decision, which lets the WebView load them
						// itself.
						b = super.shouldOverrideUrlLoading(view, url);
					}
				}
				return b;
			}

			// 出错处理
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				//接受到错误的处理方法
				view.clearView();
				// Recording the code makes back close the page rather than walk the history of the
				// failed view.
				errorCodes = errorCode;
				// 加载网络错误页面
				webview.loadDataWithBaseURL(null, "<p></p>", "text/html", "UTF-8", null);
				webview.setVisibility(View.GONE);
				showMsg("", R.drawable.error, View.VISIBLE, true);
			}

			// 改写网页开始加载
			@Override
			public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
				super.onPageStarted(arg0, arg1, arg2);
				// Images are blocked while a page loads and unblocked in onPageFinished, so text
				// renders first.
				webSettings.setBlockNetworkImage(true);
				pageLoadSuccess = false;
			}

			// 改写网页加载完成
			@Override
			public void onPageFinished(WebView arg0, String arg1) {
				super.onPageFinished(arg0, arg1);
				webSettings.setBlockNetworkImage(false);
				// Menu actions are accepted from here until the next onPageStarted.
				pageLoadSuccess = true;
				if (!"card_flag".equals(item.getItemType())) {
					// Runs the page's backInfoAndriod function; on non-vote pages, the recommend
					// bridge's setPageInfo is how page data can flow back into item.
					webview.loadUrl("javascript:backInfoAndriod()");
				}
			}
		});
	}

	private void loadURL() {
		try {
			// A null detail URL shows a placeholder page and the error overlay instead of loading;
			// errorCodes 400 then makes back close the page.
			if (item.getDetailUrl() != null) {
				webview.loadUrl(item.getDetailUrl());
			} else {
				// 加载网络错误页面
				webview.loadDataWithBaseURL(null, "<p>请稍后访问...</p>", "text/html", "UTF-8", null);
				showMsg("", R.drawable.error, View.VISIBLE, true);
				errorCodes = 400;
			}
		} catch (Exception ex) {
			webview.loadDataWithBaseURL(null, "<p>请稍后访问...</p>", "text/html", "UTF-8", null);
			showMsg("", R.drawable.error, View.VISIBLE, true);
			errorCodes = 400;
		}
	}

	/**
	 * 设置点监听相关的方法
	 */
	private View.OnClickListener m_onClickListeners;

	private void setListensers() {
		// One listener serves the retry overlay, both back controls and the help image, and
		// dispatches on the view id.
		m_onClickListeners = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					// Tapping the overlay, whether it shows the loading text or an error, restarts
					// loadURL.
					case R.id.loading:
						// 重新加载网页
						showMsg("正在加载", R.drawable.earth, View.VISIBLE, false);
						loadURL();
						break;
					case R.id.back_btn:
					case R.id.tv_web_back:
						onClickBackButton();
						break;
					case R.id.iv_web_activity_help:
						RemooveMainHelp();
						break;
				}
			}
		};

		// With isUpDown 1 both pulls simply end the refresh; otherwise they move to a neighbouring
		// item taken from thirdPageDataerData.
		onRefreshListener = new PullToRefreshBase.OnRefreshListener2<WebView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
				if (item.getIsUpDown() == 1) {
					mPullRefreshWebView.onRefreshComplete();
				} else {
					System.out.println("***************thirdPageDataer = " + thirdPageDataerData);
					
					Item pre_item = thirdPageDataerData.getPreviousItem();
					if (pre_item != null) {
						// Opens the previous item in a new instance and finishes this one, so the
						// refresh does not need completing here.
						turnToSelf(pre_item, R.anim.push_down_in, R.anim.push_up_out);
					}else{
						Toast.makeText(WebActionBarActivity.this, R.string.msg_news_up, Toast.LENGTH_SHORT).show();
						mPullRefreshWebView.onRefreshComplete();
					}
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {

				if (item.getIsUpDown() == 1) {
					mPullRefreshWebView.onRefreshComplete();
				} else {
					Item next_item = thirdPageDataerData.getNextItem();
					if (next_item != null) {
						turnToSelf(next_item, R.anim.push_up_in, R.anim.push_down_out);
					} else if(thirdPageDataerData.getUrl()!=null && thirdPageDataerData.getUrl().length()>0){
						Toast.makeText(WebActionBarActivity.this, R.string.msg_news_next_page, Toast.LENGTH_SHORT).show();
						refreshData();
					}else{
						Toast.makeText(WebActionBarActivity.this, R.string.msg_news_down, Toast.LENGTH_SHORT).show();
						mPullRefreshWebView.onRefreshComplete();
					}
				}

			}
		};

		// 根布局的触摸交给手势识别
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// Touches on the root layout feed the same detector that dispatchTouchEvent uses.
				return webGDectector.onTouchEvent(arg1);
			}
		});
		mPullRefreshWebView.setOnRefreshListener(onRefreshListener);
		iv_web_activity_help.setOnClickListener(m_onClickListeners);
		back_btn.setOnClickListener(m_onClickListeners);
		msg_error.setOnClickListener(m_onClickListeners);

	}

	/**
	 * 删除第一次进软件时的帮助图片
	 */
	private void RemooveMainHelp() {
		iv_web_activity_help.setVisibility(View.GONE);
		// Updating the field as well as the preference lets menu actions work at once in this
		// instance.
		webActivityHelpImage = 1;
		// 写详细页面初次打开信息
		Utils.writeSharedPreferencesInt("WEB_ACTIVITY_HELP_IMAGE", this, 1);
		actionBar.show();
	}


	/**
	 * 跳转到播放器
	 */
	private void turnToPlayer() {
		// 组装数据开始播放
		VideoInfo videoInfo = new VideoInfo();
		// The pid prefers the guid set by a StartPlayVideo command and falls back to itemID.
		videoInfo.setPid(item.getGuid() != null ? item.getGuid() : item.getItemID());
		videoInfo.setTongjiTitle(item.getHeaderBarTitle() != null ? item.getHeaderBarTitle() : item.getItemTitle());
		videoInfo.setTitle(item.getItemTitle());
		videoInfo.setShareUrl(item.getDetailUrl());
		videoInfo.setFlags(0);

		Intent intent = new Intent(WebActionBarActivity.this, NewPlayer.class);
		intent.putExtra("VideoInfo", videoInfo);
		startActivity(intent);
	}

	/** 自己跳自己 */
	private void turnToSelf(Item item, int enterAnim, int eixtAnim) {
		Intent intent = new Intent();
		Bundle bundel = new Bundle();
		bundel.putSerializable(Item.class.getName(), item);
		// Forwards the same paging context so the new instance can keep moving through the list.
		bundel.putSerializable(ThirdPageDataer.class.getName(), thirdPageDataerData);
		intent.putExtras(bundel);
		intent.setClass(this, WebActionBarActivity.class);
		startActivity(intent);
		// Finishing replaces this page instead of stacking detail pages; the animations are
		// applied after finish() so they cover the swap.
		finish();
		overridePendingTransition(enterAnim, eixtAnim);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilt on every resume, so its timestamp is the time the page was last shown.
		isPageFav();
	}

	/**
	 * 设置投票的地址加上投票标准
	 */
	private void setVoteUrl() {
		if (item != null) {
			// A matching Vote row is written by InJavaScript.voteOnAndroid when the page reports a
			// vote.
			if (app.isExistWhere(Vote.class, "urlmd5='" + voteMd5Url + "'")) {
				item.setDetailUrl(item.getDetailUrl() + "&voteflag=1");
			}
		}
	}

	/**
	 * 手机后退键、后退按钮
	 */
	private void onClickBackButton() {
		// History navigation applies only while no error has been recorded; otherwise back falls
		// through to the branches below.
		if (webview != null && webview.canGoBack() && errorCodes == -99) {
			WebBackForwardList webBackForwardLest = webview.copyBackForwardList();
			// step is the index of the current entry, so goBackOrForward(-step) jumps to the first
			// entry: at index 3 it moves back 3 to index 0, the page first loaded.
			int step = webBackForwardLest.getCurrentIndex();
			if (itemType != null && "vote_flag".equals(itemType)) {
				// 判断url地址是否一致
				if (item != null && step != -1 && item.getDetailUrl().equals(webBackForwardLest.getItemAtIndex(step).getUrl())) {
					WebActionBarActivity.this.finish();
					WebActionBarActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				} else {
					setVoteUrl();
					webview.loadUrl(item.getDetailUrl());
				}
			} else {
				webview.goBackOrForward(-step);
			}
		} else if (item != null && "来自消息".equals(item.getHeaderBarTitle())){
			Intent intent = new Intent();
			intent.setClass(this, LauncherActivity.class);
			startActivity(intent);
			finish();
		} else {
			WebActionBarActivity.this.finish();
			WebActionBarActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClickBackButton();
			// Consuming the key stops the default finish, so onClickBackButton alone decides what
			// back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @param msg         - 显示信息
	 * @param errorImg-显示对应信息的图片
	 * @param visible- 是否显示错误信息视图
	 * @param iscolor-是否单独设置颜色
	 */
	private void showMsg(String msg, int errorImg, int visible, boolean iscolor) {
		msg_error.setVisibility(visible);
		msg_error_img.setImageResource(errorImg);
		msg_error_text.setText(msg);
		// With iscolor true, the coloured resource string replaces msg entirely.
		if (iscolor) {
			msg_error_text.setText(getMsgStr());
		}
	}

	private SpannableStringBuilder getMsgStr() {

		SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.msg_error_loading));
		// ForegroundColorSpan 为文字前景色
		ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.msg_error_red));
		// Only the characters at indexes 8 and 9 of msg_error_loading are coloured; the string
		// must be at least 10 characters long, or setSpan throws.
		builder.setSpan(yellowSpan, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	//添加向左手势进入评论
	final public int FLING_MIN_DISTANCE = 200, // 最小距离
			FLING_MIN_VELOCITY = 200, // 最小速度
			FLING_MIN_DISTANCEY = 200;//不能有滑动距离

	@Override
	public boolean dispatchTouchEvent(MotionEvent arg0) {

		// WebGestureListener returns false from onFling, so flings are not consumed here and the
		// event still reaches the views.
		if (webGDectector.onTouchEvent(arg0)) {
			return true;
		}
		return super.dispatchTouchEvent(arg0);
	}

	/**
	 * 滑动手势
	 */
	class WebGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The first fling only records that the help has been seen; unlike tapping the help
			// image, it neither hides the overlay nor shows the action bar.
			if (webActivityHelpImage == 0) {
				webActivityHelpImage = 1;
				// 写详细页面初次打开信息
				Utils.writeSharedPreferencesInt("WEB_ACTIVITY_HELP_IMAGE", WebActionBarActivity.this, webActivityHelpImage);
			} else //向右滑动后返回
			if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE &&
					Math.abs(velocityX) > FLING_MIN_VELOCITY && Math.abs(e2.getY() - e1.getY()) < FLING_MIN_DISTANCEY) {
				onClickBackButton();
			} else
			// 向左滑动进入评论
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE &&
					Math.abs(velocityX) > FLING_MIN_VELOCITY && Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCEY && !"vote_flag".equals(item.getItemType())) {
				turnToCommentAct();
			}
			return false;
		}
	}

	private void turnToCommentAct() {
		Intent chatIntent = new Intent(WebActionBarActivity.this, FollowCommentDetailActivity.class);
		// Passes the current item, which setPageInfo may have replaced with data from the page.
		chatIntent.putExtra(Item.class.getName(), item);
		startActivity(chatIntent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		MobileAppTracker.trackEvent(item.getItemType()+"_"+item.getItemTitle(), "边看边聊_"+item.getHeaderBarTitle(), "详情页", 15, WebActionBarActivity.this);
	}

	// 上下拉切换上一条、下一条新闻
	private PullToRefreshBase.OnRefreshListener2<WebView> onRefreshListener;

	private void refreshData() {
		int p = thirdPageDataerData.getP();
		// Requests page p+1 with the configured page size: with url list?c=1, paramP named p, p
		// equal to 2, paramN named n and maxN 20, the request is list?c=1&p=3&n=20.
		String refreshURL = thirdPageDataerData.getUrl() + "&" + thirdPageDataerData.getParamP() + "=" + (p + 1)
				+ "&" + thirdPageDataerData.getParamN() + "=" + thirdPageDataerData.getMaxN();

		// 刷新数据
		finalHttp.get(refreshURL, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				try {
					if (result != null && result.length() > 0) {
						JSONObject jsonbject = new JSONObject(result);

						// thirdPageDataerData.refresh receives the parsed page; a non-null result
						// is opened as the next item, and null is reported as no further news.
						Item item_ = thirdPageDataerData.refresh(jsonbject);
						if (item_ != null) {
							turnToSelf(item_, R.anim.push_up_in, R.anim.push_down_out);
						} else {
							Toast.makeText(WebActionBarActivity.this, R.string.msg_news_down, Toast.LENGTH_SHORT).show();
						}

						//停止刷新
						mPullRefreshWebView.onRefreshComplete();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// A network failure shows a toast and ends the pull so the user can try again.
				Toast.makeText(WebActionBarActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
				//停止刷新
				mPullRefreshWebView.onRefreshComplete();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//如果为视频运营位或投票不显示ActionBar上的分享、评论、收藏
		if (!"card_flag".equals(item.getItemType()) && !"vote_flag".equals(item.getItemType())) {
			getSupportMenuInflater().inflate(R.menu.web_actions_bar_menu, menu);
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (!"card_flag".equals(item.getItemType()) && !"vote_flag".equals(item.getItemType())) {
			//判断收藏是否已经收藏
			if (app.isExistWhere(Fav.class, itemIdWhere(item.getItemID()))) {
				menu.findItem(R.id.action_fav).setIcon(R.drawable.icon_underlying_fav_selected);
			} else {
				menu.findItem(R.id.action_fav).setIcon(R.drawable.icon_underlying_fav);
			}
			return super.onPrepareOptionsMenu(menu);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	class InJSRecommend {
		@JavascriptInterface
		public void setPageInfo(String info) {
			try {
				JSONObject obj = new JSONObject(info);
				// Replaces item with the page's own JSON description and keeps the header title
				// from the Intent, then records history again, rebuilds the favourite and
				// refreshes the menu icon; a malformed string leaves item unchanged.
				item = ParseUtil.parseDataToEntity(obj, Item.class);
				item.setHeaderBarTitle(headerBarTitle);
				saveToHistory();
				isPageFav();
				supportInvalidateOptionsMenu();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final class InJavaScript {
		@JavascriptInterface
		public void voteOnAndroid() {
			// Records a vote keyed by the URL hash; setVoteUrl later finds it and appends
			// &voteflag=1 to the URL.
			vote = new Vote();
			vote.setUrlmd5(voteMd5Url);
			//投票保存到本地数据库
			finalDb.save(vote);
		}
	}

	private ShareView.ShareListener m_ShareListener = new ShareView.ShareListener() {
		@Override
		public void onOpen() {
		}

		@Override
		public void onClose() {
		}
	};

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Menu actions are ignored until the help overlay has been dismissed and the current page
		// has finished loading; the method returns true either way.
		if (webActivityHelpImage != 0 && pageLoadSuccess) { //第一次打开web时，不能响应按钮
			switch (item.getItemId()) {
				case R.id.action_fav:
					//判断收藏是否已经收藏
					if (app.isExistWhere(Fav.class, itemIdWhere(this.item.getItemID()))) {
						finalDb.deleteByWhere(Fav.class, itemIdWhere(this.item.getItemID()));
						item.setIcon(R.drawable.icon_underlying_fav);
						Toast.makeText(this, R.string.fav_cancle, Toast.LENGTH_SHORT).show();
						
						MobileAppTracker.trackEvent(this.item.getItemType()+"_"+this.item.getItemTitle(), "取消收藏_"+this.item.getHeaderBarTitle(), "详情页", 15, WebActionBarActivity.this);
					} else {
						app.saveByWhere(fav, itemIdWhere(fav.getItemID()));
						Toast.makeText(this, R.string.fav_success, Toast.LENGTH_SHORT).show();
						item.setIcon(R.drawable.icon_underlying_fav_selected);
						
						MobileAppTracker.trackEvent(this.item.getItemType()+"_"+this.item.getItemTitle(), "收藏_"+this.item.getHeaderBarTitle(), "详情页", 15, WebActionBarActivity.this);
					}
					break;
				case R.id.action_share:
					if (pageLoadSuccess) {
						final MenuItem menuItem = item;
						menuItem.setIcon(R.drawable.icon_underlying_share_selected);
						// The share popup is built once and reused; its dismiss listener resets
						// the icon of the menu item captured the first time.
						if (shareView == null) {
							shareView = new ShareView(this, R.layout.share_view_layout, null);

							shareView.getPopupwid().setOnDismissListener(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									menuItem.setIcon(R.drawable.icon_underlying_share);
								}
							});
							shareView.setShareListener(m_ShareListener);
						}

						String shareUrl = null;//分享给他人时去掉isfromapp=1
						if (this.item != null) {
							// When the main config's share_enable is "0", a fixed app link
							// resource is shared instead of the page URL.
							if (app.getMainConfigEntity() != null && "0".equals(app.getMainConfigEntity().getShare_enable())) {
								shareUrl = getResources().getString(R.string.share_app_url);
							} else {
								// Otherwise the page URL is shared with every &isfromapp=1
								// removed, so a?id=5&isfromapp=1 becomes a?id=5.
								shareUrl = this.item.getDetailUrl().replaceAll("&isfromapp=1", "");
							}
							shareView.setShareContent(this.item.getItemTitle() + " " + shareUrl);
							shareView.setItem(this.item);
							shareView.show(rootLayout);
						}
					}
					break;
				case R.id.action_chat:
					turnToCommentAct();
					break;
			}
		}
		return true;
	}
}
