/*
 * Screen for a user who is not logged in, offering buttons that open the login and the email
 * registration activities. onCreate looks up both buttons and then attaches their listeners. The
 * data callbacks are empty.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;

public class MyAccountNotLoginActivity extends BaseActivity {
	private Button btn_zhuce;
	private Button btn_denglu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setListensers, which calls setOnClickListener on the buttons this
		// finds.
		findViews();
		setListensers();
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		
		// btn_denglu opens LoginActivity and btn_zhuce opens EmailRegisteredActivity, both
		// with the same fade and push_right_out transition.
		btn_denglu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAccountNotLoginActivity.this, LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fade, R.anim.push_right_out);
			}
		});
		btn_zhuce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAccountNotLoginActivity.this, EmailRegisteredActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fade, R.anim.push_right_out);
			}
		});
		
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		btn_zhuce=(Button)findViewById(R.id.account_zhuce);
		btn_denglu=(Button)findViewById(R.id.denglu);
	}
	@Override
	protected int setContentView() {
		
		return R.layout.activity_myaccount_notlogin;
	}
	/**
	 * Both BaseActivity data callbacks are left empty, so a load result or failure changes nothing
	 * on this screen.
	 */
	@Override
	protected void initDataOnSucess(String url, String result) {
	}	
	/* 请求失败时，要进行的数据初始化操作
	 */
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {

	}
}
