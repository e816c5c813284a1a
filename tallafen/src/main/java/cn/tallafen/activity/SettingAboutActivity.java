/*
 * About screen that shows the app version; five quick taps on the app icon open a dialog with the
 * channel value, and pause and resume are reported to NeuService under the page name "关于".
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.Utils;

import com.neusoft.sdk.NeuService;

public class SettingAboutActivity extends BaseSwipeBackActivity {
	private TextView tvAbout;
	private TextView tvAppVersion;
	private ImageView ivAppIcon;
	/**
	 * Time of the previous icon tap in milliseconds, 0 before the first tap.
	 */
	private long mLastClickTime;
	private int mClickCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getmHeaderTitleBtn().setText(R.string.setting_about);
		showBackHeadBar();
		tvAppVersion.setText(Utils.getAppVersion(this, getResources().getString(R.string.setting_about_version)));
	}

	@Override
	protected int setContentView() {
		return R.layout.setting_about_view;
	}

	@Override
	protected void findViews() {
		super.findViews();
		tvAbout = (TextView) findViewById(R.id.tv_cntv_about);
		tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
		ivAppIcon = (ImageView) findViewById(R.id.iv_setting_appicon);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// 连续点击logo五次弹窗显示渠道号信息
		ivAppIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap extends the streak if it is the first one or comes under 1000 ms after the
				// previous tap; a longer gap starts over at 1. Taps at 0, 400, 800, 1200 and 1600
				// ms reach 5 and open the dialog.
				if (mLastClickTime == 0 || System.currentTimeMillis() - mLastClickTime < 1000) {
					mClickCount++;
				} else {
					// reset event count
					mClickCount = 1;
				}
				mLastClickTime = System.currentTimeMillis();
				LogUtil.i("zl", "mClickCount = " + mClickCount);
				final int clickCount = 5;
				if (mClickCount == clickCount) {
					// Starts the count over, so five more quick taps are needed to show the dialog
					// again.
					mClickCount = 0;
					// 打开弹窗
					String channel = Utils.getChannelValue(mContext, "GRIDSUMTRACKER_CHANNEL");
					new AlertDialog.Builder(mContext).setTitle("渠道号").setMessage(channel).setCancelable(false)
							.setNegativeButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss(); // 消去对话框
								}
							}).show();
				}
			}
		});
	}

	// 当Activity暂停时调用
	@Override
	protected void onPause() {
		super.onPause();
		NeuService.onPause(mContext, "关于");
	}

	// 当Activity获得焦点时调用
	@Override
	protected void onResume() {
		super.onResume();
		NeuService.onResume(mContext, "关于");
	}

}
