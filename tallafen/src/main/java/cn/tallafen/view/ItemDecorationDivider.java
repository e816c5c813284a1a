package cn.tallafen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目之间的分割线，样式由 setDivider 给出的图片决定
 */
public class ItemDecorationDivider extends RecyclerView.ItemDecoration {

	private final Context mContext;
	private final int mOrientation;
	private Drawable mDivider;

	public ItemDecorationDivider(Context context, int orientation) {
		mContext = context;
		mOrientation = orientation;
	}

	public void setDivider(int drawableId) {
		mDivider = ContextCompat.getDrawable(mContext, drawableId);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount() - 1; i++) {
			View child = parent.getChildAt(i);
			if (mOrientation == LinearLayoutManager.VERTICAL) {
				int top = child.getBottom();
				mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
			} else {
				int left = child.getRight();
				mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
			}
			mDivider.draw(c);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
		}
	}
}
