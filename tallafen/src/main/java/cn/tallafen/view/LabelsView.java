package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 一排文字标签，点击告知监听者；可选中（SINGLE 单选，NONE 点击不改变选中，由调用者 setSelects 指定）
 */
public class LabelsView extends LinearLayout {

	public enum SelectType {
		NONE, SINGLE
	}

	public interface OnLabelClickListener {
		void onLabelClick(View label, String labelText, int position);
	}

	private SelectType selectType = SelectType.NONE;
	private OnLabelClickListener listener;

	public LabelsView(Context context) {
		super(context);
	}

	public LabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLabels(List<String> labels) {
		removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			final int position = i;
			final TextView label = new TextView(getContext());
			label.setText(labels.get(i));
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			label.setPadding(pad, pad / 2, pad, pad / 2);
			label.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selectType == SelectType.SINGLE) {
						setSelects(position);
					}
					if (listener != null) {
						listener.onLabelClick(label, label.getText().toString(), position);
					}
				}
			});
			addView(label);
		}
	}

	public void setSelectType(SelectType selectType) {
		this.selectType = selectType;
	}

	public void setOnLabelClickListener(OnLabelClickListener listener) {
		this.listener = listener;
	}

	/** 只选中这些位置的标签 */
	public void setSelects(int... positions) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(false);
		}
		for (int position : positions) {
			if (position >= 0 && position < getChildCount()) {
				getChildAt(position).setSelected(true);
			}
		}
	}
}
