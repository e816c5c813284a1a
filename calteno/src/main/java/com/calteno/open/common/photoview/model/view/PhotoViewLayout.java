package com.calteno.open.common.photoview.model.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.calteno.open.common.photoview.api.bean.BrowserImageBean;
import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.api.listener.OnPhotoTapListener;
import com.calteno.open.common.photoview.api.listener.OnViewTapListener;
import com.calteno.open.common.photoview.api.view.IPhotoBrowserOverlay;
import com.calteno.open.common.photoview.model.listener.OnPhotoLoadListener;
import com.calteno.open.common.photoview.model.listener.OnScrollListener;
import com.calteno.open.imageknife.interfaces.ImageLoadListener;

import unnamed.ImageKnifeHolder;
import unnamed.ImageRequest;
import unnamed.PhotoGestureAttacher;

/**
 * One page of the photo browser: the picture, loaded through the image knife, under the overlay's
 * loading and load-failed layouts. A tap reaches the view and photo tap listeners, a long press the
 * long click listener; zoom, pan and drag-to-exit are the picture's PhotoGestureAttacher, which hands
 * the gesture and scroll listeners its steps.
 */
public class PhotoViewLayout extends FrameLayout {

    private final ImageView mImageView;

    @Nullable
    private final ViewGroup mLoadingLayout;

    @Nullable
    private final ViewGroup mLoadFailLayout;

    private OnLongClickListener mLongClickListener;
    private OnViewTapListener mViewTapListener;
    private OnPhotoTapListener mPhotoTapListener;
    private OnPhotoLoadListener mPhotoLoadListener;

    /** Held here: the image knife keeps a request's listener weakly. */
    private ImageLoadListener mImageLoadListener;

    private final GestureDetector mTapDetector;

    private final PhotoGestureAttacher mAttacher;

    public PhotoViewLayout(Context context, @Nullable IPhotoBrowserOverlay overlay, boolean dragExitEnable) {
        super(context);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAttacher = new PhotoGestureAttacher(mImageView, dragExitEnable);
        mLoadingLayout = overlay != null ? overlay.createPhotoLoadingLayout() : null;
        mLoadFailLayout = overlay != null ? overlay.createPhotoLoadFailLayout() : null;
        if (mLoadingLayout != null) {
            addView(mLoadingLayout);
            mLoadingLayout.setVisibility(GONE);
        }
        if (mLoadFailLayout != null) {
            addView(mLoadFailLayout);
            mLoadFailLayout.setVisibility(GONE);
        }
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(PhotoViewLayout.this, e.getX(), e.getY());
                }
                if (mPhotoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    mPhotoTapListener.onPhotoTap(mImageView, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(PhotoViewLayout.this);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tapped = mTapDetector.onTouchEvent(event);
        return mAttacher.onTouchEvent(event) || tapped;
    }

    /** Shows the loading layout and loads the bean's picture. */
    public void bindData(BrowserImageBean bean) {
        mImageView.setImageDrawable(null);
        setVisible(mLoadFailLayout, false);
        setVisible(mLoadingLayout, true);
        mImageLoadListener = new ImageLoadListener() {
            @Override
            public void onCancel(String identifier) {
            }

            @Override
            public void onLoadFailed(int errorCode, String url, String identifier, View targetView) {
                setVisible(mLoadingLayout, false);
                setVisible(mLoadFailLayout, true);
                if (mPhotoLoadListener != null) {
                    mPhotoLoadListener.onPhotoLoadFailed();
                }
            }

            @Override
            public void onLoadReady(Object resource, View targetView, String identifier, long loadTime, DataSource dataSource) {
                setVisible(mLoadingLayout, false);
                mImageView.post(mAttacher::update);
                if (mPhotoLoadListener != null) {
                    mPhotoLoadListener.onPhotoLoadSucceed();
                }
            }

            @Override
            public void onProgress(String identifier, int progress) {
                if (mPhotoLoadListener != null) {
                    mPhotoLoadListener.onPhotoLoading(progress);
                }
            }
        };
        ImageRequest.ImageRequestBuilder builder = ImageKnifeHolder.with(getContext()).url(bean.url);
        builder.listener = mImageLoadListener;
        builder.into(mImageView);
    }

    private static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Nullable
    public Drawable getDrawable() {
        return mImageView.getDrawable();
    }

    /** Back to the picture's unzoomed fit. */
    public void resetMatrix() {
        mAttacher.update();
    }

    public void setGestureListener(OnGestureListener gestureListener) {
        mAttacher.gestureListener = gestureListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        mAttacher.scrollListener = scrollListener;
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    public void setViewTapListener(OnViewTapListener viewTapListener) {
        mViewTapListener = viewTapListener;
    }

    public void setPhotoTapListener(OnPhotoTapListener photoTapListener) {
        mPhotoTapListener = photoTapListener;
    }

    public void setOnPhotoLoadListener(OnPhotoLoadListener photoLoadListener) {
        mPhotoLoadListener = photoLoadListener;
    }
}
