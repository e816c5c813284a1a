/*
 * Base for ViewPager2 page transformers. It gives subclasses a way to reach the owning pager from
 * a page, which works only when the page sits inside the pager's internal RecyclerView.
 */
package com.calteno.open.framework.ui.widget.carousel;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.widget.ViewPager2;

/**
 * Base transformer implementation.
 */

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {

	public static final float DEFAULT_CENTER = 0.5f;

	/**
	 * Walks two parents up. It returns the pager only when the direct parent is a RecyclerView
	 * whose parent is a ViewPager2, and throws IllegalStateException for any other layout.
	 */
	public ViewPager2 requireViewPager(@NonNull View page) {
		ViewParent parent = page.getParent();
		ViewParent parentParent = parent.getParent();

		if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
			return (ViewPager2) parentParent;
		}
		throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
	}
}
