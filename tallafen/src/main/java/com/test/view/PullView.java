/*
 * A vertical LinearLayout that hosts a HeaderView and turns a downward drag into a pull-to-refresh
 * gesture. When pulling is enabled, onInterceptTouchEvent records the down and latest move points
 * and claims the gesture once the finger is below where it started. onTouchEvent then resizes the
 * header by the drag and, on release, either shrinks it or calls startRefresh. setHeadViewHeight
 * is the shared step that resizes the header and picks its state from its height, and the listener
 * set with setOnRersh is told when a refresh starts.
 */
package com.test.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.test.onRefersh.OnRersh;

public class PullView extends LinearLayout {
	/** header视图 */
	private HeaderView headerView;
	/** footer视图 */
	private FooterView footerView;
	/** 刷新接口 */
	private OnRersh onRersh;
	/** 是否允许拦截下拉 */
	private boolean isCanPull;
	/** 首次按下的初始点位置 */
	private int xDown;
	private int yDown;
	/** 上次的滑动的位置，这次滑动的终点位置 */
	private int xMove;
	private int yMove;
	/** 按下后屏幕点位置 */
	private int yDownSpan;
	/** 松开后屏幕点位置 */
	private int yMoveSpan;
	private float pointY;
	/** 是否处理滑动 */
	private boolean isFirst = true;
	/**
	 * Drag damping: header growth is finger travel divided by this, so a 23 px drag grows the
	 * header by 10 px.
	 */
	private float RADIO = (float) 2.3;
	/**
	 * Message 1 is posted 500 ms after a release in NORMAL state that moved more than 10 px, and
	 * puts the header back to NORMAL after its brief REFRESHING display.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				headerView.setState(HeaderView.NORMAL);
				break;
			}
			super.handleMessage(msg);
		}

	};

	public boolean isCanPull() {
		return isCanPull;
	}

	public void setCanPull(boolean isCanPull) {
		this.isCanPull = isCanPull;
	}

	public PullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	protected void addHeaderView(HeaderView headerView) {
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.headerView = headerView;
		this.addView(this.headerView, p);
	}

	public PullView(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context) {
		headerView = new HeaderView(context);
		this.addHeaderView(headerView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isCanPull) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下时候的状态
				// yMove is zeroed so a stale move from the previous gesture cannot make isPull
				// claim this new touch; with yMove at 0 and yDown at or below the top, the check
				// stays false until a move arrives.
				xDown = 0;
				yMove = 0;
			
				xDown = (int) ev.getX();
				yDown = (int) ev.getY();
				Log.v("y", "" + yDown + "----ACTION_DOWN-----");

				break;
			case MotionEvent.ACTION_MOVE:// 按下后滑动的状态
				xMove = (int) ev.getX();
				yMove = (int) ev.getY();
				Log.v("y", "" + yMove + "----ACTION_MOVE-----");

				break;
			case MotionEvent.ACTION_UP:// 释放的状态
				xMove = (int) ev.getX();
				yMove = (int) ev.getY();
				Log.v("y", "" + yMove + "----ACTION_UP-----");

				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			}

			// Returning true hands the rest of the gesture to this view's onTouchEvent instead of
			// the children.
			return isPull(xDown, yDown, xMove, yMove);
		} else
			return super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pointY = event.getY();
			yDownSpan = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			yMoveSpan = (int) event.getY();
			switch (headerView.getCurrentState()) {
			case HeaderView.NORMAL:
				setHeadViewHeight(-headerView.getHeight());
				if (Math.abs(yMoveSpan - yDownSpan) > 10) {
					headerView.setState(HeaderView.REFRESHING);
					mHandler.sendEmptyMessageDelayed(1, 500);
				}
				break;
			case HeaderView.RELEASE_TO_REFRESH:
				startRefresh();
				break;
			case HeaderView.REFRESHING:
				break;
			}

			return true;
		case MotionEvent.ACTION_MOVE:
			if (isFirst) {
				yMoveSpan = (int) event.getY();
				// Only the distance since the last event is applied, so the header grows step by
				// step rather than by the total drag.
				float move = event.getY() - pointY;
				pointY = event.getY();
				if (headerView.getCurrentState() == HeaderView.REFRESHING) {
					break;
				} else {
					setHeadViewHeight(move / RADIO);

				}
			}
			break;

		}
		return true;
	}

	/* 开始刷新 */
	public void startRefresh() {
		headerView.setTime();
		headerView.setState(HeaderView.REFRESHING);
		// Adding 130 minus the current head height makes the new height exactly 130, the refresh
		// threshold.
		setHeadViewHeight(130 - headerView.getHeadHeight());
		if (onRersh != null)
			onRersh.OnRershListen();

	}

	/* 结束刷新 **/
	public void endRefresh() {
		headerView.setState(HeaderView.NORMAL);
		// The negated head height cancels the current height, so the sum given to the header is
		// zero.
		setHeadViewHeight(-headerView.getHeadHeight());

	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setHeadViewHeight(float Changeheight) {
		headerView.setHeaderViewHeight((int) (headerView.getHeadHeight() + Changeheight));
		if (headerView.getCurrentState() != HeaderView.REFRESHING) {
			// Above 130 px a release starts a refresh; between 1 and 130 it stays NORMAL; at 0 or
			// below the state is left unchanged.
			if (headerView.getHeadView().getHeight() > 130) {
				headerView.setState(HeaderView.RELEASE_TO_REFRESH);
			} else if (headerView.getHeadView().getHeight() > 0) {
				headerView.setState(HeaderView.NORMAL);
			}
		}
	}

	/** 设置本view的高度 */
	public void setViewHeight(int h) {
		// Negative heights are clamped to 0.
		if (h < 0) {
			h = 0;
		}
		// The cast requires the parent to supply LinearLayout params; any other type throws
		// ClassCastException.
		LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) this
				.getLayoutParams();
		fl.height = h;
		this.setLayoutParams(fl);
	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	public void setHeaderView(HeaderView headerView) {
		this.headerView = headerView;
	}

	public OnRersh getOnRersh() {
		return onRersh;
	}

	public void setOnRersh(OnRersh onRersh) {
		this.onRersh = onRersh;
	}

	/**
	 * 判断是否是下拉状态
	 */
	boolean isPull(int xDown, int yDown, int xMove, int yMove) {
		// Only vertical travel counts: down at 100 and move at 150 gives 50, so it is a pull; any
		// upward or zero travel is not.
		int ySpace = yMove - yDown;
		if (ySpace > 0) {
			return true;
		}
		return false;

	}

}
