/*
 * Collects and confirms a password for a phone number whose SMS code was checked earlier, then
 * posts a registration request over HTTPS and acts on the server's plain-text reply. onCreate
 * reads phone and captcha_dx from the launching intent. The click listener on base_next_inputpw
 * validates both fields, calls httpsSmsRegister and shows a progress dialog held in pd. Both
 * HttpsUtil callbacks lead to initDataOnSucess or initDataOnFailure, which dismiss pd and show a
 * toast. Only a "success" reply opens LoginActivity and finishes this screen.
 */
package cn.tallafen.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.user.HttpHandler;
import cn.tallafen.user.HttpsUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity--输入密码
 */
public class SmsRegistInputPwActivity extends BaseActivity {
	private EditText sms_phone_pw;
	private EditText sms_phone_pw_ok;
	private String phone;
	/**
	 * 短信验证码
	 */
	private String captcha_dx;
	/**
	 * 输入验证码的文本内容
	 */
	private String captcha_text;

	private Intent intent;

	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getmHeaderTitleBtn().setText(R.string.setting_password);
		intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The intent must carry extras, since a null bundle would throw here. captcha_dx is later
		// sent unchanged as verfiCode.
		phone = bundle.getString("phone");
		captcha_dx = bundle.getString("captcha_dx");
		showBackHeadBar();
		showNextInputPw();
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_input_password;
	}

	@Override
	protected void findViews() {
		super.findViews();
		sms_phone_pw = (EditText) findViewById(R.id.sms_phone_pw);
		sms_phone_pw_ok = (EditText) findViewById(R.id.sms_phone_pw_ok);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		base_next_inputpw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mobile = phone;
				String passWd = sms_phone_pw.getText().toString().trim();
				String passWd2 = sms_phone_pw_ok.getText().toString().trim();
				// Checks run in order: empty password, length, empty confirmation, then mismatch.
				// The first that fails shows its toast and returns. Values are trimmed first, so "
				// 12345 " counts as five characters.
				if (passWd.equals("")) {
					MyToast.showToast(SmsRegistInputPwActivity.this, "请输入密码！", MyToast.LENGTH_SHORT);
					return;
				}
				// 密码限制为6-16位
				if (passWd.length()<6||passWd.length()>16){
					// Bounds are inclusive: a trimmed length of 6 or 16 passes, while 5 or 17
					// stops here.
					MyToast.showToast(SmsRegistInputPwActivity.this, "密码仅限6-16个字符", MyToast.LENGTH_SHORT);
					return;
				}
				if (passWd2.equals("")) {
					MyToast.showToast(SmsRegistInputPwActivity.this, "请输入确认密码！", MyToast.LENGTH_SHORT);
					return;
				}
				// Both sides are trimmed, so a confirmation that differs only in surrounding
				// spaces still matches.
				if (!passWd2.equals(passWd)) {
					MyToast.showToast(SmsRegistInputPwActivity.this, "您两次输入的密码不一致，请重新输入！", MyToast.LENGTH_SHORT);
					return;
				}
				String verfiCode = captcha_dx;
				String url = cn.tallafen.util.MainConfig.getConfigData("phonereg_ur");
				cn.tallafen.util.MainConfig.getConfigData("mark_url");
				String verfiCodeType = "1";
				// The request is started before pd exists, so both result handlers check pd for
				// null and isShowing before dismissing it.
				httpsSmsRegister(url,mobile,passWd,verfiCode,verfiCodeType);
				pd = new ProgressDialog(SmsRegistInputPwActivity.this);
				pd.setCancelable(false);
				pd.setTitle(R.string.remove_cache_tip);
				pd.setMessage(getResources().getString(R.string.submit_running));
				// The button only hides the dialog. The request keeps running, and a later reply
				// still reaches initDataOnSucess and can still navigate away.
				pd.setButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						pd.dismiss();
					}
				});
				pd.show();
				// The event is tracked on every submit that passes validation, before the outcome
				// is known.
				MobileAppTracker.trackEvent("注册", "手机号注册", "我", 15, "", "", SmsRegistInputPwActivity.this);
			}

		});
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		System.out.print("result============" + result);
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		// The reply is trimmed and compared to exact lowercase tokens. For example, "success\n"
		// becomes "success" and leads to login. "binded" and "registered" share one message, and
		// any unknown token falls through to the generic failure toast.
		if (result.trim().equals("success")) {
			MyToast.showToast(this, "手机注册成功", MyToast.LENGTH_SHORT);
			// This local intent shadows the field that holds the launching intent.
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fade, R.anim.push_right_out);
			finish();

		} else if (result.trim().equals("binded") || result.trim().equals("registered")) {
			MyToast.showToast(this, "您的手机号已注册，请直接登录如需找回密码请点击忘记密码", MyToast.LENGTH_SHORT);
		} else if (result.trim().equals("error")) {
			MyToast.showToast(this, "校验码输入有误", MyToast.LENGTH_SHORT);
		} else if (result.trim().equals("mobilenull")) {
			MyToast.showToast(this, "手机号为空", MyToast.LENGTH_SHORT);
		} else if (result.trim().equals("timeout")) {
			MyToast.showToast(this, "校验码已超过有效时间", MyToast.LENGTH_SHORT);
		} else if (result.trim().equals("passwordnull")) {
			MyToast.showToast(this, "密码为空", MyToast.LENGTH_SHORT);
		} else {
			MyToast.showToast(this, "手机注册失败", MyToast.LENGTH_SHORT);
		}
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		// errorNo and strMsg are ignored, so every failure shows the same toast.
		MyToast.showToast(this, "Oops! 网络开小差，您可以稍后重试", MyToast.LENGTH_SHORT);
	}
	
	/**
	 * Builds the headers and form fields and posts them, routing the reply into initDataOnSucess
	 * or initDataOnFailure. url is final so the anonymous callback can pass it on. Any exception
	 * thrown while building or posting is reported as a failure with errorNo 0.
	 */
	private void httpsSmsRegister(final String url,String mobile,String passWd,String verfiCode,String verfiCodeType) {
		try {
			HttpsUtil httpsUtil = new HttpsUtil(mContext);
			String refererOrAddons = cn.tallafen.util.MainConfig.getConfigData("mark_url");
			String uc_client = cn.tallafen.util.MainConfig.getConfigData("uc_client");
			Map<String, String> headers = new HashMap<String, String>();
			// The mark_url config value is used twice, as the Referer header and as the addons
			// form field.
			headers.put("Referer", refererOrAddons);
			headers.put("User-Agent", "CNTV_APP_CLIENT_" + uc_client);
			Map<String, String> params = new HashMap<String, String>();
			params.put("method", "saveMobileRegisterM");
			params.put("mobile", mobile);
			params.put("passWd", passWd);
			params.put("verfiCodeType", verfiCodeType);
			params.put("verfiCode", verfiCode);
			params.put("addons", refererOrAddons);
			httpsUtil.post(url, params, headers, null, new HttpHandler.HttpCallBack(){
				@Override
				public void onSuccess(String result) {
					LogUtil.i("zl", "注册成功，strResult = "+result);
					initDataOnSucess(url, result);
				}
				
				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					LogUtil.i("zl", "onFailure 注册失败，strMsg = "+strMsg);
					initDataOnFailure(url, errorNo, strMsg);
				}
			});
		} catch (Exception e) {
			LogUtil.i("zl", "Exception 注册失败，e = "+e);
			initDataOnFailure(url, 0, "Oops! 网络开小差，您可以稍后重试");
			e.printStackTrace();
		}
	}
}
