/*
 * Feedback screen. When a network is connected and the remote config is enabled, it fetches
 * feedback categories from the configured "feedbackNewTypeUrl", and initDataOnSucess fills a grid
 * adapter with them. Pressing submit runs doSubmit, which checks in turn for a chosen category,
 * the content length, a required legal email and an optional legal mobile number.
 * submitFeedbackData then posts the form together with user, device and app fields. The
 * isSubmitComplete flag is shared between the submit path and the HTTP callbacks so that only one
 * post is pending at a time. A success dialog clears the form and the category selection.
 */
package cn.tallafen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.FbTypeAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.FbType;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.UnScrollableGridView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseSwipeBackActivity implements View.OnClickListener {


	EditText etContact;
	private EditText etEmail;
	Button btnSubmit;
	EditText etContent;
	private SharedPreferences sp ;
	/**
	 * 是否已经提交完成
	 */
	protected boolean isSubmitComplete = true;

	/**
	 * Created on the first category load and reused afterwards. While it is null, doSubmit treats
	 * the form as having no category chosen.
	 */
	private FbTypeAdapter typeAdapter;

	private UnScrollableGridView gvType;

	/**
	 * Latest parsed category list. submitFeedbackData indexes it with the adapter's selected
	 * position, so it must stay in step with the adapter's data.
	 */
	private List<FbType> fbTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getmHeaderTitleBtn().setText(R.string.feedback_title);
		showBackHeadBar();

		// Categories load only when a network is connected and the config is enabled. With no
		// network, the loading layout is shown in its failed state, and doRefreshData handles the
		// retry.
		if (isNetworkAvailable(this)) {
			if (MainConfig.isEnable()) {
				String url = MainConfig.getConfigData("feedbackNewTypeUrl");
				initData(url);
			}
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			setTextLoadingFailed();
			Toast.makeText(getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Repeats the onCreate loading logic when the user retries from the failed loading state.
	 */
	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		if (isNetworkAvailable(this)) {
			if (MainConfig.isEnable()) {
				String url = MainConfig.getConfigData("feedbackNewTypeUrl");
				initData(url);
			}
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			setTextLoadingFailed();
			Toast.makeText(getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected int setContentView() {
		return R.layout.settings_feedback_view;
	}

	@Override
	protected void findViews() {
		super.findViews();
		sp= this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		etContent = (EditText) findViewById(R.id.et_feedback_content);
		etContact = (EditText) findViewById(R.id.et_feedback_contact);
		etEmail = (EditText) findViewById(R.id.et_feedback_email);
		// The hint is built from HTML so that the required marker appears in red after the prompt
		// text.
		String html = "<html><body>"
				+ "<font>请输入邮箱</font>"
				+"<font color=\"#c73b3b\">（必填）</font>"
				+ "</body></html>";
		etEmail.setHint(Html.fromHtml(html));
		btnSubmit = (Button) findViewById(R.id.btn_feedback_submit);
		gvType = (UnScrollableGridView) findViewById(R.id.gv_question_type);
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager or an
	 * empty network list gives false.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取网络连接管理的对象
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			if (networkInfo != null && networkInfo.length > 0) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Expects a JSON object whose "data" field holds the category list. Any parse failure is only
	 * printed, and the grid keeps its previous contents.
	 */
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
			fbTypes = ParseUtil.parseDataToCollection(jsonObj, "data", FbType.class);
			// The first result creates and attaches the adapter. Later results replace its data in
			// place, so the grid keeps the same adapter.
			if (typeAdapter == null) {
				typeAdapter = new FbTypeAdapter(mContext, fbTypes);
				gvType.setAdapter(typeAdapter);
			} else {
				typeAdapter.setData(fbTypes);
				typeAdapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_feedback_submit:
			doSubmit();
			// The event is recorded on every press, whether or not the checks in doSubmit let the
			// post go out.
			MobileAppTracker.trackEvent("提交", "", "我",
					15, "", "意见反馈", this);
			break;
		}
	}

	/**
	 * Accepts content of 20 to 1000 bytes in GBK, where a Chinese character takes two bytes, so
	 * the range is 10 to 500 Chinese characters. For example, 15 characters are 30 bytes and pass,
	 * while 8 characters are 16 bytes and fail. If GBK is unsupported, the check falls back to 10
	 * to 500 characters by length. Null or empty content gives false.
	 */
	public boolean isNameLength(String feedbackContent) {

			boolean isNameLength = false;
			try {
				if (feedbackContent != null && (feedbackContent.length() != 0)) {

					int len = feedbackContent.getBytes("GBK").length;
					if (len >= 20 && len <= 1000) {
						isNameLength = true;
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				if(feedbackContent.length()>=10&&feedbackContent.length()<=500)
					isNameLength=true;
			}
			return isNameLength;
	}


	private void doSubmit() {
		// All spaces are removed before the length check, so "a b" counts as "ab". This stripped
		// text is also the content that gets posted.
		String feedbackContent = etContent.getText().toString().trim().replaceAll(" ", "");
		Boolean isNameLength = isNameLength(feedbackContent);
		// 联系方式
		String feedbackContact = etContact.getText().toString().trim();
		// 邮件
		String feedbackEmail = etEmail.getText().toString().trim();
		// Submitting stops here when no category is selected. Passing this check also means
		// typeAdapter is non-null and the position is usable when submitFeedbackData reads it.
		if (typeAdapter == null || typeAdapter.getSelectedPosition() == -1) {
			Toast.makeText(this, R.string.feedback_type_null, Toast.LENGTH_SHORT).show();
			return;
		}
		// 问题内容校验
		if (feedbackContent == null || "".equals(feedbackContent)) {
			Toast.makeText(this, R.string.feedback_content_null, Toast.LENGTH_SHORT).show();
			etContent.requestFocus();
			return;
		}
		// 内容长度校验
		if (! isNameLength) {
			Toast.makeText(this, "意见反馈内容长度为10-500个汉字", Toast.LENGTH_SHORT).show();
			etContent.requestFocus();
			return;
		}

		// 如果联系方式和邮箱都为空
		if (TextUtils.isEmpty(feedbackContact) && TextUtils.isEmpty(feedbackEmail)) {
			Toast.makeText(this, "请填写邮箱！", Toast.LENGTH_SHORT).show();
			etEmail.requestFocus();
			return;
		}

		if(TextUtils.isEmpty(feedbackEmail)) {
			Toast.makeText(this, "请填写邮箱！", Toast.LENGTH_SHORT).show();
			etEmail.requestFocus();
			return;
		}

		// Once the email is legal, a mobile number is optional, but if one is entered it must be
		// legal.
		if (!TextUtils.isEmpty(feedbackEmail) && StringTools.isLegalEmail(feedbackEmail)) {
			// 邮箱不为空 且邮箱格式正确 此时，选择是否填写手机号。 如果手机号不为空，则校验手机号
			if (!TextUtils.isEmpty(feedbackContact) && !StringTools.isLegalMobilephone(feedbackContact)) {
				Toast.makeText(this, R.string.feedback_contact_error, Toast.LENGTH_SHORT).show();
				etContact.requestFocus();
				return;
			}
		}
		// 如果邮箱不为空，则校验邮箱
		if (!TextUtils.isEmpty(feedbackEmail)) {
			if (!StringTools.isLegalEmail(feedbackEmail)) {
				Toast.makeText(this, R.string.feedback_email_error, Toast.LENGTH_SHORT).show();
				etEmail.requestFocus();
				return;
			}
		}
		submitFeedbackData(feedbackContent, feedbackContact, feedbackEmail);
	}
	/**
	 * Returns at once while an earlier post is still pending. The flag goes back to true only in
	 * onSuccess or onFailure.
	 */
	private void submitFeedbackData(String feedbackContent, String feedbackContact, String feedbackEmail) {
		if (!isSubmitComplete) {
			return;
		}
		isSubmitComplete = false;
		String feedbackUrl = MainConfig.getConfigData("feedbackNewUrl");
		AjaxParams params = new AjaxParams();
		LoginUserInfo loginUserInfo = UserUtil.getLoginUserInfo();
		// A guest post sends empty userId and userName values instead of leaving the keys out.
		if (loginUserInfo != null) {
			params.put("userId", loginUserInfo.getUserid());
			params.put("userName", loginUserInfo.getNickname());
		} else {
			params.put("userId", "");
			params.put("userName", "");
		}
		String simName = BaseUtil.getSIMOperatorName(mContext);
		if (simName != null) {
			params.put("mno", simName);
		} else {
			params.put("mno", "");
		}
		params.put("content", feedbackContent);
		params.put("tel", feedbackContact);
		params.put("email", feedbackEmail);
		// Fixed identifiers are sent with every post. Only the feedbackId below varies, taken from
		// the category selected in fbTypes.
		params.put("versionId", "13");
		params.put("productId", "6");
		params.put("terminalId", "2");
		params.put("sourceId", "6");
		params.put("feedbackId", fbTypes.get(typeAdapter.getSelectedPosition()).getId());
		params.put("category", "1");
		params.put("appVersion", Utils.getAppVersion(this,""));
		params.put("appSystem", "android"+Build.VERSION.RELEASE);
		params.put("phoneSystem", "android");
		params.put("phoneModel", Build.MODEL);

		finalHttp.post(feedbackUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				isSubmitComplete = true;
				if (result != null && !"".equals(result.trim())) {
					try {
						JSONObject jsonObj = new JSONObject(result);
						// The server signals success with code "0". Any other code shows the
						// server's "desc" text to the user.
						if ("0".equals(jsonObj.getString("code"))) {
							String msg = "您的反馈已提交成功，我们会认真处理，如有需要我们会与您联系，感谢您的支持！";
							// Confirming the dialog clears all three fields, resets the category
							// selection to -1 and hides the keyboard, so the next submit starts
							// from an empty form.
							DialogUtil.showOnlyConfirm(mContext, msg, "确定", new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										etContact.setText("");
										etEmail.setText("");
										etContent.setText("");
										etContent.requestFocus(); // 获取焦点
										typeAdapter.setData(fbTypes);
										typeAdapter.setmSelectedPosition(-1);
										typeAdapter.notifyDataSetChanged();
										hideSoftInputFromWindow();
									}
							});
						} else {
							String errMsg = jsonObj.getString("desc");
							Toast.makeText(FeedBackActivity.this, errMsg, Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(FeedBackActivity.this, R.string.feedback_submit_fail, Toast.LENGTH_SHORT).show();
						Log.e("FeedBackActivity", "解析出错");
					}
				} else {
					// An empty or blank response body is treated as a failed submit.
					Toast.makeText(FeedBackActivity.this, R.string.feedback_submit_fail, Toast.LENGTH_SHORT).show();
					Log.i("FeedBackActivity", "服务器返回数据为空");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				isSubmitComplete = true;
				Toast.makeText(FeedBackActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Hides the keyboard only when some view has focus, because the window token comes from that
	 * view.
	 */
	private void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * Dialog built from the alertdialog layout. It is shown as soon as it is constructed, and
	 * buttons are added to its buttonLayout.
	 */
	class AlertDialog {
		Context context;
		android.app.AlertDialog ad;
		TextView titleView;
		TextView messageView;
		LinearLayout buttonLayout;

		public AlertDialog(Context context) {
			this.context = context;
			ad = new android.app.AlertDialog.Builder(context).create();
			// The dialog is shown before its window content is replaced, because AlertDialog
			// builds its window when it is shown.
			ad.show();
			Window window = ad.getWindow();
			window.setContentView(R.layout.alertdialog);
			buttonLayout = (LinearLayout) window.findViewById(R.id.buttonLayout);
		}

		public void setTitle(int title_text) {
			titleView.setText(title_text);
		}

		public void setTitle(String title_text) {
			titleView.setText(title_text);
		}

		public void setMessage(int message_text) {
			messageView.setText(message_text);
		}

		public void setMessage(String message_text) {
			messageView.setText(message_text);
		}

		/**
		 * Each call appends one more white-text button to buttonLayout, so two calls give two
		 * buttons.
		 */
		public void setPositiveButton(String button_text, android.view.View.OnClickListener click) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Button button = new Button(context);
			button.setLayoutParams(layoutParams);
			button.setText(button_text);
			button.setTextColor(Color.WHITE);
			button.setTextSize(16f);
			button.setBackgroundResource(R.drawable.login_android);
			button.setOnClickListener(click);
			buttonLayout.addView(button);
		}

		public void dismiss() {
			ad.dismiss();
		}
	}

	/**
	 * True only when the whole string is digits, and null or blank gives false. Matching runs on
	 * the untrimmed string, so " 12" gives false while "123" gives true.
	 */
	public boolean isAllDigit(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		if (str == null || (str.trim().length() == 0)) {
			return false;
		} else {
			return pattern.matcher(str).matches();
		}
	}

	/**
	 * Pause and resume report this page to NeuService under the same label, so the two calls stay
	 * paired.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		NeuService.onPause(mContext, "意见反馈");
	}

	@Override
	protected void onResume() {
		super.onResume();
		NeuService.onResume(mContext, "意见反馈");
	}
}
