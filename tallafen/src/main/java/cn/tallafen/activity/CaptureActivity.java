/*
 * Hosts the QR code scanning screen: onCreate sets the header title and adds a CaptureFragment
 * into the ll_capture_root container. The hardware camera key is swallowed, and onResume and
 * onPause report the page to NeuService under one shared page name.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.util.FragUtils;

import com.neusoft.sdk.NeuService;

import zxing.camera.CaptureFragment;

/**
 * 二维码扫描界面 Activity
 *
 */
public class CaptureActivity extends BaseSwipeBackActivity {
	
	@Override
	protected int setContentView() {
		return R.layout.activity_capture;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getmHeaderTitleBtn().setText(R.string.setting_scan);
		
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		CaptureFragment fragment = CaptureFragment.newInstance();
		FragUtils.add(t,R.id.ll_capture_root, fragment).commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_CAMERA){
			// Returning true consumes the camera key, so it is not passed on to default handling
			// while the scanner is open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		NeuService.onResume(mContext,"扫一扫");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same page name as onResume, so both calls refer to one page.
		NeuService.onPause(mContext,"扫一扫");
	}
}
