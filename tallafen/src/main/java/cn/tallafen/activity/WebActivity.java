/*
 * Shows the detail page of a news item in a WebView, starting from an Item passed in the launching
 * intent. onCreate reads the item and its URL, then initData wires the WebView settings, the
 * chrome client (progress bar, full-screen video, file upload) and the page client, and loads the
 * URL. Pages call back in two ways: the "recommend" JavaScript bridge sends page info that updates
 * the shared item, and navigations to js2cmd URLs are caught and turned into native actions such
 * as playing video, opening the gallery, logging in or sharing; most of these need
 * pageLoadSuccess, which is set only once the page finishes loading. Around the page sit a bottom
 * bar for comments, favorites and sharing, a popup for brightness and font size, swipe gestures,
 * and a theme taken from the shared preference THEME_NIGHTORDAY (0 day, 1 night, 2 day without
 * images, 3 night without images).
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.UrlUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.GalleryItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.entity.ShareData;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.share.BaseShareView;
import cn.tallafen.share.ShareView;
import cn.tallafen.util.CommenOperationTools;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ImageTools;
import cn.tallafen.util.LightnessControl;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.version.VersionUtil;
import cn.tallafen.view.ChangeLightPopUpWindow;
import cn.tallafen.view.CusSpeechView;
import cn.tallafen.view.EditBox;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one item's web detail page; it is also the WebView's touch listener, the comment edit
 * box listener and the Weibo SDK share result callback, so those flows all end up in methods of
 * this class.
 */
@SuppressLint({"NewApi"})
public class WebActivity extends BaseSwipeBackActivity implements View.OnTouchListener, EditBox.OnEditEventListener, WbShareCallback{
	protected TextView title_tv;//顶部条头部标题
	protected FrameLayout mVideoContainer;
	// Request code for both file chooser paths; onActivityResult tells it apart from code 10,
	// which the login flow uses.
	public static final int FILECHOOSER_RESULTCODE = 1;  
	// Static, so other classes see whether the current share came from a page command (true) or
	// from the share button (false); it is reset in shareOperate and onDestroy.
	public static boolean TAG_SHARE_FROM_PAGE = false;
	// Array-form upload callback from onShowFileChooser; at most one is pending, and
	// onActivityResult answers it and then clears it.
	private ValueCallback<Uri[]> mFilePathCallback;
	// Single-Uri callback used by the openFileChooser overloads; it is answered and cleared in
	// onActivityResult together with mFilePathCallback.
	private ValueCallback<Uri> mUploadMessage; 
	protected ImageButton share_btn,fav_btn, more_btn,back_btn,chat_text;
	protected LinearLayout bottombar;
	
	private ProgressBar progressBar;
	/**
	 * 没有网络或io异常时错误状态码
	 */
	protected int errorCodes = -99;
	/**
	 * app响应404错误时，该页面的url末尾是/404/index.shtml，在此定义
	 */
	private final String PAGE_404 = "/404/index.shtml";
	private View viewMenuMore;
	private SeekBar light_ProgressBar;
	private SeekBar tt_ProgressBar;
	private ImageView iv_web_activity_help;
	// Copy of the WEB_ACTIVITY_HELP_IMAGE preference read by setWebActivityHelp; 0 means the help
	// overlay has not been dismissed yet.
	private int webActivityHelpImage;
	

	protected WebSettings webSettings;
	private RelativeLayout rootLayout;
	private MyOnModeChangedListener myOnModeChangedListener;
	protected RelativeLayout share_content;
	private TextView ppw_cancel;
	// Snapshot of the WebView history that the vote back step uses to find how far it is from the
	// first entry.
	protected WebBackForwardList list;
	protected WebChromeClient.CustomViewCallback mCallBack;
	private View.OnClickListener m_onClickListeners;
	protected boolean isH5 = false;
	// x and y hold the finger's offset from the ACTION_DOWN point during a move; the _abs fields
	// are their absolute values, and the _limit fields are the minimum travel (a sixth of the
	// screen width, a tenth of its height) that counts as a swipe.
	private int x; 
	private int y;
	private int x_abs; 
	private int y_abs;
	private int x_limit;
	private int y_limit;
	// Used only while initViewsBg decodes a background image, and cleared again once the view
	// holds the drawable.
	private Bitmap view_bm = null;
	private BitmapDrawable view_bd = null;
	private InputStream is = null;
	
	// Message code that handleMessage below matches literally as case 20.
	private final int CHAT_VISIBILITY = 20;
	// A message with what == 20 re-runs setChatVisible on the handler's thread; the handler is set
	// to null during teardown in setValuesNull.
	public Handler handlerFinish = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20:
				setChatVisible();
				break;
			}
		}
	};
	
	// Reads the Item before any setup because initData, checkUrl and loadURL all rely on item and
	// weburl; with no Item the activity finishes and returns at once. The ad flag from the channel
	// defaults to true, and it is later combined with the page's own allow_ad value before a
	// player starts.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.d("UmengPush", "我是底层页");
		super.onCreate(savedInstanceState);
		mIntent = getIntent();
		item = (Item) mIntent.getSerializableExtra(Item.class.getName());
		if (item == null) {
			finish();
			return;
		}
		mIsAdAllowedFromChannel = getIntent().getBooleanExtra(MediaPlayActivity.IS_AD_ALLOWED, true);
		firstItemId = item.getItemID();
		itemType = item.getItemType();
		weburl = item.getDetailUrl();
		trackLabel = "时间链".equals(item.getHeaderBarTitle()) ? "时间链" : item.getHeaderBarTitle();
		initData();
		// A vote page sends no page info (it has no "recommend" bridge), so its values, and its vote bridge, are set here.
		if ("vote_flag".equals(itemType)) {
			initValues();
		}
		setMoreSettings();
		// The observer is created here and registered in onResume; the horn animation is stopped
		// first so that showReadNews alone decides whether it runs for this item.
		readnewsChange = new ReadnewsChange();
		animationDrawable.stop();
		showReadNews(item);
		setSoftKeyboardListener();
	}
	
	// Looks up the views and sets their first visibility: the header and share button are shown
	// and the title is hidden. The edit box is raised above the page, and this activity becomes
	// its listener, so submit and cancel come back to onSubmit and onCancel.
	@Override
	protected void findViews() {
		super.findViews();
	    webview =  (WebView)findViewById(R.id.web);
	    rl_screenshot_content = (RelativeLayout)findViewById(R.id.rl_screenshot_content);
	    mVideoContainer = (FrameLayout)findViewById(R.id.web_container);
		rootLayout = (RelativeLayout) findViewById(R.id.webviewLayout);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		fav_btn = (ImageButton) findViewById(R.id.fav_btn);
		more_btn = (ImageButton) findViewById(R.id.more_btn);
		chat_text = (ImageButton) findViewById(R.id.chat_btn);
		back_btn = (ImageButton) findViewById(R.id.base_header_back);
		title_tv = (TextView) findViewById(R.id.base_header_title);
		base_header_layout.setVisibility(View.VISIBLE);
		title_tv.setVisibility(View.GONE);
		back_btn.setVisibility(View.VISIBLE);
		share_btn.setVisibility(View.VISIBLE);
		iv_web_activity_help = (ImageView) findViewById(R.id.iv_web_activity_help);
		loading_text.setText(R.string.Headline_footText_error);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		bottombar=(LinearLayout) findViewById(R.id.rl_bottom_bar);
		share_content=(RelativeLayout) findViewById(R.id.edit_erea);
		mEditBox = (EditBox) findViewById(R.id.edit_box);
		mEditBox.bringToFront();
		mEditBox.setOnEditEventListener(this);
		
		rl_listennews=findViewById(R.id.rl_listennews);
		iv_horn=(ImageView) findViewById(R.id.iv_horn);
		iv_horn.setImageResource(R.drawable.listen_news_anim);
		animationDrawable = (AnimationDrawable)iv_horn.getDrawable();
		
		// A tap toggles the horn: if it is animating, it stops and shows the static icon,
		// otherwise it restarts the animated drawable. Both branches then take the shared speech
		// view from NewsFragment when there is one and hand this item to it through play.
		rl_listennews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if(animationDrawable!=null && animationDrawable.isRunning()){
						animationDrawable.stop();
						iv_horn.setBackgroundDrawable(new ColorDrawable());
						iv_horn.setImageResource(R.drawable.ic_listennews_three);
				
						if(NewsFragment.cusSpeechView!=null){
							cusSpeechView = NewsFragment.cusSpeechView;
						}
						play();
					}else{
						iv_horn.setBackgroundDrawable(new ColorDrawable());
						iv_horn.setImageResource(R.drawable.listen_news_anim);
						animationDrawable = (AnimationDrawable)iv_horn.getDrawable();
						animationDrawable.start();
						if(NewsFragment.cusSpeechView!=null){
							cusSpeechView = NewsFragment.cusSpeechView;
						}
						play();
					}
			}
		});
		
	}
	
	
	// Speech view shared from NewsFragment; it stays null when that fragment has none, and play
	// then does nothing.
	CusSpeechView cusSpeechView = null;
	// Gives the speech view the item's full list, marks this item as the one to play, sets play
	// type 1 and records a listen event.
	private void play(){
		if(cusSpeechView!=null){
			cusSpeechView.setDatas(item.getAllItems());// 设置已存在的播放列表
			cusSpeechView.setPlayItem(item); // 播放此条
			cusSpeechView.setPlayType(1);
			MobileAppTracker.trackEvent( item.getItemTitle(), "听新闻" ,
					item.getHeaderBarTitle(), 15, item.getItemID(), "", mContext);
		}
	}
	
	
	// Called on each WebView progress update with wvProgress in 0..100. Below 100 the bar is shown
	// and set to the value, for example 45; at 100 it is filled and faded out over 700 ms.
	protected void setProgressBar() {
		progressBar.incrementProgressBy(1);
		progressBar.setMax(100);
		if (wvProgress < 100) {
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(wvProgress);
		} else {
			progressBar.setProgress(100);
			AnimController.getInstance().fadeOut(progressBar,700,0);
		}
	}

	// Used for card_flag items, which show their title in the header button instead of the top
	// bar.
	protected void hideTopBar() {
		base_header_layout.setVisibility(View.GONE);
	}

	private String headerBarTitle;
	protected int step;
	// Font level shared by every instance because it is static. The popup seek bar covers 0..3,
	// mapped to levels 1..4, and the +/- buttons clamp it between 1 and Constant.FONT_SIZE_MAX. It
	// is saved under WEB_ACTIVITY_FONT_SIZE and read back in initData.
	private static int fontSize = 1;
	protected String itemType;
	// Created with the activity; as an inner class it reads and writes this activity's fields
	// (pageLoadSuccess, errorCodes, item) from its callbacks.
	private WebActivity.MyWebViewClient mClient = new MyWebViewClient();
	
	private Intent mIntent;// 保存入口 Intent
	private boolean mIsAdAllowedFromChannel;
	// False until setPageInfo reads allow_ad equal to "1"; the player gets ads only when this flag
	// and the channel flag are both true.
	private boolean mIsAdAllowedFromRemote;
	// Target page for the login flow: set by the StartLogin command, it receives the login cookies
	// and is reloaded in onActivityResult.
	private String mLoginCallbackUrl;
	
	private String TAG = "WebActivity";
	private int wvProgress;
	
	// Sets up the WebView in a fixed order: settings and the saved font, comment controls,
	// debugging, the chrome client, the "recommend" bridge, the page client, URL rewriting, and
	// finally the load. The bridge and the clients are attached before loadURL so the first page
	// already sees them.
	private void initData() {
		webSettings = webview.getSettings();
		webSettings.setSupportZoom(true);

		fontSize = getFont();
		
		setChatVisible();

		webSettings.setDefaultTextEncodingName("UTF-8");
		// Remote debugging is turned on only for debuggable builds and only on KitKat or later,
		// where WebView.setWebContentsDebuggingEnabled exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		
		// 更新WebView 进度条
		webview.setWebChromeClient(new WebChromeClient() {
			// Full-screen video from the page is put into mVideoContainer at full size; the
			// callback is kept so that onHideCustomView or the back button can tell the WebView to
			// leave full screen.
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				mVideoContainer.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				mVideoContainer.addView(view, fl);
				mCallBack = callback;
				super.onShowCustomView(view, callback);
			}
			// Tells the WebView the custom view is gone, then empties and hides the container;
			// onClickBackButton repeats the same steps when back is pressed during full-screen
			// video.
			@Override
			public void onHideCustomView() {
				if(mCallBack!=null){
					mCallBack.onCustomViewHidden();
				}
				mVideoContainer.removeAllViews();
				mVideoContainer.setVisibility(View.GONE);
				super.onHideCustomView();
			}
			// Activity.setProgress takes 0..10000, so the 0..100 page progress is multiplied by
			// 100. Once progress passes 10, every later update sends the night-mode script again;
			// at 10 or below none is sent.
			@Override
			public void onProgressChanged(WebView view, int progress) {
				wvProgress = progress;
				setProgressBar();
				setProgress(progress * 100);
				if (progress > 10) {
					setNightMode();
				}
			}
			
			//以下方法为html5上传图片
			 public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		            // These openFileChooser overloads are not part of the public WebChromeClient
		            // API, so they carry no @Override; older WebView versions call them by
		            // signature, and all of them end in the two-argument form.
		            openFileChooser( uploadMsg, "");

		        }

		        // Keeps the callback and opens an image-only picker; acceptType is not used. The
		        // picked file comes back in onActivityResult under FILECHOOSER_RESULTCODE.
		        public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ) {
		                	mUploadMessage = uploadMsg;
		                	Intent i = new Intent( Intent.ACTION_GET_CONTENT);
							i.addCategory(Intent.CATEGORY_OPENABLE);
							i.setType("image/*");
							startActivityForResult(Intent.createChooser(i,"File Chooser"),FILECHOOSER_RESULTCODE);

		        }

		        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

		            openFileChooser(uploadMsg, acceptType);
		        }

		        // Answers any callback still pending with null, because WebView expects one answer
		        // for each callback, then keeps the new one and opens the image picker. Returning
		        // true tells WebView the chooser is being handled.
		        @Override
		        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		        	if (mFilePathCallback != null) {
		        		mFilePathCallback.onReceiveValue(null);
		        	}
		        	mFilePathCallback = filePathCallback;
		        	Intent i = new Intent( Intent.ACTION_GET_CONTENT);
		        	i.addCategory(Intent.CATEGORY_OPENABLE);
		        	i.setType("image/*");
		        	startActivityForResult(Intent.createChooser(i,"File Chooser"),FILECHOOSER_RESULTCODE);
		        	return true;
		        }

		});
		
		// Vote pages get no bridge; onCreate calls initValues for them directly instead.
		if (!"vote_flag".equals(item.getItemType())) {
			webview.addJavascriptInterface(new InJSRecommend(), "recommend");
		}
		getLocation();
		
		webview.setWebViewClient(mClient);
		// Must run before loadURL, because it may hide the bottom bar and it rewrites weburl with
		// the comment parameter.
		checkUrl();
		
		loadURL();

	}
	
	// The card check compares the raw URL with the configured cardUrl before the comment parameter
	// is appended; on a match the bottom bar and share button are hidden. The URL then always gets
	// allow_comment with the configured comment_enable value.
	private void checkUrl() {
		if(!TextUtils.isEmpty(this.weburl)
				&& MainConfig.isEnable()
				&& this.weburl.equals(MainConfig.getConfigData("cardUrl"))){
			bottombar.setVisibility(View.GONE);
			share_btn.setVisibility(View.GONE);
		}
		
		/* 拼接url参数，控制评论使用状态 */
		this.weburl = UrlUtil.formatUrlString(this.weburl, "allow_comment="+ MainConfig.getConfigData("comment_enable"));
	}
	
	/**
	 * 广播接收网络状态改变时，操作
	 */
	@Override
	protected void onNetConnectChanged(boolean isNetOk,int type) {
		// When the connection comes back, the failure layout is hidden and the page loads again;
		// losing the connection changes nothing here.
		super.onNetConnectChanged(isNetOk,type);
		if(isNetOk){
			loadingLayout.setVisibility(View.GONE);
			loadURL();
		}
	}

	/**
	 * 根据是否有网设置WebView缓存模式
	 * */
	void setWebViewCacheMode() {
		if (NetUtil.isNetConnect(this)) {// 有网时缓存模式为LOAD_NO_CACHE
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {// 无网时缓存模式为LOAD_CACHE_ONLY
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
	}

	/**
	 * 初始化WebView以支持html5 本地缓存功能
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewForHTML5Cache() {
		// Runs on every online loadURL, so these settings and the cache mode are applied again at
		// each load. JavaScript must be on, because the bridge and every javascript: call in this
		// class depend on it.
		disableAccessibility(this);
		
		setWebViewCacheMode();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setAllowFileAccess(false);
		/*************** 添加HTML5离线缓存功能参数begin **********************************/
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath()); // 设置Application缓存目录
		// The app cache size is set only below API 18.
		if (android.os.Build.VERSION.SDK_INT < 18) {
			webSettings.setAppCacheMaxSize(1024 * 1024 * 8); // 设置缓存大小8mb
		}
		// Adds an app token to the WebView's user agent so that pages can tell the request comes
		// from this app.
		webSettings.setUserAgentString(webSettings.getUserAgentString()+ " TallaFen");
		webview.getVisibility();
		
		/*************** 添加HTML5离线缓存功能参数end **********************************/
	}

	/**
	 * 根据是否允许评论、主题是否支持评论显示评论按钮
	 * 
	 */
	protected void setChatVisible() {
		// Rules: a null item or a null allow_comment hides the controls; an empty value or "1"
		// shows them only if the remote config comment_enable is "1"; any other value, such as
		// "0", hides them. INVISIBLE keeps their space in the layout.
		if(item == null || item.getAllow_comment() == null){
			chat_text.setVisibility(View.INVISIBLE);
			share_content.setVisibility(View.INVISIBLE);
		}else if (item.getAllow_comment().length() == 0 || "1".equals(item.getAllow_comment())) {
			if ("1".equals(MainConfig.getConfigData("comment_enable"))) {
				chat_text.setVisibility(View.VISIBLE);
				share_content.setVisibility(View.VISIBLE);
			} else {
				chat_text.setVisibility(View.INVISIBLE);
				share_content.setVisibility(View.INVISIBLE);
			}
		}else{
			chat_text.setVisibility(View.INVISIBLE);
			share_content.setVisibility(View.INVISIBLE);
		}
	}

	protected Item item;// 底层页面详情数据
	private AlertDialog mAlertDialog;
	private String trackLabel;
	// With no connection, a toast is shown and the edit box stays open so the text is not lost;
	// otherwise the comment is sent and the keyboard closed.
	@Override
	public void onSubmit(EditBox editbox, String content) {
		if(!NetUtil.isNetConnect(mContext)){
			MyToast.showToast(mContext,R.string.network_exception,MyToast.LENGTH_SHORT);
			return;
		}
		doSubmit(content);		
		hideSoftKeyboard();
	}

	// Cancelling only closes the keyboard and edit box; the typed text is left in place.
	@Override
	public void onCancel(EditBox editbox) {
		hideSoftKeyboard();
	}
	
	// Empty text only shows a prompt. A user who is not logged in gets a made-up anonymous
	// identity if the config allows it, or is sent to LoginActivity and nothing is posted. The
	// post carries author id and name, app "news", the item id, itemtype "0", the message and an
	// encoded data field.
	public void doSubmit(String commentSting) {
		
		if (!TextUtils.isEmpty(commentSting)) {

			String submitCommentUrl = MainConfig.getConfigData("commentNewPostUrl");
			LoginUserInfo userInfo = UserUtil.getLoginUserInfo();
			/*若没登录则判断是否允许匿名评论;*/
			if(userInfo==null){
				if("1".equals(MainConfig.getConfigData("anonymous_comment_enable"))){
					/*如果允许匿名评论，则拼装一个匿名用户信息*/
					userInfo = new LoginUserInfo();
					// When there is no device id, an eight-character fallback is used, so the
					// nickname's last-eight-characters substring then takes the whole value.
					String imei = "";
					if(TextUtils.isEmpty(Utils.getImei())){
						imei = "11111111";
					}else{
						imei = Utils.getImei();
					}
					userInfo.setUserid(imei);
					// The nickname is a fixed prefix plus the last eight characters of the id; for
					// example, an id ending in "12345678" ends the nickname with those digits.
					userInfo.setNickname("央视网友"+imei.substring(imei.length()-8,imei.length()));
				}else {
					Intent loginIntent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(loginIntent);
					overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
					return;
				}
			}

			AjaxParams params = new AjaxParams();
			params.put("authorid", userInfo.getUserid());
			params.put("author", userInfo.getNickname());

			params.put("app","news");
			params.put("itemid", item.getItemID());
			params.put("itemtype", "0");
			params.put("message", commentSting);

			// data is StringTools.getBase64Data of "uid=<user id>&time=<current millis>", so every
			// post sends a new value.
			params.put("data", StringTools.getBase64Data("uid="+userInfo.getUserid()
					+"&time="
					+ System.currentTimeMillis()));
			doSubmitComment(submitCommentUrl, params);
		}else {
			MyToast.showToast(mContext, "写点评论吧...", MyToast.LENGTH_SHORT);
		}
	}
	
	// Posts the comment form and reads a JSON reply. code 0 clears the box, keeps focus for
	// another comment, shows success and records the event. Any other code shows the server's msg;
	// a parse error, a null reply or a network failure each show their own toast.
	private void doSubmitComment(String submitCommentUrl, AjaxParams params) {
		finalHttp.post(submitCommentUrl, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				if (null != result) {
					try {
						JSONObject obj = new JSONObject(result);
						int code = obj.getInt("code");
						if (code == 0) {
							mEditBox.getEditText().setText("");
							mEditBox.getEditText().requestFocus();
							Toast.makeText(mContext, R.string.submit_comment_success, Toast.LENGTH_SHORT).show();
							
							MobileAppTracker.trackEvent(item.getItemTitle(), "评论",
									trackLabel, 15, item.getItemID(), "评论", mContext);
						} else {
							String errMsg = obj.getString("msg");
							MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(mContext, R.string.server_data_exception,Toast.LENGTH_SHORT);
					}
				} else {
					MyToast.showToast(mContext, R.string.server_exception, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, int errNo, String strMsg) {
				MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
			}
		});

	}
	
	// Object exposed to page script as "recommend"; its methods run on a WebView background
	// thread, not the UI thread, which is why UI work is posted with runOnUiThread.
	class InJSRecommend {
		/**
		 * Parses the page's JSON into a temporary Item and copies seven fields (id, title, type,
		 * URL and the comment, praise and share flags) onto the shared item, keeping all its other
		 * fields. It also sets the remote ad flag, saves history, and refreshes the favorite icon
		 * and comment controls on the UI thread.
		 */
		@JavascriptInterface
		public void setPageInfo(String info) {
		    try {
		    	
		    	if(WebActivity.this.item == null) return;
		    	
				JSONObject obj = new JSONObject(info);
				Item item_temp = ParseUtil.parseDataToEntity(obj, Item.class);
				
				WebActivity.this.item.setItemID(item_temp.getItemID());
				WebActivity.this.item.setItemTitle(item_temp.getItemTitle());
				WebActivity.this.item.setItemType(item_temp.getItemType());
				WebActivity.this.item.setDetailUrl(item_temp.getDetailUrl());
				WebActivity.this.item.setAllow_comment(item_temp.getAllow_comment());
				WebActivity.this.item.setAllow_praise(item_temp.getAllow_praise());
				WebActivity.this.item.setAllow_share(item_temp.getAllow_share());
				
				// For example, {"allow_ad":"1"} turns ads on; a missing key falls back to "0",
				// which means off.
				mIsAdAllowedFromRemote = "1".equals(obj.optString("allow_ad", "0"));
				
				WebActivity.this.saveToHistory();
                
				WebActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						WebActivity.this.isPageFav(WebActivity.this.isNightModel());
						if(!isH5){
							WebActivity.this.setChatVisible();
						}
						
					}
				});
		    } catch (JSONException e) {
				e.printStackTrace();
			}
		    
		    // Posted even when parsing failed, so the type-dependent setup in initValues runs
		    // after every bridge call.
		    WebActivity.this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					WebActivity.this.initValues();
				}
			});
		}
	}
	
	// isToComent marks that the last horizontal swipe went left (albums never set it);
	// toCommentFlag is armed in onResume and cleared after one use. Both must be true for
	// finger-up to open comments.
	private boolean isToComent;
	private boolean toCommentFlag;
	
	// Gesture tracking runs only for article, video and vote pages. Down records the start point
	// and resets the direction, up and cancel reset the start, and each move classifies the
	// offset. The event is always passed on, so the page still scrolls.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if ( isCmsWebType(this.itemType)){
        	  switch (event.getAction()) { 
              case MotionEvent.ACTION_DOWN: 
            	  mStartX = (int)event.getX(); 
            	  mStartY = (int)event.getY(); 
                  directionCurrent = -1;
                  break; 
              case MotionEvent.ACTION_UP: 
            	  mStartX = 0; 
            	  mStartY = 0; 
                  break; 
              case MotionEvent.ACTION_MOVE: 
        		  x = (int)(event.getX() - mStartX);
        		  y = (int)(event.getY() - mStartY);
        		  // For example, on a 1080x1920 screen the limits are 180 px across and 192 px
        		  // down.
        		  x_limit = Utils.getWidthPixels(mContext) / 6;
        		  y_limit = Utils.getHeightPixels(mContext) / 10;
        		  
        		  x_abs = Math.abs(x);
        		  y_abs = Math.abs(y);
        		  
        		  initMoveDirection();
        		  
                 break;
              case MotionEvent.ACTION_CANCEL: 
            	  mStartX = 0; 
            	  mStartY = 0; 
                  break; 
			 }
        }
        return super.dispatchTouchEvent(event); 
    }
	
	/**
	 * 判断滑动方向
	 * 0 - 上 ；1 - 下；2 - 左；3 - 右；-1 - 无方向
	 */
	private int directionCurrent = -1;
	// The axis with the larger offset wins, with ties counting as horizontal; an offset within the
	// limit, including exactly the limit, gives -1. For example, x = 200, y = 50 with x_limit 180
	// gives 3 (right); x = -150 gives -1.
	private void initMoveDirection() {
		if(x_abs >= y_abs){/*横向滑动*/
			if(x <= x_limit && x >= -x_limit){
				directionCurrent = -1;
	  		}else if(x > 0){
	  			directionCurrent = 3;
	  			doResult(directionCurrent);
	  		}
	  		else if(x <= 0){
	  			directionCurrent = 2;
	  			doResult(directionCurrent);
	  		}
		}else{/*纵向滑动*/
	  		if(y <= y_limit && y >= -y_limit){
	  			directionCurrent = -1;
	  		}else if(y > 0){
	  			directionCurrent = 1;
	  			doResult(directionCurrent);
	  		}
	  		else if(y <= 0){
	  			directionCurrent = 0;
	  			doResult(directionCurrent);
	  		}
		}
	}
	// Start point of the current gesture; reset to 0 on up and cancel.
	private int mStartX = 0; 
	private int mStartY = 0;

	// An up or down swipe turns swipe-back off, and it stays off until a right swipe calls
	// doScrollRight. A left swipe only marks a comment intent; the comment screen opens later, on
	// finger up.
	private void doResult(int direction) {

		if(direction == 1 || direction == 0){
			setSwipeBackEnable(false);
		}

		if(direction == 2 || direction == 3){
			if(direction == 2){
				if ("album_flag".equals(this.itemType)) {
					isToComent = false;
				}else{
					isToComent = true;
				}
			}else if(direction == 3){
				doScrollRight();
			}
		}
	}

	// A right swipe turns swipe-back on for every type except albums.
	protected void doScrollRight() {
		if ("album_flag".equals(this.itemType)) {
			setSwipeBackEnable(false);// 图集不可以滑动退出
		} else {
			setSwipeBackEnable(true);// 其他类型可以滑动退出
		}
	}
	
	// As the WebView's touch listener, it runs the pending left-swipe action on finger up for
	// non-H5 items. A false result leaves the WebView to handle the touch itself.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && ! isH5Type()) {
			this.ontouchActionUpOperate(event);
		}
		return super.onTouchEvent(event);
	}
	
	// True for ad and plain web URL items; H5 pages skip the finger-up comment action and take
	// their title from the document.
	boolean isH5Type(){
		return this.item.getItemType().equals("ad_url_flag") || this.item.getItemType().equals("web_url_flag");
	}
	

	
	// Runs doScrollLeft at most once per resume: both flags are cleared before the call, and the
	// last direction must still be left (2).
	private void ontouchActionUpOperate(MotionEvent event) {
		if (this.isToComent && this.toCommentFlag && this.directionCurrent == 2) {
			this.isToComent = false;
			this.toCommentFlag = false;
			doScrollLeft();
		}
	}
	

	// Registered in onResume and removed in onPause, so playback changes only move the horn while
	// this screen is in front.
	private ReadnewsChange readnewsChange;
	/**
	 * 截图区域
	 */
	RelativeLayout rl_screenshot_content;
	private View rl_listennews;
	private ImageView iv_horn;
	private AnimationDrawable animationDrawable;
	/**
	 * 初始化数据
	 */
	private void initValues() {
		
		// initValues runs from onCreate for votes and from setPageInfo for other pages. It first
		// records push statistics, then reads the item type again, because the bridge may have
		// changed it.
		pushMessageStat();

		this.itemType = this.item.getItemType();
		if ("card_flag".equals(this.item.getItemType())) {
			this.getmHeaderTitleBtn().setText(this.item.getItemTitle());
			this.hideTopBar();
		}
		setSwipeBackEnableByItemType();

		setMenuMoreVisible();

		initValues_Vote();

		// Cards are neither put in history nor stored; any other item is upserted by itemID, with
		// the id escaped for the where clause.
		if (this.item != null && !"card_flag".equals(this.item.getItemType())) {
			this.saveToHistory();
			DBOperateUtils.getInstance(mContext).saveByWhere(item,"itemID='"+escapeSql(item.getItemID())+"'");
		}
		this.isPageFav(this.isNightModel());
	}
	
	/**
	 * 转义 SQL 条件中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so an id stays inside its SQL literal: a'b becomes a''b. null
		// is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	// Runs only when the header title equals the push_from string. It drops the notification id
	// from the shared list, reports the click of the push message when MESSAGE_KEY holds JSON, and
	// records a view event.
	@SuppressWarnings("deprecation")
	private void pushMessageStat() {
		headerBarTitle = item == null ? "" : item.getHeaderBarTitle();
		
		if(getString(R.string.push_from).equals(headerBarTitle)){
			// -1 when the intent has no id; such a value is removed only if the list holds it.
			int notifyId = mIntent.getIntExtra("notify_id", -1);
			LogUtil.i("zl", "WebActivity notifyId = " + notifyId);
			// 按对象移除，避免按下标移除
			Integer notifyIdObj = notifyId;
			if(Constant.NOTIFICATION_IDS.contains(notifyIdObj)){
				Constant.NOTIFICATION_IDS.remove(notifyIdObj);
			}
			
			String jsonData;
			try {
				jsonData = mIntent.getStringExtra("MESSAGE_KEY");
				
				if(!TextUtils.isEmpty(jsonData)){
					UMessage uMessage = new UMessage(new JSONObject(jsonData));
					UTrack.getInstance(this).trackMsgClick(uMessage);
					LogUtil.d("UmengPush", "webactivity消息统计");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			MobileAppTracker.trackEvent(item.getItemTitle(), "", headerBarTitle, 15, item.getItemID(), "图文浏览", getApplicationContext());
		}
		
	}

	// Swipe-back is on for article, video and vote pages and for cards, and off for everything
	// else (H5, ad and album pages).
	protected void setSwipeBackEnableByItemType() {
		setSwipeBackEnable(
				isCmsWebType(itemType) ||  
				"card_flag".equals(this.itemType));
	}
	
	// Types whose pages support the theme query parameters, the define() font call and the
	// backInfoAndriod callback used elsewhere in this class.
	private boolean isCmsWebType(String type){
		return "article_flag".equals(type)
				||"video_flag".equals(type)
				|| "vote_flag".equals(type);
	}

	// Set when a video is started from the page; onResume then calls showVideoImg once and clears
	// the flag.
	private boolean isRefresh=false;
	// Empty hook called from initValues that subclasses can override for vote pages.
	protected void initValues_Vote() {

	}

	// Ad pages lose the favorite and more buttons. hideSoftKeyboard calls this too, so the buttons
	// come back after editing.
	protected void setMenuMoreVisible() {
		if(item.getItemType().equals("ad_url_flag")){
			fav_btn.setVisibility(View.GONE);
			more_btn.setVisibility(View.GONE);
		}else{
			fav_btn.setVisibility(View.VISIBLE);
			more_btn.setVisibility(View.VISIBLE);
			
		}
		
	}	
	// Decodes the raw resource into an ARGB_8888 bitmap and sets it as the view's background, then
	// drops the field references and closes the stream. The view now owns the bitmap, and
	// delete_bg recycles it on destroy.
	private void initViewsBg(View _view, int res_id) {
        // 创建 BitmapFactory.Options 对象
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bfo.inPurgeable = true;// 同时设置才会有效
        bfo.inInputShareable = true;// 当系统内存不够时候图片自动被回收

        view_bm = null;
        view_bd = null;

        // 加载背景图片
        is = getResources().openRawResource(res_id);
        view_bm = BitmapFactory.decodeStream(is, null, bfo);
        view_bd = new BitmapDrawable(getResources(), view_bm);
        _view.setBackgroundDrawable(view_bd);

        // 释放
        view_bm = null;
        view_bd = null;
        try {
            if (is != null) {
                is.close();
                is = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	// Created once on first use and hidden in onDestroy.
	private ChangeLightPopUpWindow setMoreView = null;
	
	/**
	 * 控制弹出视图
	 */
	private void setMoreSettings() {
		// Creates the popup if needed, looks up its seek bars, then wires its buttons. This order
		// matters because the button listeners move the seek bars found in the second step.
		if (setMoreView == null) {
			setMoreView = new ChangeLightPopUpWindow(this,R.layout.web_activity_bar_more);
		}
		findViewsChangeLightPopUpWindow();
		setListenersPopupWindow();
	}
	
	// Brightness uses 0..255 and starts at LightnessControl.lightnessEnd; font uses 0..3, which is
	// fontSize - 1.
	private void findViewsChangeLightPopUpWindow() {
		viewMenuMore = setMoreView.getContentView();
		if (viewMenuMore != null) {
			light_ProgressBar = (SeekBar) viewMenuMore.findViewById(R.id.web_progressBar1);
			light_ProgressBar.setMax(255);
			light_ProgressBar.setProgress((int) LightnessControl.lightnessEnd);
			// If auto brightness is on when a drag starts, the old position is kept, brightness
			// changes are ignored for the whole drag and a toast is shown; when the drag stops,
			// the bar jumps back and changes are allowed again. lightStart records the start
			// position so the tracked event can be an increase (same or higher) or a decrease.
			light_ProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					int lightStart;
					
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							if (!isSeekBarWork && -1 != preProgress) {
								seekBar.setProgress(preProgress);
								isSeekBarWork = true;
							}
							
							String category = (seekBar.getProgress() >= lightStart ? "亮度加":"亮度减");
							MobileAppTracker.trackEvent(item.getItemTitle(), category, item.getHeaderBarTitle(), 15, item.getItemID(), "调节", mContext);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
							if(LightnessControl.isAutoBrightness(WebActivity.this)){
								isSeekBarWork = false;
								preProgress = seekBar.getProgress();
								closeLightnessAuto();
							}
							lightStart = seekBar.getProgress();
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// isSeekBarWork is false only during a drag that began with auto
							// brightness on.
							if (isSeekBarWork) {
								LightnessControl.SetLightness(WebActivity.this,progress);
							}
						}
					});
			tt_ProgressBar = (SeekBar) viewMenuMore.findViewById(R.id.web_progressBar2);

			tt_ProgressBar.setMax(3);// 设置字号范围
			tt_ProgressBar.setProgress(fontSize - 1);
			// Every change, including a programmatic setProgress from the +/- buttons, sets
			// fontSize to progress + 1 and applies it; fontStart records the drag's start so the
			// event is tracked as an increase or a decrease.
			tt_ProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
								int fontStart;
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

					fontSize = 1 + progress;
					setWebViewFont(fontSize);
				}
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					String category = (seekBar.getProgress() >= fontStart ? "调节_字号加" : "调节_字号减");
					MobileAppTracker.trackEvent(item.getItemTitle(), category, item.getHeaderBarTitle(), 15, item.getItemID(), "调节", mContext);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					fontStart = seekBar.getProgress();
				}

			});
			viewMenuMore.findViewById(R.id.tv_cancel).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							setMoreView.hideIt();
						}
					});
		}
	}

	// Refreshes the favorite icon, then swaps the icons and backgrounds for the theme. Albums keep
	// the dark backgrounds even in day mode. It is called from onResume, showMoreMenu and the
	// night-mode observer.
	protected void setMoreMenuThemeMode(boolean isNight) {
		this.isPageFav(isNight);
		if(isNight){
			viewMenuMore.setBackgroundResource(R.drawable.bg_menu_more);
			back_btn.setImageResource(R.drawable.base_header_back_night);
			more_btn.setImageResource(R.drawable.icon_menu_more_night);
			chat_text.setImageResource(R.drawable.icon_underlying_chat_night);
			share_btn.setImageResource(R.drawable.icon_share_night);
			rootLayout.setBackgroundResource(R.color.whole_bg_night);
			base_header_layout.setBackgroundResource(R.color.base_activity_head_bg_night);

		}else{
			viewMenuMore.setBackgroundResource(R.drawable.bg_menu_more);
			back_btn.setImageResource(R.drawable.base_header_back);
			more_btn.setImageResource(R.drawable.icon_menu_more);
			chat_text.setImageResource(R.drawable.icon_underlying_chat);
			share_btn.setImageResource(R.drawable.icon_share);

			if(item.getItemType().equals("album_flag")){
				rootLayout.setBackgroundResource(R.color.whole_bg_night);
				base_header_layout.setBackgroundResource(R.color.base_activity_head_bg_night);
			}else{
				rootLayout.setBackgroundResource(R.color.whole_bg);
				base_header_layout.setBackgroundResource(R.color.base_activity_head_bg);
			}
		}
	}
	
	// Together with preProgress, holds the state of a brightness drag that started while auto
	// brightness was on; -1 means no position was saved.
	private boolean isSeekBarWork = true;
	private int preProgress = -1;
	// Only shows the lightness_auto toast; no system setting changes here.
	void closeLightnessAuto() {
		MyToast.showToast(this,getResources().getString(R.string.lightness_auto),MyToast.LENGTH_LONG);
	}
	/**
	 * 设置亮度、设置字号的监听器
	 **/
	private void setListenersPopupWindow() {

		// The brightness buttons step by |lightPartValue| and move the seek bar by the same
		// amount; auto brightness blocks them with a toast, and so does being already at a bound.
		setMoreView.iv_light_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(LightnessControl.isAutoBrightness(WebActivity.this)){
					closeLightnessAuto();
					return;
				}
				// The check is made before the step, so a value just below 255 still steps once.
				if (LightnessControl.GetLightness(WebActivity.this) < 255) {
					LightnessControl.setScreenBrightnessOperate(WebActivity.this,
							Math.abs(LightnessControl.lightPartValue));
					light_ProgressBar.setProgress(light_ProgressBar.getProgress()+Math.abs(LightnessControl.lightPartValue));
					MobileAppTracker.trackEvent(item.getItemTitle(), "亮度加", item.getHeaderBarTitle(), 15, item.getItemID(), "调节", mContext);
				}else{
					MyToast.showToast(WebActivity.this, WebActivity.this.getResources().getString(R.string.base_lightness_max),MyToast.LENGTH_LONG);
				}
			}
		});
		setMoreView.iv_light_reduce.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(LightnessControl.isAutoBrightness(WebActivity.this)){
					closeLightnessAuto();
					return;
				}
				
				// Lowering stops once the current lightness is no longer above
				// LightnessControl.minLightness.
				if (LightnessControl.GetLightness(WebActivity.this) > LightnessControl.minLightness) {
					LightnessControl.setScreenBrightnessOperate(WebActivity.this,
							-Math.abs(LightnessControl.lightPartValue));
					light_ProgressBar.setProgress(light_ProgressBar.getProgress()-Math.abs(LightnessControl.lightPartValue));
				
					MobileAppTracker.trackEvent(item.getItemTitle(), "亮度减", item.getHeaderBarTitle(), 15, item.getItemID(), "调节", mContext);
				}
				else{
					MyToast.showToast(WebActivity.this, WebActivity.this.getResources().getString(R.string.base_lightness_min),MyToast.LENGTH_LONG);
				}
			}
		});
		setMoreView.iv_TT_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setFontSizeAdd();
				MobileAppTracker.trackEvent(item.getItemTitle(), "调节_字号加", item.getHeaderBarTitle(), 15, item.getItemID(), "调节", mContext);
			}
		});
		setMoreView.iv_TT_reduce.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setFontSizeReduce();
				MobileAppTracker.trackEvent(item.getItemTitle(), "调节_字号减", item.getHeaderBarTitle(), 15, item.getItemID(), "调节", mContext);
			}
		});
	}

	// Decrements, then clamps: from level 1 it goes to 0, is set back to 1, shows the minimum
	// toast and applies nothing.
	private void setFontSizeReduce() {
		
		fontSize--;
		if (fontSize < 1) {
			fontSize = 1;
			MyToast.showToast(mContext, R.string.mini_size_font, MyToast.LENGTH_SHORT);
			return;
		}
		setWebViewFont(fontSize);
		tt_ProgressBar.setProgress(fontSize - 1);
	}

	// From Constant.FONT_SIZE_MAX it is set back to the maximum with a toast and nothing is
	// applied; otherwise the new level is applied and the seek bar follows.
	private void setFontSizeAdd() {
		fontSize++;
		if (fontSize > Constant.FONT_SIZE_MAX) {
			fontSize = Constant.FONT_SIZE_MAX;
			MyToast.showToast(mContext, R.string.most_size_font, MyToast.LENGTH_SHORT);
			return;
		}

		setWebViewFont(fontSize);
		tt_ProgressBar.setProgress(fontSize - 1);
	}

	// Maps level 1..4 to a page size of 18, 20, 24 or 26, and any other level to 20. Only CMS
	// pages get the script; level 3, for example, sends javascript:define('24'). The level is
	// saved in every case.
	private void setWebViewFont(int fSize) {
		if(isCmsWebType(itemType)){
			int fontSize = 20;
			if (fSize==1) {
				fontSize = 18;
			}else if(fSize == 2){
				fontSize = 20;
			}else if(fSize ==3){
				fontSize = 24;
			}else if(fSize == 4){
				fontSize = 26;
			}
			webview.loadUrl("javascript:define('" + fontSize + "')");
		}
		
		// Saved even for non-CMS pages, so the level still applies when the next article opens.
		saveFont(fSize);
	}
	
	// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
	// first.
	public void setDrawable(Drawable drawable, TextView mView) {
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		mView.setCompoundDrawables(drawable, null, null, null);
	}

	
	// Looks up the item in the Fav table by escaped id and picks a filled or hollow icon for the
	// current theme; the setImageDrawable at the end decides what is shown.
	private void isPageFav(boolean isNight) {
		String itemID = item.getItemID();
		boolean isExist = DBOperateUtils.getInstance(this).isExistWhere(Fav.class, "itemID='"+escapeSql(itemID)+"'");
		int resId;
		if (isExist) {
			 if (isNight) {
				 fav_btn.setImageResource(R.drawable.icon_fav_done_night);
				 resId = R.drawable.icon_fav_done_night;
			}else {
				resId = R.drawable.icon_fav_done;
				 fav_btn.setImageResource(R.drawable.icon_fav_done);
			}
		} else {
			if (isNight){
				resId = R.drawable.icon_fav_night;
			}else {
				resId = R.drawable.icon_fav_blue;
			}
		}
		
		Drawable fav_drawable = getResources().getDrawable(resId);
		fav_btn.setImageDrawable(fav_drawable);
	}



	// Records the current item with the header title taken in pushMessageStat.
	private void saveToHistory() {
		CommenOperationTools.saveToHistory(mContext, item, headerBarTitle);
	}

	// Shows the help overlay until the WEB_ACTIVITY_HELP_IMAGE preference is no longer 0;
	// removeMainHelp and doScrollLeft set it to 1.
	private void setWebActivityHelp() {
		webActivityHelpImage = Utils.getSharedPreferencesInt(
				"WEB_ACTIVITY_HELP_IMAGE", this, 0);
		if (webActivityHelpImage == 0) {
			initViewsBg(iv_web_activity_help, R.drawable.web_activity_help);
			iv_web_activity_help.setVisibility(View.VISIBLE);
		} else {
			iv_web_activity_help.setVisibility(View.GONE);
		}
	}

	
	@Override
	protected int setContentView() {
		return R.layout.activity_web;
	}
	
	// Offline, it shows the failure layout and a toast and returns without touching the WebView.
	// Online, it re-applies the settings, resets the error state and loads weburl, with theme
	// parameters for CMS types. A null detail URL or any exception marks 400 and shows the failure
	// layout.
	private void loadURL(){
		if (!NetUtil.isNetConnect(this)) {
			showFailPage();
			Toast.makeText(this, "当前无网络,请检查网络设置。",Toast.LENGTH_LONG).show();
			return;
		}
		initWebViewForHTML5Cache();
		try {
			// -99 means no error; onReceivedError overwrites it with the WebView's code, and
			// onPageFinished and the back handling both test for -99.
			errorCodes = -99;
			if (item.getDetailUrl()!=null) {
				if(isCmsWebType(itemType)){
					webview.loadUrl(getThemeUrl(weburl));
				}else{
					webview.loadUrl(weburl);
				}
				LogUtil.e("cxf", "weburl="+weburl);
			}else {
				errorCodes = 400;// 请求语法无效
				showFailPage();
			}

		} catch (Exception e) {
			errorCodes = 400;// 请求语法无效
			showFailPage();
		}
	}

	// Shows the loading layout in its failed state; tapping its views leads to doRefreshData.
	private void showFailPage() {
		loadingLayout.setVisibility(View.VISIBLE);
		setTextLoadingFailed();
	}
	
	// Retry entry from the failure layout: hides it and loads again.
	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		loadingLayout.setVisibility(View.GONE);
		loadURL();
	}
	
	// Flags 1 and 3 give isNight=1, flags 2 and 3 give isNoImg=1. For example, "p.html?id=1" with
	// flag 3 becomes "p.html?id=1&isNoImg=1&isNight=1", and "p.html" with flag 0 becomes
	// "p.html?isNoImg=0&isNight=0".
	protected String  getThemeUrl(String _webUrl){
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
		String nightMode="";
		if(themeFlag == 0 || themeFlag == 2){
			nightMode="0";//日间
		}else{
			nightMode="1";//夜间
		}
		String noImageMode="";
		if(themeFlag == 2 || themeFlag == 3){
			noImageMode = "1";//无图
		}else{
			noImageMode = "0";//有图
		}
		String resultUrl = "";
		if(_webUrl != null && _webUrl.contains("?")){
			resultUrl=_webUrl+"&isNoImg="+noImageMode+"&isNight="+nightMode;
		}else{
			resultUrl=_webUrl+"?isNoImg="+noImageMode+"&isNight="+nightMode;
		}
		return resultUrl;
	}
		
	// Handles three results: the Weibo SDK single sign-on callback, the file picker
	// (FILECHOOSER_RESULTCODE) and login (10). The StartLogin command also calls this directly
	// with code 10 when a user is already logged in.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		/*新浪微博的回调*/
		super.onActivityResult(requestCode, resultCode, intent);
		if(shareView != null){
			SsoHandler shareHandler = shareView.getSinaSsoHandler();
			if(shareHandler != null){
				shareHandler.authorizeCallBack(requestCode, resultCode, intent);
			}
		}
		
		// The local copy lets the pending callback be answered even though the field is cleared
		// straight after.
		ValueCallback<Uri> mUploadMessage = this.mUploadMessage;   
		if (requestCode == FILECHOOSER_RESULTCODE) { 
			Uri result = afterChoosePic(intent);
	        if(intent != null && VersionUtil.isBigger23(mContext)){
	        	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        }
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(result);
			}
			mUploadMessage = null; 
			this.mUploadMessage = null;
			if (this.mFilePathCallback != null) {
				// A cancelled pick passes null, so the page's file input is reset rather than left
				// waiting.
				this.mFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
				this.mFilePathCallback = null;
			}
		}
		if (requestCode == 10) {
			if (intent == null) {
				return;
			}
			LoginUserInfo userInfo = (LoginUserInfo) intent
					.getSerializableExtra("data");
			if (userInfo != null) {
				CookieSyncManager.createInstance(this);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				// Session cookies are removed before the user cookies are set on the callback URL,
				// which is then reloaded with them.
				cookieManager.removeSessionCookie();
				
				SharedPreferences sp = getSharedPreferences("cookie",Context.MODE_PRIVATE);
				String verifyCode = sp.getString("verifycode", "");
				
				cookieManager.setCookie(mLoginCallbackUrl,"userSeqId=" + userInfo.getUserid());
				cookieManager.setCookie(mLoginCallbackUrl,"verifycode=" + verifyCode);
				CookieSyncManager.getInstance().sync();
				webview.loadUrl(mLoginCallbackUrl);
			}
		}
	}
	// Turns a picker result into a Uri. null gives null, and from API 21 the returned content Uri
	// is used as is. Older versions look up the file path; with no cursor or an empty path they
	// fall back to the original Uri. A found path becomes a FileProvider Uri when
	// VersionUtil.isBigger23, a file Uri on KitKat, and a parsed path otherwise.
	private Uri afterChoosePic(Intent data){  
		if (data == null) {
			return null;
		}
		if(Build.VERSION.SDK_INT >= 21){
			return data.getData();
		}
		String[] proj = {MediaStore.Images.Media.DATA}; 
		//获取游标  
		Cursor cursor = this.getContentResolver().query(data.getData(), proj, null, null, null); 
		if(cursor==null){
			LogUtil.i("zl","afterChoosePic cursor = " + cursor);
			return data.getData();
		}
		//获得用户选择的图片路径所在列的索引值  
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
		//将光标移至开头 ，这个很重要，不小心很容易引起越界  
		cursor.moveToFirst(); 
		//最后根据索引值获取图片路径   结果类似：/mnt/sdcard/DCIM/Camera/IMG_20151124_013332.jpg  
		String path = cursor.getString(column_index);  
		cursor.close();
		if(TextUtils.isEmpty(path)){
			LogUtil.i("zl","afterChoosePic path = null");
			return data.getData();
		}
		
		if(VersionUtil.isBigger23(mContext)){
			return FileProvider.getUriForFile(mContext, "cn.tallafen.fileprovider", new File(path));
		}
		if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.KITKAT
				|| Build.VERSION.SDK_INT ==Build.VERSION_CODES.KITKAT_WATCH){
			return Uri.fromFile(new File(path));
		}
		return Uri.parse(path);
	}

	// One shared click listener picks the action by view id; the loading-failure views fall
	// through to a refresh. The night-mode observer added here is removed in onDestroy.
	@Override
	protected void setListensers() {
		super.setListensers();
		webview.setOnTouchListener(this);
		m_onClickListeners = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.base_loading_layout://基础对象：加载失败布局

				case R.id.tv_msg_error://反馈布局：加载失败开始加载界面图片
				case R.id.iv_loading_text://图角 加载失败文本 区域
				case R.id.iv_loading_earth://地球区域
					doRefreshData();
					break;
				case R.id.chat_btn:
					turnToCommentAct();
					break;
				case R.id.edit_erea:
					showSoftKeyboard();
					break;
				case R.id.base_header_back:
					onClickBackButton();
					break;
				case R.id.share_btn:// 启动分享功能
					hideSoftKeyboard();
					shareOperate();
					break;
				case R.id.fav_btn:// 收藏或取消收藏
					favoriteOperate();
					break;
				case R.id.iv_web_activity_help:// 关闭帮助图
					removeMainHelp();
					break;
				case R.id.more_btn:
					showMoreMenu();
					break;
				default:
					break;
				}
			}
		};

		share_content.setOnClickListener(m_onClickListeners);
		share_btn.setOnClickListener(m_onClickListeners);
		fav_btn.setOnClickListener(m_onClickListeners);
		iv_web_activity_help.setOnClickListener(m_onClickListeners);
		more_btn.setOnClickListener(m_onClickListeners);
		chat_text.setOnClickListener(m_onClickListeners);
		back_btn.setOnClickListener(m_onClickListeners);
		
		myOnModeChangedListener = new MyOnModeChangedListener();
		ObserverManager.getInstance().addNightModeObserver(myOnModeChangedListener);
		
	}

	private EditBox mEditBox;

	// Hides the input method only if some view has focus, then restores the favorite and more
	// buttons and hides the edit box.
	public void hideSoftKeyboard() {
		if (this == null)
			return;

		InputMethodManager mInputMethodMgr = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			mInputMethodMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		setMenuMoreVisible();
		mEditBox.setVisibility(View.GONE);
	}

	// Hides the bottom bar and shows the edit box; focus and the keyboard toggle are posted so
	// that they run after the box has become visible.
	public void showSoftKeyboard() {
		mEditBox.getEditText().setHint("说点什么吧！");
		bottombar.setVisibility(View.GONE);
		mEditBox.setVisibility(View.VISIBLE);
		mEditBox.getEditText().post(new Runnable() {
			@Override
			public void run() {
				mEditBox.getEditText().requestFocus();
				InputMethodManager imm = (InputMethodManager) mEditBox.getEditText().getContext().getSystemService(INPUT_METHOD_SERVICE);
			    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
	}
	
	// The keyboard closing by any route brings back the bottom bar and hides the edit box.
	@Override
	public void onKeyBoardHide(int height) {
		super.onKeyBoardHide(height);
		bottombar.setVisibility(View.VISIBLE);
		mEditBox.setVisibility(View.GONE);
	}

	// Offline, only a toast is shown. Otherwise a new ShareView is built for the item's share URL;
	// auto share takes a screenshot of the content area and passes it to ScreenShotShareActivity
	// through a static field.
	private void shareOperate() {
		TAG_SHARE_FROM_PAGE = false;
		if (NetUtil.isNetConnect(this)) {
			shareView = new ShareView(this);
			if (item != null) {
				// replaceAll takes a regex, but "&isfromapp=1" has no special characters, so it is
				// removed literally.
				String shareUrl = UrlUtil.formatUrlString(item.getDetailUrl().replaceAll("&isfromapp=1", ""),
						"fromapp=cctvnews", "allow_comment="+ MainConfig.getConfigData("comment_enable"));
				shareView.setShareDataVarItem(shareUrl, item);
				shareView.showAutoShareView();
				shareView.show();
				shareView.setOnShareEventListener(new ShareView.OnShareEventListener() {
					@Override
					public void onAutoShare() {
						MobileAppTracker.trackEvent(item.getItemTitle(), "智能分享", trackLabel, 15, item.getItemID(), "分享", getApplicationContext());
						// 截取当前页面后进入截图分享
						Bitmap bitmap = ImageTools.screenShot(rl_screenshot_content);
						ScreenShotShareActivity.bitmap = bitmap;
						Intent shareIntent = new Intent(WebActivity.this, ScreenShotShareActivity.class);
						shareIntent.putExtra(Item.class.getName(), item);
						startActivity(shareIntent);
					}
				});
			}
		} else {
			MyToast.showToast(mContext, R.string.net_null_use, MyToast.LENGTH_SHORT);
		}
	}

	// Toggles the favorite by checking whether it is in the Fav table: it either deletes the row
	// or saves a new Fav stamped with the current time, then updates the icon, shows a toast and
	// records the event; adding also sends a NeuService event with the item id.
	private void favoriteOperate() {
		String itemID = item.getItemID();
		if (DBOperateUtils.getInstance(mContext).isExistWhere(Fav.class, "itemID='"+escapeSql(itemID)+"'")) {
			finalDb.deleteByWhere(Fav.class, "itemID='"+escapeSql(item.getItemID())+"'");
			fav_btn.setImageResource(isNightModel() ? R.drawable.icon_fav_night : R.drawable.icon_fav_blue);
			MyToast.showToast(this, R.string.fav_cancle, MyToast.LENGTH_SHORT);
			MobileAppTracker.trackEvent(item.getItemTitle(), "取消收藏", trackLabel, 15, item.getItemID(), "取消收藏", getApplicationContext());
		} else {
			Fav favSelect = new Fav();
			favSelect.setItemID(item.getItemID());
			favSelect.setItemTitle(item.getItemTitle());
			favSelect.setItemType(item.getItemType());
			favSelect.setDetailUrl(item.getDetailUrl());
			favSelect.setTimestamp(System.currentTimeMillis());
			DBOperateUtils.getInstance(mContext).saveByWhere(favSelect, "itemID='"+escapeSql(favSelect.getItemID())+"'");
			fav_btn.setImageResource(isNightModel() ? R.drawable.icon_fav_done_night : R.drawable.icon_fav_done);
			MyToast.showToast(this, R.string.fav_success, MyToast.LENGTH_SHORT);
			MobileAppTracker.trackEvent(item.getItemTitle(), "收藏", trackLabel, 15, item.getItemID(), "收藏", getApplicationContext());
			String labelNeu = String.format("realsight={'itemId':'%s'}", item.getItemID());
			NeuService.onEvent(mContext, "_R_FAVORITE", labelNeu);
		}
	}

	// Does nothing until the page has finished loading; flags 1 and 3 open the popup with night
	// styling.
	private void showMoreMenu() {
		if(!pageLoadSuccess){
			return;
		}
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", this, 0);
		if (themeFlag != 0 && themeFlag != 2) {
			setMoreMenuThemeMode(true);
			setMoreView.showIt();
		} else {
			setMoreMenuThemeMode(false);
			setMoreView.showIt();
		}
	}

	// Jumps straight to the first history entry: at index 3, goBackOrForward(-3) lands on index 0.
	protected void onKeyDown_onClickBackButton_Vote() {
			list = webview.copyBackForwardList();
			step = list.getCurrentIndex();
			webview.goBackOrForward(-step);
	}
	
	// Stops loading and refreshes the listen widget, then takes the first matching case:
	// full-screen video only leaves full screen; a history with no error goes back to the first
	// entry; push or "1" headers open MainActivity and close; otherwise the screen closes only
	// when there is no page to go back to. The page client is removed before closing so that no
	// more callbacks arrive.
	@Override
	protected void onClickBackButton() {
		webview.stopLoading();
		showReadNews(item);
		if (mVideoContainer.getVisibility() == View.VISIBLE) {
			if(mCallBack!=null){
				mCallBack.onCustomViewHidden();
			}
			mVideoContainer.removeAllViews();
			mVideoContainer.setVisibility(View.GONE);
		}else if(webview != null && webview.canGoBack() && errorCodes == -99){
			onKeyDown_onClickBackButton_Vote();
		}else if(headerBarTitle != null && headerBarTitle.equals("来自消息")){
			webview.setWebViewClient(null);
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			super.onClickBackButton();
		}else if(headerBarTitle != null && headerBarTitle.equals("1")){
			webview.setWebViewClient(null);
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			super.onClickBackButton();
		}else if(!canWebviewGoBack()){
			webview.setWebViewClient(null);
			super.onClickBackButton();
		}
	}
	
	
	// Only the first back press, with repeat count 0, is routed to onClickBackButton and consumed;
	// other keys go to the base class.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onClickBackButton();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	// Navigates as a side effect when it returns true. On a 404 page it skips both the error page
	// and the page that led to it: history [A, B, 404] (size 3) returns to A, while a size of 2 or
	// less returns false.
	public boolean canWebviewGoBack(){
		WebBackForwardList copyBackForwardList = webview.copyBackForwardList();
		WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();

		if (currentItem != null) {
			if (currentItem.getUrl().contains(PAGE_404)) {
				// 当前URL是404错误页面，需要判断是否有上上级页面可以返回
				int size = copyBackForwardList.getSize();
				if (size <= 2) {
					return false;
				} else {
					webview.goBackOrForward(-2);
					return true;
				}
			}
		}

		if (webview.canGoBack()) {
			webview.goBack();
			return true;
		}else{
			return false;
		}
	}
	
	// A placeholder item is added so the menu key fires onMenuOpened, which opens the custom popup
	// and returns false so that the system menu stays closed.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		setMenu();
		return false;
	}
	/**
	 * 菜单键打开更多设置
	 */
	protected void setMenu() {
		// Opens the popup only when it exists and is not already showing, and never for ad pages.
		if (setMoreView!=null && !setMoreView.isShowing()) {
			if(!item.getItemType().equals("ad_url_flag")){
				showMoreMenu();		
			}
		}
	}
	


	// For a non-card item after the help has been dismissed, a left swipe opens comments when
	// allow_comment is empty or "1". Otherwise it only writes 1 to the help preference, so the
	// next left swipe can open comments.
	protected void doScrollLeft() {
		if (!item.getItemType().equals("card_flag")
				&& Utils.getSharedPreferencesInt("WEB_ACTIVITY_HELP_IMAGE", this, 0) != 0) {
			if(item!=null&&item.getAllow_comment()!=null&&(item.getAllow_comment().length() == 0 || item.getAllow_comment().equals("1"))){
				turnToCommentAct();
			}
			return;
		}
		Utils.writeSharedPreferencesInt("WEB_ACTIVITY_HELP_IMAGE",this, 1);
	}

	// Opens the comment list for the current item.
	private void turnToCommentAct() {

		FollowCommentActivity.skip(this, item);

	}


	// Empty hook called from initData.
	public void getLocation() {

	}


	// 主题选择 daynight
	private void setNightMode() {

		// Flags 1 and 3 mean night; this runs on every progress update past 10.
		int themeFlag = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY",mContext, 0);

		if (themeFlag != 0 && themeFlag != 2) {
			webview.loadUrl("javascript:setNightModel(true)");
		} else {
			webview.loadUrl("javascript:setNightModel(false)");
		}
	}
	
	// Android 4.2 上通过反射关闭辅助功能状态
	private void disableAccessibility(Context context) { 
		 // Returns early on any platform other than API 17, on a null context, or when
		 // accessibility is off; any failure of the reflective call is ignored.
		 if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1 || context == null) {
	        return; 
	    } 
	    try {
	        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
	        if (!am.isEnabled()) {
	            return;
	        }

	        Method setState = am.getClass().getDeclaredMethod("setState", int.class);
	        setState.setAccessible(true);
	        setState.invoke(am, 0);
	    } catch (Exception e) {
	    } catch (Error e) {
	    }
	}
	

	private void removeMainHelp() {
			iv_web_activity_help.setVisibility(View.GONE);
			Utils.writeSharedPreferencesInt(
					"WEB_ACTIVITY_HELP_IMAGE", this, 1);
	}
	

	// The default is level 1 when nothing has been saved.
	private void saveFont(int size) {
			Utils.writeSharedPreferencesInt("WEB_ACTIVITY_FONT_SIZE",mContext, size);
	}
	private int getFont() {
		return Utils.getSharedPreferencesInt("WEB_ACTIVITY_FONT_SIZE", mContext, 1);
	}
	
	// Flips only the night part of the flag and keeps the no-image part: 0→1, 1→0, 2→3, 3→2. Each
	// case sets the theme style, saves the new flag, updates the chrome, tells observers and the
	// page, and then both theme scripts are sent.
	private void setDayOrNight() {
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
		switch (themeFlag) {
		case 0:// 由日间 到夜间
			mContext.setTheme(R.style.BrowserThemeNight);
			Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 1);
			night2();
			ObserverManager.getInstance().changeMode(true);
			webview.loadUrl("javascript:setNightModel(true)");
			break;
		case 1:// 由夜间 到日间 去除夜间黑色
			mContext.setTheme(R.style.BrowserThemeDay);
			Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
			day2();
			ObserverManager.getInstance().changeMode(false);
			webview.loadUrl("javascript:setNightModel(false)");
			break;
		case 2:// 由日间无图 到 夜间无图 添加夜间黑色
			mContext.setTheme(R.style.BrowserThemeNightNoImages);
			Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 3);
			night2();
			ObserverManager.getInstance().changeMode(true);
			webview.loadUrl("javascript:setNightModel(true)");
			break;
		case 3:// 由夜间无图 到 日间无图 去除夜间黑色
			mContext.setTheme(R.style.BrowserThemeDayNoImages);
			Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 2);
			day2();
			ObserverManager.getInstance().changeMode(false);
			webview.loadUrl("javascript:setNightModel(false)");
			break;
		default:
			break;
		}
		
		notifyWebThemeChange(themeFlag);
		ObserverManager.getInstance().notifyNightModeChanged();
	}
	private void loadThemeNightMode(boolean isNight){
		if(isNight){
			webview.loadUrl("javascript:changeNightMode('1')");
		}else{
			webview.loadUrl("javascript:changeNightMode('0')");
		}
	}
	private void loadThemeNoImageMode(boolean isNoImage){
		if(isNoImage){
			webview.loadUrl("javascript:changeNoImageMode('1')");
		}else{
			webview.loadUrl("javascript:changeNoImageMode('0')");
		}
	}
	// Sends two page scripts for a flag; for example, 2 gives changeNightMode('0') and
	// changeNoImageMode('1'). Unknown flags send nothing.
	private void notifyWebThemeChange(int _themeFlag){
		switch (_themeFlag) {
		case 0:
			loadThemeNightMode(false);
			loadThemeNoImageMode(false);
			break;
		case 1:
			loadThemeNightMode(true);
			loadThemeNoImageMode(false);
			break;
		case 2:
			loadThemeNightMode(false);
			loadThemeNoImageMode(true);
			break;
		case 3:
			loadThemeNightMode(true);
			loadThemeNoImageMode(true);
			break;
		default:
			break;
		}
	}

	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		webview.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    { "
				+ "         window.imagelistner.openImage(this.src);  "
				+ "    }  " + "}" + "})()");
	}
	
	// The analytics page name depends on the title button text; the readnews observer added in
	// onResume is removed here.
	@Override
	protected void onPause() {
		super.onPause();
		if(getTitleBtn().getText().toString().equals("关注")){
			NeuService.onPause(mContext, "关注央视新闻");
		}else{
			NeuService.onPause(mContext, "底层页");
		}
		ObserverManager.getInstance().removeReadnewObserver(readnewsChange);
		
	}
	
	// Removes the observer, hides the popup, resets the page share flag, recycles the help bitmap,
	// then releases the WebView and the view references.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ObserverManager.getInstance().removeNightModeObserver(myOnModeChangedListener);
		if(setMoreView != null )
			setMoreView.hide();

		TAG_SHARE_FROM_PAGE = false;
		delete_bg();
		setValuesNull();
		System.gc();
		
	}
	
	private void setValuesNull(){
		// The WebView is detached from its parent before destroy is called.
		rootLayout.removeView(webview);

		webview.destroy();// 销毁WebView
		
		handlerFinish = null;
		mIntent = null;
		
		weburl = null;
		share_btn = null;
		rootLayout = null;
		more_btn = null;
		chat_text = null; item = null; back_btn = null;
		viewMenuMore = null;
		iv_web_activity_help = null;
		itemType = null;
		webSettings = null;
		headerBarTitle = null;
		myOnModeChangedListener = null;
		setMoreView = null; shareView = null; mWeibo = null;
		
		view_bm = null;
		view_bd = null;
		try {
            if (is != null) {
                is.close();
                is = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

		
		pageLoadSuccess = false;
	}
	@Override
	public void finish() {
		super.finish();
	}
	// Clears the help view's background before recycling its bitmap, so that the view no longer
	// draws a recycled bitmap; a missing or already recycled bitmap is skipped.
	private void delete_bg() {
		view_bd = (BitmapDrawable)iv_web_activity_help.getBackground();  
		iv_web_activity_help.setBackgroundResource(0);
        if (view_bd != null && !view_bd.getBitmap().isRecycled()) {
        	view_bd.getBitmap().recycle();
        }
        view_bd = null;
	}
	
	// False from onPageStarted until onPageFinished; most js2cmd commands, the more menu and the
	// share commands are ignored while it is false.
	protected boolean pageLoadSuccess = false;
	// Clears any pending left-swipe action, applies the theme, refreshes the page's video image
	// after a player returns, and registers the readnews observer.
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onResume() {
		super.onResume();
		toCommentFlag = true;// 这个标记用于判断手指在WebView 滑动时，不会立即执行 doScrollLeft()
		isToComent = false;
		
		setMoreMenuThemeMode(isNightModel());
		if(isRefresh){
			webview.loadUrl("javascript:showVideoImg()");
		}
		isRefresh=false;
		
		if(getTitleBtn().getText().toString().equals("关注")){
			NeuService.onResume(mContext, "关注央视新闻");
		}else{
			NeuService.onResume(mContext, "底层页");
		}
		ObserverManager.getInstance().addReadnewsObserver(readnewsChange);
	}
	
	// Flags 1 and 3 are the night themes.
	private boolean isNightModel(){
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
		return themeFlag == 1 || themeFlag == 3;
	}
	
	// Placeholder URL, replaced in onCreate by the item's detail URL.
	protected String weburl="http://www.ixtato.cn";

	protected WebView webview;
	private AuthInfo mWeibo;

	private String firstItemId = "";
	// Turns js2cmd navigations into native actions; other links are handled by how they were
	// triggered.
	private class MyWebViewClient extends WebViewClient {
		/**
		 * 点击网页链接后视频可播放 获取内部网页点击链接，拦截跳转到相应activity *
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {

			final String[] paramList = url.split("@");
			if (pageLoadSuccess && paramList.length == 2&&paramList[0].equalsIgnoreCase("js2cmd://StartPlayVideo")) {
								
				webview.loadUrl("javascript:showVideoImg()");
				// On mobile data with the network alert on, the player starts only after the
				// dialog is confirmed.
				if (NetUtil.isMobileNet(mContext)&& Utils.isNetAlertOpen(mContext)) {
					
					new DialogUtil();
					DialogUtil.showDialog(WebActivity.this,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {	
										stopAnimation();
										item.setVideoPlayID(paramList[1]);
										webview.loadUrl("javascript:showVideoImg()");
										turnToActivity(
												"player_flag",
												item,
												false,
												mIsAdAllowedFromChannel && mIsAdAllowedFromRemote);
										MobileAppTracker.trackEvent( item.getItemTitle(), "" , trackLabel, 15, item.getItemID(), "点播", mContext);
								}
							});
					
				} else {
					stopAnimation();
					item.setVideoPlayID(paramList[1]);
					webview.loadUrl("javascript:showVideoImg()");
					turnToActivity("player_flag", item, false, mIsAdAllowedFromChannel && mIsAdAllowedFromRemote);
					MobileAppTracker.trackEvent( item.getItemTitle(), "" , trackLabel, 15, item.getItemID(), "点播", mContext);
				}
				// Set as soon as the command is handled, even before any dialog is confirmed.
				isRefresh=true;
				return true;
			}
			
			/* VR视频跳转放在此处处理*/
			else if (paramList.length == 2&&paramList[0].equalsIgnoreCase("js2cmd://StartPlayVRVideo")) {
				// Unlike the other commands, the VR command is accepted before the page has
				// finished loading.
				final String vrpath = paramList[1];
				if (NetUtil.isMobileNet(mContext)&& Utils.isNetAlertOpen(mContext)) {
					DialogUtil.showDialog(mContext, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startVRPlayer(vrpath);	
							MobileAppTracker.trackEvent( item.getItemTitle(), "" , trackLabel, 15, item.getItemID(), "点播", mContext);
						}
					});
				} else {
					startVRPlayer(vrpath);
					MobileAppTracker.trackEvent( item.getItemTitle(), "" , trackLabel, 15, item.getItemID(), "点播", mContext);
				}
				return true;
			}
			
			else if (paramList.length == 2&&paramList[0].equalsIgnoreCase("js2cmd:StartDownloadImage")) {// 查看图片

				// The gallery gets a one-photo list built from the command argument and does not
				// save to history; the double-click guard applies only to starting it.
				Intent intent = new Intent(mContext, GalleryActivity.class);
				intent.putExtra(GalleryActivity.NOT_SAVE_IN_HISTORY, true);
				Bundle bundle = new Bundle();
				bundle.putSerializable(Item.class.getName(), item);
				bundle.putSerializable("album_photo_list",(Serializable) formatItemData(paramList));
				intent.putExtras(bundle);
				if (!Utils.isFastDoubleClick()) {
					startActivity(intent);
				}
				overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
				MobileAppTracker.trackEvent( item.getItemTitle(), "", trackLabel, 15, item.getItemID(), "图片查看", getApplicationContext());
				return true;
			} 
			else if (pageLoadSuccess && paramList.length == 2&&paramList[0].equalsIgnoreCase("js2cmd:FindMoreComment")) {
				turnToCommentAct();
				return true;
			}else if (pageLoadSuccess && paramList.length == 2&&paramList[0].equalsIgnoreCase("js2cmd:AudioStart")) {
				if(listenTVHelper == null){
					listenTVHelper = new ListenTVHelper(mContext,app,finalHttp);
				}
				listenTVHelper.stopLiveService();
				return true;
			}else if (pageLoadSuccess && paramList.length == 2&&paramList[0].equalsIgnoreCase("js2cmd:StartLogin")) {
				mLoginCallbackUrl = paramList[1];
				LoginUserInfo userInfo = UserUtil.getLoginUserInfo();
				if (userInfo != null) {
					Intent data = new Intent();
					data.putExtra("data", userInfo);
					onActivityResult(10, 0, data);
				}else {
					LoginSuccessActivity.setIsFromRemote(true);
					Intent zhanghaoIntent = new Intent(mContext,LoginActivity.class);
					zhanghaoIntent.putExtra("showLoginInfo", true);
					startActivityForResult(zhanghaoIntent, 10);
					overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				}
				return true;
			}else if(paramList.length == 1 && paramList[0].equalsIgnoreCase("js2cmd:doSinaShare")) {
				doSinaShare();
				return true;
		}else if(paramList.length == 1 && paramList[0].equalsIgnoreCase("js2cmd:doWeixinShare")) {
				doWeixinShare();
				return true;
		}else if(paramList.length == 1 && paramList[0].equalsIgnoreCase("js2cmd:doWeixinCircleShare")) {
				doWeixinCircleShare();
				return true;
		}else if(paramList.length == 1 && paramList[0].equalsIgnoreCase("js2cmd:doSystemShare")) {
				doSystemShare();
				return true;
		}else {

			{ 
				// WebView.HitTestResult type 7 is SRC_ANCHOR_TYPE, a tapped link, and 0 is
				// UNKNOWN_TYPE.
				LogUtil.i("wx", "shouldOverrideUrlLoading url = "+url);
				WebView.HitTestResult hit = view.getHitTestResult();
				int hitType = -1;
				if (hit != null) {
					hitType = hit.getType();
				}
				// A tapped link opens a new screen for a fresh item of the same type and, for
				// non-H5 pages, records a recommend event when the URL has an id parameter.
				if (hitType == 7) {
					Item item = new Item();
					item.setDetailUrl(url);
					item.setItemType(itemType);

					((BaseActivity) mContext).turnToActivity(
							item.getItemType(), item);

					if (!isH5Type() && !TextUtils.isEmpty(paramList[0])) {

						String ex2 = "";
						// The browse tag is left out when the track label is one of the three
						// list-screen labels.
						if (!"我的收藏".equals(trackLabel)
								&& !"历史记录".equals(trackLabel)
								&& !"搜索结果页".equals(trackLabel)) {
							ex2 = "图文浏览";
						}

						String record_itemid = "";
						String idStr = UrlUtil.getUrlParams(paramList[0].toString()).get("id");
						if (!TextUtils.isEmpty(idStr)) {
							record_itemid = idStr;
							MobileAppTracker.trackEvent(WebActivity.this.item.getItemTitle(),"热点推荐", WebActivity.this.trackLabel, 15,record_itemid, ex2, getApplicationContext());
						}
					}
					
				}else if (hitType == 0 && url.startsWith("http")) {
					  // A script or redirect navigation to http(s) stays in this WebView; any
					  // other URL returns false, so WebView loads it itself.
					  view.loadUrl(url);
					  return true;
					  }else{
					  return false;

				}
			}
			// Reached only after a tapped link; returning true stops WebView from also opening it
			// here.
			return true;
		}
		}

		/**
		 * Below SDK 16 only a toast is shown. The path is URL-decoded, so "a%2Fb" becomes "a/b",
		 * and opened as a VR item with this page's title; a decoding error shows a toast.
		 */
		private void startVRPlayer(String vrpath) {
			try {
						int sdkVersion = Utils.getSDKVersionNumber();
						if(sdkVersion < 16){
							MyToast.showToast(mContext, "不支持该版本",MyToast.LENGTH_LONG);
							return;
						}
						if(vrpath != null && vrpath.length() > 0){
							String s = URLDecoder.decode(vrpath, "utf-8"); 
							Item vrItem = new Item();
							vrItem.setItemTitle(item.getItemTitle());
							vrItem.setDetailUrl(s);
							turnToActivity("vr_flag", vrItem);
						}
						
					} catch (Exception e) {
						ToastUtil.showToast(mContext, "url 解析异常");
					}
		}
		/**
		 * Returns a list with one photo: the command argument as its path and the item title as
		 * its caption.
		 */
		private List<GalleryItem> formatItemData(String[] paramList) {
			
			List<GalleryItem> listGallery = new ArrayList<GalleryItem>();
			GalleryItem galleryItem = new GalleryItem();
			galleryItem.setPhoto_path1(paramList[1]);
			galleryItem.setPhoto_brief(item.getItemTitle());
			listGallery.add(galleryItem);
			return listGallery;
		}

		/**
		 * The error code is kept, so the later onPageFinished shows the failure layout and back
		 * navigation stops rewinding history.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// errorCode参考API文档中的说明
			errorCodes = errorCode;
			LogUtil.d("wx", "onReceivedError--description="+description);
			webview.stopLoading();
		}

		/**
		 * Blocks page commands until this page finishes.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			pageLoadSuccess = false;
			String title = view.getTitle();
			LogUtil.d("wx", "onPageStarted--");
		}

		

		/**
		 * Marks the page loaded and applies the saved font. CMS pages are asked to report back
		 * through the bridge and return early, so their loading layout is left as it is. H5 items
		 * without a title take the document title.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoadSuccess = true;
			String title = view.getTitle();
			setWebViewFont(fontSize);
			if(isCmsWebType(itemType)){
				webview.loadUrl("javascript:backInfoAndriod()");
				return;
			}
			
			if(isH5Type() && TextUtils.isEmpty(item.getItemTitle())){
				item.setItemTitle(view.getTitle());
			}
			
			super.onPageFinished(view, url);
			
			// -99 hides the loading layout; -10 (ERROR_UNSUPPORTED_SCHEME) leaves it as it is; any
			// other code shows the failure layout.
			if(errorCodes == -99){
				loadingLayout.setVisibility(View.GONE);
			}else if(errorCodes == -10){
				return;
			}else{
				showFailPage();
			}
		}
	}

	// Starts the horn only when the change is for this item and it is playing; any other change
	// stops it.
	class ReadnewsChange implements ObserverManager.OnReadnewsChangeListener{
		@Override
		public void onReadnewChange(Item changeitem) {
			if(changeitem!=null&&WebActivity.this.item.getItemID().equals(changeitem.getItemID())&&changeitem.isPlaying){//正在播放
				WebActivity.this.animationDrawable.start();
			}else{
				WebActivity.this.stopAnimation();
			}
		}
	}
	
	// Replaces the animated horn with the static icon.
	private void stopAnimation() {
		if(animationDrawable!=null){
			animationDrawable.stop();
			iv_horn.setBackgroundDrawable(new ColorDrawable());
			iv_horn.setImageResource(R.drawable.ic_listennews_three);
		}
	}

	// The widget is shown only when reading is allowed for the item and the shared speech view
	// exists; the horn animates only if that view is reading this same item right now.
	private void showReadNews(Item item){
		if(isAllowShowBroadcastView(item)){
			if(NewsFragment.cusSpeechView!=null){
				rl_listennews.setVisibility(View.VISIBLE);
				Item readingItem = NewsFragment.cusSpeechView.getReadingItem();
				if (readingItem != null && item.getItemID().equals(readingItem.getItemID()) && readingItem.isPlaying
						&& animationDrawable != null) {//正在播放
					animationDrawable.start();
				} else {
					animationDrawable.stop();
				}
			}else{
				rl_listennews.setVisibility(View.GONE);
			}
		}else{
			rl_listennews.setVisibility(View.GONE);
		}
		
	}

	// Needs a non-empty id, the item's isShowListennews flag, enabled config with broadcast_enable
	// equal to 1, and the article type.
	private boolean isAllowShowBroadcastView(Item item){
		if(item.getItemID() != null && item.getItemID().length() != 0 && item.isShowListennews){
			String type = item.getItemType();
			return MainConfig.isEnable() && MainConfig.getConfigData("broadcast_enable") != null
					&& Integer.parseInt(MainConfig.getConfigData("broadcast_enable")) == 1
					&& "article_flag".equals(type);
		}
		return false;
	}

	private ListenTVHelper listenTVHelper;

	// Keeps the popup and header styling in step when another screen changes the theme.
	private class MyOnModeChangedListener implements ObserverManager.OnNightModeChangedListener{
		@Override
		public void onModeChanged(boolean isNight) {
			setMoreMenuThemeMode(isNight);
		}
	}
	
	private ShareView shareView = null;
	// Sends the share text through the system chooser after the page loads; the share data is
	// reset first when sharing is disabled for the item.
	public void doSystemShare() {
		if(!pageLoadSuccess){
			return;
		}
		TAG_SHARE_FROM_PAGE = true;
		Intent intent=new Intent();  
		intent.setAction(Intent.ACTION_SEND);  
		ShareData shareData = ShareData.getShareDataVarItem(getShareUrlVarItem(item),item);
		BaseShareView.resetDataIfShareDisable(this, shareData);
		
		intent.putExtra(Intent.EXTRA_TEXT, "央视新闻："+shareData.getShareContent());
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, "分享"));  
	}
	// Keeps its ShareView in the field, so that onNewIntent and onActivityResult can pass the
	// Weibo SDK result to its handlers.
	public void doSinaShare(){
		if(!pageLoadSuccess){
			return;
		}
		TAG_SHARE_FROM_PAGE = true;
	    shareView = new ShareView(this);
	    shareView.setShareDataVarItem(getShareUrlVarItem(item),item);
	    shareView.doSinaShare(null);
	}
	
	// Uses a local ShareView, so no result handling is kept for this share.
	public void doWeixinShare() {
		if(!pageLoadSuccess){
			return;
		}
		TAG_SHARE_FROM_PAGE = true;
		ShareView shareView = new ShareView(this);
		
		shareView.setShareDataVarItem(getShareUrlVarItem(item),item);
		shareView.doWeixinShare();
	}

	public void doWeixinCircleShare() {
		if(!pageLoadSuccess){
			return;
		}
		TAG_SHARE_FROM_PAGE = true;
		ShareView shareView = new ShareView(this);
		
		shareView.setShareDataVarItem(getShareUrlVarItem(item),item);
		shareView.doWeixinCircleShare();
	}
	
	// Builds the same share URL as shareOperate: the in-app marker is removed and the app and
	// comment parameters are added.
	private String getShareUrlVarItem(Item item){
		return UrlUtil.formatUrlString(item.getDetailUrl().replaceAll("&isfromapp=1", ""),
				"fromapp=cctvnews", "allow_comment="+ MainConfig.getConfigData("comment_enable"));
	}
	
	
	// Empty overrides, required by the base class.
	@Override
	protected void initDataOnSucess(String url, String result) {
	}
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		
	}
	
	// The Weibo SDK returns the share result as a new intent; the handler reports it through the
	// three callbacks below.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 处理新浪微博分享结果
		if(shareView != null){
			WbShareHandler shareHandler = shareView.getSinaShareHandler();
			if(shareHandler != null){
				shareHandler.doResultIntent(intent, this);
			}
		}
	}

	// Each result only shows a toast.
	@Override
	public void onWbShareSuccess() {
		ToastUtil.showToast(this, R.string.share_sina_success);
	}

	@Override
	public void onWbShareCancel() {
		ToastUtil.showToast(this, R.string.share_sina_cancel);
	}

	@Override
	public void onWbShareFail() {
		ToastUtil.showToast(this, R.string.share_sina_fail);
	}
}
