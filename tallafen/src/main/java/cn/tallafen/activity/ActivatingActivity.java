/*
 * Shows an address passed in by the previous screen and, when the button is tapped, opens the
 * matching webmail site in a browser through an ACTION_VIEW intent, then closes itself. onCreate
 * reads the address from the extras, setListensers wires the button to toMail, and toMail picks
 * the site from the marker after the @ sign.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;

/**
 * 邮箱链接功能界面
 *
 */
public class ActivatingActivity extends BaseActivity {
	private String temp_phone;
	private TextView reg_url;
	private Button to_emial;
	private View.OnClickListener mListener;
	/**
	 * Web address chosen by toMail for the current address; it is reassigned on every tap.
	 */
	private Uri temp_substr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Expects the intent to carry extras with this key; toMail later calls indexOf on the
		// value, so it must not be null.
		temp_phone = bundle.getString("temp_phone");
		reg_url.setText(temp_phone);
		
	}

	@Override
	protected void findViews() {
		super.findViews();
		reg_url = (TextView) findViewById(R.id.reg_url);
		to_emial = (Button) findViewById(R.id.to_emial);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_activating;
	}
	
	public void alert(String pPString){
		Toast.makeText(this, pPString, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		mListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if(id == R.id.to_emial){
					
					toMail();
					
				}				
			}
			
		};

		to_emial.setOnClickListener(mListener);
	}
	
	protected void toMail(){
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		
		if(temp_phone.indexOf("@163")>0)
		{temp_substr = Uri.parse("http://mail.163.com");}
		else if(temp_phone.indexOf("@126")>0)
		{temp_substr = Uri.parse("http://www.126.com");}
		else if(temp_phone.indexOf("@yeah")>0)
		{temp_substr = Uri.parse("http://www.yeah.net");}
		else if(temp_phone.indexOf("@sohu")>0)
		{temp_substr = Uri.parse("http://mail.sohu.com/");}
		else if(temp_phone.indexOf("@sina")>0)
		{temp_substr = Uri.parse("http://mail.sina.com.cn");}
		else if(temp_phone.indexOf("@aliyun")>0)
		{temp_substr = Uri.parse("http://mail.aliyun.com/");}
		else if(temp_phone.indexOf("@tom")>0)
		{temp_substr = Uri.parse("http://web.mail.tom.com/");}
		else if(temp_phone.indexOf("@qq")>0)
		{temp_substr = Uri.parse("http://mail.qq.com");}
		else if(temp_phone.indexOf("@gmail")>0)
		{temp_substr = Uri.parse("http://gmail.google.com/");}
		else if(temp_phone.indexOf("@139")>0)
		{temp_substr = Uri.parse("http://mail.10086.cn/");}
		else if(temp_phone.indexOf("@189")>0)
		{temp_substr = Uri.parse("http://webmail1.189.cn/webmail/");}
		else if(temp_phone.indexOf("@wo")>0)
		{temp_substr = Uri.parse("http://mail.wo.com.cn/mail/login.action");}
		
		else if(temp_phone.indexOf("@21cn")>0)
		{temp_substr = Uri.parse("http://mail.21cn.com");}
		else if(temp_phone.indexOf("@263")>0)
		{temp_substr = Uri.parse("http://www.263.net");}
		else if(temp_phone.indexOf("@hotmail")>0)
		{temp_substr = Uri.parse("https://login.live.com");}
		else {temp_substr = Uri.parse("http://www.portal.example");}
		
		
		intent.setData(temp_substr);
		startActivity(intent);
		// The activity finishes right after launching the browser, so coming back does not return
		// to this screen; the next line sets the animation for that exit.
		finish();
		overridePendingTransition(R.anim.fade, R.anim.push_right_out);
	}
}
