/*
 * Shows a URL image in a child ImageView inside a rounded frame layout. When the image's aspect
 * ratio differs from the view's, it paints a processed copy of the image as the ImageView
 * background, behind the FIT_CENTER image. setImageUrl starts a Glide load, and its listener, once
 * the drawable is ready, takes the target size from the measured view or from setPreDefineSize. It
 * then starts an RxJava job on a new thread that extracts a bitmap, compares ratios and processes
 * it; the result comes back on the main thread and becomes the background. When the ratios match,
 * the job instead switches the image to FIT_XY and ends with NoNeedToBlurException. The shared
 * mImageUrl skips repeated calls, and the shared disposable is cancelled on each new load, on an
 * empty URL and on detach, so an old job's result is not delivered.
 */
package com.calteno.open.framework.ui.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.rclayout.GeneralRoundFrameLayout;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import unnamed.BitmapBackgroundDrawable;
import unnamed.BitmapCreator;
import unnamed.BitmapTransforms;
import unnamed.ColorResources2;
import unnamed.GlideUtil;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

@Deprecated
public class CoverWithBlurView extends GeneralRoundFrameLayout {
    private static final String TAG = CoverWithBlurView.class.getSimpleName();

    /**
     * 在此范围内的图片，不进行模糊
     */
    private final static float ASPECT_RATIO_TOL = 0.01f;

    /**
     * Only child, filling the layout; all loading, scale-type and background changes target it
     * rather than this layout.
     */
    @NonNull
    private ImageView mImageView;

    /**
     * Handle of the latest background job; replaced each time a resource is ready and disposed
     * before any new load.
     */
    private Disposable mGetBlurBmpDisposable;

    /**
     * Last URL handed to Glide; used to skip repeats and to confirm, before switching to FIT_XY,
     * that the job still belongs to the current URL.
     */
    private String mImageUrl;
    private int mPlaceholderColor = ResHelper.getColor(ColorResources2.common_fg_light_color);

    /**
     * Size given to setPreDefineSize; it feeds computeFitSize and stands in for the view size when
     * the view has not been measured yet.
     */
    private int mPreDefineWidth;
    private int mPreDefineHeight;

    public CoverWithBlurView(Context context) {
        this(context,null);
    }

    public CoverWithBlurView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverWithBlurView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mImageView = new ImageView(context);

        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both dimensions.
        addView(mImageView, new ViewGroup.LayoutParams(-1,-1));
    }

    /**
     * 反正View被销毁后，还在获取模糊背景的操作
     */
    private void disposeGetBlurBmpIfNecessary() {
        if (mGetBlurBmpDisposable != null && !mGetBlurBmpDisposable.isDisposed()) {
            mGetBlurBmpDisposable.dispose();
        }
    }

    /**
     * bitmap 是否还存活
     */
    private boolean isBitmapValid(@Nullable Bitmap bmp) {
        return !(bmp == null || bmp.isRecycled());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels a running job so its result is not set as the background of a detached view.
        disposeGetBlurBmpIfNecessary();
    }

    @Override
    public void setCornerRadius(float cornerRadius) {
        super.setCornerRadius(cornerRadius);

    }

    public void setImageUrl(@Nullable String url)  {
        // With width and height of 0, the size passed to computeFitSize comes only from the preset
        // size.
        setImageUrl(url,0,0);
    }

    /**
     * 给定的宽高比例不一定就是图片的宽高
     *
     * 如果这里给定的宽高不为0，
     * 则必须调用方在此之前调用setPreDefineSize召集指定宽高，获者这里给定的宽高必须能
     * 保证能和图片原始宽高保证相同比例
     *
     * 如果没有设置preset size，那这里给的宽高，就要等于图片的宽高
     */
    public void setImageUrl(@Nullable String url,int width,int height) {
        // The condition checked is both arguments positive while both preset dimensions are zero
        // or negative.
        if ((width > 0 && height > 0)
            && mPreDefineWidth <= 0
            && mPreDefineHeight <= 0) {
            AssertUtil.d("如果指定了width & height,请务必调用setPreDefineSize, 否则width & height要传0");
        }
        // An empty URL resets everything, including mImageUrl, so setting the same URL again
        // afterwards reloads it instead of being skipped as a repeat.
        if (StringUtils5.isEmpty(url) ) {
            disposeGetBlurBmpIfNecessary();
            Glide.with(mImageView).clear(mImageView);
            mImageView.setImageBitmap(null);
            mImageView.setBackground(null);
            mImageUrl = null;
            return;
        }

        // Repeats are compared case-insensitively, so "A.jpg" after "a.jpg" is skipped.
        if (url.equalsIgnoreCase(mImageUrl)) {
            //重复设置
            return;
        }

        // Cancel the previous URL's job first, then undo the FIT_XY scale type and the background
        // it may have left behind.
        disposeGetBlurBmpIfNecessary();

        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setBackground(null);

        final BitmapTransforms.Size2 fitSize = BitmapTransforms.computeFitSize(width, height, mPreDefineWidth, mPreDefineHeight);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mImageView)
                .load(url)
                .placeholder(new ColorDrawable(mPlaceholderColor))
                .transition(GlideUtil.crossFadeOptions())
                .priority(Priority.IMMEDIATE);

        // The size override is applied only when neither dimension is Integer.MAX_VALUE.
        if (fitSize.width != Integer.MAX_VALUE) {
            if (fitSize.height != Integer.MAX_VALUE) {
                requestBuilder.override(fitSize.width, fitSize.height);
            }
        }


        requestBuilder
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The measured size is preferred; before layout the preset size is used.
                    // Without either, no background job starts, although the image itself still
                    // displays.
                    int finalWidth = mImageView.getWidth();
                    int finalHeight = mImageView.getHeight();

                    if (finalWidth <= 0 || finalHeight <= 0) {
                        if (mPreDefineWidth <= 0 ||
                                mPreDefineHeight <= 0) {
                            Logger4.warn(TAG,"image view size 0, skip blur, " + mImageUrl);
                            return false;
                        } else {
                            //视图尚无尺寸时，用预设大小计算
                            finalWidth = mPreDefineWidth;
                            finalHeight = mPreDefineHeight;
                        }
                    }

                    final int viewWidth = finalWidth;
                    final int viewHeight = finalHeight;
                    mGetBlurBmpDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {
                            Bitmap bmp = null;

                            // Animated WebP and GIF drawables supply their first frame; any other
                            // drawable, or an animated one with no frame, is drawn into a bitmap.
                            if (resource instanceof WebpDrawable) {
                                bmp = ((WebpDrawable) resource).getFirstFrame();
                            } else if (resource instanceof GifDrawable) {
                                bmp = ((GifDrawable)resource).getFirstFrame();
                            }

                            if (bmp == null) {
                                bmp = BitmapCreator.drawableToBitmap(resource);
                            }

                            //首先判断是否需要模糊处理: 宽高比差不多，就不进行模糊, 直接拉伸显示
                            if (bmp.getWidth() > 0) {
                                // Ratios are height / width. A 1000x500 bitmap (0.5) in a 400x200
                                // view (0.5) differs by 0, which is below 0.01, so the image is
                                // just stretched. In a 400x300 view (0.75) the difference is 0.25,
                                // so the bitmap is processed.
                                float aspectRatio = (float) bmp.getHeight() / (float) bmp.getWidth();
                                float viewRatio = (float)viewHeight / (float)viewWidth;

                                if (Math.abs(aspectRatio - viewRatio) < ASPECT_RATIO_TOL) {
                                    // The scale-type change is handed to ThreadManager and applied
                                    // only if mImageUrl still equals this load's URL, so a newer
                                    // URL keeps FIT_CENTER.
                                    ThreadManager.postTo(2, () -> {
                                        if (url.equals(mImageUrl)) {
                                            setFitXy();
                                        }
                                    });

                                    // Ending with this exception skips the background step, and
                                    // the error consumer logs it only at debug level.
                                    emitter.onError(new NoNeedToBlurException("Bitmap no need to blur, bmpRatio:" + aspectRatio
                                            + ", viewRatio:" + viewRatio
                                            + ", url:" + mImageUrl));
                                    return;
                                }
                            }

                            if (!isBitmapValid(bmp)) {
                                emitter.onError(new Throwable("Bitmap is null or recycled, url:" + mImageUrl));
                                return;
                            }

                            // The processed copy, not the decoded bitmap, is what reaches the main
                            // thread and becomes the background.
                            bmp = BitmapTransforms.scaleWithBackground(bmp, 0.3F, 15);
                            emitter.onNext(bmp);
                            emitter.onComplete();
                        }

                        private void setFitXy() {
                            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    })
                        .subscribeOn(RxSchedulers.getNewThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Bitmap>() {
                            // Runs on the main thread, so mImageView can be changed here; the
                            // background is stretched FIT_XY over the whole view, behind the
                            // FIT_CENTER image.
                            @Override
                            public void accept(Bitmap resBpm) throws Throwable {
                                if (!isBitmapValid(resBpm)) {
                                    return;
                                }

                                final BitmapBackgroundDrawable drawable = new BitmapBackgroundDrawable(resBpm);
                                drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                                mImageView.setBackground(drawable);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // NoNeedToBlurException is an expected outcome and gets debug
                                // logging; any other throwable is logged as an error with its
                                // stack trace.
                                if (throwable instanceof NoNeedToBlurException) {
                                    Logger4.debug(TAG, throwable.getMessage());
                                } else {
                                    Logger4.errorLogForNoFixedProblem(TAG, "get blur bmp error: " + Logger4.getStackTraceString(throwable));
                                }
                            }
                        });

                    // false lets Glide set the drawable on mImageView as usual while the
                    // background job runs alongside.
                    return false;
                }
            })
            .into(mImageView);

        // Recorded after the request is issued; later calls with this URL are treated as repeats.
        mImageUrl = url;
    }

    public void clearImage() {
    }

    /**
     * 注意，这里一定要设置正确的宽高，不然做不到不失真
     */
    public void setPreDefineSize(int drawableWidth,int drawableHeight) {
        // Read by the next setImageUrl and by each ready callback; set it before calling
        // setImageUrl with nonzero width and height.
        mPreDefineWidth = drawableWidth;
        mPreDefineHeight = drawableHeight;
    }

    /**
     * Only affects later loads, because the placeholder drawable is built inside setImageUrl.
     */
    public void setPlaceholderColor(int placeholderColor) {
        mPlaceholderColor = placeholderColor;
    }


    /**
     * Used to end the background job early when no processing is needed, not to report a failure.
     */
    public static class NoNeedToBlurException extends Exception {
        public NoNeedToBlurException(@NonNull String message) {
            super(message);
        }
    }
}
