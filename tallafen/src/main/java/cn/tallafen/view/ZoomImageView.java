package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放（1 到 3 倍），双击在原大和 2 倍之间切换，单击回调 OnSingleClickListener；
 * 缩放档位（原大、1.5 倍起、2 倍起）变化时告诉 OnScaleSizeChangeListener
 */
public class ZoomImageView extends ImageView {

	public interface OnScaleSizeChangeListener {
		void onNormalSize(ZoomImageView zoomImageView);

		void onMiddleSize(ZoomImageView zoomImageView);

		void onMaxSize(ZoomImageView zoomImageView);
	}

	public interface OnSingleClickListener {
		void onSingleClick();
	}

	private static final float MIN_SCALE = 1f, MIDDLE_SCALE = 1.5f, MAX_SCALE = 2f, LIMIT_SCALE = 3f;

	private OnScaleSizeChangeListener mScaleListener;
	private OnSingleClickListener mSingleClickListener;
	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;
	private float mScale = MIN_SCALE;
	private int mSizeLevel;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setZoom(mScale * detector.getScaleFactor());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mSingleClickListener != null) {
					mSingleClickListener.onSingleClick();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				setZoom(mScale > MIN_SCALE ? MIN_SCALE : MAX_SCALE);
				return true;
			}
		});
	}

	public void setOnScaleSizeChangeListener(OnScaleSizeChangeListener listener) {
		mScaleListener = listener;
	}

	public void setOnSingleClickListener(OnSingleClickListener listener) {
		mSingleClickListener = listener;
	}

	private void setZoom(float scale) {
		mScale = Math.max(MIN_SCALE, Math.min(LIMIT_SCALE, scale));
		setScaleX(mScale);
		setScaleY(mScale);
		int level = mScale >= MAX_SCALE ? 2 : mScale >= MIDDLE_SCALE ? 1 : 0;
		if (level != mSizeLevel && mScaleListener != null) {
			if (level == 0) {
				mScaleListener.onNormalSize(this);
			} else if (level == 1) {
				mScaleListener.onMiddleSize(this);
			} else {
				mScaleListener.onMaxSize(this);
			}
		}
		mSizeLevel = level;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}
