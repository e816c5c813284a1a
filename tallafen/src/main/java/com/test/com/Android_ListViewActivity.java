/*
 * Shows a list of numbers in a MyListView that is added to the layout, and puts a new number at
 * the top on each pull-down refresh. OnRershListen, registered through setOnRersh, waits two
 * seconds on a worker thread and then signals handler. handler runs on the main thread, where it
 * updates the list, sets a new adapter and ends the refresh state.
 */
package com.test.com;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class Android_ListViewActivity extends Activity implements OnRersh {
	private MyListView myListView;
	private List<String> list = new ArrayList<String>();
	private int count = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Fills the list from 10 down to 1, so it starts "10" to "1" and count stays at 10 for the
		// handler.
		for (int i = count; i > 0; i--) {
			list.add(i + "");
		}
		myListView = new MyListView(Android_ListViewActivity.this);
		myListView.setOnRersh(this);
		LinearLayout liner = (LinearLayout) findViewById(R.id.liner);
		liner.addView(myListView);
		ArrayAdapter<String> numberList = new ArrayAdapter<String>(
				Android_ListViewActivity.this,
				android.R.layout.simple_list_item_1, list);

		myListView.setAdapter(numberList);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Pre-increments count, so the first refresh inserts "11" at index 0, above "10".
			list.add(0, ++count + "");
			ArrayAdapter<String> numberList = new ArrayAdapter<String>(
					Android_ListViewActivity.this,
					android.R.layout.simple_list_item_1, list);
			myListView.setAdapter(numberList);
			// 结束下拉刷新状态
			myListView.endRefresh();
		}
	};

	@Override
	public void OnRershListen() {
		new Thread() {
			@Override
			public void run() {
				// 延时两秒后再刷新列表
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Sends a message instead of touching the list directly, because the list and the
				// view must be changed on the main thread that handler runs on.
				handler.sendEmptyMessage(0);

			}
		}.start();

	}

}
