/*
 * Shows a bottom-anchored dialog of share targets for one piece of content and runs the target
 * that is tapped. Callers first supply share and tracking data, either directly, from an Item, or
 * from a "title url" string via setShareContent followed by setItem. They then call show with a
 * parent view, which does nothing while no share data is set. Sina and Tencent buttons build an
 * authorizer whose login callback opens a ShareMessageView, and the edited text goes back through
 * that same authorizer. WeChat buttons send a web message directly, the four share buttons report
 * a statistics event, and any tap closes the dialog while ShareListener hears open and close.
 */
package cn.tallafen.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.share.AuthorizeForTencent;
import cn.tallafen.share.ShareWeiXin;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 
 *         分享内容展示
 */
public class ShareView {
	private final String TAG = "ShareView";
	private View contentView;
	private Activity mactivityContext;
	private Context mContext;

	private App app;
	private ShareData mShareData;
	private ShareTrackData mShareTrackData;
	private PopupWindow popupWindow;
	private View parentView;
	private int mLayout;
	/**
	 * -1 equals LayoutParams.MATCH_PARENT, so the popup fills both directions unless the sizing
	 * constructor overrides it.
	 */
	private int mWidth = -1;
	private int mHeight = -1;
	private TextView share_sina;
	private TextView share_tencent;
	private TextView share_weixin;
	private TextView share_weixinquan;
	private TextView quxiao_button;
	private static IWXAPI weiApi;
	private ShareMessageView shareMessage;
	/**
	 * Holds the authorizer built by the most recent Sina or Tencent action; shareMessageListener
	 * sends through it, so doShare relies on one of those having run first.
	 */
	private AbsAuthorizeForX share;
	private SsoHandler mSsoHandler;
	
	/**
	 * Edited text from the message view is passed to whichever authorizer `share` holds, with an
	 * empty second argument.
	 */
	ShareMessageView.ShareMessageListener shareMessageListener = new ShareMessageView.ShareMessageListener(){
		
		@Override
		public void doShare(String shareText) {
			share.share(shareText, "");
		}
		
		@Override
		public void onClose() {
			
		}};
	private AlertDialog mAlertDialog;
	
	/**
	 * Leaves mLayout unset and creates no popup, so getPopupwid returns null for instances built
	 * this way.
	 */
	public ShareView(Activity context) {
		this.mactivityContext = context;
		this.mContext = context;
		app = (App) context.getApplicationContext();
	}
	
	public ShareView(Activity context, int layout, int w, int h) {
		this.mactivityContext = context;
		// Unlike the other constructors, this one keeps the application context, which is then
		// used to inflate the popup and read preferences.
		this.mContext = context.getApplicationContext();
		app = (App) context.getApplicationContext();
		mLayout = layout;
		mWidth = w;
		mHeight = h;
		initPopupWindow();
	}
	
	
	/**
	 * The SsoHandler stored here is handed to the Sina authorizer on button taps; doSinaShare
	 * takes its own handler instead.
	 */
	public ShareView (Activity context, int layout, SsoHandler _mSsoHandler) {
		this.mactivityContext = context;
		this.mContext = context;
		app = (App) context.getApplicationContext();
		mLayout = layout;
		mSsoHandler = _mSsoHandler;
		initPopupWindow();
	}
	
	
	public ShareTrackData getTrackData(){
		return this.mShareTrackData;
	}
	
	public ShareData getShareData(){
		return this.mShareData;
	}
	
	public void setShareData(ShareData shareData, ShareTrackData shareTrackData){
		this.mShareData = shareData;
		mShareTrackData = shareTrackData;
	}
	/**
	 * Overwrites the caller's item title with actionName before the data is built, so the change
	 * is visible on the Item afterwards.
	 */
	public void setShareDataVarItem(String actionName,String shareUrl, Item item){
		item.setItemTitle(actionName);
		setShareDataVarItem(shareUrl, item);
	}
	
	/**
	 * A null item leaves any previously set share and tracking data in place.
	 */
	public void setShareDataVarItem(String shareUrl, Item item){
        if(item!=null){
            this.mShareData = ShareData.getShareDataVarItem(shareUrl, item);
            mShareTrackData = ShareTrackData.getShareDataVarItem(shareUrl, item);
        }
    }
	
	/**
	 * Image fallback order is the shared image URL, then the item image's first URL, then an empty
	 * string; for example, an empty shared URL plus an item image with URL "a" gives "a".
	 */
	public static ShareData getShareDataVarItem(Item item){
		ShareData shareData = new ShareData();
		shareData.shareTitle = item.getItemTitle();
		shareData.shareUrl = item.getDetailUrl();
		String shareImgUrl = item.getSharedImageUrl();
		if(TextUtils.isEmpty(shareImgUrl)){
			if(item.getItemImage() != null){
			    shareImgUrl = item.getItemImage().getImgUrl1();
			}else{
				shareImgUrl = "";
			}
		}
		shareData.shareImgUrl = shareImgUrl;
		shareData.shareItemType = item.getItemType();
		return shareData;
	}
	
	/**
	 * ex2 is fixed to "分享", and the click handlers later pass ex2 to neuStat.
	 */
	public static ShareTrackData getShareTrackDataVarItem(Item item){
		ShareTrackData shareTrackData = new ShareTrackData();
		shareTrackData.actionName = item.getItemTitle();
		shareTrackData.category = item.getCategory();
		shareTrackData.label = item.getHeaderBarTitle();
		shareTrackData.ex1 = item.getItemID();
		shareTrackData.ex2 = "分享";
		shareTrackData.value = 15;/*默认为分享*/
		return shareTrackData;
	}
	
	protected void initPopupWindow() {
		// Inflating with a null root means the layout's root layout params are not applied; the
		// size comes only from the PopupWindow arguments.
		contentView = LayoutInflater.from(mContext).inflate(mLayout, null,false);
		popupWindow = new PopupWindow(contentView, mWidth, mHeight);
	}

	/**
	 * Each call builds a fresh AlertDialog and shows it first so its window exists before gravity,
	 * animation, size and the share layout are applied to it.
	 */
	public void show(View view) {
		if(mShareData==null){
			Log.w(TAG, "分享数据为空");
			return;
		}
		parentView = view;
		mAlertDialog = new AlertDialog.Builder(mactivityContext).create();
		mAlertDialog.show();
		Window window = mAlertDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimationSlideDown);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.share_view_layout);
		setListeners(window);
		if (shareListener != null) {
			shareListener.onOpen();
		}
	}

	/**
	 * Safe to call before show; onClose is still reported even when no dialog was created.
	 */
	public void hide(){
		if(mAlertDialog!=null){
			mAlertDialog.dismiss();
		}
		if (shareListener != null) {
			shareListener.onClose();
		}
	}
	
	/**
	 * The parameter shadows the contentView field; views are looked up in the dialog window, not
	 * in the inflated popup.
	 */
	private void setListeners(Window contentView){
		share_sina = (TextView) contentView.findViewById(R.id.share_sina);
		share_tencent = (TextView) contentView.findViewById(R.id.share_tencent);
		share_weixin = (TextView) contentView.findViewById(R.id.share_weixin);
		share_weixinquan = (TextView) contentView.findViewById(R.id.share_weixinquan);
		quxiao_button = (TextView) contentView.findViewById(R.id.quxiao_button);
		// Theme values 0 and 2 get the day cancel background, 1 and 3 the night one, and any other
		// value leaves the layout's default; a missing preference reads as 0.
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		switch (themeFlag) {
		case 0:
		case 2:
			quxiao_button.setBackgroundResource(R.drawable.bg_share_cancel_selector);
			break;

		case 1:
		case 3:
			quxiao_button.setBackgroundResource(R.drawable.bg_share_cancel_selector_night);

		default:
			break;
		}

		share_sina.setOnClickListener(mListeners);
		share_tencent.setOnClickListener(mListeners);
		share_weixin.setOnClickListener(mListeners);
		share_weixinquan.setOnClickListener(mListeners);
		quxiao_button.setOnClickListener(mListeners);

	}

	private View.OnClickListener mListeners = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// The message view is created on the first tap and reused for later taps and for
			// doSinaShare.
			if (shareMessage == null) {
				shareMessage = new ShareMessageView(mactivityContext, R.layout.share_input_view_layout);
				shareMessage.setShareListener(shareMessageListener);
				shareMessage.setOnShareEditboxShowListener(mOnShareEditboxListener);
			}
			switch (v.getId()) {
			case R.id.share_sina:
				// For Sina and Tencent the message editor opens only from the login callback,
				// after doAuth completes authorization.
				share = new AuthorizeForSina(mactivityContext, mShareData, mShareTrackData, mSsoHandler);
				shareMessage.setShareContent(mShareData.getShareContent());
				share.setLoginListener(new AbsAuthorizeForX.LoginListeners(){

					@Override
					public void callback() {
						shareMessage.setTitle(R.string.sina);
						shareMessage.show(parentView);
					}});
				share.doAuth();
				neuStat(mShareTrackData.ex2);
				break;
			case R.id.share_tencent:
				share = new AuthorizeForTencent(mactivityContext,mShareData,mShareTrackData);
				shareMessage.setShareContent(mShareData.getShareContent());
				share.setLoginListener(new AbsAuthorizeForX.LoginListeners(){

					@Override
					public void callback() {
						shareMessage.setTitle(R.string.tencent);
						shareMessage.show(parentView);
					}});
				share.doAuth();
				neuStat(mShareTrackData.ex2);
				break;
			case R.id.share_weixin:
				// The final argument is 0 for the chat button and 1 for the circle button,
				// matching doWeixinShare and doWeixinCircleShare.
				ShareWeiXin.shareWeiXinByWebMessage(mContext,mShareData,mShareTrackData,0);
				neuStat(mShareTrackData.ex2);
				break;
			case R.id.share_weixinquan:
				ShareWeiXin.shareWeiXinByWebMessage(mContext,mShareData,mShareTrackData,1);
				neuStat(mShareTrackData.ex2);
				break;
				
			case R.id.quxiao_button:
				break;

			default:
				break;
			}
			// Every branch, including cancel and unknown ids, reaches hide, so the dialog closes
			// on any tap.
			hide();
			NBSEventTraceEngine.onClickEventExit();
		}
	};
	
	private void neuStat(String itemId){
		// With ex2 "分享" the label becomes realsight={'itemId':'分享'}, sent under event id
		// "_R_SHARE".
		String label = String.format("realsight={'itemId':'%s'}", itemId);
		NeuService.onEvent(mContext, "_R_SHARE", label);
	}
	
	public PopupWindow getPopupwid() {
		return popupWindow;
	}

	/**
	 * Same flow as the Sina button but without the dialog; parentView must already be set through
	 * show or setParentView for the editor to anchor.
	 */
	public void doSinaShare(SsoHandler ssoHandler) {
		if (shareMessage == null) {
			shareMessage = new ShareMessageView(mactivityContext, R.layout.share_input_view_layout);
			shareMessage.setShareListener(shareMessageListener);
			shareMessage.setOnShareEditboxShowListener(mOnShareEditboxListener);
		}
		share = new AuthorizeForSina(mactivityContext, mShareData, mShareTrackData, ssoHandler);
		shareMessage.setShareContent(mShareData.getShareContent());
		share.setLoginListener(new AbsAuthorizeForX.LoginListeners(){

			@Override
			public void callback() {
				shareMessage.setTitle(R.string.sina);
				shareMessage.show(parentView);
			}});
		share.doAuth();
		neuStat(mShareTrackData.ex2);
	
	}
	
	/**
	 * No dialog is involved here, so neither hide nor the ShareListener is triggered.
	 */
	public void doWeixinShare() {
		ShareWeiXin.shareWeiXinByWebMessage(mContext,mShareData,mShareTrackData,0);
		neuStat(mShareTrackData.ex2);
	}
	public void doWeixinCircleShare(){
		ShareWeiXin.shareWeiXinByWebMessage(mContext,mShareData,mShareTrackData,1);
		neuStat(mShareTrackData.ex2);
	
	}
	private ShareListener shareListener;
	private String shareContent;

	public interface ShareListener {
		public void onOpen();
		public void onClose();
	}

	public void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	/** 分享的文字："标题 地址"，随后的 setItem 从中取分享地址 */
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/** 分享条目：地址取 setShareContent 的文字里标题后的部分，没有时用稿件地址 */
	public void setItem(Item item) {
		// For example, with title "News" and share content "News abc", the prefix "News " is 5
		// characters long and the URL becomes "abc"; any other content keeps the detail URL.
		String shareUrl = item.getDetailUrl();
		String title = item.getItemTitle() + " ";
		if (shareContent != null && shareContent.startsWith(title)) {
			shareUrl = shareContent.substring(title.length());
		}
		setShareDataVarItem(shareUrl, item);
	}

	public void setParentView(View parentView){
		this.parentView = parentView;
	}
	
	/**
	 * Passed to a ShareMessageView only when it is created, so setting it after the first share
	 * action does not reach the existing view.
	 */
	private OnShareEditboxListener mOnShareEditboxListener;

	public interface OnShareEditboxListener {
		public void doOnEditboxShow(String shareText);
		public void doOnEditboxDismiss();
	}

	public void setOnShareEditboxShowListener(OnShareEditboxListener listener){
		mOnShareEditboxListener = listener;
	}
}
