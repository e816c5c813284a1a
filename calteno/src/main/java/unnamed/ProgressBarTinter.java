/*
 * Applies themed drawables and tint to a ProgressBar. loadStyledAttributes reads the resource IDs
 * of the indeterminate drawable, the progress drawable and the indeterminate tint from XML, and
 * applyDrawables resolves each through ThemeManager's resources and sets it on the bar. Progress
 * drawables are rebuilt so bitmap layers become tiled rounded shapes, with the progress and
 * secondary progress layers clipped by level; indeterminate animation frames are rebuilt the same
 * way. refreshWhenAttached defers the work through pendingRefresh until the bar is attached, and
 * applyPendingRefresh runs it later.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;

public class ProgressBarTinter extends ProgressBarHelperBase {

    public int indeterminateRes = 0;

    public int progressRes = 0;

    public int tintRes = 0;

    /**
     * Holds the first bitmap seen by wrapDrawableForProgress and is not overwritten once set.
     */
    public Bitmap cachedBitmap;

    public final ProgressBar progressBar;

    /**
     * Set when a refresh was requested while the bar was detached; applyPendingRefresh clears it
     * and applies once.
     */
    public boolean pendingRefresh;

    public ProgressBarTinter(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void refreshWhenAttached() {
        // defer until the progress bar is attached to a window
        if (!ViewCompat.isAttachedToWindow(progressBar)) {
            pendingRefresh = true;
        } else {
            applyDrawables();
        }
    }

    @Override
    public void applyDrawables() {
        // A zero ID after filtering skips that drawable and leaves the bar's current one in place.
        indeterminateRes = ResourceHelper.INSTANCE.filterInvalidResId(indeterminateRes);
        if (indeterminateRes != 0) {
            Drawable drawable = ThemeManager.instance.getResource().getDrawable(progressBar.getContext(), indeterminateRes);
            if (drawable != null) {
                if (progressBar.getIndeterminateDrawable() != null) {
                    // The replacement takes over the old indeterminate drawable's bounds so it
                    // draws in the same area.
                    drawable.setBounds(progressBar.getIndeterminateDrawable().getBounds());
                }

                progressBar.setIndeterminateDrawable(prepareIndeterminateDrawable(drawable));
            }
        }

        progressRes = resolveThemeResId(progressRes);
        if (progressRes != 0) {
            Drawable drawable = ThemeManager.instance.getResource().getDrawable(progressBar.getContext(), progressRes);
            if (drawable != null) {
                // The top-level call passes false; layers decide clipping by their own IDs.
                progressBar.setProgressDrawable(wrapDrawableForProgress(drawable, false));
            }
        }

        // Tint lists are applied only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            tintRes = ResourceHelper.INSTANCE.filterInvalidResId(tintRes);
            if (tintRes != 0) {
                progressBar.setIndeterminateTintList(ThemeManager.instance.getResource().getColorStateList(progressBar.getContext(), tintRes));
            }
        }
    }

    public final int resolveThemeResId(int res) {
        ResourceHelper resourceHelper = ResourceHelper.INSTANCE;
        return resourceHelper.filterInvalidResId(res);
    }

    public final Shape createCornerShape() {
        // The eight values give an x and a y radius for each of the four corners, all 5 pixels.
        float[] cornerRadius = {5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(cornerRadius, null, null);
    }

    @Override
    public void loadStyledAttributes(AttributeSet attrs, int defStyle) {
        // Resource IDs default to 0 when an attribute is not set, which applyDrawables treats as
        // nothing to apply.
        TypedArray a = progressBar.getContext().obtainStyledAttributes(attrs, StyleableIds.ThemeCompatProgressBar, defStyle, 0);

        indeterminateRes = a.getResourceId(StyleableIds.ThemeCompatProgressBar_android_indeterminateDrawable, 0);
        progressRes = a.getResourceId(StyleableIds.ThemeCompatProgressBar_android_progressDrawable, 0);
        a.recycle();

        // Load the indeterminate tint
        if (Build.VERSION.SDK_INT > 21) {
            a = progressBar.getContext().obtainStyledAttributes(
                    attrs,
                    new int[]{
                            android.R.attr.indeterminateTint
                    },
                    defStyle,
                    0
            );
            // Index 0 refers to indeterminateTint, the only attribute requested.
            tintRes = a.getResourceId(0, 0);
            a.recycle();
        }

        applyDrawables();
    }

    @Override
    public void applyPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false;
            applyDrawables();
        }
    }

    public final Drawable wrapDrawableForProgress(Drawable drawable, boolean background) {
        // The inner drawable of a wrapper is rebuilt recursively and put back into the same
        // wrapper object.
        if (DrawableWrapperUtils.isWrappedDrawable(drawable)) {
            Drawable wrapped = DrawableWrapperUtils.getInnerOfWrapped(drawable);

            if (wrapped != null) {
                DrawableWrapperUtils.setInnerOfWrapped(drawable, wrapDrawableForProgress(wrapped, background));
            }
        } else if (DrawableWrapperUtils.isDrawableWrapper(drawable)) {
            Drawable wrapped = DrawableWrapperUtils.getInnerOfWrapper(drawable);

            if (wrapped != null) {
                DrawableWrapperUtils.setInnerOfWrapper(drawable, wrapDrawableForProgress(wrapped, background));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int count = layers.getNumberOfLayers();
            Drawable[] layersDrawables = new Drawable[count];

            for (int index = 0; index < count; ++index) {
                int id = layers.getId(index);
                // Only layers with the progress or secondaryProgress ID get the flag, so only they
                // are clipped.
                layersDrawables[index] =
                        wrapDrawableForProgress(
                                layers.getDrawable(index),
                                id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // A new LayerDrawable is built and each layer ID is copied over, since the ProgressBar
            // finds its progress and secondaryProgress layers by ID.
            LayerDrawable newLayerDrawable = new LayerDrawable(layersDrawables);
            for (int index = 0; index < count; ++index) {
                newLayerDrawable.setId(index, layers.getId(index));
            }

            return newLayerDrawable;


        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable originalBitmap = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = originalBitmap.getBitmap();
            if (cachedBitmap == null) {
                cachedBitmap = tileBitmap;
            }

            final ShapeDrawable shapeDrawable = new ShapeDrawable(createCornerShape());
            // The bitmap repeats horizontally, and its edge pixels stretch vertically.
            final BitmapShader tileBitmapShader =
                    new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(tileBitmapShader);
            // Keeps any color filter the original bitmap drawable had.
            shapeDrawable.getPaint().setColorFilter(originalBitmap.getPaint().getColorFilter());
            // With the flag set, the shape is wrapped in a ClipDrawable that shows a left-aligned
            // horizontal share set by level; otherwise the shape is returned as is.
            return (background ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shapeDrawable);
        }

        // Other drawable types are returned unchanged.
        return drawable;
    }

    public final Drawable prepareIndeterminateDrawable(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int count = animationDrawable.getNumberOfFrames();
            AnimationDrawable newDrawable = new AnimationDrawable();
            newDrawable.setOneShot(animationDrawable.isOneShot());

            for (int i = 0; i < count; ++i) {
                Drawable frame = wrapDrawableForProgress(animationDrawable.getFrame(i), true);
                // 10000 is the maximum Drawable level, so each clipped frame shows at full width.
                frame.setLevel(10000);
                newDrawable.addFrame(frame, animationDrawable.getDuration(i));
            }
            newDrawable.setLevel(10000);
            drawable = newDrawable;
        }
        return drawable;
    }
}
