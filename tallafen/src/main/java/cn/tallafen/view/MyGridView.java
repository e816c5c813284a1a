package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在列表行里的栏目宫格：整高展开、不自己滚动，即 UnScrollableGridView
 */
public class MyGridView extends UnScrollableGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
