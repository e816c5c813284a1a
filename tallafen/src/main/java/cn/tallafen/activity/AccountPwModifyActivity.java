/*
 * Takes a new password from one text field and hands it to the phone's messaging app as a
 * prefilled SMS instead of sending it over the network. The submit listener strips everything
 * except ASCII letters and digits. getHaoduan then picks the destination number from the SIM
 * provider name, and sendSMS builds the compose intent. findViews must run before setListensers,
 * because the listener reads edit_password and is attached to btn_modefypw_submit. The base
 * class's network callbacks are left empty.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.util.SIMCardInfo;

import java.util.regex.Pattern;

/**
 * 本app的修改密码页面
 * 
 */
public class AccountPwModifyActivity extends BaseActivity {
	private EditText edit_password;

	private Button btn_modefypw_submit;

	/**
	 * Destination numbers for the SMS. getHaoduan chooses one of these two by the provider name.
	 */
	private String yidong = "10600000000";
	private String liantong = "10600000001";

	@Override
	protected int setContentView() {
		return R.layout.activity_password_modify;
	}

	@Override
	protected void initDataOnSucess(String url, String result) {

	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getmHeaderTitleBtn().setText(R.string.wangji_password);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		btn_modefypw_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A field with no ASCII letters or digits is rejected, since filtering below
				// would leave an empty password.
				if (edit_password.getText().toString().replaceAll("[^a-zA-Z0-9]", "").equals("")) {
					Dialog alertDialog = new AlertDialog.Builder(
							AccountPwModifyActivity.this).setTitle("提示")
							.setMessage("请输入要更新的密码！")
							.setPositiveButton("确定", null).create();
					alertDialog.show();
				} else {
					String temp_password = edit_password.getText().toString();

					// 只保留字母和数字
					String regEx = "[^a-zA-Z0-9]";
					Pattern p = Pattern.compile(regEx);
					// For example "ab c-12" becomes "abc12". After this filter no whitespace is
					// left for trim to remove.
					temp_password = p.matcher(temp_password).replaceAll("")
							.trim();

					getHaoduan(temp_password);
				}
			}
		});
	}

	@Override
	protected void findViews() {
		super.findViews();
		edit_password = (EditText) findViewById(R.id.account_edit_newpassword);
		btn_modefypw_submit = (Button) findViewById(R.id.btn_modefypw_submit);

	}

	// 按运营商选择短信号码
	protected void getHaoduan(String password) {
		SIMCardInfo siminfo = new SIMCardInfo(this);
		System.out.println(siminfo.getProvidersName());
		// The provider name is compared with three exact strings, and the second and third both
		// map to liantong. A name that matches none of them composes no SMS, so the click shows
		// nothing.
		if (siminfo.getProvidersName().equals("中国移动")) {
			sendSMS(yidong, password);
		} else if (siminfo.getProvidersName().equals("中国联通")) {
			sendSMS(liantong, password);
		} else if (siminfo.getProvidersName().equals("中国电信")) {
			sendSMS(liantong, password);
		}
	}

	private void sendSMS(String str, String password) {
		// The bare smsto: URI with the mms-sms type opens a composer whose address and sms_body
		// extras are prefilled, so the body reads "pw " plus the filtered password and the user
		// still has to send it.
		Uri smsToUri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
		sendIntent.putExtra("address", str);
		sendIntent.putExtra("sms_body", "pw " + password);
		sendIntent.setType("vnd.android-dir/mms-sms");
		startActivityForResult(sendIntent, 1002);
	}
}
