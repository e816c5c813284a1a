package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tallafen.R;
import cn.tallafen.util.QQLoginUtils;
import cn.tallafen.util.SinaLoginUtils;

/**
 * 登录页：用 QQ 或微博账号登录（QQLoginUtils、SinaLoginUtils 向本站换取登录态，成功后进入
 * LoginSuccessActivity）。showLoginInfo 为 true 时显示登录后能做什么的说明。
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		findViewById(R.id.tv_login_info).setVisibility(
				getIntent().getBooleanExtra("showLoginInfo", false) ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_login_qq).setOnClickListener(this);
		findViewById(R.id.btn_login_sina).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_qq:
			QQLoginUtils.getInstance().login(this, null);
			break;
		case R.id.btn_login_sina:
			SinaLoginUtils.getInstance().login(this, null);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		QQLoginUtils.getInstance().handleLoginData(requestCode, resultCode, data);
		SinaLoginUtils.getInstance().handleLoginData(requestCode, resultCode, data);
	}
}
