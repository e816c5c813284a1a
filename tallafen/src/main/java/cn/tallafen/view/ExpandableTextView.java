package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的正文：超过三行时收起，操作按钮（setOperateView）在展开和收起之间切换，短文不显示按钮
 */
public class ExpandableTextView extends TextView {

	private static final int COLLAPSED_LINES = 3;
	private View mOperateView;
	private boolean mExpanded;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(COLLAPSED_LINES);
	}

	public void setOperateView(View operateView) {
		mOperateView = operateView;
		mOperateView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mExpanded = !mExpanded;
				setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
				mOperateView.setSelected(mExpanded);
			}
		});
		updateOperateView();
	}

	public void setText(String text) {
		mExpanded = false;
		setMaxLines(COLLAPSED_LINES);
		super.setText(text);
		updateOperateView();
	}

	private void updateOperateView() {
		post(new Runnable() {
			@Override
			public void run() {
				if (mOperateView != null && getLayout() != null) {
					int lines = getLayout().getLineCount();
					boolean cut = lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0 || lines > COLLAPSED_LINES;
					mOperateView.setVisibility(cut || mExpanded ? VISIBLE : GONE);
				}
			}
		});
	}
}
