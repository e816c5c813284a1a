package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字：超过 {@link #COLLAPSED_LINES} 行时收起，点击操作按钮展开或收起；不超过时隐藏按钮
 */
public class ExpandableTextView extends TextView {

	public static final int COLLAPSED_LINES = 4;

	private View operateView;
	private boolean expanded;

	public ExpandableTextView(Context context) {
		super(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOperateView(View view) {
		operateView = view;
		expanded = false;
		setMaxLines(COLLAPSED_LINES);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded = !expanded;
				setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
				v.setSelected(expanded);
			}
		});
		post(new Runnable() {
			@Override
			public void run() {
				operateView.setVisibility(expanded || getLineCount() > COLLAPSED_LINES ? View.VISIBLE : View.GONE);
			}
		});
	}
}
