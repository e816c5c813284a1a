/*
 * Shows a shake screen that, on a detected shake, vibrates, plays a tilt animation, shows a
 * loading text and, two seconds later, opens WebActivityLocation with a built Item and closes
 * itself. ShakeDetector listens only between onResume and onPause, and a detector that cannot
 * start makes a dialog close the screen. The delay runs through a static Handler that holds the
 * activity weakly and forwards the message to the activity's handleMessage. If GPS is off at
 * creation, a dialog offers to open the location settings.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.ShakeDetector;
import cn.tallafen.util.Utils;

import java.lang.ref.WeakReference;

/**
 *    摇一摇进入历史页面
 */
public class ShakeHistoryActivity extends BaseSwipeBackActivity {
	private LinearLayout mLlRoot;
	private ImageView mIvShakeGesture;

	private TextView mTvShakeMessage1;

	private TextView mTvShakeMessage2;

	// 摇一摇相关
	private ShakeDetector mShakeDetector;
	private Vibrator mVibrator;
	private ShakeHandler mShakeHandler = new ShakeHandler(this);
	private static final int MSG_SHAKE_COMPLETE = 0;
	/**
	 * Delay in milliseconds between a shake and the page opening.
	 */
	private static final int SHAKE_LOADING_TIME = 2000;

	
	// 跳转到系统GPS位置设置页面
	private void goToGpsSettings() {
		try {
			// If the device has no location settings screen, the catch opens the general settings
			// screen instead; both use request code 0.
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException ex) {
			// The Android SDK doc says that the location settings activity
			// may not be found. In that case show the general settings.

			// General settings activity
			ex.printStackTrace();
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivityForResult(intent, 0);
		}
	}
	
	private void dialogToLocation() {
		// Only the agree button gets a listener here, and it opens the settings.
		DialogUtil.showDialog(this, R.string.location_dialog_content, "同意", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToGpsSettings();
			}
		});
	}
	
	
	/**
	 * Being static, the handler holds no hidden reference to the activity, and the WeakReference
	 * lets the activity be collected while a delayed message waits.
	 */
	private static class ShakeHandler extends Handler {

		private WeakReference<Object> mReference;

		public ShakeHandler(Object t) {
			mReference = new WeakReference<Object>(t);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			Object object = mReference.get();
			((ShakeHistoryActivity) object).handleMessage(msg);
		}

	}

	/**
	 * Builds an Item with an empty ID, the location_shake_flag type and a fixed title. Its detail
	 * URL is the kangzhan70_url entry of the main config, set only when both app and config exist.
	 */
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case MSG_SHAKE_COMPLETE:
			Item item = new Item();
			item.setItemID("");
			item.setItemType("location_shake_flag");
			item.setItemTitle("【抗战日历】历史渐行渐远 但记忆应该保鲜");
			if(app!=null && app.getMainConfig()!=null){
				item.setDetailUrl(app.getMainConfig().get("kangzhan70_url"));
			}
			Intent intent = new Intent(mContext, WebActivityLocation.class);
			intent.putExtra(Item.class.getName(), item);
			startActivity(intent);
			// Finishing removes the shake screen from the back stack, so going back from the web
			// page skips it.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_stay);
			break;

		default:
			break;
		}
	}

	@Override
	protected int setContentView() {
		return R.layout.shake_history_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onResume, which calls start on mShakeDetector.
		initializeData();
		
		if(!Utils.gPSIsOPen(mContext)){
			dialogToLocation();
		}
	}

	private void initializeData() {
		// 初始化摇一摇的振动及侦听器
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mShakeDetector = new ShakeDetector(mContext);
		mShakeDetector.registerOnShakeListener(new ShakeDetector.OnShakeListener() {

			@Override
			public void onShake() {
				mVibrator.vibrate(500);// 振动500ms
				animShakeGesture();
				mTvShakeMessage1.setText("loading......");
				mTvShakeMessage2.setText(R.string.event_history_message2);
				// Removing before sending restarts the timer on repeated shakes, so there is one
				// navigation: shakes at 0 s and 1.5 s open the page at 3.5 s.
				mShakeHandler.removeMessages(MSG_SHAKE_COMPLETE);
				mShakeHandler.sendEmptyMessageDelayed(MSG_SHAKE_COMPLETE,
						SHAKE_LOADING_TIME);
			}

		});
	}

	@Override
	protected void findViews() {

		super.findViews();

		mLlRoot = (LinearLayout) findViewById(R.id.ll_root_shake_test);
		mIvShakeGesture = (ImageView) findViewById(R.id.iv_shake_gesture);
		mTvShakeMessage1 = (TextView) findViewById(R.id.tv_shake_message1);
		mTvShakeMessage2 = (TextView) findViewById(R.id.tv_shake_message2);

	}

	/**
	 * 播放手机晃动的动画
	 */
	private void animShakeGesture() {

		// Rotates 0 to -35 degrees about the view's left-bottom corner (pivot x 0, y 1.0 of its
		// own size) for 350 ms.
		RotateAnimation animation = new RotateAnimation(0.0f, -35.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 1.0f);

		animation.setDuration(350);

		mIvShakeGesture.startAnimation(animation);

	}

	@Override
	protected void setListensers() {
		super.setListensers();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Resets the prompt texts each time, undoing the loading text a previous shake left
		// behind.
		mTvShakeMessage1.setText("摇一摇");
		mTvShakeMessage2.setText(R.string.event_history_message1);

		// start returns false when the device cannot detect shakes.
		boolean supportSensor = mShakeDetector.start();// 开始监听重力感应

		if (!supportSensor) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示")
					.setMessage("您的手机不支持摇一摇功能!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
							finish();

						}
					});
			builder.create().show();

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping here means no shake is handled while the screen is not in front.
		mShakeDetector.stop();// 停止监听重力感应
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending shake message so no page opens after destroy.
		mShakeHandler.removeMessages(MSG_SHAKE_COMPLETE);
	}

}
