/*
 * Hosts one ImageView that fills a rounded frame and loads images into it through Glide, from
 * either a URL or a Drawable, with a cross-fade and a solid-color placeholder and error image.
 * When circle mode is on, a circle crop and a shared drawable resource replace those. mUrl keeps
 * the last URL that loaded successfully, so asking again for the same URL does nothing, while
 * clear() and Drawable loads forget it. The default DefaultImageView does not draw without a
 * drawable and ignores null drawables. It stretches an image to fill only when the image's shape
 * matches a configured ratio.
 */
package com.calteno.open.feedsimpl.channel.widget.base.netimage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.feedsimpl.ui.widget.customview.BlockLayoutImageView;
import com.calteno.open.feedsimpl.ui.widget.customview.RoundedFrameLayout;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ColorResources5;
import unnamed.DrawableResourceIds2;
import unnamed.FeedCardUtils;
import unnamed.GlideUtil;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.ViewIds9;

/**
 * 用来包裹真正的ImageView
 *
 */
@SuppressLint("ViewConstructor")
public final class ListImageWrapper extends RoundedFrameLayout {
  /**
   * Log tag used by DefaultImageView when reading a drawable's intrinsic size fails.
   */
  private static final String TAG = ListImageWrapper.class.getSimpleName();

  /**
   * Set by the constructor, so it is non-null after construction; only setImageView replaces it.
   */
  @Nullable
  private ImageView mImageView;
  /**
   * Holds a URL only after Glide reports success for it, and is reset to null whenever a new load
   * starts. A failed or still-pending load is therefore retried by the next call with the same
   * URL.
   */
  @Nullable
  private String mUrl;

  /**
   * Read when a load is built, so changing it does not restyle the image already shown.
   */
  private boolean isCircle;
  /**
   * Starts from the default gray resource. Each load reads it to build fresh placeholder and error
   * ColorDrawables.
   */
  private int mPlaceholderColor = ResourceUtils.getColor(ColorResources5.common_default_gray03_color);

  public ListImageWrapper(@NonNull Context context) {
    this(context, null);
  }

  public ListImageWrapper(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends here and installs a DefaultImageView in list mode as the child.
   */
  public ListImageWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ImageView imageView = new DefaultImageView(context, true);
    setImageView(imageView);
  }

  /**
   * Runs after applyPlaceholderConfig, so the error and placeholder set here replace the color
   * drawables set there. The same drawable resource serves both roles.
   */
  private RequestBuilder<Drawable> applyCircleConfig(@NonNull RequestBuilder<Drawable> builder) {
    int placeholderResId = DrawableResourceIds2.imagewrapper_back;
    return builder
            .apply(RequestOptions.circleCropTransform())
            .error(ResourceUtils.getDrawable(placeholderResId))
            .placeholder(ResourceUtils.getDrawable(placeholderResId));
  }

  /**
   * Builds new ColorDrawable instances on each call, so they pick up the latest placeholder color.
   */
  private RequestBuilder<Drawable> applyPlaceholderConfig(@NonNull RequestBuilder<Drawable> builder) {
    return builder
            .transition(GlideUtil.crossFadeOptions())
            .error(new ColorDrawable(mPlaceholderColor))
            .placeholder(new ColorDrawable(mPlaceholderColor));
  }

  @SuppressLint("CheckResult")
  private void loadUrl(final String url) {
    // Glide targets and view state must only be touched on the main thread.
    AssertUtil.assertMainThread();

    // Skips a reload of the image already shown. TextUtils.equals treats two nulls as equal, so
    // setImageUrl(null) after clear() or with no prior success returns here.
    if (TextUtils.equals(url, mUrl)) {
      return;
    }

    mImageView.setImageDrawable(null);
    // Forgets the old URL before the request, so a failed request leaves nothing that would block
    // a retry.
    mUrl = null;

    // Glide ties the request to the view's lifecycle, and into() on the same view cancels any
    // earlier request for it.
    RequestBuilder<Drawable> builder = Glide.with(mImageView).load(url);

    builder = applyPlaceholderConfig(builder);
    // The circle options are applied second so that their placeholder and error replace the color
    // ones.
    if (isCircle) {
      builder = applyCircleConfig(builder);
    }

    // Both callbacks return false, so Glide still puts the loaded image or the error drawable into
    // the view; the listener only records success.
    builder.listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed (@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource){
                return false;
              }

              @Override
              public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource
              dataSource, boolean isFirstResource){
                mUrl = url;
                return false;
              }
            })
            .into(mImageView);
  }

  /**
   * Loads a ready Drawable through Glide so it gets the same placeholder, transition and circle
   * handling as a URL. It does no same-image check.
   */
  private void loadUrl(Drawable drawable) {
    AssertUtil.assertMainThread();

    mImageView.setImageDrawable(null);

    RequestBuilder<Drawable> builder = Glide.with(mImageView).load(drawable);

    builder = applyPlaceholderConfig(builder);
    if (isCircle) {
      builder = applyCircleConfig(builder);
    }

    builder.into(mImageView);

    // Cleared after the request so that a later setImageUrl with the previously shown URL is not
    // skipped.
    mUrl = null;

  }

  /**
   * Cancels any Glide request on the view and forgets the URL, so the next setImageUrl loads even
   * if its URL is unchanged.
   */
  public void clear() {
    mUrl = null;
    Glide.with(mImageView).clear(mImageView);
    // The default image view ignores a null drawable, so the image is removed by resource id.
    mImageView.setImageResource(0);
  }

  /**
   * Exceptions thrown while children draw are passed to AssertUtil.reportFatal instead of
   * propagating out of the draw pass.
   */
  @Override
  public void dispatchDraw(Canvas canvas) {
    try {
      super.dispatchDraw(canvas);
    } catch (Exception e) {
      AssertUtil.reportFatal(e);
    }
  }

  /**
   * Takes effect on the next setImageUrl or setImageDrawable call.
   */
  public void setCircle(boolean circle) {
    isCircle = circle;
  }

  /**
   * Only a DefaultImageView knows a ratio; for any other ImageView this does nothing.
   */
  public void setDefaultImageRatio(final float defaultImageRatio) {
    if (mImageView instanceof DefaultImageView) {
      ((DefaultImageView) mImageView).setDefaultImageRatio(defaultImageRatio);
    }
  }

  public void setImageDrawable(Drawable drawable) {
    loadUrl(drawable);
  }

  public void setImageUrl(final String url) {
    loadUrl(url);
  }

  /**
   * Removes any previous child before adding the new one, so the frame holds one image view that
   * fills it and is centered vertically.
   */
  public void setImageView(@NonNull ImageView imageView) {
    if (mImageView != null) {
      removeView(mImageView);
      mImageView = null;
    }
    mImageView = imageView;
    addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
  }

  private int mWidth;
  private int mHeight;

  public void setImageViewSize(int width, int height) {
    mWidth = width;
    mHeight = height;
  }

  /**
   * Used from the next load on; the image already shown keeps its color.
   */
  public void setPlaceHolderColor(@ColorInt int color) {
    mPlaceholderColor = color;
  }

  @SuppressLint("ViewConstructor")
  public static class DefaultImageView extends BlockLayoutImageView {
    /**
     * Compared with each new drawable's intrinsic width and height to choose the scale type; it
     * stays 0 until set.
     */
    private float mDefaultImageRatio;
    private ObjectAnimator mAnimator;


    public DefaultImageView(Context context, boolean isList) {
      super(context, isList);
    }

    /**
     * Skips drawing entirely while no drawable is set.
     */
    @Override
    public void onDraw(Canvas canvas) {
      if (getDrawable() == null) {
        return;
      }
      super.onDraw(canvas);
    }

    public void setDefaultImageRatio(float defaultImageRatio) {
      mDefaultImageRatio = defaultImageRatio;
    }

    /**
     * FIT_XY stretches the image over the whole view, which suits images already of the expected
     * ratio. FIT_CENTER keeps the aspect and leaves empty bands.
     */
    public void setFulfill(boolean fulfill) {
      if (fulfill) {
        setScaleType(ScaleType.FIT_XY);
      } else {
        setScaleType(ScaleType.FIT_CENTER);
      }
    }

    /**
     * Null is ignored here, which is why clear() removes the image with setImageResource(0).
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
      if (drawable == null) {
        return;
      }

      if (getTag(ViewIds9.tag_displaystart_key) != null) {
        long cachestart = (Long) getTag(ViewIds9.tag_displaystart_key);
        long cacheend = SystemClock.uptimeMillis();

      }

      // If reading the intrinsic size throws, the failure is logged and the image falls back to
      // FIT_CENTER.
      boolean isRatioFulfilled;
      try {
        isRatioFulfilled = FeedCardUtils.isSameRatio(drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight(), mDefaultImageRatio);
      } catch (Throwable e) {
        Logger4.log(TAG, "Get drawable intrinsicWidth or intrinsicHeight error");
        isRatioFulfilled = false;
      }
      setFulfill(isRatioFulfilled);

      // A ColorDrawable reports an intrinsic size of -1, so it is given the view's current size to
      // cover it fully.
      if (drawable instanceof ColorDrawable) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
      }
      super.setImageDrawable(drawable);
    }
  }

}
