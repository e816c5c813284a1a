/*
 * Loads images through Glide into an AppCompatImageView, with optional rounded corners, a stroke
 * border, a blur-fill transformation, placeholder and error images, and a cross-fade. These
 * options come from XML attributes read in the constructor, and several can also be changed
 * through setters. Each load method builds a Glide request and passes it to execute, which adds
 * the stored error, placeholder, transformation, transition, priority and listener settings before
 * loading into this view. Because execute reads the fields when it runs, setter changes only
 * affect later loads. Drawing is wrapped by RoundViewImpl's beforeDraw and afterDraw, and the
 * stroke is painted after both so it lies on top.
 */
package com.calteno.open.framework.ui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurFillTransformation;
import unnamed.GlideUtil;
import unnamed.LayoutIds3;
import unnamed.LikeAnimationViewStyleable;
import unnamed.RoundViewImpl;

public class ImageCoverView extends AppCompatImageView {

    /**
     * Sentinel passed to getResourceId as the default when no resource attribute is given; execute
     * treats it as "not set".
     */
    public final static int NO_RESOURCE_ID = -1;

    /**
     * Corner helper for this view; it must exist before setCornerRadius, onSizeChanged or
     * dispatchDraw run.
     */
    private RoundViewImpl mGeneralRoundViewImpl;

    /**
     * Border drawn over the image; while it is null no border is drawn.
     */
    private GradientDrawable mStrokeDrawable;

    private int mStrokeWidth;
    private int mPlaceHolderColor;
    private int mPlaceHolderResId;

    /**
     * Error drawable resource; when set, it wins over mErrorColor.
     */
    private int mErrResId;

    private int mErrorColor;

    private boolean mCrossFade;

    @Nullable
    private RequestListener<Drawable> mLoadListener;

    private boolean mNeedBlur;

    public ImageCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ImageCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created before the attributes are read because setCornerRadius further down delegates to
        // it.
        mGeneralRoundViewImpl = new RoundViewImpl(this, context, attrs, LikeAnimationViewStyleable.GeneralRoundFrameLayout, LikeAnimationViewStyleable.GeneralRoundFrameLayout_corner_radius);

        TypedArray ta = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.ImageCoverView);

        int strokeColor = ta.getColor(LikeAnimationViewStyleable.ImageCoverView_c_strokeColor, 0);
        mStrokeWidth = ta.getDimensionPixelSize(LikeAnimationViewStyleable.ImageCoverView_c_strokeWidth, 0);
        mNeedBlur = ta.getBoolean(LikeAnimationViewStyleable.ImageCoverView_c_blur, false);

        int corner = ta.getDimensionPixelSize(LikeAnimationViewStyleable.ImageCoverView_c_corner, 0);

        // A zero width or a color value of 0 leaves the stroke drawable null, so dispatchDraw
        // skips the border.
        if (mStrokeWidth > 0 && strokeColor != 0) {
            mStrokeDrawable = new GradientDrawable();
            mStrokeDrawable.setStroke(mStrokeWidth, strokeColor);
        }

        // Runs after the stroke is created so the radius also rounds the border.
        if (corner > 0) {
            setCornerRadius(corner);
        }

        mCrossFade = ta.getBoolean(LikeAnimationViewStyleable.ImageCoverView_c_crossFade, false);

        mErrorColor = ta.getColor(LikeAnimationViewStyleable.ImageCoverView_c_errorColor, 0);
        mErrResId = ta.getResourceId(LikeAnimationViewStyleable.ImageCoverView_c_errorResId, NO_RESOURCE_ID);

        mPlaceHolderColor = ta.getColor(LikeAnimationViewStyleable.ImageCoverView_c_placeHolderColor, 0);
        mPlaceHolderResId = ta.getResourceId(LikeAnimationViewStyleable.ImageCoverView_c_placeHolderResId, NO_RESOURCE_ID);

        ta.recycle();
    }

    public static ImageCoverView createFeed(@NonNull Context ctx,
                                            @Nullable ViewGroup parent) {
        return (ImageCoverView) LayoutInflater.from(ctx).inflate(LayoutIds3.layout_feed_cover,
                parent,
                false);
    }

    /**
     * Forcing FIT_XY here means execute will not turn on center-cropping in the blur-fill
     * transformation for this view.
     */
    public static ImageCoverView createFeedBlur(@NonNull Context ctx,
                                                @Nullable ViewGroup parent) {
        ImageCoverView view = (ImageCoverView) LayoutInflater.from(ctx).inflate(LayoutIds3.layout_feed_cover_blur,
                parent,
                false);
        view.setScaleType(ScaleType.FIT_XY);
        return view;
    }

    /**
     * For both error and placeholder a resource id wins over a color: with an error resource set
     * and an error color of 0xFFFF0000, the resource is used. A color of 0 counts as unset, so a
     * fully transparent color cannot be chosen this way.
     */
    private void execute(@NonNull RequestBuilder<Drawable> requestBuilder) {
        if (mErrResId != NO_RESOURCE_ID) {
            requestBuilder = requestBuilder.error(mErrResId);
        } else if (mErrorColor != 0) {
            requestBuilder = requestBuilder.error(new ColorDrawable(mErrorColor));
        }

        // -1 is the same value as NO_RESOURCE_ID.
        if (mPlaceHolderResId != -1) {
            requestBuilder = requestBuilder.placeholder(mPlaceHolderResId);
        } else if (mPlaceHolderColor != 0) {
            requestBuilder = requestBuilder.placeholder(new ColorDrawable(mPlaceHolderColor));
        }

        List<Transformation<Bitmap>> transformations = new ArrayList<>();

        BlurFillTransformation blurFillTrans = null;
        if (mNeedBlur) {
            blurFillTrans = new BlurFillTransformation();
            transformations.add(blurFillTrans);

            // Any scale type other than FIT_XY makes the blur-fill transformation center-crop;
            // with FIT_XY center-crop stays off.
            if (getScaleType() != ImageView.ScaleType.FIT_XY) {
                blurFillTrans.setCenterCrop(true);
            }
        }

        // transform is only called when the list is non-empty, so loads without blur add no
        // transformation.
        if (!transformations.isEmpty()) {
            requestBuilder = requestBuilder.transform(transformations.toArray(new Transformation[transformations.size()]));
        }

        if (mCrossFade) {
            requestBuilder = requestBuilder.transition(GlideUtil.crossFadeOptions());
        }

        requestBuilder = requestBuilder.priority(Priority.IMMEDIATE);


        if (blurFillTrans != null) {
            // addListener appends instead of replacing, so the recycle listener and the caller's
            // listener both get callbacks.
            requestBuilder = requestBuilder.addListener(blurFillTrans.createRecycleListener());
        }

        if (mLoadListener != null) {
            requestBuilder = requestBuilder.addListener(mLoadListener);
        }

        // Loading into this view makes Glide replace any earlier request on the same target.
        requestBuilder.into(this);
    }

    /**
     * Cancels the pending Glide request and drops the current drawable; setImageDrawable is not
     * overridden, so this does not go through execute.
     */
    public void clear() {
        Glide.with(this).clear(this);
        setImageDrawable(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (mStrokeDrawable != null) {
            // Stroke bounds are the view minus its padding: a 100x80 view with 10px padding on
            // every side gives (10, 10, 90, 70). If the padding leaves no positive area, the
            // previous bounds are kept.
            final int joutPaddingStart = getPaddingLeft();
            final int outPaddingEnd = getPaddingRight();
            final int outPaddingTop = getPaddingTop();
            final int outPaddingBottom = getPaddingBottom();
            int w = getWidth();
            int h = getHeight();
            w = w - outPaddingEnd;
            h = h - outPaddingBottom;
            if (w > joutPaddingStart && h > outPaddingTop) {
                mStrokeDrawable.setBounds(joutPaddingStart, outPaddingTop, w, h);
            }
        }

        // The round helper wraps the content drawing, and the stroke is drawn after afterDraw so
        // it sits above the image.
        mGeneralRoundViewImpl.beforeDraw(canvas);
        super.dispatchDraw(canvas);
        mGeneralRoundViewImpl.afterDraw(canvas);

        if (mStrokeDrawable != null) {
            mStrokeDrawable.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarded so the round helper works with the new size.
        mGeneralRoundViewImpl.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The stroke gets the radius only if its drawable already exists; the round helper always gets
     * it.
     */
    public void setCornerRadius(float radius) {
        if (mStrokeDrawable != null) {
            mStrokeDrawable.setCornerRadius(radius);
        }
        mGeneralRoundViewImpl.setCornerRadius(radius);
    }

    public void setCrossFade(boolean crossFade) {
        mCrossFade = crossFade;
    }

    public void setErrorColor(int errorColor) {
        mErrorColor = errorColor;
    }

    /**
     * Routed through Glide so bitmaps get the same placeholder, error, blur and listener handling
     * as URLs.
     */
    @Override
    public void setImageBitmap(@Nullable Bitmap bm) {
        execute(Glide.with(this).load(bm));
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        execute(Glide.with(this).load(resId));
    }

    public void setImageUrl(@Nullable String url) {
        execute(Glide.with(this).load(url));
    }

    /**
     * Stored and attached on the next execute; passing null stops it being attached to later
     * loads.
     */
    public void setLoadListener(@Nullable RequestListener<Drawable> listener) {
        mLoadListener = listener;
    }

    public void setPlaceHolderColor(int placeHolderColor) {
        mPlaceHolderColor = placeHolderColor;
    }

    public void setPlaceHolderResId(int placeHolderResId) {
        mPlaceHolderResId = placeHolderResId;
    }

    /**
     * Has effect only when a positive stroke width came from XML; otherwise the color is ignored.
     * It may create the stroke drawable on first use.
     */
    public void setStrokeColor(int color) {
        if (mStrokeWidth > 0) {
            if (mStrokeDrawable == null) {
                mStrokeDrawable = new GradientDrawable();
            }
            mStrokeDrawable.setStroke(mStrokeWidth, color);
        }
    }

    /**
     * override makes Glide load at width x height instead of at the view's measured size.
     */
    public void setImageUrl(@Nullable String url,int width,int height) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(url)
                .override(width, height);
        execute(requestBuilder);
    }


}
