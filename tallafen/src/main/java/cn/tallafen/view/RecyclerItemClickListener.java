package cn.tallafen.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的条目点击：轻点一个条目时回调它的视图和位置
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private final RecyclerView mRecyclerView;
	private final OnItemClickListener mListener;
	private final GestureDetector mGestureDetector;

	public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
		mRecyclerView = recyclerView;
		mListener = listener;
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
			mListener.onItemClick(child, mRecyclerView.getChildAdapterPosition(child));
		}
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
