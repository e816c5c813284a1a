/*
 * Subclass of MyListView that offers only the one-argument constructor and adds no behaviour.
 */
package com.test.view;

import android.content.Context;

/**
 * 基于 MyListView 的可下拉刷新列表组件
 */
public class MyPinnedExpandableListView extends MyListView {
	
	public MyPinnedExpandableListView(Context context) {
		super(context);
	}
}
