package cn.tallafen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线：在每一项的下方（横向列表为右方）画 setDivider 给出的图形
 */
public class ItemDecorationDivider extends RecyclerView.ItemDecoration {

	private final Context context;
	private final int orientation;
	private Drawable divider;

	public ItemDecorationDivider(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
	}

	public void setDivider(int drawableRes) {
		divider = context.getResources().getDrawable(drawableRes);
	}

	private int size() {
		if (divider == null) {
			return 0;
		}
		int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
		return Math.max(size, 1);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, size());
		} else {
			outRect.set(0, 0, size(), 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (orientation == LinearLayoutManager.VERTICAL) {
				divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size());
			} else {
				divider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size(), parent.getHeight() - parent.getPaddingBottom());
			}
			divider.draw(c);
		}
	}
}
