package cn.tallafen.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.fragment.SuperProgramFragment;

/**
 * 王牌栏目界面：承载 SuperProgramFragment
 */
public class SuperProgramActivity extends BaseActivity {

	@Override
	protected int setContentView() {
		return R.layout.activity_timelineonday;
	}

	@Override
	protected void findViews() {
		super.findViews();
		showBackHeadBar();
		getmHeaderTitleBtn().setText(R.string.super_program);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, Fragment.instantiate(mContext, SuperProgramFragment.class.getName(), null))
				.commit();
	}

	public static void skip(Activity activity) {
		activity.startActivity(new Intent(activity, SuperProgramActivity.class));
	}
}
