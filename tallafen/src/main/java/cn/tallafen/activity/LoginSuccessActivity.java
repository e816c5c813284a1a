/*
 * Runs the signed-in user's account page: it shows the nickname and avatar, lets the user edit the
 * nickname, replace the avatar, bind or unbind Sina Weibo, and log out. onResume copies the
 * nickname and user id from the stored LoginUserInfo into old_name and userid, which the nickname
 * check and both server requests then read. A nickname edit is checked locally, then posted with a
 * hand-built cookie; an avatar goes from a bottom popup to the camera or gallery, then to
 * ClipActivity, then to upload. Network callbacks report back by setting msgerr and sending what 1
 * or 2 to mHandler.
 */
package cn.tallafen.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.NetRequestUtils;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.share.AbsAuthorizeForX.LoginListeners;
import cn.tallafen.share.AuthorizeForSina;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.QQLoginUtils;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.version.VersionUtil;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.alnonia.mobiledissector.MobileAppTracker;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;

import org.json.JSONObject;

public class LoginSuccessActivity extends BaseSwipeBackActivity {
	/**
	 * Sina authorizer built in onCreate and also stored in authmap under the binding row's id; its
	 * islogin() result drives refreshStatus, and its SSO handler receives activity results.
	 */
	private AbsAuthorizeForX authSina;

	private static final String EXIT = "exit";
	private static final String SINA = "sina";
	private static final String TENGXUN = "tengxun";
	private static final String RENREN = "renren";
	/**
	 * Static, so one value is shared by every instance: setIsFromRemote raises it before launch,
	 * and onCreate reads and clears it, so only the next creation returns the user as a result
	 * instead of showing the page.
	 */
	private static boolean sFromRemote = false;

	private TextView modify_name;
	private ImageView userface;
	private TextView myaccount_username;

	private Button zhuxiao;
	private FinalHttp httpRequest;
	private FinalHttp httpRequestFace;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on PHOTOZOOM, PHOTOTAKE
	 * and IMAGE_COMPLETE, while REQUEST_LOGIN_REMOTE is passed as the result code in onCreate.
	 */
	public static final int PHOTOZOOM = 11; // 相册
	public static final int PHOTOTAKE = 12;// 拍照
	public static final int IMAGE_COMPLETE = 13;// 结果
	public static final int CROPREQCODE = 14;// 裁剪
	public static final int REQUEST_LOGIN_REMOTE = 10; // 远程登录
	/**
	 * Directory and file name the camera writes to; the PHOTOTAKE result joins them again, so
	 * photoSaveName must not change between openCamera and that result.
	 */
	private String photoSavePath;// 保存路径
	private String photoSaveName;// 图pian名
	private TextView albums;
	private TextView photograph;
	private LinearLayout cancel;
	private LayoutInflater layoutInflater;
	private RelativeLayout rr_popwindow;
	private String path;// 图片路径
	/**
	 * Set from ClipActivity's returned "path" and read again in the upload success callback to
	 * show the new avatar locally.
	 */
	private String temppath;// 图片路径后保存的键名，便于刷新中心头像使用
	private TextView sinaBtn;// 新浪的按钮
	private RelativeLayout layout_userinfo;
	private RelativeLayout layout_modife;
	private RelativeLayout layout_sina;
	private String old_name;
	private EditText myaccount_modify;
	/**
	 * "1" when Sina is bound and "0" when not; written only by refreshStatus and read by the
	 * binding row's click handler to pick unbind or bind.
	 */
	private String sina_text = "0";// 微博状态
	private LoginUserInfo userInfo;
	/**
	 * Keyed by view id, so a click handler can find the authorizer for the row that was tapped.
	 */
	private HashMap<Integer, AbsAuthorizeForX> authmap = new HashMap<Integer, AbsAuthorizeForX>();// 授权
	private HashMap<Integer, String> titleMap = new HashMap<Integer, String>();
	private SharedPreferences sp;
	private String addons = null;
	private String getNicknameInterface = null;
	private SharedPreferences cookie_config;
	/**
	 * True while a nickname request is in flight: set before posting, cleared in both callbacks.
	 * The nickname click handlers do nothing while it is true, so a second tap cannot send a
	 * duplicate request.
	 */
	private boolean flag = false;
	private String uc_client;
	private String userid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);//获取登录用的用户信息
		cookie_config = getSharedPreferences("cookie",
				Context.MODE_PRIVATE);//获取cookie信息
		getmHeaderTitleBtn().setText(R.string.my_account);
		showBackHeadBar();
		userInfo = UserUtil.getLoginUserInfo();//获取用户信息
		if (userInfo == null) {
			finishActivity();
		}
		// When raised, the page is never shown: the user info goes back to the caller with result
		// code REQUEST_LOGIN_REMOTE, the flag is reset so the next launch behaves normally, and
		// the return skips view and handler setup.
		if(sFromRemote){
			Intent data = new Intent(this, WebActivity.class);
			data.putExtra("data", userInfo);
			this.setResult(REQUEST_LOGIN_REMOTE, data);
			sFromRemote = false;
			finishActivity();
			return;
		}
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The trailing slash lets photoSavePath + photoSaveName form a full file path in the
		// PHOTOTAKE branch.
		photoSavePath = Constant.getFileCachePath(app) + "/";
		photoSaveName = System.currentTimeMillis() + ".jpg";
		// Restores the name written in onSaveInstanceState, so a camera result that arrives after
		// the activity was recreated still points at the file the camera wrote.
		if (savedInstanceState != null) {
			photoSaveName = savedInstanceState.getString("photoSaveName", photoSaveName);
		}
		addons = MainConfig.getConfigData("mark_url");
		getNicknameInterface = MainConfig
				.getConfigData("newuser_center_api_url");//获取修改昵称的接口
		uc_client = MainConfig.getConfigData("uc_client");//获取修改昵称的接口的参数
		authSina = new AuthorizeForSina(this, null, null);
		authmap.put(R.id.layout_myaccount1, authSina);
		titleMap.put(R.id.sina_btn, "新浪微博");
		// Created on the main thread in onCreate, so messages sent from network callbacks are
		// handled there. what 1 means the nickname was accepted; what 2 toasts msgerr, which the
		// sender must set before sending.
		mHandler = new Handler(){
			private int modifydb;
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					// Leaves edit mode first, so the page shows the read-only nickname behind the
					// dialog.
					exitModifyNickname();
					// The dialog is shown before its window content is replaced, because an
					// AlertDialog installs its own layout when first shown and would overwrite an
					// earlier setContentView.
					final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(mContext).create();
					mAlertDialog.setCancelable(false);
					mAlertDialog.show();
					Window window = mAlertDialog.getWindow();
					window.setGravity(Gravity.CENTER);
					// Dialog width is four fifths of the screen width, e.g. 1080 px wide gives
					// 1080 * 4 / 5 = 864 px.
					window.setLayout(Utils.getWidthPixels(mContext) * 4 / 5, LayoutParams.WRAP_CONTENT);
					window.setContentView(R.layout.dialog_only_confirm);
					TextView tvConfirmTitle = (TextView) window.findViewById(R.id.tv_confirm_title);
					Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
					tvConfirmTitle.setText("您的昵称已提交审核，稍后回来确认吧!");
					btnConfirm.setText("我知道啦");
					btnConfirm.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mAlertDialog != null) {
								mAlertDialog.dismiss();
							}
						}
					});
					mAlertDialog.show();
					break;
				case 2:
					 alert(msgerr);
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
	}

	/**
	 * Opens the account page from activity with the given intent flags. withAnim slides it in;
	 * keepCaller false closes the calling screen, as a finished login does.
	 */
	public static void skip(Activity activity, boolean withAnim, boolean keepCaller, Integer... flags) {
		Intent intent = new Intent(activity, LoginSuccessActivity.class);
		// Each flag is ORed into the intent, so passing none keeps the default launch behaviour.
		for (Integer flag : flags) {
			intent.addFlags(flag);
		}
		activity.startActivity(intent);
		// The caller is finished after startActivity, so it goes away behind the new page; the
		// transition is overridden last so it applies to this switch.
		if (!keepCaller) {
			activity.finish();
		}
		if (withAnim) {
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
		}
	}

	public static void setIsFromRemote(boolean isFromRemote) {
		sFromRemote = isFromRemote;
	}

	private void checkLoginRequestType() {
		
	}

	@Override
	protected void findViews() {
		super.findViews();
		// The page's container; a tap on it outside the edit box closes nickname editing.
		ll_hold_view = (LinearLayout) findViewById(R.id.ll_hold_view);
		zhuxiao = (Button) findViewById(R.id.account_zhuxiao);
		modify_name = (TextView) findViewById(R.id.xgnicheng);
		myaccount_username = (TextView) findViewById(R.id.myaccount_username);
		layout_userinfo = (RelativeLayout) findViewById(R.id.layout_userinfo);
		layout_modife = (RelativeLayout) findViewById(R.id.layout_modife);
		myaccount_modify = (EditText) findViewById(R.id.myaccount_modify);
		layout_sina = (RelativeLayout) findViewById(R.id.layout_myaccount1);
		sinaBtn = (TextView) findViewById(R.id.sina_btn);
		userface = (ImageView) findViewById(R.id.userface);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		userface.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the photo popup also cancels any nickname edit in progress.
				showPopupWindow(userface);
				exitModifyNickname();
			}
		});
		modify_name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping this view submits the edited nickname; ignored while a request is
				// already pending.
				if (!flag) {
					modifyNickname();
				}
			}
		});
		ll_hold_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!flag) {
					exitModifyNickname();
				}
			}
		});
		zhuxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logout goes through a two-button confirm dialog, shown before its content is set
				// for the same reason as the handler's dialog.
				final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(mContext).create();
				mAlertDialog.setCancelable(false);
				mAlertDialog.show();
				Window window = mAlertDialog.getWindow();
				window.setGravity(Gravity.CENTER);
				window.setLayout(Utils.getWidthPixels(mContext) * 4 / 5, LayoutParams.WRAP_CONTENT);
				window.setContentView(R.layout.dialog_simple);

				TextView dialogText = (TextView) window
						.findViewById(R.id.dialog_text);
				dialogText.setText("登出账号后有些活动您可能无法参与，是否继续？");

				Button btnConfirm = (Button) window
						.findViewById(R.id.btn_confirm);
				btnConfirm.setText("我意已决");
				Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
				btnCancel.setText("我再想想");
				btnConfirm.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(android.view.View v) {
						// This is the same AuthorizeForSina put into authmap in onCreate.
						final AuthorizeForSina auth = (AuthorizeForSina) authmap
								.get(R.id.layout_myaccount1);
						// Stored login info and the QQLoginUtils session are cleared before
						// LoginActivity starts, so that page opens with no signed-in user; the
						// Sina session is cleared after the switch.
						UserUtil.deleteLoginUserInfo();//删除登录用户信息
						QQLoginUtils.getInstance().logout();
						Intent intent = new Intent(LoginSuccessActivity.this,
								LoginActivity.class);
						intent.putExtra("showLoginInfo", true);
						startActivity(intent);
								LoginSuccessActivity.this.finish();
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_right_out);
						auth.logout();
						refreshStatus();
						if (mAlertDialog != null) {
							mAlertDialog.dismiss();
						}
					};
				});
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mAlertDialog != null) {
							mAlertDialog.dismiss();
						}
					}
				});
			}
		});
		// Tapping the read-only row swaps in the edit row, prefilled with old_name.
		layout_userinfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				layout_modife.setVisibility(View.VISIBLE);
				layout_userinfo.setVisibility(View.GONE);
				myaccount_modify.setText(old_name);
				// Puts the cursor after the last character, e.g. a 4-character name gives index 4;
				// old_name comes from onResume.
				myaccount_modify.setSelection(old_name.length());
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Toggles the keyboard on, since it is hidden while the read-only row is showing.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
			}
		});
		final OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the Sina row is wired to this listener, so other ids fall through with no
				// action.
				if (v.getId() == R.id.layout_myaccount1) {
					final AuthorizeForSina auth = (AuthorizeForSina) authmap
							.get(v.getId());
					curId= v.getId();
					// When already bound, tapping asks to unbind; the positive button logs out,
					// refreshes the row, toasts, and records an unbind event.
					if (sina_text.equals("1")) {
						final AlertDialog ad = new AlertDialog(LoginSuccessActivity.this, SINA);
						ad.setPositiveButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
								auth.logout();
								refreshStatus();
								Toast.makeText(LoginSuccessActivity.this,
										R.string.unbild_logout,
										Toast.LENGTH_SHORT).show();
								// 解绑操作统计
								MobileAppTracker.trackEvent(titleMap.get(curId),"绑定",
										"我", 15, "", "解绑", LoginSuccessActivity.this);
							}
						});
						ad.setNegativeButton("取消", new OnClickListener() {
							@Override
							public void onClick(View v) {
								ad.dismiss();
							}
						});
					} else {
						// The listener is set before doAuth so that, once authorization finishes,
						// the row is refreshed and a bind event is recorded.
						auth.setLoginListener(new LoginListeners() {
							@Override
							public void callback() {
								refreshStatus();
								// 绑定操作统计
								MobileAppTracker.trackEvent(titleMap.get(curId),"绑定",
										"我", 15, "", "绑定", LoginSuccessActivity.this);
							}
						});
						auth.doAuth(false);
					}
				}
			}
		};
		
		layout_sina.setOnClickListener(onClickListener);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_myaccount_islogin;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the page, so the binding label and the user fields pick up
		// changes made elsewhere; old_name and userid set here are read by the nickname check and
		// both requests.
		refreshStatus();
		myaccount_username.setText(userInfo.getNickname());
		old_name = userInfo.getNickname();
		userid = userInfo.getUserid();
		//设置头像
		ImageUtils.getInstance().loadCirclePic(mContext, userInfo.getUserface(), userface);
	}

	@SuppressLint("ResourceAsColor")
	private void refreshStatus() {
		// 第三方登陆按钮根据授权状态显示内容
		if (authSina.islogin()) {
			sinaBtn.setText("已绑定");
			sinaBtn.setTextColor(getResources().getColor(R.color.yibangding_text_color));
			sina_text = "1";
		} else {
			sinaBtn.setTextColor(getResources().getColor(R.color.bangding_text_color));
			sinaBtn.setText("去绑定");
			sina_text = "0";
		}
	}

	private void exitModifyNickname() {
		// Acts only in edit mode; calling it in read-only mode changes nothing.
		if (layout_modife.getVisibility() == View.VISIBLE) {
			hideSoftKeyboard();
			layout_modife.setVisibility(View.GONE);
			layout_userinfo.setVisibility(View.VISIBLE);
		}
	}

	public void hideSoftKeyboard() {
		InputMethodManager mInputMethodMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the token of the focused view's window, so it needs a view holding focus.
		mInputMethodMgr.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/*
	 * 修改昵称
	 */
	private void modifyNickname() {
		// Spaces are removed everywhere, not just at the ends, e.g. " a b c " becomes "abc".
		String nicheng = myaccount_modify.getText().toString().trim().replaceAll(" ", "");
		// Checks run in order (allowed characters, length, differs from the old name, leftover
		// characters) and the first failure toasts and returns without a request.
		Boolean tempName = isName(nicheng);

		if (!tempName) {
			alert("昵称中不能包含除下划线以外的特殊字符或敏感词");
			return ;
		}
		Boolean isNameLength = isNameLength2(nicheng);
		if (!isNameLength) {
			alert("昵称长度为3-10个汉字(6-20个非汉字字符)");
			return ;
		}
		Boolean isSameName = isSameName(nicheng);
		if (!isSameName) {
			alert("您提交的昵称与旧昵称相同，再想一个吧");
			return ;
		}
		//判断输入是否有特殊字符
		String toMatchString = nicheng
				.replaceAll(
						"[\u4e00-\u9fa5]*[a-z]*[A-Z]*[0-9]*\\d*-*_*\\s*", "");
		if (toMatchString.length() != 0) {
			alert("包含特殊字符");
		} else {
			Map<String, Object> params = new HashMap<>();
			params.put("client", uc_client);
			params.put("method", "user.alterNickName");
			params.put("userid", userid);
			params.put("nickname", nicheng);
			Calendar calendar=Calendar.getInstance();
			// The cookie's expires part is set to two hours from now, written as epoch
			// milliseconds.
			calendar.add(Calendar.HOUR_OF_DAY, 2);
			String cookie = "verifycode="+ cookie_config.getString("verifycode", "");
			cookie += ";.portal.example=.portal.example";
			cookie += ";/=0;expires=" + calendar.getTimeInMillis();
			Log.e("cxf", "modifyNickname:userid= "+ userid );
			String url = MainConfig.getConfigData("newuser_center_api_url");
			flag = true;
			// Clears every cookie held by the shared OkHttp client's persistent jar before
			// posting, so cookies stored from earlier responses are dropped.
			ClearableCookieJar cj = (ClearableCookieJar) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
			cj.clear();
			NetRequestUtils.getInstance().requestPost(url, params, null, cookie, new NetRequestUtils.NetRequestCallback() {
				@Override
				public void onRequestSuccess(String response) {
					try {
						JSONObject jsonbject = new JSONObject(response);
						String code = jsonbject.getString("code");
						// "0" means accepted: the handler closes edit mode and shows the
						// under-review dialog.
						if(code.equals("0")){
							Message msg = new Message();
							msg.what =1;
							mHandler.sendMessage(msg);
						}else if(code.equals("-202")){
							alert("您提交的昵称与旧昵称相同，再想一个吧");
						}else if(code.equals("-203")){
							alert("昵称已被注册，再想一个吧");
						}else if(code.equals("-100")){
							// "-100" means the login expired: stored user info is deleted and the
							// user is sent to LoginActivity.
							alert("您的密码已过期，请重新登录");
							UserUtil.deleteLoginUserInfo();
							Intent intent = new Intent(LoginSuccessActivity.this,
									LoginActivity.class);
							startActivity(intent);
							LoginSuccessActivity.this.finish();
							overridePendingTransition(R.anim.push_right_out, R.anim.push_stay);
						}else if(code.equals("-101") || code.equals("-102") || code.equals("-103") || code.equals("-104") || code.equals("-198") || code.equals("-200") || code.equals("-201") || code.equals("-204")){
							alert("Oops! 网络开小差，您可以稍后重试");
						}else if(code.equals("-199")){//昵称中不能包含特殊字符或者敏感词
							alert("昵称中不能包含除下划线以外的特殊字符或敏感词");
						}else{
							// Any unlisted code shows the server's own "error" text through the
							// handler.
							msgerr = jsonbject.getString("error");
							Message msg = new Message();
							msg.what =2;
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						msgerr = "Oops! 网络开小差，您可以稍后重试";
						mHandler.sendEmptyMessage(2);
					}
					// Cleared after every response path, including the catch, so editing is
					// unlocked again.
					flag = false;
				}
				@Override
				public void onRequestFailure(Exception e) {
					flag = false;
					msgerr = "Oops! 网络开小差，您可以稍后重试";
					Message msg = new Message();
					msg.what =2;
					mHandler.sendMessage(msg);
				}
			});
		}
	}
	protected String nickname;
	//错误消息
	protected String msgerr;
	//消息Handler
	private Handler mHandler;
	private AuthInfo mWeibo;
	/**
	 * Returns true when the name differs from old_name, so the caller rejects the name when this
	 * returns false.
	 */
	public boolean isSameName(String name){
		return !name.equals(old_name);
	}

	/**
	 * 检验姓名是否合法
	 */
	public boolean isName(String name) {
		// Allows only ASCII letters, digits, underscore and the common CJK range, at least one
		// character; "abc_中" matches, "a-b" and "" do not.
		String str = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(name);
		return m.matches();
	}

	/**
	 * 验证3--10个中文或者6--20个非汉字字符
	 * @param name
	 */
	public boolean isNameLength2(String name) {
		int length = 0;
		if (name == null || name.length() == 0) {
			return false;
		} else {
			try {
				// In GBK each Chinese character takes 2 bytes and each ASCII character 1, so the
				// 6–20 byte range covers 3–10 Chinese or 6–20 other characters; "张三ab" is 2*2+2 =
				// 6 bytes and passes.
				length = name.getBytes("gbk").length;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		// 验证不通过
		if (length<6 || length>20) {
			return false;
			// 验证通过
		} else {
			return true;
		}
	}

	private Toast toast = null;


	/** 自定义提示框【alert("");】* */
	public void alert(String str) {
		// A single Toast is reused, so a new message replaces the one on screen instead of queuing
		// behind it.
		if (toast == null) {
			toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		} else {
			toast.setText(str);
		}
		toast.show();
	}

	/**
	 * Custom confirm dialog, shown at once in the constructor; type picks the layout and the
	 * prompt text, and buttons are added afterwards.
	 */
	class AlertDialog {
		LinearLayout buttonLayout1;
		LinearLayout buttonLayout2;
		TextView titleView;
		TextView messageView;
		android.app.AlertDialog ad;
		Context context;
		private Drawable db;
		private TextView unBand;

		public AlertDialog(Context context, String type) {
			this.context = context;
			ad = new android.app.AlertDialog.Builder(context).create();
			// Shown before setContentView so the custom layout is not overwritten when the dialog
			// builds its own.
			ad.show();
			Window window = ad.getWindow();

			// Every known type loads a layout holding both button containers; an unknown type
			// loads none, and adding buttons then has no container to add to.
			if (EXIT.equals(type)) {
				window.setContentView(R.layout.dialog_exit);
				buttonLayout1 = (LinearLayout) window
						.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window
						.findViewById(R.id.buttonLayout2);
				// Reads the day/night setting into themeFlag, which decides how the buttons are
				// styled.
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);//白天黑夜模式
			} else if (SINA.equals(type)) {
				window.setContentView(R.layout.dialog_unband);
				unBand = (TextView) window.findViewById(R.id.band_object);
				unBand.setText("您是否要取消绑定新浪微博？");
				buttonLayout1 = (LinearLayout) window
						.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window
						.findViewById(R.id.buttonLayout2);
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);//白天黑夜模式
			} else if (TENGXUN.equals(type)) {
				window.setContentView(R.layout.dialog_unband);
				unBand = (TextView) window.findViewById(R.id.band_object);
				unBand.setText("您是否要取消绑定腾讯微博？");
				buttonLayout1 = (LinearLayout) window
						.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window
						.findViewById(R.id.buttonLayout2);
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);//白天黑夜模式
			} else if (RENREN.equals(type)) {
				window.setContentView(R.layout.dialog_unband);
				unBand = (TextView) window.findViewById(R.id.band_object);
				unBand.setText("您是否要取消绑定人人网？");
				buttonLayout1 = (LinearLayout) window
						.findViewById(R.id.buttonLayout1);
				buttonLayout2 = (LinearLayout) window
						.findViewById(R.id.buttonLayout2);
				themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);//白天黑夜模式
			}
		}

		public void setTitle(int resId) {
			titleView.setText(resId);
		}

		public void setTitle(String title) {
			titleView.setText(title);
		}

		public void setMessage(int resId) {
			messageView.setText(resId);
		}

		public void setMessage(String message) {
			messageView.setText(message);
		}

		@SuppressLint("NewApi")
		public void setPositiveButton(String text, OnClickListener listener) {
			TextView button = new TextView(context);
			LayoutParams params = new LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			button.setLayoutParams(params);
			button.setText(text);
			button.setTextSize(16);
			// 0 and 2 give the day look, 1 and 3 the night look; any other value keeps the
			// TextView's default look.
			switch (themeFlag) {
			case 0:
			case 2:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector));
				button.setTextColor(getResources().getColor(R.color.yibangding_text_color));
				break;
			case 1:
			case 3:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector_night));
				button.setTextColor(getResources().getColor(R.color.white));
				break;
			}
			button.setOnClickListener(listener);
			button.setGravity(Gravity.CENTER);
			// The positive button goes into buttonLayout1 and the negative into buttonLayout2, so
			// each side fills its own container.
			buttonLayout1.addView(button);
		}
		
		@SuppressLint("NewApi")
		public void setNegativeButton(String text, OnClickListener listener) {
			TextView button = new TextView(context);
			LayoutParams params = new LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			button.setLayoutParams(params);
			button.setText(text);
			button.setTextSize(16);
			button.setOnClickListener(listener);
			switch (themeFlag) {
			case 0:
			case 2:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector));
				button.setTextColor(getResources().getColor(R.color.yibangding_text_color));
				break;
			case 1:
			case 3:
				button.setBackground(getResources().getDrawable(R.drawable.list_selector_night));
				button.setTextColor(getResources().getColor(R.color.white));
				break;
			}
			button.setGravity(Gravity.CENTER);
			buttonLayout2.addView(button);
		}

		public void dismiss() {
			ad.dismiss();
		}

	}
	private PopupWindow popWindow;
	private LinearLayout ll_hold_view;
	private int curId = R.id.sina_btn;
	/**
	 * 显示popwindow弹窗
	 */
	private void showPopupWindow(View parent) {
		// The popup and its listeners are built once and reused; the settings below are applied
		// again on every show.
		if (popWindow == null) {
			View view = layoutInflater.inflate(
					R.layout.popwindow_select_photo, null);
			popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			initPop(view);
		}
		// 动画加载方式
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置获取焦点，否则无法模拟输入事件
		popWindow.setFocusable(true);
		// 设置允许在外点击消失
		popWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup dismiss it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// in bottom
		popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		// 123 is the code used for the camera permission request in initPop; a grant opens the
		// camera right away.
		if(requestCode==123){
			// 0 equals PackageManager.PERMISSION_GRANTED; an empty result array counts as denied.
			if(grantResults.length > 0 && grantResults[0]==0){
				openCamera();
			}else{
				Toast.makeText(LoginSuccessActivity.this, "相机权限已禁用", Toast.LENGTH_SHORT).show();
			}
		}else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * popwindow弹窗xml布局的控件初始化方法
	 */
	public void initPop(View view) {
		//注意相机权限的申请处理方法：权限+camera
		rr_popwindow = (RelativeLayout) view.findViewById(R.id.rr_popwindow);
		photograph = (TextView) view.findViewById(R.id.photograph);
		albums = (TextView) view.findViewById(R.id.albums);
		cancel = (LinearLayout) view.findViewById(R.id.cancel);

		photograph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (VersionUtil.isBigger23(mContext)) {
					// When VersionUtil.isBigger23 holds, the camera permission is checked first; a
					// missing grant requests it and returns, and the camera opens from
					// onRequestPermissionsResult.
					int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
					if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(LoginSuccessActivity.this, new
								String[]{Manifest.permission.CAMERA}, 123);
						return;
					}
				}
				openCamera();
			}
		});
		albums.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popWindow.dismiss();
				//跳转至系统图库

				Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
				openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(openAlbumIntent, PHOTOZOOM);
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popWindow.dismiss();
			}
		});
		rr_popwindow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

	}

	private void openCamera() {
		popWindow.dismiss();
		// A new timestamp name for each shot keeps a new photo from overwriting the last one.
		photoSaveName = String.valueOf(System.currentTimeMillis()) + ".jpg";
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri;
		if (VersionUtil.isBigger23(mContext)) {
			// A FileProvider URI is used when VersionUtil.isBigger23 holds; its authority must
			// match the provider declared for the app, and the read grant lets the camera app open
			// it.
			imageUri = FileProvider.getUriForFile(mContext, "cn.tallafen.fileprovider", new File(photoSavePath, photoSaveName));
			openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
		}
		openCameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
		// With EXTRA_OUTPUT the camera writes the image to this file, which is why the PHOTOTAKE
		// branch reads the file and not the returned intent.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, PHOTOTAKE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera file name across recreation; onCreate reads it back.
		outState.putString("photoSaveName", photoSaveName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here, so they skip the super call and the Sina SSO
		// callback below.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case PHOTOZOOM:
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			if (uri.toString().startsWith("file")) {
				path = uri.toString().substring(uri.toString().indexOf("///") + 2);
				Intent intent3 = new Intent(LoginSuccessActivity.this, ClipActivity.class);
				intent3.putExtra("path", path);
				startActivityForResult(intent3, IMAGE_COMPLETE);
			} else {
				// For a content URI the file path is read from the media DATA column of the first
				// row.
				String[] proj = {MediaColumns.DATA};
				Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
				cursor.moveToFirst();
				path = cursor.getString(column_index);
				cursor.close();
				Intent intent3 = new Intent(LoginSuccessActivity.this, ClipActivity.class);
				intent3.putExtra("path", path);
				startActivityForResult(intent3, IMAGE_COMPLETE);
			}
			break;
		case PHOTOTAKE:
			// The path is rebuilt from the same dir and name passed to the camera in openCamera.
			path = photoSavePath + photoSaveName;
			Intent intent2 = new Intent(LoginSuccessActivity.this, ClipActivity.class);
			intent2.putExtra("path", path);
			startActivityForResult(intent2, IMAGE_COMPLETE);
			break;
		case IMAGE_COMPLETE:
			// ClipActivity returns the cropped image's path, which is uploaded and kept in
			// temppath for the success callback.
			temppath = data.getStringExtra("path");
			uploadImage(temppath);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every OK result is also passed to the Sina SSO handler, so its authorization flow can
		// finish in this activity.
		SsoHandler shareHandler = ((AuthorizeForSina) authSina).getSsoHandler();
		if (shareHandler != null) {
			shareHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	/*
	 * 上传头像
	 */
	private void uploadImage(String fileUrl) {
		// Uploads go to the same configured endpoint as the nickname change, with a default when
		// none is set.
		final String url = getUploadUrl();
		try {
			Map<String, Object> params = new HashMap<>();
			params.put("client", uc_client);
			params.put("method", "user.alterUserFace");
			params.put("userid", userid);
			// The image is sent as a File parameter under "facefile".
			params.put("facefile", new File(fileUrl));
			Map<String, String> headers = new HashMap<>();
			headers.put("Referer", addons);
			headers.put("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
			String cookie = "verifycode="+ cookie_config.getString("verifycode", "");
			ClearableCookieJar cj = (ClearableCookieJar) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
			cj.clear();
			NetRequestUtils.getInstance().requestPost(url, params, headers, cookie, new NetRequestUtils.NetRequestCallback() {
				@Override
				public void onRequestSuccess(String response) {
					try {
						JSONObject jsonbject = new JSONObject(response);
						String code = jsonbject.getString("code");
						// On "0" the avatar is reloaded from the local cropped file and the
						// server's "error" text is shown as the message.
						if (code.equals("0")) {
							ImageUtils.getInstance().loadCirclePic(mContext, temppath, userface);
							msgerr = jsonbject.getString("error");
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						} else if (code.equals("-199")) {
							alert("图片格式错误，请提交JPG/GIF/PNG格式的图片");
						} else if (code.equals("-100")) {
							alert("您的密码已过期，请重新登录。");
							UserUtil.deleteLoginUserInfo();
							Intent intent = new Intent(LoginSuccessActivity.this,
									LoginActivity.class);
							startActivity(intent);
							LoginSuccessActivity.this.finish();
							overridePendingTransition(R.anim.push_right_out, R.anim.push_stay);
						} else{
							msgerr = jsonbject.getString("error");
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						msgerr = "Oops! 网络开小差，您可以稍后重试";
						mHandler.sendEmptyMessage(2);
					}
				}
				@Override
				public void onRequestFailure(Exception e) {
					msgerr = "Oops! 网络开小差，您可以稍后重试";
					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			msgerr = "Oops! 网络开小差，您可以稍后重试";
			mHandler.sendEmptyMessage(2);
		}
	}
	//获取修改昵称接口地址
	private String getUploadUrl() {
		String url = "";
		// The configured "newuser_center_api_url" wins; an empty or null value falls back to the
		// built-in address.
		if (!TextUtils.isEmpty(getNicknameInterface)){
			url = getNicknameInterface;
		} else {
			url = "http://uc.portal.example/intf/napi/api.php";
		}
		return url;
	}
	/**
	 * 隐藏界面
	 * 动画效果
	 */
	private void finishActivity() {
		// The transition is overridden right after finish so it applies to this close.
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
	}
}
