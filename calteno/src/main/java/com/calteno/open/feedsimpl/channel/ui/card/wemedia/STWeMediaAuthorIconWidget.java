/*
 * Shows an author avatar as a circular image held in a ListImageWrapper, with an extra ImageView
 * centred on top that starts hidden. init builds the wrapper once, and setImageUrl,
 * setImageDrawable and clear pass straight through to it. On each layout the widget computes its
 * inner square and resizes the wrapper to fit. getImageSize reports that square.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntRange;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.base.netimage.ListImageWrapper;
import com.calteno.open.feedsimpl.ui.widget.customview.StrokeCircleImageView;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.ResHelper;

@SuppressLint("ViewConstructor")
public class STWeMediaAuthorIconWidget extends FrameLayout {

	private static transient IpChange $ipChange;

	/**
	 * Read from resources when the class is initialized. It is subtracted from the icon size so
	 * the inner image is smaller than its wrapper.
	 */
	private static final int CIRCLE_RADIUS = ResHelper.getDimenAsInt(DimenResIds.subscribe_card_author_item_circle_radius);

	private ListImageWrapper mImageWrapper;

	private int mAuthorIconSize;

	private ImageView mCenterImageView;

	private IObserver mObserver;

	public STWeMediaAuthorIconWidget(Context context) {
		// Both shorter constructors pass -1 as defStyleAttr.
		this(context, null, -1);
	}

	public STWeMediaAuthorIconWidget(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public STWeMediaAuthorIconWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Constructor for building the widget in code with an observer. The other three constructors
	 * leave mObserver null.
	 */
	public STWeMediaAuthorIconWidget(Context context, IObserver observer) {
		super(context);
		mObserver = observer;
		init();
	}

	private void init() {
		if (AndroidInstantRuntime.support($ipChange, "48103")) {
			$ipChange.ipc$dispatch("48103", new Object[]{this});
			return;
		}
		// The circular image draws a stroke border in the black_5 colour, and the wrapper is also
		// switched to circle mode.
		StrokeCircleImageView imageView = new StrokeCircleImageView(getContext());
		imageView.setStrokeColor(ResHelper.getColor(ColorResources5.common_black_5_color));
		imageView.setStrokeWidth(ResHelper.getDimenAsInt(DimenResIds.st_feeds_we_media_vertical_item_stroke_width));
		mImageWrapper = new ListImageWrapper(getContext());
		mImageWrapper.setImageView(imageView);
		mImageWrapper.setCircle(true);
		// Added with default FrameLayout params. onLayout later overwrites their width and height.
		addView(mImageWrapper);
		mCenterImageView = new ImageView(getContext());
		int width = ResHelper.getDimenAsInt(DimenResIds.st_feeds_list_card_102_center_image_size);
		LayoutParams rightParams = new LayoutParams(width, width);
		rightParams.gravity = Gravity.CENTER;
		// Hidden and centred over the avatar at a fixed size from dimens. getCenterImageView is
		// the only way to reach it.
		mCenterImageView.setVisibility(GONE);
		addView(mCenterImageView, rightParams);
	}

	public void clear() {
		if (AndroidInstantRuntime.support($ipChange, "48100")) {
			$ipChange.ipc$dispatch("48100", new Object[]{this});
			return;
		}
		mImageWrapper.clear();
	}

	public ImageView getCenterImageView() {
		if (AndroidInstantRuntime.support($ipChange, "48101")) {
			return (ImageView) $ipChange.ipc$dispatch("48101", new Object[]{this});
		}
		return mCenterImageView;
	}

	public int getImageSize() {
		if (AndroidInstantRuntime.support($ipChange, "48102")) {
			return ((Integer) $ipChange.ipc$dispatch("48102", new Object[]{this})).intValue();
		}
		return mAuthorIconSize;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (AndroidInstantRuntime.support($ipChange, "48105")) {
			$ipChange.ipc$dispatch("48105", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
			return;
		}
		super.onLayout(changed, left, top, right, bottom);
		// The side is the smaller inner dimension after padding. For example, a 60x48 view with 4
		// px padding on each side gives min(52, 40) = 40.
		mAuthorIconSize = Math.min(right - left - getPaddingLeft() - getPaddingRight(), bottom - top - getPaddingTop()
				- getPaddingBottom());
		// The wrapper is resized only when the side changed. The inner image gets the side minus
		// CIRCLE_RADIUS, e.g. 40 − 4 = 36 when the radius dimen is 4 px.
		if (mImageWrapper != null && mImageWrapper.getLayoutParams().width != mAuthorIconSize) {
			mImageWrapper.getLayoutParams().width = mAuthorIconSize;
			mImageWrapper.getLayoutParams().height = mAuthorIconSize;
			mImageWrapper.setImageViewSize(mAuthorIconSize - CIRCLE_RADIUS, mAuthorIconSize - CIRCLE_RADIUS);
		}
	}

	public void setImageDrawable(Drawable drawable) {
		if (AndroidInstantRuntime.support($ipChange, "48106")) {
			$ipChange.ipc$dispatch("48106", new Object[]{this, drawable});
			return;
		}
		mImageWrapper.setImageDrawable(drawable);
	}

	public void setImageSize(@IntRange(from = 0) int imageSize) {
		if (AndroidInstantRuntime.support($ipChange, "48107")) {
			$ipChange.ipc$dispatch("48107", new Object[]{this, Integer.valueOf(imageSize)});
			return;
		}
		// The value stored here is replaced by the next onLayout, which recomputes the size from
		// the view's bounds.
		this.mAuthorIconSize = imageSize;
		requestLayout();
	}

	public void setImageUrl(String url) {
		if (AndroidInstantRuntime.support($ipChange, "48109")) {
			$ipChange.ipc$dispatch("48109", new Object[]{this, url});
			return;
		}
		mImageWrapper.setImageUrl(url);
	}

	public void setObserver(IObserver observer) {
		if (AndroidInstantRuntime.support($ipChange, "48111")) {
			$ipChange.ipc$dispatch("48111", new Object[]{this, observer});
			return;
		}
		mObserver = observer;
	}

}
