/*
 * Expandable list with the pull-to-refresh header as its first header view. A downward drag that
 * starts while the first item is visible is divided by RADIO and becomes the header height. The
 * header state moves between pull and release by comparing that height to the header_height
 * dimension. On ACTION_UP, release state calls startRefresh, which stores the time and animates
 * the header to full height; any other state collapses it through endRefresh. When the expand
 * animation ends at full height and a listener is set, the header turns REFRESHING and
 * OnRershListen fires.
 */
package com.test.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.test.com.R;
import com.test.onRefersh.OnRersh;

public class MyExpandableListView extends ExpandableListView {

	private HeaderView headerView;
	private FooterView footerView;
	/**
	 * Damping divisor: a 230 px finger drag gives a 100 px header.
	 */
	private float RADIO = 2.3f;
	private int startX, startY;
	/**
	 * True once a drag origin was recorded while the list was at its top. Only then do moves
	 * resize the header.
	 */
	private boolean isRecord;
	/**
	 * Current header height in px, set by drags and by the end of each bounce animation.
	 * headViewActualHeight is both the release threshold and the refresh target.
	 */
	private int headViewHeight;
	private int headViewActualHeight;
	private OnRersh onRersh;
	private String refreshKey;
	private boolean mEnableRefresh = true;
	private boolean mEnableSlide = true;

	public MyExpandableListView(Context context) {
		super(context);
		initView(context);
	}

	public MyExpandableListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		initView(context);
	}

	public MyExpandableListView(Context context, AttributeSet attrSet, int defStyle) {
		super(context, attrSet, defStyle);
		initView(context);
	}

	private void initView (Context context) {
		headerView = new HeaderView(context);
		// The full header height in pixels, read from resources.
		headViewActualHeight = context.getResources().getDimensionPixelOffset(R.dimen.header_height);
		addHeaderView(headerView);
		setCacheColorHint(Color.TRANSPARENT); 	//屏蔽滑动的黑色背景
		setOverScrollMode(ListView.OVER_SCROLL_NEVER);
	}

	/**
	 * @category 屏蔽滑动
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With sliding disabled the list never intercepts, so child views keep every gesture.
		if (!mEnableSlide) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}


	/**
	 * False while a bounce animation runs, and set back to true when it ends or is cleared.
	 */
	private boolean aniFinish = true;

	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(getFirstVisiblePosition() == 0)
			{ // 如果ListView显示在首位,当拉动时开始记录
				startX = (int) ev.getX();
				startY = (int) ev.getY();
				isRecord = true;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (!mEnableRefresh) {
				break;
			}

			if(mEnableRefresh)
			{
				switch (headerView.getCurrentState())
				{
				case HeaderView.NORMAL:
					endRefresh();
					break;
				case HeaderView.PULL_TO_REFRESH:
					endRefresh();
					break;
				case HeaderView.RELEASE_TO_REFRESH:
					startRefresh();
					break;
				}
				isRecord = false;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (!mEnableRefresh) {
				break;
			}
			int tempX = (int) ev.getX();
			int tempY = (int) ev.getY();
			// If ACTION_DOWN came while the list was scrolled, the origin is recorded on the first
			// move after the top row shows.
			if (!isRecord && getFirstVisiblePosition() == 0) {
				isRecord = true;
				startX = tempX;
				startY = tempY;
			}

			float difx = tempX - startX;
			float dify = tempY - startY;
			// Sideways or upward moves go straight to normal list scrolling and leave the header
			// alone.
			if (Math.abs(dify) < Math.abs(difx) || dify < 0) {
				return super.onTouchEvent(ev);
			}
			dify = dify / RADIO;

			if (headerView.getCurrentState() != HeaderView.REFRESHING && isRecord) {
				if(headerView.getCurrentState() == HeaderView.NORMAL && tempY - startY > 0) {
					headerView.setState(HeaderView.PULL_TO_REFRESH);
				}
				if (headerView.getCurrentState() == HeaderView.PULL_TO_REFRESH) {
					setSelection(0);
					// With header_height 150, release needs a damped 150, which is about 345 px of
					// finger travel.
					if(Math.round(dify) >= headViewActualHeight){
						headerView.setState(HeaderView.RELEASE_TO_REFRESH);
					}
					else if (tempY - startY < 0) {
						headerView.setState(HeaderView.NORMAL);
					}
				}
				if (headerView.getCurrentState() == HeaderView.RELEASE_TO_REFRESH) {
					setSelection(0);
					if (Math.round(dify) < headViewActualHeight
							&& tempY - startY > 0) {
						headerView.setState(HeaderView.PULL_TO_REFRESH);
					}
					else if (tempY - startY <= 0) {
						headerView.setState(HeaderView.NORMAL);
					}
				}
				// The header follows the damped distance on every qualifying move, whatever the
				// state changes above.
				setHeadViewHeight(Math.round(dify));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			endRefresh();
			break;
		}

		return super.onTouchEvent(ev);
	}

	public void setHeadViewHeight(int changeheight) {
		headViewHeight = changeheight;
		headerView.setHeaderViewHeight(headViewHeight);
	}
	
	public void startRefresh()
	{
		if(mEnableRefresh)
		{
			// A null refreshKey saves under the HeaderView's default class-name key.
			if(refreshKey != null)
			{
				headerView.saveLastUpdateTime(refreshKey,System.currentTimeMillis());
			}
			else
			{
				headerView.saveLastUpdateTime(System.currentTimeMillis());
			}
			clearListViewAnimation();
			// Animates from the current dragged height to full height. The listener in
			// bounceBackHeader then starts the refresh.
			bounceBackHeader(headViewHeight, headViewActualHeight);
		}
	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	public FooterView getFooterView() {
		return footerView;
	}

	public void setHeaderView(HeaderView headerView) {
		this.headerView = headerView;
	}

	public OnRersh getOnRersh() {
		return onRersh;
	}

	/***
	 * Set refresh listener
	 */
	public void setOnRersh(OnRersh onRersh) {
		this.onRersh = onRersh;
	}
	
	/**
	 * 标识key,用于获取最后更新时间,避免多个下拉刷新的最后更新时间相同
	 */
	public String getRefreshKey() {
		return refreshKey;
	}

	public void setRefreshKey(String refreshKey) {
		this.refreshKey = refreshKey;
		// Loads the time stored for this key so the header shows it instead of the default key's
		// value.
		headerView.setLastUpdateTime(headerView.getLastUpdateTime(refreshKey));
	}

	public void enableRefresh(boolean bEnable)
	{
		mEnableRefresh = bEnable;
	}

	public void enableSlide(boolean bEnable) {
		mEnableSlide = bEnable;
	}

	private void clearListViewAnimation() {
		headerView.clearAnimation();
		aniFinish = true;
	}


	public void endRefresh() {
		clearListViewAnimation();
		// clearListViewAnimation has just set aniFinish to true, so the collapse runs whenever the
		// header is still open.
		if (aniFinish && headViewHeight > 0) {
			bounceBackHeader(headViewHeight, 0);
		}
	}

	private void bounceBackHeader(int fromValue, final int toValue) {

		int time;
		// Over-pulled headers snap back in 100 ms. Otherwise the duration scales with height, so
		// 75 of 150 px gives 200 × 75 / 150 = 100 ms (integer division).
		if(headViewHeight > headViewActualHeight)
		{
			time = 100;
		}
		else
		{
			time = 200 * headViewHeight / headViewActualHeight;
		}
		ExpandAnimation bounceAnimation = new ExpandAnimation(headerView.getHeadView(), fromValue, toValue, time);
		bounceAnimation.setInterpolator(new DecelerateInterpolator());
		bounceAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				aniFinish = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				aniFinish = true;
				// Stores the final height so the next endRefresh knows whether the header is open.
				headViewHeight = toValue;
				if(toValue == 0)
				{
					headerView.setState(HeaderView.NORMAL);
				}
				else if(toValue == headViewActualHeight)
				{
					// Without a listener the header stays open in RELEASE_TO_REFRESH and no
					// callback runs.
					if(onRersh != null)
					{
						headerView.setState(HeaderView.REFRESHING);
						onRersh.OnRershListen();
					}
				}
			}
		});
		headerView.getHeadView().startAnimation(bounceAnimation);
	}
	/**
	 * @category 执行一次下拉操作
	 * @param delayMills
	 */
	public void doPullOnce(long delayMills){
		// Without an adapter it logs an error and does nothing.
		if (getAdapter() == null) {
			Log.e(getClass().getSimpleName(), "doPullOnce: adapter is null");
			return ;
		}

		postDelayed(new Runnable() {

			@Override
			public void run() {
				final int height;
				if (getHeight() > 0) {
					// Drag distance is three header heights, capped at the view's own height once
					// it has been measured.
					height = Math.min(headViewActualHeight * 3, getHeight());
				}
				else {
					height = headViewActualHeight * 3;
				}
				long currentTime = SystemClock.uptimeMillis();
				// A synthetic gesture: down at (0,0), then a move to y = height 800 ms later, then
				// up another 800 ms later. These are only event timestamps; all three are
				// dispatched at once.
				MotionEvent event = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_DOWN, 0, 0, 0);
				MotionEvent event2 = MotionEvent.obtain(currentTime + 800, currentTime + 800, MotionEvent.ACTION_MOVE, 0, height, 0);
				MotionEvent event3 = MotionEvent.obtain(currentTime + 800 + 800, currentTime + 800 + 800, MotionEvent.ACTION_UP, 0, height, 0);
				dispatchTouchEvent(event);
				dispatchTouchEvent(event2);
				dispatchTouchEvent(event3);
				// Events from obtain come from a pool and are returned after dispatch.
				event.recycle();
				event2.recycle();
				event3.recycle();
			}
		}, delayMills);
	}
	/**
	 * @category 执行一次下拉操作
	 */
	public void doPullOnce(){
		doPullOnce(20);
	}
}
