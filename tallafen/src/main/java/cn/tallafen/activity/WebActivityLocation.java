/*
 * Web page screen that gives the page the device location. getLocation may ask the user to turn on
 * GPS, registers three JavaScript objects that read the shared mLocationInfo, and starts
 * LocationService when GPS is on. The receiver registered in initValues_Vote stores the coordinate
 * array from a locationAction broadcast and unregisters itself after the first array arrives.
 * onDestroy stops the service and unregisters again. Swipe-back is turned off and the more menu is
 * hidden.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;

import cn.tallafen.R;
import cn.tallafen.service.LocationService;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.Utils;

public class WebActivityLocation extends WebActivity{
	private ImageButton close_btn;
	/**
	 * Index 0 is read as longitude and index 1 as latitude; it stays null until a broadcast
	 * delivers it, and the page then reads 0.
	 */
	double[] mLocationInfo;
	private AlertDialog myDialog;
	LocationBroadcastReceiver receiver = null;
	
	protected void initValues_Vote(){
		super.initValues_Vote();
		// Registered here, so any broadcast sent before this call is not received.
		receiver = new LocationBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("locationAction");
		registerReceiver(receiver, filter);
	}
	@Override
	protected void findViews() {
		super.findViews();
		findViewsLocation();
	}
	private void findViewsLocation() {
		close_btn =(ImageButton) findViewById(R.id.close_btn);
		close_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webview.setWebViewClient(null);
				closeOperate();
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		back_btn.setImageResource(R.drawable.icon_ad_back);
		share_btn.setImageResource(R.drawable.icon_share_night);
	}
	@Override
	protected void onClickBackButton() {
		webview.stopLoading();
		// Goes back in web history only when there is history and errorCodes still holds -99;
		// otherwise the screen closes.
		if (webview != null && webview.canGoBack() && errorCodes == -99) {
			webview.goBack();
		} else{
			webview.setWebViewClient(null);
			closeOperate();
			
		}
	}
	protected void closeOperate(){
		finish();								
		overridePendingTransition(R.anim.push_stay, R.anim.push_right_out);	
	}
	@Override
	protected void setMoreMenuThemeMode(boolean isNight) {
		super.setMoreMenuThemeMode(isNight);
		// The header gets its own background and a white title, applied after the parent's theme.
		base_header_layout.setBackgroundResource(R.color.web_activity_location_head_bg);
		close_btn.setVisibility(View.VISIBLE);
		title_tv.setTextColor(mContext.getResources().getColor(R.color.white));
	}
	
	@Override
	protected void setMenuMoreVisible() {
		more_btn.setVisibility(View.GONE);
	}

	@Override
	protected void setChatVisible() {
		chat_text.setVisibility(View.GONE);
		fav_btn.setVisibility(View.GONE);
		title_tv.setVisibility(View.VISIBLE);
		
		
	}
	@Override
	protected void setSwipeBackEnableByItemType() {
		setSwipeBackEnable(false);
	}
	@Override
	protected void doScrollRight() {
		// A right scroll only disables swipe-back again; a left scroll does nothing.
		setSwipeBackEnable(false);		
	}
	@Override
	protected void doScrollLeft() {
	}
	/**
	 * 获取定位信息
	 */
	@Override
	public void getLocation() {
		String pageType = item.getItemType();
		if(pageType != null && pageType.length() > 0){
			// The GPS dialog appears only for location_flag items with GPS off; in every case the
			// JavaScript objects are added and a service start is attempted, and the service
			// starts only if GPS is on.
			if(pageType.equals("location_flag")){
				if(!Utils.gPSIsOPen(mContext)){
					dialogToLocation();	
				}
			}			
		}
		initWebViewLocation();
    	startLocationService();
	}
	private void dialogToLocation() {
		DialogUtil.showDialog(this, R.string.location_dialog_content, "同意", "取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToGpsSettings();
			}
		});
		
		
	}
	@Override
	protected void setMenu() {
		
	}
	private void goToGpsSettings() {
		//打开系统中GPS设置，不可用时打开系统设置
		try {	
			// Opens the location source settings; if no activity handles that intent, the general
			// settings screen is opened instead.
			Intent intent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			startActivityForResult(intent, 0);
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both settings intents use request code 0, so returning from either checks GPS again and
		// starts the service if it is now on.
		if(requestCode == 0){
			//从设置界面返回程序，判断GPS设置是否启用成功
			startLocationService();
		}
	}
	/**
	 * 启动Service
	 */
	protected void startLocationService(){

    	//先检测GPS是否启用	
        if(Utils.gPSIsOPen(mContext)){
        	//启动Service定位
			Intent intent = new Intent();
            intent.setClass(this, LocationService.class);
            startService(intent);
        }
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver already unregistered itself after a fix; the
		// empty catch absorbs that.
		try{
			Intent locationServiceIntent = new Intent(WebActivityLocation.this,LocationService.class); 
			stopService(locationServiceIntent);
			unregisterReceiver(receiver);	
			
		}catch (Exception e) {
			
		}
	      
	}
	/**
	 * The second arguments are the global JavaScript names the page calls: longitude, latitude and
	 * position.
	 */
	protected void initWebViewLocation() {
		// 自定义js对象，用来在网页中获取经纬度
		webview.addJavascriptInterface(new LocationLng(), "longitude");
		webview.addJavascriptInterface(new LocationLat(), "latitude");
		webview.addJavascriptInterface(new LocationInfo(), "position");
	}

	final class LocationInfo {
		@JavascriptInterface
		public void setLocationInfo() {
			if (mLocationInfo == null) {
				// Without a fix, the page function receives the strings 0 and 0.
				webview.loadUrl("javascript:setLocationYsxw('0','0')");
			}else{
				// Passes longitude, then latitude, as quoted strings to the page's setLocationYsxw
				// function.
				webview.loadUrl("javascript:setLocationYsxw('"+mLocationInfo[0]+"','"+mLocationInfo[1]+"')");
			}
		}
	}

	final class LocationLng {
		@JavascriptInterface
		public double getLongitude() {
			if (mLocationInfo == null) {
				return 0;
			}
			return mLocationInfo[0];
		}
	}

	final class LocationLat {
		@JavascriptInterface
		public double getLatitude() {
			if (mLocationInfo == null) {
				return 0;
			}
			return mLocationInfo[1];
		}
	}
	
	private class LocationBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String resultDisable = null;
			String resultTimeOut = null;
			String strLog = null;
			if (!intent.getAction().equals("locationAction")){
	            return;
	        }
			resultDisable = intent.getStringExtra("LOCATION_DISABLE");
			resultTimeOut = intent.getStringExtra("LOCATION_TIMEOUT");
			strLog = intent.getStringExtra("LOCATION_LOG");
			// A disable or timeout flag with the exact matching value leaves mLocationInfo as it
			// was and keeps the receiver registered for a later broadcast.
			if((resultDisable != null && resultDisable.length() > 0 && resultDisable.equals("LOCATION_DISABLE"))
					||(resultTimeOut != null && resultTimeOut.length() > 0 && resultTimeOut.equals("LOCATION_TIMEOUT"))){
			}else{
				mLocationInfo = intent.getDoubleArrayExtra("location");
				if(mLocationInfo != null){
					// After the first non-null array, the receiver stops listening, so later
					// location updates are ignored.
					WebActivityLocation.this.unregisterReceiver(this);
				}
			}
		}
		
	}
}
