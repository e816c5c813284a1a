package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表和微博正文的多行标题文字
 */
public class CYTextView extends TextView {

	public CYTextView(Context context) {
		super(context);
	}

	public CYTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 正文排版的宽度 */
	public void setTextWith(int width) {
		setWidth(width);
	}
}
