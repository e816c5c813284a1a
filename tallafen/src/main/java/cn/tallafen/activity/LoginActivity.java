package cn.tallafen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the account sign-in screen (a sign-in service, which is not rebuilt): it says that
 * sign-in is not available here; back closes it and the user stays signed out.
 */
public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText("登录服务暂不可用");
		setContentView(text);
	}
}
