/*
 * Runs the email registration screen. The user types an email, which gets domain suggestions, a
 * password twice, a captcha, and ticks an agreement box. getData checks the input locally, then
 * httpsEmailRegister posts it to the configured "newreg_url" and sends the JSESSIONID cookie that
 * DownloadImage saved when it loaded the captcha image. Results, including server replies, go
 * through mHandler as numbered messages (1 to 11), so toasts and navigation run in one place.
 * findViews must run before setListensers, because the listeners use views, including captcha_img,
 * that findViews and its getCaptcha call look up.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.AutoTextViewAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.user.HttpHandler;
import cn.tallafen.user.HttpsUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher only for the email field, which registers this activity in onCreate. The
 * password and captcha fields use their own anonymous watchers.
 */
public class EmailRegisteredActivity extends BaseSwipeBackActivity implements
		TextWatcher {

	private AutoCompleteTextView autoview;// 自动提示
	private static final String TAG = "EmailRegisteredActivity";
	private View.OnClickListener mListener;// 监听
	private Button email_registered;// 注册
	private EditText captcha;// 验证码
	private ImageView captcha_img;// 验证码图片
	private EditText email_password;// 第一次输入密码
	private EditText verifypasswd;// 第二次输入密码
	private TextView reg_tishi, xieyi;// 快速注册，协议
	private CheckBox checking;// 协议
	public HttpGet httpget;
	public InputStream instream;
	public HttpEntity entity;
	private AutoTextViewAdapter adapter;
	private Handler mHandler;// 处理类
	/**
	 * msgerr holds the server's "msg" text, written in initDataOnSucess just before message 6 is
	 * sent. The handler reads it when it shows the toast.
	 */
	private String login_errtype, temp_phone, msgerr = "";// 返回值,临时电话号码(可能是邮箱)
	private ProgressDialog pd;
	/**
	 * Suffixes offered as completions for the email field, in this order. autoAddEmails appends
	 * each one to what the user typed before any "@".
	 */
	private final String[] autoAdress = { "@163.com", "@126.com", "@sohu.com",
			"@sina.com", "@yeah.new", "@aliyun.com", "@qq.com", "@gmail.com",
			"@139.com", "@21cn.com", "@hotmail.com", "@263.com", "@tom.com" };// 所有地址
	private SharedPreferences cookie_config;// session
	/**
	 * Written by the captcha download thread as it walks the response cookies. After the loop they
	 * hold the last cookie's name and value.
	 */
	private String cookieName = "", cookieValue = "";// session
	/**
	 * Mirrors the agreement checkbox. findViews sets it, the checkbox listener updates it, and
	 * getData reads it.
	 */
	private boolean agreementChecked = false;// 协议

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "cookie" preferences store a single JSESSIONID entry. DownloadImage writes it and
		// httpsEmailRegister reads it back as a request header.
		cookie_config = getSharedPreferences("cookie",MODE_PRIVATE);// session
		autoview = (AutoCompleteTextView) findViewById(R.id.email);
		adapter = new AutoTextViewAdapter(this);
		autoview.setAdapter(adapter);
		// A threshold of 1 shows the drop-down after a single typed character.
		autoview.setThreshold(1);// 从第一个字母開始时，自己主动提示(default：2)
		autoview.addTextChangedListener(this);
		getmHeaderTitleBtn().setText(R.string.email_register);
		showBackHeadBar();
		showNextInputPw();
		// Created on the main thread, so every case below runs on the UI thread, even when the
		// message is sent from a network callback. Code 1 is success, 2 to 5, 7, 8, 10 and 11 are
		// local validation errors, 6 is a server error and 9 is a wrong captcha.
		mHandler = new Handler() {
			private Uri temp_substr;

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// Dismisses the progress dialog before going to the activation screen, which
					// receives the email under the key "temp_phone".
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}

					Bundle bundle = new Bundle();
					bundle.putString("temp_phone", temp_phone);

					Intent intent = new Intent();
					intent.setClass(EmailRegisteredActivity.this,
							ActivatingActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					EmailRegisteredActivity.this.finish();
					EmailRegisteredActivity.this.overridePendingTransition(
							R.anim.fade, R.anim.push_right_out);
					break;
				case 2:

					alert("邮箱格式输入错误");
					break;
				case 3:
					alert("请输入密码");
					break;
				case 4:
					alert("请输入确认密码");
					break;
				case 5:
					alert("您两次输入的密码不一致，请重新输入");
					break;
				case 6:
					// The message is shown only while the progress dialog is up. A new captcha
					// image is then fetched, which also replaces the stored JSESSIONID.
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
						alert(msgerr);
						getCaptcha();
					}
					break;
				case 7:
					alert("请您阅读并同意《央视网络服务使用协议》");
					break;

				case 8:
					alert("请输入验证码，并且验证码只能为数字和字母");
					break;
				case 9:
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
						alert("验证码错误，请重新输入");
						getCaptcha();
					}
					break;
				case 10:
					alert("密码仅限6-16字符");
					break;
				case 11:
					alert("邮箱为空，请重新输入");
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * The ImageView is looked up again on each call. The download starts on a new thread, and
	 * nothing happens except a toast when MainConfig is disabled.
	 */
	private void getCaptcha() {
		captcha_img = (ImageView) findViewById(R.id.captcha_img);
		/* 更换图片 */
		if (!MainConfig.isEnable()) {
			ToastUtil.showToast(this, "数据错误");
			return;
		}
		String imageUrl = MainConfig.getConfigData("verifycode_url");
		// Each call starts its own thread. Quick repeated taps run downloads in parallel, and
		// whichever finishes last sets the image and the stored session cookie.
		new Thread(new DownloadImage(captcha_img, imageUrl)).start();
	}

	private void alert(String str) {
		MyToast.showToast(this, str, Toast.LENGTH_SHORT);
	}

	@Override
	protected void findViews() {

		super.findViews();
		// Besides showing the first captcha, this call assigns captcha_img, which setListensers
		// later uses to attach the click listener.
		getCaptcha();
		base_next_inputpw.setText("登录");
		email_password = (EditText) findViewById(R.id.email_password);// 第一次输入密码
		verifypasswd = (EditText) findViewById(R.id.verifypasswd);// 第二次输入密码

		email_registered = (Button) findViewById(R.id.email_registered);// 注册
		captcha = (EditText) findViewById(R.id.captcha);// 验证码
		reg_tishi = (TextView) findViewById(R.id.sms_reg);// 快速注册

		checking = (CheckBox) findViewById(R.id.checking);// 协议
		xieyi = (TextView) findViewById(R.id.xieyi);// 协议文字

		// The checked-change listener is registered later, so it does not fire here and agreementChecked has
		// to be set by hand.
		checking.setChecked(true);// 开始时默认选择
		agreementChecked = true;
		// setFlags replaces all of the paint's flags with the underline flag alone, so
		// anti-aliasing is switched back on in the next line.
		reg_tishi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		reg_tishi.getPaint().setAntiAlias(true);// 抗锯齿
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		// One listener serves every clickable view and branches on the view id.
		mListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm;
				switch (v.getId()) {
				case R.id.base_submit:// 登录
					Intent i = new Intent(EmailRegisteredActivity.this,
							LoginActivity.class);
					startActivity(i);
					EmailRegisteredActivity.this.overridePendingTransition(
							R.anim.push_right_in, R.anim.fade_out);
					break;

				case R.id.captcha_img:// 刷新验证码
					getCaptcha();
					break;

				case R.id.email_registered:// 注册
					imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus can be null when no view has focus, so the keyboard is
					// hidden only when a focused window token exists.
					if (getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}

					getData();
					// The tracking event fires on every tap of the register button, whether or not
					// getData's validation passes.
					MobileAppTracker.trackEvent("注册", "邮箱注册", "我", 15, "",
							"", EmailRegisteredActivity.this);
					break;
				case R.id.sms_reg:// 快速注册
					toPhoneReg();
					break;
				case R.id.xieyi:// 协议
					if (!MainConfig.isEnable()) {
						ToastUtil.showToast(EmailRegisteredActivity.this,
								"数据错误");
						return;
					}
					String urlString = MainConfig
							.getConfigData("regverify_url");
					// The agreement page opens in an external viewer only when "regverify_url" is
					// configured and non-empty. Otherwise the tap does nothing.
					if (null != urlString && !urlString.equals("")) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse(urlString);
						intent.setData(content_url);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			}
		};

		email_registered.setOnClickListener(mListener);// 注册
		captcha_img.setOnClickListener(mListener);// 验证码图片
		reg_tishi.setOnClickListener(mListener);// 快速注册
		xieyi.setOnClickListener(mListener);// 协议
		base_next_inputpw.setOnClickListener(mListener);// 登录

		// 协议
		checking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (isChecked) {
					agreementChecked = true;
					// Setting the state the box already has does not fire this listener again, so
					// these calls cannot recurse.
					checking.setChecked(true);
				} else {
					agreementChecked = false;
					checking.setChecked(false);
				}
				// The register button uses the zhuce_button2 background only when the box is
				// ticked and all four text fields are non-empty, and zhuce_button1 otherwise. This
				// is visual only; getData still validates on tap.
				if (isChecked
						&& autoview.getText().length() != 0
						&& email_password.getText().length() != 0
						&& verifypasswd.getText().length() != 0
						&& captcha.getText().length() != 0) {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button2));
				} else {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button1));
				}
			}
		});

		// The same background rule is repeated in each watcher below and in the activity's own
		// afterTextChanged. Each one tests its own Editable and reads the other three fields
		// directly.
		email_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0
						&& autoview.getText().length() != 0
						&& verifypasswd.getText().length() != 0
						&& captcha.getText().length() != 0
						&& checking.isChecked()) {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button2));
				} else {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button1));
				}

			}
		});

		verifypasswd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0
						&& autoview.getText().length() != 0
						&& email_password.getText().length() != 0
						&& captcha.getText().length() != 0
						&& checking.isChecked()) {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button2));
				} else {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button1));
				}

			}
		});

		captcha.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0
						&& autoview.getText().length() != 0
						&& email_password.getText().length() != 0
						&& verifypasswd.getText().length() != 0
						&& checking.isChecked()) {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button2));
				} else {
					email_registered.setBackground(getResources()
							.getDrawable(R.drawable.zhuce_button1));
				}

			}

		});
	}

	/**
	 * 快速注册
	 */
	protected void toPhoneReg() {
		// Switches to SMS registration and finishes this screen, so Back does not return here.
		Intent intent = new Intent();
		intent.setClass(EmailRegisteredActivity.this,
				SmsRegistrationActivity.class);
		startActivity(intent);
		EmailRegisteredActivity.this.finish();
		EmailRegisteredActivity.this.overridePendingTransition(R.anim.fade,
				R.anim.push_right_out);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_email_registered;
	}

	/**
	 * Turns the server's "errtype" into a handler message: "0" sends 1, "101" sends 9, and any
	 * other value reads "msg" into msgerr and sends 6. The UI work is left to mHandler.
	 */
	@Override
	protected void initDataOnSucess(String url, String result) {

		System.out.print("result============" + result);
		try {
			JSONObject jsonObject = new JSONObject(result.trim());
			// If "errtype" or, in the error branch, "msg" is missing, getString throws. Control
			// then goes to the catch block and no message is sent.
			login_errtype = jsonObject.getString("errtype");
			if (login_errtype.equals("0")) {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			} else if (login_errtype.equals("101")) {
				Message msg = new Message();
				msg.what = 9;
				mHandler.sendMessage(msg);
			} else {
				msgerr = jsonObject.getString("msg");// 出错误
				Message msg = new Message();
				msg.what = 6;
				mHandler.sendMessage(msg);
			}

			System.out.print("login_errtype============" + login_errtype);
			System.out.print("msgerr============" + msgerr);
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply only shows the network toast if the progress dialog is still up.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
				alert("Oops! 网络开小差，您可以稍后重试");
			}
		}

	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		// Unlike the success path, a transport failure always shows the toast, whether or not the
		// dialog is showing.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		alert("Oops! 网络开小差，您可以稍后重试");

	}

	// 验证用户名和邮箱
	public boolean isEmail(String email) {
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\."
				+ "[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))"
				+ "([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 验证验证码
	 * 
	 * @param code
	 * @return
	 */
	public boolean isYzm(String code) {
		// The "+" requires at least one character, so an empty captcha fails. "a1B2" passes and
		// "ab-1" fails.
		Pattern p = Pattern.compile("^[A-Za-z0-9]+$"); // 验证数字和字母的组合

		Matcher m = p.matcher(code);
		return m.matches();
	}

	protected void getData() {

		if (!MainConfig.isEnable()) {
			ToastUtil.showToast(this, "数据错误");
			return;
		}
		try {
			temp_phone = autoview.getText().toString();
			String one_password = email_password.getText().toString().trim();
			String captcha_text = captcha.getText().toString().trim();
			String sec_passwd = verifypasswd.getText().toString().trim();

			MainConfig.getConfigData("mark_url");
			temp_phone = temp_phone.replaceAll(" ", "");
			boolean emailValid = isEmail(temp_phone);
			boolean captchaValid = isYzm(captcha_text);// 验证验证码
			// Only the first failing check is reported, in this order: empty email, bad format,
			// empty password, empty confirmation, mismatch, agreement not accepted, bad captcha
			// characters, password length outside 6-16 characters.
			if (temp_phone.equals("")) {
				Message msg = new Message();
				msg.what = 11;
				mHandler.sendMessage(msg);
			} else if (!emailValid) {

				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			} else if (one_password.equals("")) {
				Message msg = new Message();
				msg.what = 3;
				mHandler.sendMessage(msg);
			} else if (sec_passwd.equals("")) {
				Message msg = new Message();
				msg.what = 4;
				mHandler.sendMessage(msg);
			} else if (!sec_passwd.equals(one_password)) {
				Message msg = new Message();
				msg.what = 5;
				mHandler.sendMessage(msg);
			}

			else if (!agreementChecked) {
				Message msg = new Message();
				msg.what = 7;
				mHandler.sendMessage(msg);
			} else if (!captchaValid) {
				Message msg = new Message();
				msg.what = 8;
				mHandler.sendMessage(msg);
			} else if (one_password.length() < 6 || one_password.length() > 16) {
				Message msg = new Message();
				msg.what = 10;
				mHandler.sendMessage(msg);
			} else if (!(temp_phone.equals("") || one_password.equals("") || sec_passwd
					.equals(""))) {
				String url = MainConfig.getConfigData("newreg_url");

				// The request starts before pd is created. The result handlers dismiss the dialog
				// and show messages only when pd is non-null and showing.
				httpsEmailRegister(url, temp_phone, one_password, captcha_text);

				pd = new ProgressDialog(this);
				// Back cannot close the dialog, but the "取消" button dismisses it. The request
				// keeps running, and later results that check isShowing then show no toast.
				pd.setCancelable(false);
				pd.setTitle(R.string.remove_cache_tip);
				pd.setMessage(getResources().getString(R.string.submit_running));
				pd.setButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pd.dismiss();
					}
				});
				pd.show();
			}

		} catch (Exception e) {
			// Any exception during validation or request setup sends message 6, which shows msgerr
			// only while a progress dialog is showing.
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 6;
			mHandler.sendMessage(msg);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void afterTextChanged(Editable s) {
		// 根据输入的文字自动变换邮箱域名
		String input = s.toString();
		// The suggestion list is cleared and rebuilt on every change, then the drop-down is shown
		// again.
		adapter.mList.clear();
		autoAddEmails(input);
		adapter.notifyDataSetChanged();
		autoview.showDropDown();

		if (s.length() != 0 && email_password.getText().length() != 0
				&& verifypasswd.getText().length() != 0
				&& captcha.getText().length() != 0 && checking.isChecked()) {
			email_registered.setBackground(getResources().getDrawable(
					R.drawable.zhuce_button2));
		} else {
			email_registered.setBackground(getResources().getDrawable(
					R.drawable.zhuce_button1));
		}
	}

	private void autoAddEmails(String input) {
		if (input.length() > 0) {
			for (int i = 0; i < autoAdress.length; i++) {
				String autoEmail;
				if (input.contains("@")) {
					String filter = input.substring(input.indexOf("@") + 1,
							input.length());
					if (autoAdress[i].contains(filter)) {
						autoEmail = input.substring(0, input.indexOf("@"))
								+ autoAdress[i];
						adapter.mList.add(autoEmail);
					}
				} else {
					autoEmail = input + autoAdress[i];
					adapter.mList.add(autoEmail);
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Sends the email, password, captcha and Referer as form fields. The headers carry the Referer
	 * from "mark_url", a client-tagged User-Agent, and the JSESSIONID from preferences, which is
	 * empty if no captcha download has stored one. The callbacks hand off to initDataOnSucess or
	 * initDataOnFailure.
	 */
	private void httpsEmailRegister(final String url, String email,
			String password, String captcha_text) {
		if (!MainConfig.isEnable()) {
			ToastUtil.showToast(EmailRegisteredActivity.this, "数据错误");
			return;
		}
		try {
			HttpsUtil httpsUtil = new HttpsUtil(mContext);// 创建对象
			// 通过配置文件得到的Referer
			String Referer = MainConfig.getConfigData("mark_url");
			String uc_client = MainConfig.getConfigData("uc_client");
			Map<String, String> header = new HashMap<String, String>();// 创建map集合添加头参数
			header.put("Referer", Referer);
			header.put("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
			header.put("cookie",
					"JSESSIONID="
							+ cookie_config.getString("JSESSIONID", ""));
	
			Map<String, String> postDatas = new HashMap<String, String>();
			postDatas.put("mailAdd", email);
			postDatas.put("passWd", password);
			postDatas.put("verificationCode", captcha_text);
			postDatas.put("addons", Referer);
	
			httpsUtil.post(url, postDatas, header, null,
					new HttpHandler.HttpCallBack() {
						@Override
						public void onSuccess(String strResult) {
							LogUtil.i("zl", "注册成功，strResult = " + strResult);
							initDataOnSucess(url, strResult);
						}
	
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							LogUtil.i("zl", "onFailure 注册失败，strMsg = " + strMsg);
							initDataOnFailure(url, errorNo, strMsg);
						}
	
					});
		} catch (Exception e) {
			// An exception while building or starting the request is reported through the same
			// path as a network failure, with error number 0.
			LogUtil.i("zl", "Exception 注册失败，e = " + e);
			initDataOnFailure(url, 0, "Oops! 网络开小差，您可以稍后重试");
			e.printStackTrace();
		}
	}

	/**
	 * Downloads the captcha image on a worker thread and posts the bitmap back through a Handler.
	 * It also saves the response's JSESSIONID cookie so the registration request can send it back.
	 */
	public class DownloadImage implements Runnable {

		private Bitmap bitmap;
		private ImageView imageView;
		public Handler handler;
		private String imageUrl;

		public DownloadImage(ImageView imageView, String imageUrl) {
			// Handler() binds to the looper of the thread that builds this object. getCaptcha
			// builds it on the main thread, so updateResults runs there.
			this.handler = new Handler();
			this.imageView = imageView;
			this.imageUrl = imageUrl;
		}

		@Override
		public void run() {

			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = null;
			InputStream instream = null;
			HttpEntity entity = null;
			try {
				// 通过get方式获取图片
				httpget = new HttpGet(imageUrl);
				HttpResponse httpresponse = httpclient.execute(httpget);
				entity = httpresponse.getEntity();
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
						entity);
				instream = bufHttpEntity.getContent();

				// decodeStream returns null when the bytes are not an image. updateUI would then
				// clear the ImageView.
				bitmap = BitmapFactory.decodeStream(instream);
				// The image is posted before the cookies are read, so the picture can show before
				// the session cookie is saved.
				handler.post(updateResults);

				List<Cookie> cookies = httpclient.getCookieStore()
						.getCookies();
				if (entity != null) {
					entity.consumeContent();
				}
				if (!cookies.isEmpty()) {
					for (int i = 0; i < cookies.size(); i++) {
						cookieName = cookies.get(i).getName();
						cookieValue = cookies.get(i).getValue();
						// Only the JSESSIONID cookie's value is stored. httpsEmailRegister sends
						// this value back, tying the registration to the session that issued the
						// captcha image.
						if ("JSESSIONID".equals(cookieName)) {
							cookie_config.edit()
									.putString("JSESSIONID", cookieValue).commit();
						}
					}
				}

				httpclient.getConnectionManager().shutdown();// 释放资源

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (instream != null) {
						instream.close();
						instream = null;
					}
					if (entity != null) {
						entity.consumeContent();
					}
				} catch (IOException e2) {
					e2.printStackTrace();
					// The request is aborted only when closing the stream or consuming the entity
					// throws.
					if (httpget != null) {
						httpget.abort();
					}
				}
				httpclient.getConnectionManager().shutdown();
			}
		}

		/**
		 * Runs on the handler's thread and reads the bitmap field that run() assigned before
		 * posting.
		 */
		Runnable updateResults = new Runnable() {
			public void run() {
				updateUI();
			}
		};

		public void updateUI() {
			imageView.setImageBitmap(bitmap);
			imageView.invalidate();
		}
	}

}
