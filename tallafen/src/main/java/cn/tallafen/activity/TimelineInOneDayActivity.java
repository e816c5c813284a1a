/*
 * Hosts TimeLineInOneDayFragment to show one day's timeline for a time given in milliseconds. skip
 * starts this screen with REQUEST_MILLS. onCreate reads that value before the base class sets up
 * views. findViews creates the fragment, hands it the time and commits it into R.id.container.
 * onPostCreate then tells the fragment to load its data.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.fragment.TimeLineInOneDayFragment;

/**
 * 时间轴直播界面
 * 
 */
public class TimelineInOneDayActivity extends BaseActivity {
	/**
	 * 传递请求时间
	 */
	public static final String REQUEST_MILLS = "request_mills";

	TimeLineInOneDayFragment frag;
	private long requestMills;

	@Override
	protected int setContentView() {
		return R.layout.activity_timelineonday;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If the extra is missing, the current time is used, so the fragment shows today.
		requestMills = getIntent().getLongExtra(REQUEST_MILLS,
				System.currentTimeMillis());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViews() {
		super.findViews();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		frag = (TimeLineInOneDayFragment) Fragment.instantiate(mContext, TimeLineInOneDayFragment.class.getName(), null);
		frag.setPubTimeMills(requestMills);
		ft.replace(R.id.container, frag, null);
		ft.commit();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// frag is created in findViews, and loading waits until onCreate has completed.
		frag.loadData();
	}

	/**
	 * Convenience launcher that puts mills under REQUEST_MILLS. A context that is not an Activity
	 * would need FLAG_ACTIVITY_NEW_TASK for startActivity.
	 */
	public static void skip(Context context, long mills) {
		Intent intent = new Intent(context, TimelineInOneDayActivity.class);
		intent.putExtra(REQUEST_MILLS, mills);
		context.startActivity(intent);
	}
}
