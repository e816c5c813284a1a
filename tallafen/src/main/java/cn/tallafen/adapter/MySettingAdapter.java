/*
 * Drives a settings list in which each SettingItem's type picks one of six row layouts. Each row
 * is filled with the item's title, icon or switch state, or with the cache text set through
 * setCurrentCache. Toggling a switch row writes the new state back into the item. Matching on the
 * item's title, it then stores a preference, shows a toast and records a tracking event, or it
 * starts or stops push through the App. The theme lives in the THEME_NIGHTORDAY preference, which
 * getView reads on every bind to colour some rows, and the theme helpers rewrite it and call the
 * hosting BaseActivity to change its look.
 */
package cn.tallafen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.SettingItem;
import cn.tallafen.util.LightnessControl;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.util.ViewHolder;
import cn.tallafen.view.SlipSwitchView;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.List;

public class MySettingAdapter extends BaseAdapter {
	
	/**
	 * Items shown in order. The list is held by reference, so switch changes written into its
	 * items are seen by whoever passed it in.
	 */
	private List<SettingItem> mItems;
	private Context mContext;
	private App mApp;
	/**
	 * Text shown in type-3 rows; it stays null until setCurrentCache is called.
	 */
	private String mCurrentCache;
	private BaseActivity mBaseActivity;
	
	
	
	
	
	
	/**
	 * The context must be a BaseActivity whose application object is an App, since both casts run
	 * here and throw ClassCastException otherwise.
	 */
	public MySettingAdapter(Context context, List<SettingItem> items) {
		super();
		this.mContext = context;
		this.mItems = items;
		mApp = (App) mContext.getApplicationContext();
		mBaseActivity = (BaseActivity) context;
	}





	/**
	 * Only stores the text, which type-3 rows show on their next bind, so the caller must refresh
	 * the list, for example with notifyDataSetChanged, for it to appear at once.
	 */
	public void setCurrentCache(String currentCache) {
		mCurrentCache = currentCache;
	}





	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Every value getType returns must lie between 0 and TYPE_COUNT minus 1, as BaseAdapter
	 * requires for view recycling; getView handles types 0 to 5.
	 */
	@Override
	public int getViewTypeCount() {
		return SettingItem.TYPE_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).getType();
	}

	/**
	 * A recycled row is reused only if it carries a tag keyed by the expected layout id; otherwise
	 * a fresh view of that layout is inflated, so views of another row type are never filled by
	 * the wrong case. Day or night colours are set again on every bind because a recycled row
	 * keeps the colours of its last use.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvSettingText;
		View viewDividerBig;
		ImageView ivSettingIcon;
		switch (getItemViewType(position)) {
		case 0:
			if(convertView == null || convertView.getTag(R.layout.my_setting_item1) == null){
				convertView = View.inflate(mContext, R.layout.my_setting_item1, null);
			}
			viewDividerBig = ViewHolder.get(convertView, R.id.setting_view_divider_big, R.layout.my_setting_item1);
			if(isNightModel()){
				viewDividerBig.setBackgroundColor(mContext.getResources().getColor(R.color.whole_bg_night));
			}else{
				viewDividerBig.setBackgroundColor(mContext.getResources().getColor(R.color.color_ececec));
			}
			break;

		case 1:
			if(convertView == null || convertView.getTag(R.layout.my_setting_item2) == null){
				convertView = View.inflate(mContext, R.layout.my_setting_item2, null);
			}
			RelativeLayout rl_setting_item2_root = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_setting_item_bg, R.layout.my_setting_item2);
			ivSettingIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_setting_icon, R.layout.my_setting_item2);
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item2);
			ivSettingIcon.setImageResource(mItems.get(position).getResource());
			tvSettingText.setText(mItems.get(position).getTitle());
			if(isNightModel()){
				rl_setting_item2_root.setBackgroundResource(R.drawable.list_selector_night);
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.white));
			}else{
				rl_setting_item2_root.setBackgroundResource(R.drawable.list_selector_white);
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.setting_nomal_text_color));
			}
			break;

		case 2:
			if(convertView == null || convertView.getTag(R.layout.my_setting_item7) == null){
				convertView = View.inflate(mContext, R.layout.my_setting_item7, null);
			}
			RelativeLayout rl_setting_item7_root = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_setting_item_bg, R.layout.my_setting_item7);
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item7);
			SlipSwitchView ssvSwitch = (SlipSwitchView) ViewHolder.get(convertView, R.id.ssv_setting_switch, R.layout.my_setting_item7);
			tvSettingText.setText(mItems.get(position).getTitle());
			// The listener is replaced on every bind, so a recycled switch reports the position it
			// now shows and not the one it was first bound to.
			ssvSwitch.setSwitchState(mItems.get(position).isSwitchOpen());
			ssvSwitch.setOnSwitchListener(new MySwitchListener(position));
			
			break;

		case 3:
			if(convertView == null || convertView.getTag(R.layout.my_setting_item8) == null){
				convertView = View.inflate(mContext, R.layout.my_setting_item8, null);
			}
			RelativeLayout rl_setting_item8_root = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_setting_item_bg, R.layout.my_setting_item8);
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item8);
			TextView tvCurrentCache = (TextView) ViewHolder.get(convertView, R.id.tv_setting_cache_size, R.layout.my_setting_item8);
			tvSettingText.setText(mItems.get(position).getTitle());
			// Shows whatever was last passed to setCurrentCache; a null value leaves the field
			// empty.
			tvCurrentCache.setText(mCurrentCache);
			break;

		case 4:
			if(convertView == null || convertView.getTag(R.layout.my_setting_item5) == null){
				convertView = View.inflate(mContext, R.layout.my_setting_item5, null);
			}
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item5);
			tvSettingText.setText(mItems.get(position).getTitle());
			
			break;
		case 5:
			if(convertView == null || convertView.getTag(R.layout.my_setting_item6) == null){
				convertView = View.inflate(mContext, R.layout.my_setting_item6, null);
			}
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item6);
			ivSettingIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_setting_image, R.layout.my_setting_item6);
			tvSettingText.setText(mItems.get(position).getTitle());
			ivSettingIcon.setImageResource(mItems.get(position).getResource());
			break;

		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Holds one row's position, so a switch change updates that item and runs the side effect
	 * matching its title.
	 */
	class MySwitchListener implements SlipSwitchView.OnSwitchListener{
		
		private int position;
		
		
		
		public MySwitchListener(int position) {
			super();
			this.position = position;
		}



		@Override
		public void onSwitched(boolean isSwitchOn) {
			// The item is updated first so the row shows the new state when it is bound again.
			// Titles are compared exactly against three fixed strings; any other title only
			// changes the stored state.
			mItems.get(position).setSwitchOpen(isSwitchOn);
			if(mItems.get(position).getTitle().equals("听新闻状态连续播报")){
				setContinuePlaySwitch(isSwitchOn);
			}
			if(mItems.get(position).getTitle().equals("使用移动网络不再提醒")){
				setNetAlertSwitch(isSwitchOn);
			}
			if(mItems.get(position).getTitle().equals("要闻推送")){
				setNewsPushSwitch(isSwitchOn);
			}
		}
		
	}

	/**
	 * 是否是夜间模式
	 */
	private boolean isNightModel() {
		// The theme flag defaults to 0 when unset, and both night values, with and without images,
		// count as night.
		boolean isNightModel = false;
		// 0代表默认日间模式，1代表默认夜间模式，2代表默认日间无图模式，3代表默认夜间无图模式
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		
		
		if(themeFlag == 1 ||
		   themeFlag == 3){
			isNightModel = true;
		}
		return isNightModel;
	}
	
	
	/**
	 * Changes the look through the activity and stores 1 or 0 under THEME_NIGHTMODEL, a different
	 * key from the THEME_NIGHTORDAY flag that isNightModel reads, then shows a toast and records a
	 * tracking event.
	 */
	private void setNightModel(boolean isSwitchOn){
		if(isSwitchOn){
			mBaseActivity.night2();
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 1);
			MyToast.showToast(mContext, "夜间模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent( "夜间模式" , "开启" , "我" , 15 , "" , "开启" , mContext);
		}else{
			mBaseActivity.day2();
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 0);
			MyToast.showToast(mContext, "夜间模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent( "夜间模式" , "" , "我" , 15 , "" , "关闭" , mContext);
		}
	}
	
	/**
	 * Works like setNightModel except that the look is changed through LightnessControl, which
	 * needs mContext to be an Activity.
	 */
	private void setNightModeltemp(boolean isSwitchOn){
		if(isSwitchOn){
			LightnessControl.openNightModel((Activity)mContext);
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 1);
			MyToast.showToast(mContext, "夜间模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent( "夜间模式" , "开启" , "我" , 15 , "" , "开启" , mContext);
		}else{
			LightnessControl.closeNightModel((Activity)mContext);
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 0);
			MyToast.showToast(mContext, "夜间模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent( "夜间模式" , "" , "我" , 15 , "" , "关闭" , mContext);
		}
	}
	
	/**
	 * Stores the string on or off under net_alert_key, then confirms the change with a toast and a
	 * tracking event.
	 */
	private void setNetAlertSwitch(boolean isSwitchOn){
		if(isSwitchOn){
			SharedPrefUtils.getInstance(mContext).putString("net_alert_key", "on");
			MyToast.showToast(mContext, "移动网络开关已开启，使用移动网络播放音视频将不再提醒。");
			MobileAppTracker.trackEvent( "使用移动网络不再提醒ON" , "" , "我" , 15 , "" , "" , mContext);
		}else{
			SharedPrefUtils.getInstance(mContext).putString("net_alert_key", "off");
			MyToast.showToast(mContext, "移动网络开关已关闭");
			MobileAppTracker.trackEvent( "使用移动网络不再提醒OFF" , "" , "我" , 15 , "" , "" , mContext);
		}
	}
	
	/**
	 * Stores on or off under continue_play_key, then shows a toast and records a tracking event.
	 */
	private void setContinuePlaySwitch(boolean isSwitchOn){
		if(isSwitchOn){
			SharedPrefUtils.getInstance(mContext).putString("continue_play_key", "on");
			MyToast.showToast(mContext, "听新闻状态连续播报已开启");
			MobileAppTracker.trackEvent( "听新闻状态连续播报已开启" , "" , "我" , 15 , "" , "" , mContext);
		}else{
			SharedPrefUtils.getInstance(mContext).putString("continue_play_key", "off");
			MyToast.showToast(mContext, "听新闻状态连续播报已关闭");
			MobileAppTracker.trackEvent( "听新闻状态连续播报已关闭" , "" , "我" , 15 , "" , "" , mContext);
		}
	}
	
	/**
	 * Starts or stops push through the App; no preference is written and no toast is shown here.
	 */
	private void setNewsPushSwitch(boolean isSwitchOn){
		if(isSwitchOn){
			mApp.startPush(true);
		}else{
			mApp.stopPush(true);
		}
	}



	/**
	 * Toggles no-images mode and keeps day or night: on maps 0 to 2 and 1 to 3, and off maps 2 to
	 * 0 and 3 to 1. A flag already in the requested state is left alone; for example, flag 3 with
	 * the switch on writes nothing.
	 */
	private void setNoImagesMode(boolean isSwitchOpen) {
		// 0代表白昼，1代表黑夜，2代表无图——白昼，3代表无图——黑夜
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		
		if(isSwitchOpen){//无图开启
			if(themeFlag == 0){//白昼模式
				//无图——白昼
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 2);
			}else if(themeFlag == 1){//夜晚模式
				//无图——黑夜
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 3);
			}
		}else{//无图关闭
			
			if(themeFlag == 2){
				//白昼
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
			}else if(themeFlag == 3){
				//黑夜
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 1);
			}
		}
	}
	
	/**
	 * 夜间模式设置
	 */
	private void setNightModelSwitch(boolean isSwitchOpen) {
		// 0代表白昼，1代表黑夜，2代表无图——白昼，3代表无图——黑夜
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		
		// Toggles night and keeps the no-images choice: on maps 0 to 1 and 2 to 3, and off maps 1
		// to 0 and 3 to 2. Only the no-images branches notify ObserverManager. The toast and
		// tracking event fire even when the flag is already in the requested state, for example
		// switching on with flag 1.
		if(isSwitchOpen){//夜间模式开启
			if(themeFlag == 0){//白昼模式
				//黑夜
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 1);
				mBaseActivity.night2();
				notifyDataSetChanged();
			}else if(themeFlag == 2){//白昼无图模式
				//无图——黑夜
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 3);
				mBaseActivity.night2();
				ObserverManager.getInstance().changeMode(true);
				ObserverManager.getInstance().notifyNightModeChanged();
				notifyDataSetChanged();
			}
			MyToast.showToast(mContext, "夜间模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent( "夜间模式" , "开启" , "我" , 15 , "" , "开启" , mContext);
		}else{//夜间模式关闭
			
			if(themeFlag == 1){//黑夜模式
				//白昼
				mContext.setTheme(R.style.BrowserThemeDay);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
				mBaseActivity.day2();
			}else if(themeFlag == 3){//黑夜无图模式
				//无图——白昼
				mContext.setTheme(R.style.BrowserThemeDayNoImages);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 2);
				mBaseActivity.day2();
				ObserverManager.getInstance().changeMode(false);
				ObserverManager.getInstance().notifyNightModeChanged();
				notifyDataSetChanged();
			}
			MyToast.showToast(mContext, "夜间模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent( "夜间模式" , "" , "我" , 15 , "" , "关闭" , mContext);
		}
		
	}
	
	
	
	

}
