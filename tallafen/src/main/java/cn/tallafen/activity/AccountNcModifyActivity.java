/*
 * Lets the user change their nickname and submit it to the user-center API. A button click hides
 * the keyboard and calls initializeData. That method strips spaces from the text and checks it
 * against a character set, a UTF-8 byte length and a leftover-character test. If all pass, it
 * shows a progress dialog and posts the request. The JSON reply is turned into a message for
 * mHandler: 1 shows a success dialog, 2 shows msgerr as a toast. The callbacks write pd and
 * msgerr, and the handler reads them afterwards on the main thread.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.util.Utils;

import cn.tallafen.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class AccountNcModifyActivity extends BaseActivity {
	private String url;
	// 昵称筐
	private EditText modify_nicheng;
	// 昵称按钮
	private Button btn_modify_nicheng;

	private LoginUserInfo userInfo;
	private SharedPreferences settings;
	private SharedPreferences cookie_config;
	private String userid;
	private Button modify_login;
	private Button modify_wjpassword;
	private String oldname;
	private Handler mHandler;
	private String errtype, msgerr;
	private int id;
	private FinalHttp httpRequest;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getmHeaderTitleBtn().setText(R.string.btn_modifyuser);
		// 显示返回标题栏
		showBackHeadBar();

		cookie_config = getSharedPreferences("cookie", Context.MODE_PRIVATE);
		Bundle bundle = getIntent().getExtras();
		userid = bundle.getString("userid");
		oldname = bundle.getString("oldname");
		modify_nicheng.setText(oldname);

		// Case 1 dismisses the progress dialog and opens a success dialog that only its OK view
		// closes, because outside touches are ignored. Case 2 dismisses it and toasts msgerr,
		// which each sender sets before sending.
		mHandler = new Handler() {

			@SuppressLint("WrongViewCast")
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					pd.dismiss();
					LayoutInflater inflaterPop = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					final View layoutPop = inflaterPop.inflate(
							R.layout.dialog_nc_modify, null, false);
					final Dialog updateNcDialog = new Dialog(
							AccountNcModifyActivity.this, R.style.VersionDialog);
					// The dialog takes 8/9 of the screen width in integer math, so 1080 px gives
					// 960 and 720 px gives 640.
					int screenWidth = Utils
							.getWidthPixels(AccountNcModifyActivity.this);
					updateNcDialog.setContentView(layoutPop,
							new ViewGroup.LayoutParams(screenWidth * 8 / 9,
									ViewGroup.LayoutParams.WRAP_CONTENT));
					updateNcDialog.setCanceledOnTouchOutside(false);
					TextView modify = (TextView) layoutPop
							.findViewById(R.id.alert_ok);
					modify.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							updateNcDialog.dismiss();
						}
					});

					updateNcDialog.show();
					break;
				case 2:
					pd.dismiss();
					alert(msgerr);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	protected void findViews() {
		super.findViews();
		modify_nicheng = (EditText) findViewById(R.id.account_edit_user);
		btn_modify_nicheng = (Button) findViewById(R.id.account_modify_wjpassword);
	};

	public void alert(String mess) {
		Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
	}

	protected void setListensers() {
		super.setListensers();
		btn_modify_nicheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden only when some view has focus, because the window token
				// comes from that focused view.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// 提交昵称修改
				initializeData();
			}
		});
	}

	// 只能是汉字数字字母下划线
	public boolean isName(String str) {
		// This accepts one or more ASCII letters, digits, underscores or CJK characters in
		// U+4E00–U+9FA5. An empty string fails because of the +, so "张三_a1" passes and "a-b"
		// fails.
		String regex = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	// 长度为2-10个汉字，或4-20个字母数字空格
	public boolean isNameLength(String str) {
		// Each branch must match the whole string on its own, so "张三" and "ab c1" pass, but a name
		// mixing Chinese and Latin characters matches neither.
		String regex = "([\u4e00-\u9fa5]{2,10})|([A-Za-z0-9 ]{4,20})";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	// utf-8字节长度为6 - 30
	public boolean isNameLength2(String str) {
		// Null or empty input is rejected before encoding.
		if ((null == str) || (str.length() == 0)) {
			return false;
		} else {
			try {
				// Chinese characters in the checked range take 3 UTF-8 bytes and ASCII characters
				// take 1. So 6–30 bytes means 2–10 Chinese or 6–30 ASCII characters: "张三" is 6
				// bytes and passes, "abc" is 3 and fails.
				int length = str.getBytes("UTF-8").length;
				if ((length >= 6) && (length <= 30)) {
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	// 这个方法里写送给服务器端处理的用户原始数据
	private void initializeData() {
		// 新fina请求
		if (httpRequest == null) {
			httpRequest = new FinalHttp();
		}
		// 用户昵称数据
		String nicheng = modify_nicheng.getText().toString().trim();
		// trim removes outer whitespace and replaceAll removes inner ASCII spaces, so "a b" is
		// validated and sent as "ab".
		nicheng = nicheng.replaceAll(" ", "");
		if (nicheng == null || "".equals(nicheng)) {
			alert("新昵称不能为空!");
		} else {
			Boolean nameValid = isName(nicheng);
			if (!nameValid) {
				alert("请按下面的要求输入！");
			} else {
				Boolean nameLengthValid = isNameLength2(nicheng);
				if (!nameLengthValid) {
					alert("长度为2-10个汉字(6-30个非汉字字符)");
				} else {
					// Runs of CJK characters, letters, digits, hyphens, underscores and whitespace
					// are removed. Any character left over means the name has characters outside
					// these classes.
					String nicheng_second = nicheng.replaceAll(
							"[\u4e00-\u9fa5]*[a-z]*[A-Z]*[0-9]*\\d*-*_*\\s*",
							"");
					if (nicheng_second.length() != 0) {
						alert("包含特殊字符！");
					} else {
						// The dialog cannot be closed with Back. Its cancel button only dismisses
						// it and does not stop the request.
						pd = new ProgressDialog(this);
						pd.setCancelable(false);
						pd.setTitle(R.string.remove_cache_tip);
						pd.setMessage(getResources().getString(
								R.string.submit_running));
						pd.setButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								pd.dismiss();
							}

						});
						pd.show();
						// mark_url becomes the Referer, and uc_client is both the client parameter
						// and the User-Agent suffix. The Cookie header is the stored verifycode,
						// or "" if none is stored.
						final String addons = app.getMainConfig().get(
								"mark_url");
						String uc_client = app.getMainConfig().get(
								"uc_client");
						// 新增数据请求
						AjaxParams params = new AjaxParams();
						params.put("client", uc_client); // 客户端识别字段
						params.put("method", "user.alterNickName"); // 接口方法
						params.put("userid", userid); // 用户ID
						params.put("nickname", nicheng);
						finalHttp.addHeader("Referer", addons);
						finalHttp.addHeader("User-Agent", "CNTV_APP_CLIENT_"
								+ uc_client);
						finalHttp.addHeader("Cookie",
								cookie_config.getString("verifycode", ""));

						String url = app.getMainConfig().get(
								"newuser_center_api_url");

						// 发出请求
						finalHttp.post(url, params,
								new AjaxCallBack<String>() {
									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(String t) {
										try {
											JSONObject jsonbject = null;
											jsonbject = new JSONObject(t);
											// A code of "0" means success; any other code copies
											// the server's error text into msgerr before message 2
											// is sent.
											if (jsonbject.getString("code")
													.equals("0")) {
												Message msg = new Message();
												msg.what = 1;
												mHandler.sendMessage(msg);
											} else {
												msgerr = jsonbject
														.getString("error");
												Message msg = new Message();
												msg.what = 2;
												mHandler.sendMessage(msg);
											}
										} catch (Exception e) {
											// A body that is not JSON, or lacks "code", is shown
											// as a failed submit.
											e.printStackTrace();
											msgerr = "提交失败，请稍后重试!";
											Message msg = new Message();
											msg.what = 2;
											mHandler.sendMessage(msg);
										}
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										LogUtil.i("zl", "onFailure() strMsg = "
												+ strMsg + ",Throwable = " + t);
										// A network failure uses the same retry message as an
										// unparsable reply.
										msgerr = "提交失败，请稍后重试!";
										Message msg = new Message();
										msg.what = 2;
										mHandler.sendMessage(msg);
									}
								});

					}
				}
			}
		}
	}

	// 得到昵称修改页面的布局文件
	protected int setContentView() {
		return R.layout.activity_nicheng_modify;
	}

	/**
	 * An errtype of "0" sends message 1 and "-1" sends message 2 with the server's msg. Any other
	 * errtype sends nothing, which leaves the progress dialog showing.
	 */
	protected void initDataOnSucess(String url, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			errtype = jsonObject.getString("errtype");
			if (errtype.equals("0")) {
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			} else if (errtype.equals("-1")) {
				msgerr = jsonObject.getString("msg");
				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}

		} catch (Exception e) {
			// On a parse failure the progress dialog is dismissed directly, without a toast.
			e.printStackTrace();
			pd.dismiss();
		}
	}
	
	protected void initDataOnFailure(String url, int errorNo, String strMsg){
		// The check skips the dismiss when no progress dialog was created or it is already closed.
		if(pd!=null&&pd.isShowing()){
			pd.dismiss();
		}
	}
}
