/*
 * Adapter base that, for more than one item, reports a padded item count so that positions extend
 * past the list and wrap back onto it by modulo.
 */
package com.calteno.open.framework.ui.widget.carousel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 轮播图适配器。
 *
 */
public abstract class CarouselAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private final static int INCREASE_COUNT = 2;

	public List<T> mItems;

	public CarouselAdapter(@NonNull List<T> items) {
		mItems = items;
	}

	@Override
	public int getItemCount() {
		if (needCycle()) {
			// For example, 3 items report 3*2 + 2 = 8 positions. A list of zero or one item
			// reports its real size.
			return getRealCount() * INCREASE_COUNT + INCREASE_COUNT;
		}
		return getRealCount();
	}

	/*
	 * 是否需要无限循环滚动。
	 * */
	public boolean needCycle() {
		return getRealCount() > 1;
	}

	// ============================== Utils ==============================

	/**
	 * 获取全部的数据数量。
	 */
	public int getRealCount() {
		return mItems.size();
	}

	/**
	 * 根据 position 获取数据。
	 */
	public T getRealItem(int position) {
		return mItems.get(getRealPosition(position));
	}

	/*
	 * 获取真实的 item position（在 mItems 中的位置）。
	 * */
	public int getRealPosition(int position) {
		// For example, with 3 items adapter position 7 maps to 1. An empty list throws
		// ArithmeticException from the modulo.
		return position % mItems.size();
	}

}
