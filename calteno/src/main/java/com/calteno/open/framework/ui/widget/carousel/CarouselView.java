/*
 * A ViewPager2Ex that makes a CarouselAdapter loop. setCurrentItem maps a real index into the
 * middle block of the padded positions, and an internal idle callback jumps back there without
 * animation whenever scrolling stops near either end. Callers' page callbacks receive real
 * indices. initViews caches the pager's internal RecyclerView and its LinearLayoutManager for
 * subclasses. setAdapter must receive a CarouselAdapter, or every setCurrentItem call does
 * nothing.
 */
package com.calteno.open.framework.ui.widget.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.widget.ViewPager2;
import androidx.viewpager2ex.widget.ViewPager2Ex;

/**
 * Carousel view.
 */
public class CarouselView extends ViewPager2Ex {

	public CarouselView(@NonNull Context context) {
		this(context, null);
	}

	public CarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	public CarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context, attrs);
	}

	@NonNull
	public RecyclerView mRecyclerView;
	@NonNull
	public LinearLayoutManager mLinearLayoutManager;
	@Nullable
	public CarouselAdapter mAdapter;

	// ============================== View Created ==============================

	public void initViews(@NonNull Context context, @Nullable AttributeSet attrs) {
		// Keeps two pages on each side laid out.
		setOffscreenPageLimit(2);
		// Child 0 is taken to be the pager's internal RecyclerView.
		mRecyclerView = (RecyclerView) getChildAt(0);
		if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
		}
		super.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				// 开启了循环轮播，并且滚动完成时，手动校正位置。
				if (state == SCROLL_STATE_IDLE && mAdapter.needCycle()) {
					int position = getCurrentItem();
					// Example with 3 items (8 positions): settling on 0, 1, 6 or 7 triggers a
					// jump. Position 7 becomes real index 1, which setCurrentItem maps to 1 + 3 =
					// 4, showing the same item.
					boolean before = position <= 1;
					boolean after = position >= (mAdapter.getItemCount() - 2);
					if (before || after) {
						setCurrentItem(mAdapter.getRealPosition(position), false);
					}
				}
			}
		});
	}

	// ============================== Override View ViewPager ==============================

	@Override
	public void registerOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
		// Only onPageSelected is forwarded, with the real index. The caller's scroll and state
		// methods are never invoked through this wrapper.
		super.registerOnPageChangeCallback(callback == null ? null : new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				callback.onPageSelected(getRealPosition(position));
			}
		});
	}

	@Override
	public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
		// Any adapter that is not a CarouselAdapter leaves mAdapter null, so setCurrentItem
		// becomes a no-op.
		mAdapter = adapter instanceof CarouselAdapter ? (CarouselAdapter) adapter : null;
		super.setAdapter(adapter);
		// With cycling on, item 0 maps to position realCount, leaving earlier positions for
		// scrolling backward.
		setCurrentItem(0, false);
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (mAdapter == null) {
			return;
		}
		// Maps any index into [realCount, 2*realCount). For example, with 3 items index 5 gives 5
		// % 3 + 3 = 5, and index 7 gives 7 % 3 + 3 = 4.
		super.setCurrentItem(mAdapter.needCycle() ? (mAdapter.getRealPosition(item) + mAdapter.getRealCount()) : item, smoothScroll);
	}

	// ============================== self external utils ==============================

	public void setToNext() {
		if (mAdapter != null) {
			int current = getCurrentItem();
			// Uses the raw position and bypasses the mapping. On the last raw position it wraps to
			// 0, and the idle callback then corrects that.
			super.setCurrentItem(current == mAdapter.getItemCount() - 1 ? 0 : current + 1, true);
		}
	}

	public int getCurrentRealItem() {
		return getRealPosition(getCurrentItem());
	}

	public int getRealPosition(int position) {
		return mAdapter != null ? mAdapter.getRealPosition(position) : position;
	}

	/**
	 * Registers without the real-index wrapper, so every callback method arrives with raw adapter
	 * positions.
	 */
	public void superRegisterOnPageChangeCallback(@NonNull ViewPager2.OnPageChangeCallback callback) {
		super.registerOnPageChangeCallback(callback);
	}

}
