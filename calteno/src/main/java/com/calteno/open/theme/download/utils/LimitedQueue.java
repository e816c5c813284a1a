/*
 * Bounded FIFO list: each add appends the element, then drops elements from the head until the
 * size fits the limit, and it always returns true.
 */
package com.calteno.open.theme.download.utils;

import java.util.LinkedList;

/**
 * 自带清除旧数据功能的队列，队列满后新加入的数据将挤出队头的旧数据
 */
public class LimitedQueue<E> extends LinkedList<E> {

	public LimitedQueue(int limit) {
		this.mLimit = limit;
	}

	private int mLimit;

	@Override
	public boolean add(E o) {
		super.add(o);
		// With a limit of 3, adding a fourth element removes the oldest one, so the list keeps the
		// three newest.
		while (size() > mLimit) {
			super.remove();
		}
		return true;
	}
}
