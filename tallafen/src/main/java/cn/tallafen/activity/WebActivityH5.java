/*
 * Web page screen for H5 items: swipe-back is turned off, and the web view gets DOM storage, a
 * database and an app cache in app-private directories. The favorite, more, chat, share and bottom
 * bar controls are hidden, and a close button finishes at once. Back first dismisses a shown video
 * container, then goes back in web history, and otherwise closes.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

public class WebActivityH5 extends WebActivity{
	private ImageButton close_btn;
	
	protected void initValues_Vote(){
		super.initValues_Vote();
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 禁止侧滑
		setSwipeBackEnable(false);
		// isH5 is set after the parent's onPostCreate has run.
		isH5 = true;
	}


	
	@Override
	protected void findViews() {
		super.findViews();

		WebSettings ws = webview.getSettings();
		// 支持Dom Storage
		ws.setDomStorageEnabled(true);
		// 支持Web SQL Database
		ws.setDatabaseEnabled(true);
		// getDir with mode 0 returns, creating it if needed, an app-private directory named db.
		String path= getApplicationContext().getDir("db",0).getPath();
		ws.setDatabasePath(path);
		// 设置缓存
		ws.setAppCacheEnabled(true);
		ws.setTextZoom(100);
		String ca= getApplicationContext().getDir("cache",0).getPath();
		ws.setAppCachePath(ca);
		// App cache capped at 5 * 1024 * 1024 = 5,242,880 bytes.
		ws.setAppCacheMaxSize(5 * 1024 * 1024);
		close_btn =(ImageButton) findViewById(R.id.base_header_close);
		close_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Removing the web view client before finishing stops further page callbacks from
				// reaching it while the screen closes.
				webview.setWebViewClient(null);
				closeOperate();
			}
		});
		fav_btn.setVisibility(View.GONE);
		setMenuMoreVisible();//隐藏更多功能
	}

	@Override
	protected void onClickBackButton() {
		webview.stopLoading();
		// A visible video container means a custom view is showing; the callback is told it was
		// hidden before the container is emptied and removed.
		if(mVideoContainer.getVisibility() == View.VISIBLE){
			if(mCallBack != null){
				mCallBack.onCustomViewHidden();
			}
			mVideoContainer.removeAllViews();
			mVideoContainer.setVisibility(View.GONE);
		}
		else if (webview != null && webview.canGoBack() && errorCodes == -99) {
			// History navigation happens only when there is history and errorCodes still holds
			// -99; otherwise the screen closes.
			webview.goBack();
		} else{
			webview.setWebViewClient(null);
			closeOperate();
			
		}
	
	}
	private void closeOperate(){
			finish();
			overridePendingTransition(R.anim.push_stay, R.anim.push_right_out);
	}
	@Override
	protected void setMoreMenuThemeMode(boolean isNight) {
		super.setMoreMenuThemeMode(isNight);
		// The close button is made visible again after the parent applies the theme.
		close_btn.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void setMenuMoreVisible() {
		more_btn.setVisibility(View.GONE);
		chat_text.setVisibility(View.GONE);
		share_content.setVisibility(View.GONE);
		bottombar.setVisibility(View.GONE);
	}

	@Override
	protected void setChatVisible() {
		// Chat, share and the bottom bar show only when the item has an id and the comment_enable
		// config is exactly 1; otherwise chat and share become INVISIBLE, keeping their space, and
		// the bottom bar is left as it was.
		if(!TextUtils.isEmpty(item.getItemID()) && "1".equals(MainConfig.getConfigData("comment_enable"))){
			chat_text.setVisibility(View.VISIBLE);
			share_content.setVisibility(View.VISIBLE);
			bottombar.setVisibility(View.VISIBLE);
		}else{
			chat_text.setVisibility(View.INVISIBLE);
			share_content.setVisibility(View.INVISIBLE);
		}
		
	}
}
