/*
 * Backs the settings list. Each SettingItem is drawn as one of four row layouts chosen by its
 * type: a spacer, a plain entry, a toggle row or a cache-size row. Each row is coloured for day or
 * night from the stored THEME_NIGHTORDAY value. Toggle rows get a MySwitchListener, which records
 * the new state on the item and dispatches on the item's icon resource to a handler. That handler
 * writes preferences, calls the hosting activity or application, shows a toast and logs an
 * analytics event. THEME_NIGHTORDAY packs two flags into one int: night adds 1 and no-image adds
 * 2, so 0 is day, 1 night, 2 day without images and 3 night without images.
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

/** 设置页面的Adapter */
public class SettingAdapter extends BaseAdapter {

	private Context mContext;
	private List<SettingItem> mItems;
	/**
	 * Text for the cache-size row; until setCurrentCache is called it is null, which the TextView
	 * shows as empty.
	 */
	private String mCurrentCache;
	private App mApp;
	/**
	 * The same object as mContext, cast once so the night toggle can call night2 and day2 on the
	 * activity.
	 */
	private BaseActivity mBaseActivity;

	/**
	 * Both casts throw ClassCastException unless the context is a BaseActivity whose application
	 * is App. The list is held by reference, so the caller's later changes appear on the next
	 * redraw.
	 */
	public SettingAdapter(Context mContext, List<SettingItem> items) {
		this.mContext = mContext;
		this.mItems = items;
		mApp = (App) mContext.getApplicationContext();
		mBaseActivity = (BaseActivity) mContext;
	}

	/** 设置当前缓存 */
	public void setCurrentCache(String cacheSize) {
		// Only stored here; the cache row shows the new value once the list is redrawn, for
		// example after notifyDataSetChanged.
		this.mCurrentCache = cacheSize;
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

	@Override
	public int getViewTypeCount() {
		// Must be greater than every type the items return, so the list keeps a separate recycle
		// pool for each layout.
		return SettingItem.TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return mItems.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		RelativeLayout rlSettingItemBg;
		ImageView ivSettingIcon;
		TextView tvSettingText;

		// Types 0 to 3 pick a layout; any other type matches no case and returns convertView
		// unchanged.
		switch (getItemViewType(position)) {

		case 0:
			// A recycled row is reused only when it carries a tag under this layout's key; a view
			// from another layout is replaced by a freshly inflated one.
			if (convertView == null || convertView.getTag(R.layout.my_setting_item1) == null) {
				convertView = View.inflate(mContext, R.layout.my_setting_item1, null);
			}
			// The spacer row only needs its divider recoloured for the current mode.
			view = ViewHolder.get(convertView, R.id.view_divider_big, R.layout.my_setting_item1);
			if (isNightModel()) {
				view.setBackgroundColor(mContext.getResources().getColor(R.color.whole_bg_night));
			} else {
				view.setBackgroundColor(mContext.getResources().getColor(R.color.whole_bg));
			}
			break;

		case 1:
			if (convertView == null || convertView.getTag(R.layout.my_setting_item2) == null) {
				convertView = View.inflate(mContext, R.layout.my_setting_item2, null);
			}
			rlSettingItemBg = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_setting_item_bg,
					R.layout.my_setting_item2);
			ivSettingIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_setting_icon, R.layout.my_setting_item2);
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item2);
			// Icon and title are set on every bind because a recycled row still shows the previous
			// item's values.
			ivSettingIcon.setImageResource(mItems.get(position).getResource());
			tvSettingText.setText(mItems.get(position).getTitle());
			if (isNightModel()) {
				rlSettingItemBg.setBackgroundResource(R.drawable.list_selector_night);
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				rlSettingItemBg.setBackgroundResource(R.drawable.list_selector_white);
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.setting_nomal_text_color));
			}
			break;

		case 2:
			if (convertView == null || convertView.getTag(R.layout.my_setting_item3) == null) {
				convertView = View.inflate(mContext, R.layout.my_setting_item3, null);
			}
			rlSettingItemBg = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_setting_item_bg,
					R.layout.my_setting_item3);
			ivSettingIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_setting_icon, R.layout.my_setting_item3);
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item3);
			SlipSwitchView ssvSwitch = (SlipSwitchView) ViewHolder.get(convertView, R.id.ssv_setting_switch,
					R.layout.my_setting_item3);
			ivSettingIcon.setImageResource(mItems.get(position).getResource());
			tvSettingText.setText(mItems.get(position).getTitle());
			// The switch is set from the item, then a new listener is attached on every bind so it
			// refers to this row's current position.
			ssvSwitch.setSwitchState(mItems.get(position).isSwitchOpen());
			ssvSwitch.setOnSwitchListener(new MySwitchListener(position));

			if (isNightModel()) {
				// Toggle rows use flat colours instead of the selector drawables used by the
				// tappable rows.
				rlSettingItemBg.setBackgroundColor(mContext.getResources().getColor(R.color.whole_bg_night));
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				rlSettingItemBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.setting_nomal_text_color));
			}
			break;

		case 3:
			if (convertView == null || convertView.getTag(R.layout.my_setting_item4) == null) {
				convertView = View.inflate(mContext, R.layout.my_setting_item4, null);
			}
			rlSettingItemBg = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_setting_item_bg,
					R.layout.my_setting_item4);
			ivSettingIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_setting_icon, R.layout.my_setting_item4);
			tvSettingText = (TextView) ViewHolder.get(convertView, R.id.tv_setting_text, R.layout.my_setting_item4);
			TextView tv_setting_cache_size = (TextView) ViewHolder.get(convertView,
					R.id.tv_setting_cache_size, R.layout.my_setting_item4);
			ivSettingIcon.setImageResource(mItems.get(position).getResource());
			tvSettingText.setText(mItems.get(position).getTitle());
			tv_setting_cache_size.setText(mCurrentCache);
			if (isNightModel()) {
				rlSettingItemBg.setBackgroundResource(R.drawable.list_selector_night);
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				rlSettingItemBg.setBackgroundResource(R.drawable.list_selector_white);
				tvSettingText.setTextColor(mContext.getResources().getColor(R.color.setting_nomal_text_color));
			}
			break;
		}
		return convertView;
	}

	private boolean isNightModel() {
		// Night is on for 1 and 3, the two values with the night bit set; a missing value reads as
		// 0, plain day.
		int mode = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		if (mode == 1 || mode == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 夜间模式
	 */
	private void setNightModel(boolean b) {
		// Switches the activity theme and writes THEME_NIGHTMODEL, a separate key;
		// THEME_NIGHTORDAY is left unchanged here.
		if (b) {
			mBaseActivity.night2();
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 1);
			MyToast.showToast(mContext, "夜间模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("夜间模式", "开启", "我", 15, "", "开启", mContext);
		} else {
			mBaseActivity.day2();
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 0);
			MyToast.showToast(mContext, "夜间模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("夜间模式", "", "我", 15, "", "关闭", mContext);
		}
	}

	/**
	 * 夜间模式的临时开启
	 */
	private void setNightModeltemp(boolean b) {
		if (b) {
			// Changes screen lightness through LightnessControl instead of the activity theme, and
			// needs mContext to be an Activity.
			LightnessControl.openNightModel((Activity) mContext);
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 1);
			MyToast.showToast(mContext, "夜间模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("夜间模式", "开启", "我", 15, "", "开启", mContext);
		} else {
			LightnessControl.closeNightModel((Activity) mContext);
			Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, 0);
			MyToast.showToast(mContext, "夜间模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("夜间模式", "", "我", 15, "", "关闭", mContext);
		}
	}

	/**
	 * 移动网络不再提醒
	 */
	private void setNetAlertSwitch(boolean b) {
		if (b) {
			// Stored as the exact strings on or off under net_alert_key, so readers must compare
			// against those strings.
			SharedPrefUtils.getInstance(mContext).putString("net_alert_key", "on");
			MyToast.showToast(mContext, "移动网络开关已开启，使用移动网络播放音视频将不再提醒。");
			MobileAppTracker.trackEvent("使用移动网络不再提醒ON", "", "我", 15, "", "", mContext);
		} else {
			SharedPrefUtils.getInstance(mContext).putString("net_alert_key", "off");
			MyToast.showToast(mContext, "移动网络开关已关闭");
			MobileAppTracker.trackEvent("使用移动网络不再提醒OFF", "", "我", 15, "", "", mContext);
		}
	}

	/**
	 * 听新闻状态续播开关
	 */
	private void setContinuePlaySwitch(boolean isSwitchOpen) {
		if (isSwitchOpen) {
			// Uses the same on/off string convention as the network alert, under
			// continue_play_key.
			SharedPrefUtils.getInstance(mContext).putString("continue_play_key", "on");
			MyToast.showToast(mContext, "听新闻状态连续播报已开启");
			MobileAppTracker.trackEvent("听新闻状态连续播报已开启", "", "我", 15, "", "", mContext);
		} else {
			SharedPrefUtils.getInstance(mContext).putString("continue_play_key", "off");
			MyToast.showToast(mContext, "听新闻状态连续播报已关闭");
			MobileAppTracker.trackEvent("听新闻状态连续播报已关闭", "", "我", 15, "", "", mContext);
		}
	}

	/**
	 * 新闻推送开关
	 */
	private void setNewsPushSwitch(boolean isSwitchOpen) {
		// Push is started or stopped through the application object; no toast or event is produced
		// here.
		if (isSwitchOpen) {
			mApp.startPush(true);
		} else {
			mApp.stopPush(true);
		}
	}

	/**
	 * 无图模式开关
	 */
	private void setNoImageModelSwitch(boolean isSwitchOpen) {
		// The string flag is saved first, then setNoImagesMode merges the no-image bit into
		// THEME_NIGHTORDAY.
		if (isSwitchOpen) {
			// 记录无图模式开启
			SharedPrefUtils.getInstance(mContext).putString("no_image_key", "on");
			setNoImagesMode(true);
			MyToast.showToast(mContext, "无图模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("无图模式", "", "我", 15, "", "开启", mContext);

		} else {
			// 记录无图模式关闭
			SharedPrefUtils.getInstance(mContext).putString("no_image_key", "off");
			setNoImagesMode(false);
			MyToast.showToast(mContext, "无图模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("无图模式", "", "我", 15, "", "关闭", mContext);
		}
	}

	/**
	 * SharedPreferences中保存无图模式
	 */
	private void setNoImagesMode(boolean b) {
		// Adds or removes 2 while keeping the night bit. Turning on maps 0 to 2 and 1 to 3;
		// turning off maps 2 to 0 and 3 to 1. A value already in the requested state is left as
		// is.
		int status = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		if (b) {
			if (status == 0) {
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 2);
			} else if (status == 1) {
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 3);
			}
		} else {
			if (status == 2) {
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
			} else if (status == 3) {
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 1);
			}
		}
	}

	/**
	 * 夜间模式开关
	 */
	private void setNightModelSwitch(boolean isSwitchOpen) {
		// The combined mode is read first so the no-image bit survives; for example, 2 becomes 3
		// when night is switched on.
		int preMode = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		if (isSwitchOpen) {
			// Day goes to night: the activity switches, and the list is redrawn so rows pick up
			// night colours.
			if (preMode == 0) {
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 1);
				mBaseActivity.night2();
				notifyDataSetChanged();
			} else if (preMode == 2) {
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 3);
				mBaseActivity.night2();
				// Only the no-image branches hand the new mode to ObserverManager and then call
				// notifyNightModeChanged.
				ObserverManager.getInstance().changeMode(true);
				ObserverManager.getInstance().notifyNightModeChanged();
				notifyDataSetChanged();
			}
			// The toast and event run even when the stored mode already had night on and nothing
			// was written.
			MyToast.showToast(mContext, "夜间模式开启", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("夜间模式", "开启", "我", 15, "", "开启", mContext);
		} else {
			if (preMode == 1) {
				// The context theme is set before day2 runs. It uses the day theme with or without
				// images to match the stored mode.
				mContext.setTheme(R.style.BrowserThemeDay);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
				mBaseActivity.day2();
				notifyDataSetChanged();
			} else if (preMode == 3) {
				mContext.setTheme(R.style.BrowserThemeDayNoImages);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 2);
				mBaseActivity.day2();
				ObserverManager.getInstance().changeMode(false);
				ObserverManager.getInstance().notifyNightModeChanged();
				notifyDataSetChanged();
			}
			MyToast.showToast(mContext, "夜间模式关闭", MyToast.LENGTH_LONG);
			MobileAppTracker.trackEvent("夜间模式", "", "我", 15, "", "关闭", mContext);
		}
	}

	/**
	 * Holds one toggle row's position so its SettingItem can be found when the switch moves.
	 */
	class MySwitchListener implements SlipSwitchView.OnSwitchListener {
		private int position;

		public MySwitchListener(int position) {
			this.position = position;
		}

		@Override
		public void onSwitched(boolean isSwitchOn) {
			// The item is updated first so the next bind of this row shows the new switch state.
			mItems.get(position).setSwitchOpen(isSwitchOn);
			// The handler is chosen by icon resource, so each toggle needs one of these icons; a
			// row with any other icon only has its state stored.
			switch (mItems.get(position).getResource()) {
			case R.drawable.icon_setting_night_model:
				// THEME_NIGHTMODEL is written here before setNightModelSwitch updates
				// THEME_NIGHTORDAY.
				Utils.writeSharedPreferencesInt("THEME_NIGHTMODEL", mContext, isSwitchOn ? 1 : 0);
				setNightModelSwitch(isSwitchOn);
				break;
			case R.drawable.icon_setting_net_alert:
				setNetAlertSwitch(isSwitchOn);
				break;
			case R.drawable.icon_setting_continue_play:
				setContinuePlaySwitch(isSwitchOn);
				break;
			case R.drawable.icon_setting_news_push:
				setNewsPushSwitch(isSwitchOn);
				break;
			case R.drawable.icon_setting_no_image_model:
				setNoImageModelSwitch(isSwitchOn);
				break;
			}
		}
	}
}
