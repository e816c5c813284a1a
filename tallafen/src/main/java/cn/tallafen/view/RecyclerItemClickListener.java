package cn.tallafen.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的点击：单击某一项时告知监听者该项的 View 与位置
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private final OnItemClickListener listener;
	private final GestureDetector gestureDetector;

	public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
		View child = view.findChildViewUnder(e.getX(), e.getY());
		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
			listener.onItemClick(child, view.getChildAdapterPosition(child));
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
