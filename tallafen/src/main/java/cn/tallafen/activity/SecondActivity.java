/*
 * A BaseActivity subclass that supplies second_layout as its content, stores the launch intent
 * during findViews, and prints a line to standard output from each hook it overrides. Both data
 * callbacks are empty, so any result or failure leaves the screen unchanged.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.entity.Second;

import java.util.List;

public class SecondActivity extends BaseActivity {
	private Second second;
	private Intent mIntent;
	private TextView tv;
	private String fenLeiUrl;
	private List<Second> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate()....................");
	}

	@Override
	protected void findViews() {
		super.findViews();
		System.out.println("fiindViews()....................");
		mIntent = getIntent();
	}

	@Override
	public void initSecond() {
		super.initSecond();
		System.out.println("initSecond()....................");
	}

	@Override
	protected int setContentView() {
		System.out.println("setContentView()....................");
		// Returned to BaseActivity, which uses this id as the activity's content layout.
		return R.layout.second_layout;
	}

	@Override
	protected void initDataOnSucess(String result) {

	}

	@Override
	protected void initDataOnFailure() {

	}
}
