/*
 * Runs the settings screen. It shows the stored user's nickname, the push toggle state and the
 * cache size, and sends taps to other screens or to a cache-clearing flow. The cache path is
 * resolved once in onCreate and then shared by the background size task and the delete step. The
 * cache clear goes through a confirm dialog, then a progress dialog, then a message that mHandler
 * receives 2000 ms later; it resets the label and dismisses pd. onCreate touches view fields
 * straight after super.onCreate, so findViews must already have assigned them by then.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.encapsulation.AfmobiUtil;
import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.base.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.engine.Constant;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import com.alnonia.mobiledissector.MobileAppTracker;
import cn.tallafen.util.FileUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the one click listener for every registered view, and onClick tells the
 * views apart by their id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	TextView tvAccountName, tvMyAccount, tvMyFavorites;
	ImageButton ibPushSwitch;
	TextView tvShareSetting, tvBrowserHistory, tvRemoveCache, tvAttentionNews,
			tvFeedback, tvRecommed, tvAbout, tvCurrentCacheSize;
	LinearLayout llShareSetting, llRemoveCache, llAttentionNews, llFeedback,
			llRecommed, llAbout, llLoginRegister;
	Button btnLogin, btnRegister;
	/**
	 * Holds the first LoginUserInfo row read in onResume, or the entity parsed in
	 * initDataOnSucess, whichever ran last.
	 */
	private LoginUserInfo userInfo;
	String cachePath;
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before setCacheSizeText, because the AsyncTask receives this value as
		// params[0] and builds a File from it.
		cachePath = Constant.getCachePath(this);
		getmHeaderTitleBtn().setText(R.string.setting_text);
		setPushSwitchBg();
		setCacheSizeText();
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		// Re-queried on every resume, so coming back from the login screen refreshes the greeting.
		// Only the first row is used, even if several are stored.
		List<LoginUserInfo> res = finalDb.findAll(LoginUserInfo.class);
		if(res != null && res.size() > 0){
			userInfo = res.get(0);
			tvAccountName.setVisibility(View.VISIBLE);
			tvAccountName.setText(userInfo.getNickname() + ",您好");
		}else{
			// INVISIBLE rather than GONE, so the surrounding layout keeps its space when no user
			// is stored.
			tvAccountName.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Drops the delayed CACHE_DELETE_SUCCEED message, which may still be pending for up to
		// 2000 ms. Without this, its handler would show a toast, touch views and dismiss pd after
		// the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	private void setPushSwitchBg() {
		String pushSwitch = Utils.getPushSwitch(SettingActivity.this);
		// Calling equals on the literal copes with a null stored value; null or any value other
		// than "on" shows the off image.
		if ("on".equals(pushSwitch)) {
			ibPushSwitch.setBackgroundResource(R.drawable.setting_btn_on);
		} else {
			ibPushSwitch.setBackgroundResource(R.drawable.setting_btn_off);
		}
	}

	private void setCacheSizeText() {
		// onPreExecute shows the label plus a calculating text on the UI thread. doInBackground
		// sums the directory size off the UI thread, and onPostExecute writes the formatted
		// result.
		new AsyncTask<String, Integer, Long>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				String cacheSizeText = getResources().getString(
						R.string.current_cache_size);
				String calculateNow = getResources().getString(
						R.string.calculate_now);
				tvCurrentCacheSize.setText(cacheSizeText + calculateNow);
			}

			@Override
			protected Long doInBackground(String... params) {
				// cacheSize is only overwritten when getFileSize returns, so any exception leaves
				// 0 and the label shows the formatted zero size.
				long cacheSize = 0;
				try {
					File file = new File(params[0]);
					cacheSize = Utils.getFileSize(file);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return cacheSize;
			}

			@Override
			protected void onPostExecute(Long result) {
				super.onPostExecute(result);
				String cacheSizeText = getResources().getString(
						R.string.current_cache_size);
				tvCurrentCacheSize.setText(cacheSizeText + Utils.FormetFileSize(result));
			}
		}.execute(cachePath);
	}
	
	
	@Override
	protected int setContentView() {
		return R.layout.settings_view;
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		tvAccountName = (TextView) findViewById(R.id.tv_account_name);
		tvMyAccount = (TextView) findViewById(R.id.tv_my_account);
		tvMyFavorites = (TextView) findViewById(R.id.tv_my_favorites);
		ibPushSwitch = (ImageButton) findViewById(R.id.ib_push_switch);
		tvShareSetting = (TextView) findViewById(R.id.tv_share_setting);
		tvBrowserHistory = (TextView) findViewById(R.id.tv_browser_history);
		tvRemoveCache = (TextView) findViewById(R.id.tv_remove_cache);
		tvAttentionNews = (TextView) findViewById(R.id.tv_attention_news);
		tvFeedback = (TextView) findViewById(R.id.tv_setting_feedback);
		tvRecommed = (TextView) findViewById(R.id.tv_wonderful_recommend);
		tvAbout = (TextView) findViewById(R.id.tv_setting_about);
		llShareSetting = (LinearLayout) findViewById(R.id.ll_share_setting);
		llRemoveCache = (LinearLayout) findViewById(R.id.ll_remove_cache);
		llAttentionNews = (LinearLayout) findViewById(R.id.ll_attention_news);
		llFeedback = (LinearLayout) findViewById(R.id.ll_setting_feedback);
		llRecommed = (LinearLayout) findViewById(R.id.ll_wonderful_recommend);
		llAbout = (LinearLayout) findViewById(R.id.ll_setting_about);
		tvCurrentCacheSize = (TextView) findViewById(R.id.tv_current_cache_size);
		llLoginRegister = (LinearLayout) findViewById(R.id.ll_login_register);
		// The login/register row starts hidden, but its two buttons still get listeners in
		// setListensers.
		llLoginRegister.setVisibility(View.GONE);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnRegister = (Button) findViewById(R.id.btn_register);
		
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		
		tvAccountName.setOnClickListener(this);
		tvMyAccount.setOnClickListener(this);
		tvMyFavorites.setOnClickListener(this);
		ibPushSwitch.setOnClickListener(this);
		tvShareSetting.setOnClickListener(this);
		tvBrowserHistory.setOnClickListener(this);
		tvRemoveCache.setOnClickListener(this);
		tvAttentionNews.setOnClickListener(this);
		tvFeedback.setOnClickListener(this);
		tvAbout.setOnClickListener(this);
		llRemoveCache.setOnClickListener(this);
		llAttentionNews.setOnClickListener(this);
		llFeedback.setOnClickListener(this);
		llRecommed.setOnClickListener(this);
		llAbout.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		llShareSetting.setOnClickListener(this);
		
	}
    
	@Override
	protected void initDataOnSucess(String url, String result) {
		// Parses a JSON object into LoginUserInfo and shows the bare nickname, without the
		// greeting suffix that onResume adds. If the JSON is malformed, the exception is printed
		// and userInfo keeps its earlier value.
		Log.i("zl", "result = "+result);
		
		if(result != null){
			try {
				JSONObject jsonbject = new JSONObject(result);
				userInfo = ParseUtil.parseDataToEntity(jsonbject, LoginUserInfo.class);
				tvAccountName.setText(userInfo.getNickname());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {

	}

	@Override
	public void onClick(View v) {
		// Most rows have both a LinearLayout and a TextView id falling through to one case, so a
		// tap on either does the same thing.
		switch (v.getId()) {
		case R.id.btn_login:
			Intent logIntent = new Intent(SettingActivity.this, LoginActivity.class);
			startActivity(logIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.btn_register:
			Intent registerIntent = new Intent(SettingActivity.this, LoginActivity.class);
			startActivity(registerIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.tv_my_account:
			// Whether the user is logged in is decided inside netCheckhandler when message 1 is
			// handled, not here.
			netCheckhandler.sendEmptyMessage(1);
			MobileAppTracker.trackEvent("我的账号", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.tv_my_favorites:
			Intent favIntent = new Intent(SettingActivity.this, FavActivity.class);
			favIntent.putExtra("FROM", Fav.class.getName());
			startActivity(favIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("我的收藏", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.tv_browser_history:
			Intent hisIntent = new Intent(SettingActivity.this, FavActivity.class);
			hisIntent.putExtra("FROM", History.class.getName());
			startActivity(hisIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("浏览历史", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.ll_share_setting:
			Intent shareIntent = new Intent(SettingActivity.this,ShareSettingActivity.class);
			startActivity(shareIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("分享设置", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.ib_push_switch:
			// Reads the stored state, saves its opposite, and stops or starts the push service to
			// match. Then it swaps the button image, so the preference, the service and the image
			// stay in step.
			if ("on".equals(Utils.getPushSwitch(SettingActivity.this))) {
				Utils.setPushSwitch(SettingActivity.this, "off");
				AfmobiUtil.stopPushService(SettingActivity.this);
				ibPushSwitch.setBackgroundResource(R.drawable.setting_btn_off);
				MobileAppTracker.trackEvent("要闻推送", "关闭", "设置", 15, SettingActivity.this);
			} else {
				Utils.setPushSwitch(SettingActivity.this, "on");
				ibPushSwitch.setBackgroundResource(R.drawable.setting_btn_on);
				AfmobiUtil.startPushService(SettingActivity.this);
				MobileAppTracker.trackEvent("要闻推送", "开启", "设置", 15, SettingActivity.this);
			}
			break;
		case R.id.ll_remove_cache:
		case R.id.tv_remove_cache:
			dialogToDeleteCache();
			MobileAppTracker.trackEvent("清除缓存", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.ll_attention_news:
		case R.id.tv_attention_news:
			Item item = new Item();
			item.setItemType("card_flag");
			item.setHeaderBarTitle("关注央视新闻");
			// The card URL comes from the app's main config entity. The item type "card_flag" is
			// passed both on the item and to turnToActivity.
			item.setDetailUrl(app.getMainConfigEntity().getSetInfo().getCardUrl());
			turnToActivity("card_flag", item);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("关注央视新闻", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.ll_setting_feedback:
		case R.id.tv_setting_feedback:
			Intent feedBackIntent = new Intent(SettingActivity.this, FeedBackActivity.class);
			startActivity(feedBackIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("意见反馈", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.ll_wonderful_recommend:
		case R.id.tv_wonderful_recommend:
			Intent recommendIntent = new Intent(SettingActivity.this, RecommendAppActivity.class);
			startActivity(recommendIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("精彩推荐", "", "设置", 15, SettingActivity.this);
			break;
		case R.id.ll_setting_about:
		case R.id.tv_setting_about:
			Intent aboutIntent = new Intent(SettingActivity.this,SettingAboutActivity.class);
			startActivity(aboutIntent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			MobileAppTracker.trackEvent("关于", "", "设置", 15, SettingActivity.this);
			break;
		default:
			break;
		}
	}

	// 提示弹出框
	private void dialogToDeleteCache() {
		// Only the positive button clears the cache; the negative one just dismisses the dialog,
		// with no side effects.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定清除缓存吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteCache(cachePath);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void deleteCache(String path) {
		// deleteflag is 0 at first and after a failure, 2 after a success, and 1 only once
		// ThreadDelete has started. So only a running ThreadDelete blocks this, and a second clear
		// after a success proceeds.
		if (deleteflag != 1) {
			pd = new ProgressDialog(SettingActivity.this);
			// Not cancelable, so the dialog stays until mHandler dismisses it, at least 2000 ms
			// later.
			pd.setCancelable(false);
			pd.setTitle(R.string.remove_cache_tip);
			pd.setMessage(getResources().getString(R.string.remove_cache_running));
			pd.show();
			// The success message is posted whatever clearCache does. The toast and the "0B" label
			// therefore follow a fixed 2000 ms delay, not a measured result.
			finalBitmap.clearCache();
			Message message = new Message();
			message.what = CACHE_DELETE_SUCCEED;
			mHandler.sendMessageDelayed(message, 2000);
		}
	}

	int deleteflag = 0;

	/**
	 * Sets deleteflag to 1, then deletes everything under path. If that returns, it posts success
	 * after 2000 ms; on an exception it posts failure at once.
	 */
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

	/**
	 * Created as a field of the activity, so messages are handled on the main thread even when
	 * ThreadDelete posts them.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CACHE_DELETE_SUCCEED:
				Toast.makeText(SettingActivity.this,
						R.string.remove_cache_success, Toast.LENGTH_SHORT)
						.show();
				String cacheSizeText1 = getResources().getString(
						R.string.current_cache_size);
				// The label is set straight to zero rather than measured again with
				// setCacheSizeText.
				tvCurrentCacheSize.setText(cacheSizeText1 + "0B");
				deleteflag = 2;
				break;
			case CACHE_DELETE_FAILED:
				Toast.makeText(SettingActivity.this,
						R.string.remove_cache_fail, Toast.LENGTH_SHORT).show();
				// Going back to 0 lets deleteCache run again after a failure.
				deleteflag = 0;

				break;
			}
			// Runs for every message code, so pd is dismissed whether the clear succeeded or
			// failed.
			if (pd != null) {
				pd.dismiss();
			}
		}

	};
	/**
	 * These are the what codes for mHandler. CACHE_DELETE_START has no case there, so such a
	 * message would only dismiss pd.
	 */
	public static final int CACHE_DELETE_START = 1;
	public static final int CACHE_DELETE_SUCCEED = 2;
	public static final int CACHE_DELETE_FAILED = 3;
	ProgressDialog pd;
	private Intent intent;
	
	/**
	 * On message 1, opens MyAccountIsLoginActivity if any LoginUserInfo row exists, otherwise
	 * LoginActivity, with the same slide animation as the other screens.
	 */
	final Handler netCheckhandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Reads through app.Db() at handling time, so the choice reflects the database
				// when the message is handled, not when the tap happened.
				List<LoginUserInfo> res = app.Db().findAll(LoginUserInfo.class);
				if(res != null && res.size() > 0){
					intent = new Intent(SettingActivity.this, MyAccountIsLoginActivity.class);
				}else{
					intent = new Intent(SettingActivity.this, LoginActivity.class);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			default:
				break;
			}
		};
	};
}
