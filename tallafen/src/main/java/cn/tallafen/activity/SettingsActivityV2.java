/*
 * Runs the app's settings screen: it looks up every row view in findViews, wires two slide
 * switches and the tappable rows in setListensers, and then reflects stored state into the screen.
 * The push and no-image switches write string preferences ("on"/"off"); the no-image switch also
 * rewrites the shared THEME_NIGHTORDAY integer, which setThemeMode reads on each resume to pick
 * day or night colours. cachePath is set in onCreate and used both by the background size count
 * and by the clear-cache dialog. Clearing runs on a worker thread and reports back through
 * mHandler, which updates the label and closes the progress dialog. Row taps open other screens,
 * start a QR scan whose result may open a web detail page, or run a version check that can close
 * this screen for a mandatory update.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.entity.UpdateInfo;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.version.UpdateVersionListener;
import cn.tallafen.version.VersionUtil;
import cn.tallafen.view.SlipSwitchView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick method handles all the plain rows, told apart by
 * view id; the two slide switches use their own listeners instead.
 */
public class SettingsActivityV2 extends BaseSwipeBackActivity implements View.OnClickListener {
	private SlipSwitchView ssv_switch_noimages;
	private LinearLayout ll_test_version;
	private LinearLayout ll_zhanghao;
	private LinearLayout ll_scan;
	private SlipSwitchView ssv_switch_push;
	/**
	 * Both are created in setListensers and attached to the switches there; they stay null until
	 * it runs.
	 */
	private SlipSwitchView.OnSwitchListener mOnSwitchPushListener,
			mOnSwitchNoImageListener;
	private TextView test_version;

	/**
	 * tvCurrentCacheSize shows the current_cache_size label followed by a value: the "calculating"
	 * text, then a formatted size, or "0B" after a clear.
	 */
	TextView tvMyFavorites, tvAccountName, tvMyAccount, tvCurrentCacheSize;
	LinearLayout llLoginRegister, llRemoveCache, llAttentionNews, llFeedback,
			llRecommed, llAbout, ll_browser_history, llShareSetting;
	private View divider0, divider1, divider2, divider3, divider4, divider5, divider6,
			divider7, divider8, divider9, divider10, divider11, divider12,
			divider13, divider14;
	private LinearLayout ll_all;
	private RelativeLayout rl_layout_swich_push;
	private RelativeLayout rl_swich_noimage;
	ProgressDialog pd;
	String userId;
	private TextView tv_zhanghao;
	private TextView tv_browser_history;
	private TextView tv_share_setting;
	private TextView set_push_tv;
	private TextView set_noimages_swich;
	private TextView tv_remove_cache;
	private TextView tv_wonderful_recommend;
	private TextView tv_setting_feedback;
	private TextView tv_attention_news;
	private TextView tv_setting_about;
	private TextView tv_scan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read with default 0 (day mode) when the preference was never written.
		themeOrignal = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", this,
				0);
		// Must be set before setCacheSizeText, which passes it to the size task, and before the
		// clear-cache dialog, which passes it to deleteCache.
		cachePath = Constant.getCachePath(SettingsActivityV2.this);
		// Shared bitmap loader; the no-image switch reconfigures it and deleteCache clears its
		// memory cache.
		finalBitmap = app.getFinalBitmap();
		getmHeaderTitleBtn().setText(R.string.setting_text);
		showBackHeadBar();
		// Both calls write to views (the two switches and tvCurrentCacheSize), so they rely on
		// findViews having assigned those fields by the time super.onCreate returns.
		setSwitchBg();
		setCacheSizeText();
	}

	/**
	 * Matches the literal 1 passed to startActivityForResult for the scan row in onClick.
	 */
	public static final int SCAN_CODE = 1;// 调用摄像头扫描并回调

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SCAN_CODE: // 识别二维码回调
			// Looked up on each callback rather than kept as a field.
			TextView scanResult = (TextView) findViewById(R.id.scan_result);
			// Result code 1 is Activity.RESULT_FIRST_USER. Result code 0 is also
			// Activity.RESULT_CANCELED, which the platform delivers when the capture screen closes
			// without setting a result, so backing out shows the error text too. Any other code
			// leaves the label unchanged.
			if (resultCode == 1) {
				String result = data.getStringExtra("result");
				scanResult.setText(result);
				if (result != null && result.length() > 0
						&& result.contains("http")) {
					// Wraps the scanned URL in an Item typed "ad_url_flag" so turnToActivity
					// routes it to a web detail page titled with the scan header.
					Item dataItem = new Item();
					dataItem.setDetailUrl(result);
					dataItem.setItemType("ad_url_flag");
					dataItem.setHeaderBarTitle("扫一扫");
					turnToActivity(dataItem.getItemType(), dataItem, null, null);
				}
			} else if (resultCode == 0) {
				scanResult.setText("扫描出错");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Takes the first stored login row, if any. If the table is empty, userInfo keeps whatever
		// value it had before, which may be null.
		List<LoginUserInfo> res = app.Db().findAll(LoginUserInfo.class);
		if (null != res && res.size() > 0) {
			userInfo = res.get(0);
		}
		// Re-applied on each resume so that a theme changed on another screen shows up when the
		// user comes back here.
		setThemeMode();
	}

	private LoginUserInfo userInfo;

	private void setThemeMode() {
		setHeaderThemeMode();
		// Reads the preference again instead of using themeOrignal, so a change made by the
		// no-image switch in this session is picked up.
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",
				this, 0);
		// 0: day mode, 2: day mode without images
		if (themeFlag == 0
				|| themeFlag == 2) {
			ll_all.setBackgroundResource(R.color.feedback_bg_color);
			divider0.setBackgroundResource(R.color.listview_divider);
			divider1.setBackgroundResource(R.color.listview_divider);
			divider2.setBackgroundResource(R.color.listview_divider);
			divider3.setBackgroundResource(R.color.listview_divider);
			divider4.setBackgroundResource(R.color.listview_divider);
			divider5.setBackgroundResource(R.color.listview_divider);
			divider6.setBackgroundResource(R.color.listview_divider);
			divider7.setBackgroundResource(R.color.listview_divider);
			divider8.setBackgroundResource(R.color.listview_divider);
			divider9.setBackgroundResource(R.color.listview_divider);
			divider10.setBackgroundResource(R.color.listview_divider);
			divider11.setBackgroundResource(R.color.listview_divider);
			divider12.setBackgroundResource(R.color.listview_divider);
			divider13.setBackgroundResource(R.color.listview_divider);
			divider14.setBackgroundResource(R.color.listview_divider);
			ll_zhanghao.setBackgroundResource(R.drawable.setup_list_selector);
			ll_browser_history
					.setBackgroundResource(R.drawable.setup_list_selector);
			llShareSetting.setBackgroundResource(R.drawable.setup_list_selector);
			rl_layout_swich_push
					.setBackgroundResource(R.drawable.setup_list_selector);
			rl_swich_noimage
					.setBackgroundResource(R.drawable.setup_list_selector);
			llRemoveCache.setBackgroundResource(R.drawable.setup_list_selector);
			llRecommed.setBackgroundResource(R.drawable.setup_list_selector);
			llFeedback.setBackgroundResource(R.drawable.setup_list_selector);
			llAttentionNews
					.setBackgroundResource(R.drawable.setup_list_selector);
			ll_test_version.setBackgroundResource(R.drawable.setup_list_selector);
			llAbout.setBackgroundResource(R.drawable.setup_list_selector);

			tv_zhanghao.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_browser_history.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_share_setting.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			set_push_tv.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			set_noimages_swich.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_remove_cache.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_wonderful_recommend.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_setting_feedback.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_attention_news.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			test_version.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
			tv_setting_about.setTextColor(getResources().getColor(
					R.color.secondpage_title_text_color));
		} else {
			// Every value other than 0 and 2 lands here (1, 3 and any unexpected value), giving
			// black backgrounds, night selectors and white text.
			ll_all.setBackgroundResource(R.color.black);
			divider0.setBackgroundResource(R.color.black);
			divider1.setBackgroundResource(R.color.black);
			divider2.setBackgroundResource(R.color.black);
			divider3.setBackgroundResource(R.color.black);
			divider4.setBackgroundResource(R.color.black);
			divider5.setBackgroundResource(R.color.black);
			divider6.setBackgroundResource(R.color.black);
			divider7.setBackgroundResource(R.color.black);
			divider8.setBackgroundResource(R.color.black);
			divider9.setBackgroundResource(R.color.black);
			divider10.setBackgroundResource(R.color.black);
			divider11.setBackgroundResource(R.color.black);
			divider12.setBackgroundResource(R.color.black);
			divider13.setBackgroundResource(R.color.black);
			divider14.setBackgroundResource(R.color.black);
			ll_zhanghao.setBackgroundResource(R.drawable.list_selector_night);
			ll_browser_history
					.setBackgroundResource(R.drawable.list_selector_night);
			llShareSetting
					.setBackgroundResource(R.drawable.list_selector_night);
			rl_layout_swich_push
					.setBackgroundResource(R.drawable.list_selector_night);
			rl_swich_noimage
					.setBackgroundResource(R.drawable.list_selector_night);
			llRemoveCache.setBackgroundResource(R.drawable.list_selector_night);
			llRecommed.setBackgroundResource(R.drawable.list_selector_night);
			llFeedback.setBackgroundResource(R.drawable.list_selector_night);
			llAttentionNews
					.setBackgroundResource(R.drawable.list_selector_night);
			ll_test_version
					.setBackgroundResource(R.drawable.list_selector_night);
			llAbout.setBackgroundResource(R.drawable.list_selector_night);

			tv_zhanghao.setTextColor(getResources().getColor(R.color.white));
			tv_browser_history
					.setTextColor(getResources().getColor(R.color.white));
			tv_share_setting
					.setTextColor(getResources().getColor(R.color.white));
			set_push_tv.setTextColor(getResources().getColor(R.color.white));
			set_noimages_swich.setTextColor(getResources().getColor(
					R.color.white));
			tv_remove_cache
					.setTextColor(getResources().getColor(R.color.white));
			tv_wonderful_recommend.setTextColor(getResources().getColor(
					R.color.white));
			tv_setting_feedback.setTextColor(getResources().getColor(
					R.color.white));
			tv_attention_news
					.setTextColor(getResources().getColor(R.color.white));
			test_version.setTextColor(getResources().getColor(R.color.white));
			tv_setting_about.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 设置开关按钮状态 */
	private void setSwitchBg() {
		// Compares with the literal "on", so a null or any other stored value shows the switch
		// off.
		if ("on".equals(Utils.getPushSwitch(this,
				"push_key"))) {
			ssv_switch_push.setSwitchState(true);
		} else {
			ssv_switch_push.setSwitchState(false);
		}
		// Defaults to "off" when the key was never written, so a fresh install shows images.
		if ("on".equals(SharedPrefUtils.getInstance(this)
				.getString("no_image_key", "off"))) {
			ssv_switch_noimages.setSwitchState(true);
		} else {
			ssv_switch_noimages.setSwitchState(false);
		}
	}

	private void setCacheSizeText() {
		// onPreExecute runs on the UI thread and shows the "calculating" text. doInBackground
		// walks the cache directory off the main thread, and onPostExecute writes the formatted
		// size back on the UI thread.
		new AsyncTask<String, Integer, Long>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				String str = getResources().getString(
						R.string.current_cache_size);
				String nowStr = getResources()
						.getString(R.string.calculate_now);
				tvCurrentCacheSize.setText(str + nowStr);
			};

			@Override
			protected Long doInBackground(String... params) {
				// If getFileSize throws, sum stays 0 and the label shows the formatted size of 0,
				// the same as an empty cache.
				long sum = 0;
				try {
					sum = Utils.getFileSize(new File(params[0]));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return sum;
			}

			@Override
			protected void onPostExecute(Long result) {
				super.onPostExecute(result);
				String str = getResources().getString(
						R.string.current_cache_size);
				// result is never null here, because doInBackground returns a boxed primitive
				// long.
				tvCurrentCacheSize.setText(str
						+ Utils.FormetFileSize(result.longValue()));
			};

		}.execute(cachePath);
	}

	@Override
	protected int setContentView() {
		// Layout resource handed to the base class, which inflates it; the findViewById calls in
		// findViews depend on these ids being in that layout.
		return R.layout.settings_view_v2;
	}

	@Override
	protected void findViews() {
		super.findViews();
		ssv_switch_noimages = (SlipSwitchView) findViewById(R.id.ssv_switch_noimages);
		ssv_switch_push = (SlipSwitchView) findViewById(R.id.ssv_switch_push);

		ll_scan = (LinearLayout) findViewById(R.id.ll_scan);

		ll_browser_history = (LinearLayout) findViewById(R.id.ll_browser_history);
		llShareSetting = (LinearLayout) findViewById(R.id.ll_share_setting);
		llRemoveCache = (LinearLayout) findViewById(R.id.ll_remove_cache);
		llAttentionNews = (LinearLayout) findViewById(R.id.ll_attention_news);
		llFeedback = (LinearLayout) findViewById(R.id.ll_setting_feedback);
		llRecommed = (LinearLayout) findViewById(R.id.ll_wonderful_recommend);
		llAbout = (LinearLayout) findViewById(R.id.ll_setting_about);
		ll_test_version = (LinearLayout) findViewById(R.id.ll_test_version);
		ll_zhanghao = (LinearLayout) findViewById(R.id.ll_zhanghao);
		ll_all=(LinearLayout) findViewById(R.id.ll_all);
		
		// The fifteen divider views are only recoloured by setThemeMode; none of them takes input.
		divider0=findViewById(R.id.divider0);
		divider1=findViewById(R.id.divider1);
		divider2=findViewById(R.id.divider2);
		divider3=findViewById(R.id.divider3);
		divider4=findViewById(R.id.divider4);
		divider5=findViewById(R.id.divider5);
		divider6=findViewById(R.id.divider6);
		divider7=findViewById(R.id.divider7);
		divider8=findViewById(R.id.divider8);
		divider9=findViewById(R.id.divider9);
		divider10=findViewById(R.id.divider10);
		divider11=findViewById(R.id.divider11);
		divider12=findViewById(R.id.divider12);
		divider13=findViewById(R.id.divider13);
		divider14=findViewById(R.id.divider14);
		rl_layout_swich_push=(RelativeLayout) findViewById(R.id.rl_layout_swich_push);
		rl_swich_noimage=(RelativeLayout) findViewById(R.id.rl_swich_noimage);
		
		

		tvCurrentCacheSize = (TextView) findViewById(R.id.tv_current_cache_size);

		tv_zhanghao = (TextView) findViewById(R.id.tv_zhanghao);
		tv_browser_history = (TextView) findViewById(R.id.tv_browser_history);
		tv_share_setting = (TextView) findViewById(R.id.tv_share_setting);
		set_push_tv = (TextView) findViewById(R.id.set_push_tv);
		set_noimages_swich = (TextView) findViewById(R.id.set_noimages_swich);
		tv_remove_cache = (TextView) findViewById(R.id.tv_remove_cache);
		tv_wonderful_recommend = (TextView) findViewById(R.id.tv_wonderful_recommend);
		tv_setting_feedback = (TextView) findViewById(R.id.tv_setting_feedback);
		tv_attention_news = (TextView) findViewById(R.id.tv_attention_news);
		test_version = (TextView) findViewById(R.id.test_version);
		tv_setting_about = (TextView) findViewById(R.id.tv_setting_about);

		tv_scan = (TextView) findViewById(R.id.tv_scan);

	}

	@Override
	protected void setListensers() {
		super.setListensers();

		// Writes the preference before enabling or disabling the push agent, so the next
		// setSwitchBg reads the same state the user just chose. Each toggle also records a
		// tracking event with the new state.
		mOnSwitchPushListener = new SlipSwitchView.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {
				if (isSwitchOn) {
					Utils.setPushSwitch(SettingsActivityV2.this,
							"push_key", "on");
					PushAgent.getInstance(SettingsActivityV2.this).enable();
					MobileAppTracker.trackEvent("要闻推送", "开启", "设置", 15,
							SettingsActivityV2.this);

				} else {
					Utils.setPushSwitch(SettingsActivityV2.this,
							"push_key", "off");
					PushAgent.getInstance(SettingsActivityV2.this).disable();
					MobileAppTracker.trackEvent("要闻推送", "关闭", "设置", 15,
							SettingsActivityV2.this);

				}
			}
		};

		// Order per toggle: store no_image_key, move THEME_NIGHTORDAY between its image and
		// no-image values, then tell the bitmap loader. For example, a night-mode value of 1 with
		// the switch turned on becomes 3.
		mOnSwitchNoImageListener = new SlipSwitchView.OnSwitchListener() {
			@Override
			public void onSwitched(boolean isSwitchOn) {
				if (isSwitchOn) {
					SharedPrefUtils.getInstance(SettingsActivityV2.this)
							.putString("no_image_key",
									"on");
					setNoImagesMode(true);
					finalBitmap.configNoImageModel(true);
					MobileAppTracker.trackEvent("无图模式", "开启", "设置", 15,
							SettingsActivityV2.this);

				} else {
					SharedPrefUtils.getInstance(SettingsActivityV2.this)
							.putString("no_image_key",
									"off");
					setNoImagesMode(false);
					finalBitmap.configNoImageModel(false);
					MobileAppTracker.trackEvent("无图模式", "关闭", "设置", 15,
							SettingsActivityV2.this);

				}
			}
		};
		// Switch changes go through these listeners, not through onClick.
		ssv_switch_push.setOnSwitchListener(mOnSwitchPushListener);
		ssv_switch_noimages.setOnSwitchListener(mOnSwitchNoImageListener);

		// Every row registered here is dispatched by id in onClick; rows not registered do nothing
		// when tapped.
		llRemoveCache.setOnClickListener(this);
		llAttentionNews.setOnClickListener(this);
		llFeedback.setOnClickListener(this);
		llRecommed.setOnClickListener(this);
		llAbout.setOnClickListener(this);
		ll_browser_history.setOnClickListener(this);
		ll_test_version.setOnClickListener(this);
		llShareSetting.setOnClickListener(this);
		ll_zhanghao.setOnClickListener(this);

		ll_scan.setOnClickListener(this);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// getLeft() is relative to the switch's parent and reads 0 before layout. Once the window
		// has focus, layout has run, so the swipe-back edge gets the switch's measured left
		// offset.
		setSwipeBackEdgeSize(ssv_switch_push.getLeft());
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		if (result != null) {
			try {
				JSONObject jsonbject = new JSONObject(result);
				userInfo = ParseUtil.parseDataToEntity(
						jsonbject, LoginUserInfo.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Ids without a case fall out of the switch and do nothing.
		switch (v.getId()) {
		case R.id.ll_scan:
			Intent intent = new Intent(SettingsActivityV2.this,
					CaptureActivity.class);
			// Request code 1 equals SCAN_CODE; the reply comes back through onActivityResult.
			this.startActivityForResult(intent, 1);
			break;

		case R.id.ll_zhanghao:
			Intent zhanghaoIntent = new Intent(SettingsActivityV2.this,
					LoginActivity.class);
			startActivity(zhanghaoIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);

			MobileAppTracker.trackEvent("我的账号", "", "设置", 15,
					SettingsActivityV2.this);
			break;

		// 历史记录
		case R.id.ll_browser_history:
			Intent hisIntent = new Intent(SettingsActivityV2.this,
					FavActivity.class);
			// FavActivity gets the History class name under "FROM", which tells it to list
			// browsing history.
			hisIntent.putExtra("FROM", History.class.getName());
			startActivity(hisIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			MobileAppTracker.trackEvent("历史记录", "", "设置", 15,
					SettingsActivityV2.this);
			break;
		// 分享设置
		case R.id.ll_share_setting:
			Intent shareIntent = new Intent(SettingsActivityV2.this,
					ShareSettingActivity.class);
			startActivity(shareIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			MobileAppTracker.trackEvent("分享设置", "", "设置", 15,
					SettingsActivityV2.this);
			break;
		// 清除缓存
		case R.id.ll_remove_cache:
			// The tracking event is recorded when the confirm dialog opens, whether or not the
			// user goes on to clear anything.
			dialogToDeleteCache();
			MobileAppTracker.trackEvent("清除缓存", "", "设置", 15,
					SettingsActivityV2.this);
			break;
		// 推荐
		case R.id.ll_wonderful_recommend:
			Intent recommendIntent = new Intent(SettingsActivityV2.this,
					RecommendAppActivity.class);
			startActivity(recommendIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			MobileAppTracker.trackEvent("应用推荐", "", "设置", 15,
					SettingsActivityV2.this);
			break;
		// 意见反馈
		case R.id.ll_setting_feedback:
			Intent feedBackIntent = new Intent(SettingsActivityV2.this,
					FeedBackActivity.class);
			startActivity(feedBackIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			MobileAppTracker.trackEvent("意见反馈", "", "设置", 15,
					SettingsActivityV2.this);
			break;
		// 关注央视新闻
		case R.id.ll_attention_news:
			Item item2 = new Item();
			item2.setItemType("card_flag");
			item2.setItemTitle("关注");
			item2.setHeaderBarTitle("关注央视新闻");
			// The detail URL comes from the app's main config under "cardUrl"; if that key is
			// missing, get returns whatever the config map yields for an absent key.
			item2.setDetailUrl(app.getMainConfig().get(
					"cardUrl"));
			item2.setIsUpDown(1);
			// Uses the two-argument turnToActivity, unlike the four-argument call used for scan
			// results.
			turnToActivity(item2.getItemType(), item2);
			MobileAppTracker.trackEvent("关注央视新闻", "", "设置", 15,
					SettingsActivityV2.this);
			break;

		// 检测新版本
		case R.id.ll_test_version:
			// The event is logged even when checkVersion returns early because there is no
			// network.
			checkVersion();
			MobileAppTracker.trackEvent("检查新版本", "", "设置", 15,
					SettingsActivityV2.this);
			break;
		// 关于
		case R.id.ll_setting_about:
			Intent aboutIntent = new Intent(SettingsActivityV2.this,
					SettingAboutActivity.class);
			startActivity(aboutIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			MobileAppTracker.trackEvent("关于", "", "设置", 15,
					SettingsActivityV2.this);
			break;

		}
	}

	private void checkVersion() {
		// Offline: shows a toast and skips the version request entirely.
		if (!NetUtil.isNetConnect(SettingsActivityV2.this)) {
			Toast.makeText(SettingsActivityV2.this,
					R.string.network_exception, Toast.LENGTH_SHORT).show();
			return;
		}
		VersionUtil.checkVersion(SettingsActivityV2.this, true,
				new MyUpdateVersionListener());
	}

	/**
	 * Keeps the UpdateInfo from onVersionChecked; the other three callbacks read it, so they rely
	 * on that delivery having come first. For a mandatory update, this screen finishes once
	 * installing begins, once the dialog closes without the download button, or once a download
	 * fails. For an optional update, it stays open.
	 */
	private class MyUpdateVersionListener implements UpdateVersionListener {
		private UpdateInfo mUpdateInfo = null;

		@Override
		public void onVersionChecked(UpdateInfo updateInfo) {
			mUpdateInfo = updateInfo;
		}

		@Override
		public void onInstallAPK() {
			// For a mandatory update, this finishes on install whatever the user does next.
			if (mUpdateInfo.isMustUpdate()) {
				finish();
			}
		}

		@Override
		public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) {
			// Closing the info dialog through the download button keeps the screen open, so the
			// download can proceed and report through onDownLoadDialogDismiss.
			if (!isClickDownLoadButton && mUpdateInfo.isMustUpdate()) {
				finish();
			}
		}

		@Override
		public void onDownLoadDialogDismiss(boolean isDownLoadsuccess) {
			// A successful download keeps the screen open even for a mandatory update; install
			// then goes through onInstallAPK.
			if (!isDownLoadsuccess && mUpdateInfo.isMustUpdate()) {
				finish();
			}
		}
	}

	// Theme values: 0 day, 1 night, 2 day without images, 3 night without images
	private void setNoImagesMode(boolean imagesSwich) {
		// Only toggles the no-image half of the value, keeping day or night: 0→2 and 1→3 when
		// turned on, 2→0 and 3→1 when turned off. A request that matches the current state (e.g.
		// off while at 1) and any value outside 0–3 change nothing.
		int tmpValue = Utils.getSharedPreferencesInt(
				"THEME_NIGHTORDAY", mContext, 0);
		switch (tmpValue) {
		case 0:
			if (imagesSwich) {
				mContext.setTheme(R.style.BrowserThemeDayNoImages);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",
						mContext, 2);
			}
			break;
		case 1:
			if (imagesSwich) {
				mContext.setTheme(R.style.BrowserThemeNightNoImages);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",
						mContext, 3);
			}
			break;
		case 2:
			if (!imagesSwich) {
				mContext.setTheme(R.style.BrowserThemeDay);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",
						mContext, 0);
			}
			break;
		case 3:
			if (!imagesSwich) {
				mContext.setTheme(R.style.BrowserThemeNight);
				Utils.writeSharedPreferencesInt("THEME_NIGHTORDAY",
						mContext, 1);
			}
			break;
		}
	}

	/**
	 * Assigned in onCreate from Constant.getCachePath; read by the size task and the clear-cache
	 * dialog.
	 */
	String cachePath;
	private int themeOrignal;
	protected FinalBitmap finalBitmap;

	/**
	 * Only the button whose handler calls deleteCache starts clearing; the other only dismisses
	 * the dialog.
	 */
	private void dialogToDeleteCache() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您确定清除缓存吗?")
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteCache(cachePath);
					}
				}).show();
	}

	// 0: not deleting, 1: deleting, 2: deleted
	int deleteflag = 0;

	/**
	 * Clears the bitmap memory cache on the calling thread, then the stored Item rows and the file
	 * cache on a worker thread, while a non-cancelable progress dialog is shown. Only mHandler
	 * closes that dialog, when the delayed message arrives.
	 */
	private void deleteCache(String path) {
		if (deleteflag != 1) {
			pd = new ProgressDialog(this);
			pd.setCancelable(false);
			pd.setTitle(R.string.remove_cache_tip);
			pd.setMessage(getResources()
					.getString(R.string.remove_cache_running));
			pd.show();
			finalBitmap.clearCache();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The where clause "1=1" matches every row, so all stored Item rows are
					// deleted.
					finalDb.deleteByWhere(Item.class, "1=1");
					// Runs on the worker thread with the base class's fileCachePath.
					Constant.cleanApplicationData(SettingsActivityV2.this, fileCachePath);
					// A new Message is built for each run; it is posted to mHandler, which handles
					// it on the main thread, where the toast and label updates are allowed.
					Message message = new Message();
					message.what = CACHE_DELETE_SUCCEED;
					// The success message is sent a fixed 2000 ms after the two calls above return,
					// whatever they did, so the dialog always stays up at least two seconds.
					mHandler.sendMessageDelayed(message, 2000);
				}
			}).start();
		}
	}

	/**
	 * Values for Message.what as read by mHandler; START is accepted but only leads to the dialog
	 * dismissal after the switch.
	 */
	public static final int CACHE_DELETE_START = 1;
	public static final int CACHE_DELETE_SUCCEED = 2;
	public static final int CACHE_DELETE_FAILED = 3;

	/**
	 * Created with the no-argument constructor during construction on the main thread, so it is
	 * bound to the main looper and handleMessage runs there.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CACHE_DELETE_START:
				break;
			case CACHE_DELETE_SUCCEED:
				Toast.makeText(SettingsActivityV2.this,
						R.string.remove_cache_success, Toast.LENGTH_SHORT)
						.show();
				String str = getResources().getString(
						R.string.current_cache_size);
				// Writes "0B" directly instead of measuring the directory again.
				tvCurrentCacheSize.setText(str + "0B");
				deleteflag = 2;
				break;
			case CACHE_DELETE_FAILED:
				Toast.makeText(SettingsActivityV2.this,
						R.string.remove_cache_fail, Toast.LENGTH_SHORT).show();
				deleteflag = 0;
				break;
			}
			// Runs after every message, whatever its what code, so any delivered message closes
			// the progress dialog if one was shown.
			if (null != pd) {
				pd.dismiss();
			}
		}
	};

	class ThreadDelete extends Thread {
		private String path;

		public ThreadDelete(String path) {
			this.path = path;
		}

		@Override
		public void run() {
			super.run();
			try {
				deleteflag = 1;
				FileUtils.deleteAllFiles(path);
				Message message = new Message();
				message.what = CACHE_DELETE_SUCCEED;
				mHandler.sendMessageDelayed(message, 2000);
			} catch (Exception e) {
				mHandler.sendEmptyMessage(CACHE_DELETE_FAILED);
				e.printStackTrace();
			}
		}
	}

	final Handler netCheckhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				List<LoginUserInfo> res = app.Db().findAll(
						LoginUserInfo.class);
				if (null != res && res.size() > 0) {
					intent = new Intent(SettingsActivityV2.this,
							MyAccountIsLoginActivity.class);
				} else {
					intent = new Intent(SettingsActivityV2.this,
							LoginActivity.class);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			}
		}
	};

	private Intent intent;

}
