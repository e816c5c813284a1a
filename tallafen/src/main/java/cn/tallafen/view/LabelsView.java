package cn.tallafen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签组：一行排不下就换行；点标签回调 OnLabelClickListener，按 SelectType 标出选中的标签
 */
public class LabelsView extends ViewGroup {

	public enum SelectType {
		NONE, SINGLE, MULTI
	}

	public interface OnLabelClickListener {
		void onLabelClick(View label, String labelText, int position);
	}

	private SelectType mSelectType = SelectType.NONE;
	private OnLabelClickListener mListener;
	private final int mSpace;

	public LabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSpace = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setLabels(List<String> labels) {
		removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			final int position = i;
			final TextView label = new TextView(getContext());
			label.setText(labels.get(i));
			label.setPadding(mSpace, mSpace / 2, mSpace, mSpace / 2);
			label.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
			label.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onLabelClick(label, label.getText().toString(), position);
					}
				}
			});
			addView(label);
		}
	}

	public void setSelectType(SelectType selectType) {
		mSelectType = selectType;
	}

	public void setOnLabelClickListener(OnLabelClickListener listener) {
		mListener = listener;
	}

	/** 选中给出位置的标签（SelectType.NONE 时不标） */
	public void setSelects(int... positions) {
		if (mSelectType == SelectType.NONE) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(false);
		}
		for (int position : positions) {
			if (position < getChildCount()) {
				getChildAt(position).setSelected(true);
				if (mSelectType == SelectType.SINGLE) {
					return;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight + mSpace;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth() + mSpace;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight + mSpace;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + mSpace;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
