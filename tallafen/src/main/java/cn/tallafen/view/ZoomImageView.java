package cn.tallafen.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放，双击在原大、中等（2 倍）、最大（4 倍）间切换，单击交给监听者。
 * 每次缩放后告知所处的档位
 */
public class ZoomImageView extends ImageView {

	public static final float MIDDLE_SCALE = 2f;
	public static final float MAX_SCALE = 4f;

	public interface OnScaleSizeChangeListener {
		void onNormalSize(ZoomImageView zoomImageView);

		void onMiddleSize(ZoomImageView zoomImageView);

		void onMaxSize(ZoomImageView zoomImageView);
	}

	public interface OnSingleClickListener {
		void onSingleClick();
	}

	private final Matrix zoom = new Matrix();
	private float scale = 1f;
	private OnScaleSizeChangeListener scaleListener;
	private OnSingleClickListener singleClickListener;
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaleGestures;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (singleClickListener != null) {
					singleClickListener.onSingleClick();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomTo(scale < MIDDLE_SCALE ? MIDDLE_SCALE : scale < MAX_SCALE ? MAX_SCALE : 1f, e.getX(), e.getY());
				return true;
			}
		});
		scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public void setOnScaleSizeChangeListener(OnScaleSizeChangeListener listener) {
		scaleListener = listener;
	}

	public void setOnSingleClickListener(OnSingleClickListener listener) {
		singleClickListener = listener;
	}

	/** 缩放到 target 倍（限制在 1 到最大之间），以 (px, py) 为中心 */
	void zoomTo(float target, float px, float py) {
		target = Math.max(1f, Math.min(MAX_SCALE, target));
		zoom.postScale(target / scale, target / scale, px, py);
		scale = target;
		if (scale == 1f) {
			zoom.reset();
		}
		setImageMatrix(zoom);
		if (scaleListener != null) {
			if (scale >= MAX_SCALE) {
				scaleListener.onMaxSize(this);
			} else if (scale > 1f) {
				scaleListener.onMiddleSize(this);
			} else {
				scaleListener.onNormalSize(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestures.onTouchEvent(event);
		gestures.onTouchEvent(event);
		if (scale > 1f) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}
}
