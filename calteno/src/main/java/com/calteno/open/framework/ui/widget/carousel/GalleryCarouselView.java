/*
 * A looping carousel with a gallery look. A ScaleInOverlapTransformer scales and fades the pages,
 * and horizontal padding with child clipping off lets the neighbours show. A drawing-order
 * callback draws the selected page last so it overlaps the others. mCurrentView links the page
 * callback, which records the selected view, to that drawing order. An Rx interval calls setToNext
 * every mCycleTime seconds. It is stopped while the user drags and restarted when scrolling
 * settles, on visibility change and on detach.
 */
package com.calteno.open.framework.ui.widget.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2ex.widget.ViewPager2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.LikeAnimationViewStyleable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ResHelper;
import unnamed.RxSchedulers;

/**
 * Gallery <b>Carousel</b> view.
 */

public class GalleryCarouselView extends CarouselView {

	/**
	 * Default auto-advance interval, in seconds.
	 */
	private final static int CYCLE_TIME = 4;

	public GalleryCarouselView(@NonNull Context context) {
		this(context, null);
	}

	public GalleryCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GalleryCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public GalleryCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Nullable
	public View mCurrentView;
	private Disposable mTimerDisposable;
	private int mCycleTime = CYCLE_TIME;

	// ============================== View Created ==============================

	@Override
	public void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
		// Must run first: mRecyclerView and mLinearLayoutManager are assigned there and used
		// below.
		super.initViews(context, attrs);
		float minScale = 0.85f, targetScale = 1f, minAlpha = 0.5f, targetAlpha = 1f;
		int overlapWidth = ResHelper.dpToPxInt(40.0F), paddingX = ResHelper.dpToPxInt(20.0F);
		// try get custom params
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.GalleryCarouselView);
			minScale = typedArray.getFloat(LikeAnimationViewStyleable.GalleryCarouselView_gallery_min_scale, minScale);
			targetScale = typedArray.getFloat(LikeAnimationViewStyleable.GalleryCarouselView_gallery_target_scale, targetScale);
			minAlpha = typedArray.getFloat(LikeAnimationViewStyleable.GalleryCarouselView_gallery_min_alpha, minAlpha);
			targetAlpha = typedArray.getFloat(LikeAnimationViewStyleable.GalleryCarouselView_gallery_target_alpha, targetAlpha);
			overlapWidth = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.GalleryCarouselView_gallery_overlap_width, overlapWidth);
			paddingX = typedArray.getDimensionPixelSize(LikeAnimationViewStyleable.GalleryCarouselView_gallery_current_item_paddingX, paddingX);
			mCycleTime = typedArray.getInteger(LikeAnimationViewStyleable.GalleryCarouselView_gallery_cycle_time, mCycleTime);
			typedArray.recycle();
		}
		// init gallery effect
		setPageTransformer(new ScaleInOverlapTransformer(minScale, targetScale, minAlpha, targetAlpha).setOverlapWidth(overlapWidth * 2));
		// Draws mCurrentView last and shifts the others to fill its slot. For 4 children with the
		// current one at index 1, draw steps 0 to 3 return 0, 2, 3 and 1.
		mRecyclerView.setChildDrawingOrderCallback((childCount, i) -> {
			if (mCurrentView != null) {
				int index = mRecyclerView.indexOfChild(mCurrentView);
				if (i == childCount - 1) {
					return index;
				} else if (i < index) {
					return i;
				} else {
					return i + 1;
				}
			}
			return i;
		});
		// The padding plus clipping turned off lets neighbouring pages show in the side strips and
		// still draw there.
		mRecyclerView.setPadding(paddingX, 0, paddingX, 0);
		mRecyclerView.setClipToPadding(false);
		mRecyclerView.setClipChildren(false);
		// add PageChangeCallback
		superRegisterOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				// The timer pauses while the user drags and restarts from zero once any scroll
				// settles, including the scroll that setToNext starts.
				switch (state) {
					case SCROLL_STATE_DRAGGING:
						stopTimer();
						break;
					case SCROLL_STATE_IDLE:
						startTimer();
						break;
				}
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				if (mLinearLayoutManager != null) {
					// Position is the raw adapter index, because this callback bypasses the
					// real-index wrapper, so it matches the layout manager's positions.
					mCurrentView = mLinearLayoutManager.findViewByPosition(position);
					if (mCurrentView == null) {
						// 尚未布局出该 item，等待布局完成后再获取
						getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								mCurrentView = mLinearLayoutManager.findViewByPosition(position);
								if (mCurrentView != null) {
									// 前置 mCurrentView
									mCurrentView.bringToFront();
									getViewTreeObserver().removeOnGlobalLayoutListener(this);
								}
							}
						});
					}
				}
			}
		});
	}

    // ============================== Cycle Timer ==============================

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the interval when the view leaves the window.
		stopTimer();
	}

	@Override
	public void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Any visibility other than VISIBLE stops the timer. VISIBLE restarts it from a full
		// interval.
		if (visibility == VISIBLE) {
			startTimer();
		} else {
            stopTimer();
		}
	}

	// ============================== RXJava Timer ==============================

	private void startTimer() {
		// Disposes any previous subscription, so at most one interval runs at a time.
		stopTimer();
		// First tick after mCycleTime seconds, then one every mCycleTime seconds. Ticks are
		// observed on the main thread because setToNext scrolls views, and errors are only
		// printed.
		mTimerDisposable = Observable.interval(mCycleTime, mCycleTime, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers.getIo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> setToNext(), Throwable::printStackTrace);
	}

	private void stopTimer() {
		if (mTimerDisposable != null) {
			if (!mTimerDisposable.isDisposed()) {
				mTimerDisposable.dispose();
			}
			// Cleared so a later stop is a no-op and a later start creates a fresh subscription.
			mTimerDisposable = null;
		}
	}

}
