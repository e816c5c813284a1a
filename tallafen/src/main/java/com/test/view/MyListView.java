/*
 * Plain ListView with the same pull-to-refresh header, damping, state thresholds, bounce animation
 * and refresh callback as the expandable variant. It adds two options. One measures every row at
 * full height. The other locks sliding by replaying each event at the y of its ACTION_DOWN.
 * doPullOnce simulates a full pull-and-release to start a refresh from code.
 */
package com.test.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;

import com.test.com.R;
import com.test.onRefersh.OnRersh;

/**
 * 可下拉刷新的列表组件
 */
public class MyListView extends ListView {

	private HeaderView headerView; // 下拉刷新
	private FooterView footerView;
	private float RADIO = 2.3f; // 下拉距离与头布局高度的比例
	private int startX, startY;
	private boolean isRecord;
	private int headViewHeight;
	private int headViewActualHeight;
	private OnRersh onRersh;
	private String refreshKey; // 下拉列表最后更新时间的key（避免同个下拉列表不同的子分类的刷新时间相同）
	private boolean mEnableRefresh = true;
	private boolean mEnableSlide = true;
	private boolean mEnableOnMeasure = false;

	public MyListView(Context context) {
		super(context);
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		initView(context);
	}

	/**
	 * @category 开启后强制展开全部高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 with AT_MOST lets the list measure all its rows. The shift keeps
		// the size inside the bits MeasureSpec reserves for size, above which it stores the mode.
		if (mEnableOnMeasure) {
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void initView(Context context) {
		headerView = new HeaderView(context);
		headViewActualHeight = context.getResources().getDimensionPixelOffset(R.dimen.header_height);
		addHeaderView(headerView);
		setCacheColorHint(Color.TRANSPARENT); // 屏蔽滑动的黑色背景
		setOverScrollMode(ListView.OVER_SCROLL_NEVER); // 屏蔽越界滚动效果
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any exception thrown during dispatch is swallowed and the event is reported as consumed.
		try {
			// With sliding disabled, each event is rebuilt with the y recorded at ACTION_DOWN, so
			// the list sees no vertical movement. Only x and the action carry over.
			if (!mEnableSlide) {
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					y = ev.getY();
					MotionEvent ee = MotionEvent
							.obtain(ev.getDownTime(), ev.getEventTime(),
									ev.getAction(), ev.getX(), y, 0);
					return super.dispatchTouchEvent(ee);
				} else {
					MotionEvent ee = MotionEvent
							.obtain(ev.getDownTime(), ev.getEventTime(),
									ev.getAction(), ev.getX(), y, 0);
					return super.dispatchTouchEvent(ee);
				}
			} else {
				return super.dispatchTouchEvent(ev);
			}
		} catch (Exception e) {
			return true;
		}
	}
	/**
	 * The y of the last ACTION_DOWN, reused for every later event while sliding is disabled.
	 */
	float y;

	private boolean aniFinish = true;

	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The origin is recorded only at the top of the list, where pulling can open the
			// header.
			if (getFirstVisiblePosition() == 0) { // 如果ListView显示在首位,当拉动时开始记录
				startX = (int) ev.getX();
				startY = (int) ev.getY();
				isRecord = true;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (!mEnableRefresh) {
				break;
			}

			// ACTION_UP decides the outcome. Release state refreshes; NORMAL and pull state
			// collapse the header. If the header is REFRESHING, nothing happens here.
			switch (headerView.getCurrentState()) {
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
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mEnableRefresh) {
				break;
			}
			int tempX = (int) ev.getX();
			int tempY = (int) ev.getY();
			// A drag that began mid-list takes its origin from the first move after the top row
			// shows.
			if (!isRecord && getFirstVisiblePosition() == 0) {
				isRecord = true;
				startX = tempX;
				startY = tempY;
			}

			float difx = tempX - startX;
			float dify = tempY - startY;
			// Returns early for sideways or upward moves, so the header height is left untouched.
			if (Math.abs(dify) < Math.abs(difx) || dify < 0) {
				return super.onTouchEvent(ev);
			}
			// For example, a 460 px drag gives 460 / 2.3 = 200 px of header.
			dify = dify / RADIO; // 阻尼，头布局高度小于手指滑动距离

			// While REFRESHING the header ignores drags, and it keeps its full height until
			// endRefresh.
			if (headerView.getCurrentState() != HeaderView.REFRESHING && isRecord) {
				if (headerView.getCurrentState() == HeaderView.NORMAL
						&& tempY - startY > 0) {
					headerView.setState(HeaderView.PULL_TO_REFRESH);
				}
				if (headerView.getCurrentState() == HeaderView.PULL_TO_REFRESH) {
					setSelection(0);
					// Reaching header_height while pulling arms the release. A later move below it
					// switches back to pull state.
					if (Math.round(dify) >= headViewActualHeight){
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
				// Rounds the damped distance. Negative values are clamped to 0 by HeaderView.
				setHeadViewHeight(Math.round(dify));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			endRefresh();
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * @category 设置头布局的高度
	 */
	public void setHeadViewHeight(int changeheight) {
		headViewHeight = changeheight;
		headerView.setHeaderViewHeight(headViewHeight);
	}

	/**
	 * @category 开始刷新
	 */
	public void startRefresh() {
		if (mEnableRefresh) {
			if (refreshKey != null) {
				// Saving before the animation means the stored time is the moment of release, not
				// the end of the refresh.
				headerView.saveLastUpdateTime(refreshKey,
						System.currentTimeMillis());
			} else {
				headerView.saveLastUpdateTime(System.currentTimeMillis());
			}
			clearListViewAnimation();
			// Expands from the dragged height to full height, and the end listener fires the
			// refresh.
			bounceBackHeader(headViewHeight, headViewActualHeight);
		}
	}

	/**
	 * Enable pulling to call back
	 */
	public void enableRefresh(boolean bEnable) {
		mEnableRefresh = bEnable;
	}

	public void enableSlide(boolean bEnable) {
		mEnableSlide = bEnable;
	}

	public void enableOnMeasure(boolean bEnable) {
		mEnableOnMeasure = bEnable;
	}

	private void clearListViewAnimation() {
		// Clearing the header container's animation and marking it finished lets a new bounce
		// start right away.
		headerView.clearAnimation();
		aniFinish = true;
	}

	public void endRefresh() {
		clearListViewAnimation();
		// Collapses only when the header is open. Callers use this to close the header after their
		// refresh completes.
		if (aniFinish && headViewHeight > 0) {
			bounceBackHeader(headViewHeight, 0);
		}

	}

	/**
	 * @category 伸缩动画
	 * @param fromValue
	 * @param toValue
	 */
	private void bounceBackHeader(int fromValue, final int toValue) {

		int time;
		// For example, if a header of 150 is dragged to 300, the bounce takes 100 ms. Dragged to
		// 30, it takes 200 × 30 / 150 = 40 ms.
		if (headViewHeight > headViewActualHeight) {
			time = 100;
		} else {
			time = 200 * headViewHeight / headViewActualHeight;
		}
		ExpandAnimation bounceAnimation = new ExpandAnimation(
				headerView.getHeadView(), fromValue, toValue, time);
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
				// Stores the final height so later endRefresh calls see whether the header is
				// open.
				headViewHeight = toValue;
				if (toValue == 0) {
					headerView.setState(HeaderView.NORMAL);
				} else if (toValue == headViewActualHeight) {
					// The refresh callback runs only when the animation ended at full height and a
					// listener is set. The header then turns REFRESHING.
					if (onRersh != null) {
						headerView.setState(HeaderView.REFRESHING);
						onRersh.OnRershListen();
					}
				}
			}
		});
		headerView.getHeadView().startAnimation(bounceAnimation);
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
		// Switching keys reloads the displayed last-update time from that key's stored value.
		headerView.setLastUpdateTime(headerView.getLastUpdateTime(refreshKey));
	}

	/**
	 * @category 执行一次下拉操作
	 * @param delayMills
	 */
	public void doPullOnce(long delayMills) {
		if (getAdapter() == null) {
			return;
		}

		postDelayed(new Runnable() {

			@Override
			public void run() {
				final int height;
				if (getHeight() > 0) {
					// The simulated drag travels three header heights, capped at the list's
					// measured height when it has one.
					height = Math.min(headViewActualHeight * 3, getHeight());
				} else {
					height = headViewActualHeight * 3;
				}
				long currentTime = SystemClock.uptimeMillis();
				MotionEvent event = MotionEvent.obtain(currentTime,
						currentTime, MotionEvent.ACTION_DOWN, 0, 0, 0);
				// The move lands at y = height, and after damping this is at least one header
				// height when uncapped, so the header reaches release state.
				MotionEvent event2 = MotionEvent.obtain(currentTime + 800,
						currentTime + 800, MotionEvent.ACTION_MOVE, 0, height,
						0);
				MotionEvent event3 = MotionEvent.obtain(
						currentTime + 800 + 800, currentTime + 800 + 800,
						MotionEvent.ACTION_UP, 0, height, 0);
				// The events go through this class's dispatchTouchEvent, so with sliding disabled
				// their y is pinned too.
				dispatchTouchEvent(event);
				dispatchTouchEvent(event2);
				dispatchTouchEvent(event3);
				event.recycle();
				event2.recycle();
				event3.recycle();
			}
		}, delayMills);
	}

	/**
	 * @category 执行一次下拉操作
	 */
	public void doPullOnce() {
		doPullOnce(20);
	}
}
