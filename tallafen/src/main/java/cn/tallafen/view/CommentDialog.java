package cn.tallafen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 字母索引的提示框：居中放大显示当前选中的字母
 */
public class CommentDialog extends Dialog {

	private final TextView mText;

	public CommentDialog(Context context, int theme) {
		super(context, theme);
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		mText.setTextSize(36);
		mText.setTextColor(Color.WHITE);
		mText.setBackgroundColor(Color.parseColor("#99000000"));
		mText.setMinWidth((int) (80 * context.getResources().getDisplayMetrics().density));
		mText.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
		setContentView(mText);
	}

	public void ChangeTextView(String text) {
		mText.setText(text);
	}
}
